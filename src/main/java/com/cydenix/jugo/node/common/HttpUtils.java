package com.cydenix.jugo.node.common;

import com.cydenix.jugo.node.exception.MPCException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * GETs url and writes the body to localFile, creating its folder when needed. The body goes
     * to a temporary file first and is then moved into place, so a concurrent reader of localFile
     * never sees it half written.
     */
    public static void download(String url, String localFile) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new MPCException("Download of " + url + " failed: HTTP " + conn.getResponseCode());
            }
            File file = new File(localFile).getAbsoluteFile();
            file.getParentFile().mkdirs();
            File part = File.createTempFile(file.getName(), ".part", file.getParentFile());
            try (InputStream in = conn.getInputStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } finally {
                Files.deleteIfExists(part.toPath());
            }
        } catch (IOException e) {
            throw new MPCException("Download of " + url + " failed", e);
        }
    }
}
