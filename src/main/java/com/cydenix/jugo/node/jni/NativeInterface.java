package com.cydenix.jugo.node.jni;

import com.cydenix.jugo.node.common.SystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * JNI interface, dynamic libraries : libjuzixmpc.so, libjuzixMpcSdk.so
 * 1 initContext  :  init network context
 * 2 startTask :  to start algorithm task.
 * 3 setDataLogLevel : switch record the debug log or not.
 */
public class NativeInterface {

    private static final String LB_FILE_NAME_PREFIX = "libjuzixmpc";

    private static final String LB_SDK_FILE_NAME_PREFIX = "libjuzixMpcSdk";
    private static final String LB_FILE_NAME_SUFFIX = ".so";

    private static SystemProperties config = SystemProperties.getDefault();
    static {
        // Both libraries are loaded in this order during class initialization, through the same
        // lookup.
        initLibrary(LB_FILE_NAME_PREFIX, LB_FILE_NAME_SUFFIX);
        initLibrary(LB_SDK_FILE_NAME_PREFIX, LB_FILE_NAME_SUFFIX);
    }

    /**
     * Loads prefix + suffix, for example "libjuzixMpcSdk" + ".so". A file under the configured JNI
     * path takes priority. Otherwise the bundled copy from /jnilib/ is extracted to a temp file
     * that is deleted when the JVM exits.
     */
    private static void initLibrary(String prefix, String suffix) {
        try {
            String lbFileName = prefix + suffix;
            String jniPath = config.jniLibraryPath();
            String soPath = jniPath + File.separator + lbFileName;

            if (null != jniPath && !jniPath.equals("") && (new File(soPath)).exists()) {
                System.out.println("LD_PATH :" + soPath);
                System.load(soPath);
            } else {
                InputStream in = NativeInterface.class.getResource("/jnilib/" + lbFileName).openStream();
                File dll = File.createTempFile(prefix, suffix);
                FileOutputStream out = new FileOutputStream(dll);
                byte[] buf = new byte[1024];

                int i;
                // read returns -1 at end of stream. Writing only i bytes drops stale buffer
                // content after a short read.
                while ((i = in.read(buf)) != -1) {
                    out.write(buf, 0, i);
                }
                in.close();
                out.close();
                dll.deleteOnExit();
                String libPath = dll.toString();
                System.out.println(lbFileName + " path : " + libPath);
                System.load(libPath);
            }
        } catch (Exception e) {
            // A failure is only printed and does not stop class initialization. The other library
            // is still tried, and calls into one that did not load throw UnsatisfiedLinkError.
            System.err.println("load " + prefix + " error!");
        }
    }

    /**
     * Initialize network context registry into proxyGlacier.
     * @param userId     user name
     * @param password   password
     * @param mode       callback  or communication
     * @param level     the debug log level
     * @param proxyGlacier2Str the endpoint of proxyGlacier,
     *                      eg. 203.0.113.2:4061
     * @param nodeId     the node Id , unique in user space.
     * @param args       arrays.
     */
    public static native void initContext(
            String userId,
            String password,
            int mode,
            int level,
            String proxyGlacier2Str,
            String nodeId,
            String[] args);

    /**
     * To start taskId on partners
     * @param taskId     the id of the task
     * @param algorithmId    algorithm ID.
     * @param from       call address. eg. 203.0.113.1
     * @param takers     call takers
     * @param receivers  call receivers
     * @return int
     */
    public static native int startTask(String taskId, String algorithmId, String[] from, List<String> takers, List<String> receivers);


    /**
     * The computation log or record on log when the switch is enabled
     * @param enable: switch of the debug log
     * @param level: log level while the switch is enabled
     * @return int
     */
    public static native int setDataLogLevel(boolean enable, int level);

}
