/*
 * Builds one shared settings object when the class loads and gives typed getters for the debug,
 * pool, router, circuit and native-library settings. Each settings getter looks up its key through
 * get on every call, so a system property set after startup is seen by the next call.
 */
package com.cydenix.jugo.node.common;

import com.cydenix.jugo.node.exception.MPCException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Node settings, read from the bundled node.properties. A -D system property of the same key
 * overrides each value.
 */
public class SystemProperties {

    private static final String SETTINGS_FILE = "/node.properties";

    /**
     * If the constructor throws, class initialization fails, and every later use of
     * SystemProperties fails as well.
     */
    private static final SystemProperties DEFAULT = new SystemProperties();

    private final Properties properties = new Properties();

    private SystemProperties() {
        try (InputStream in = SystemProperties.class.getResourceAsStream(SETTINGS_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            throw new MPCException("Could not read " + SETTINGS_FILE, e);
        }
    }

    public static SystemProperties getDefault() {
        return DEFAULT;
    }

    private String get(String key) {
        // Lookup order is system property, then file value, then empty string. The result is
        // trimmed, so " true " parses as true.
        return System.getProperty(key, properties.getProperty(key, "")).trim();
    }

    public boolean isDebug() {
        return Boolean.parseBoolean(get("jugo.debug"));
    }

    public int poolMinIdle() {
        // A missing key gives an empty string, which parseInt rejects with NumberFormatException.
        return Integer.parseInt(get("jugo.pool.minIdle"));
    }

    public int poolMaxTotal() {
        return Integer.parseInt(get("jugo.pool.maxTotal"));
    }

    public long poolMaxWaitMillis() {
        return Long.parseLong(get("jugo.pool.maxWaitMillis"));
    }

    public boolean isRouterModel() {
        return Boolean.parseBoolean(get("jugo.router.model"));
    }

    public String getCircuitLocalDirpath() {
        return get("jugo.circuit.local.dirpath");
    }

    /**
     * A String.format pattern: the first %s takes the algorithm id, the second the version.
     */
    public String getCircuitDownloadUrl() {
        return get("jugo.circuit.download.url");
    }

    public String jniLibraryPath() {
        return get("jugo.jni.library.path");
    }
}
