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
     * GETs url and writes the body to localFile, creating its folder when needed.
     */
    public static void download(String url, String localFile) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new MPCException("Download of " + url + " failed: HTTP " + conn.getResponseCode());
            }
            File file = new File(localFile);
            file.getAbsoluteFile().getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MPCException("Download of " + url + " failed", e);
        }
    }
}
