/*
 * Resolves an algorithm id to a circuit file under the configured local directory. The file is
 * downloaded when absent and the cached copy is reused afterwards. getLocal builds the path and
 * checks that it stays directly in that directory. It then either downloads the file or returns
 * the existing path.
 */
package com.cydenix.jugo.node.manager;

import com.cydenix.jugo.node.common.HttpUtils;
import com.cydenix.jugo.node.common.SystemProperties;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultCircuitManager implements CircuitManager{

    private static Logger logger = LoggerFactory.getLogger(DefaultCircuitManager.class);

    /**
     * Read once at class load, so changing the debug setting later has no effect here.
     */
    private final static boolean debug = SystemProperties.getDefault().isDebug();
    @Override
    public String getLocal(String algorithmId) {
        String localDirPath = SystemProperties.getDefault().getCircuitLocalDirpath();
        String localFilePath = localDirPath+File.separator+algorithmId+".gc";

        File localFile = new File(localFilePath);
        // The file's parent must canonicalize to the directory itself; an id such as "../x" or
        // "a/b" moves it elsewhere and is rejected.
        if (!isInDirectory(localFile, localDirPath)) {
            throw new IllegalArgumentException("invalid algorithmId: " + algorithmId);
        }
        if (!localFile.exists()) {
            if(debug)
                logger.debug("本地文件不存在，路径：{}，执行远程下载.", localFilePath);
            download(algorithmId, localFilePath);
        }
        else {
            if(debug)
                logger.debug("本地文件存在，获取缓存文件，路径：{}.", localFilePath);
        }
        return localFilePath;

    }

    /**
     * Compares canonical forms so ".." segments are resolved; a missing parent or an IOException
     * counts as outside.
     */
    private static boolean isInDirectory(File file, String dirPath) {
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent == null) {
                return false;
            }
            File base = new File(dirPath + File.separator).getCanonicalFile();
            return parent.getCanonicalFile().equals(base);
        } catch (IOException e) {
            return false;
        }
    }

    protected static void download(String algorithmId, String localFile) {
        String downloadUrlPattern = SystemProperties.getDefault().getCircuitDownloadUrl();
        // The pattern's first placeholder receives the id and the second the fixed value DEFAULT.
        String downloadUrl = String.format(downloadUrlPattern, algorithmId, "DEFAULT");
        HttpUtils.download(downloadUrl,localFile);
    }

}
