/*
 * Tests CircuitCompileC as loaded normally and as loaded afresh by an isolated class loader. The
 * first test checks that a valid circuit line compiles to its own UTF-8 bytes and an invalid one
 * to null. It also checks that outGcFile writes those bytes to the output path. The second test
 * copies the three native libraries into a jnilib folder on a new classpath, empties
 * jugo.jni.library.path, and calls both JNI classes through reflection.
 */
package com.cydenix.jugo.node.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CircuitCompileCTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void compilesACircuitLineAndWritesIt() throws Exception {
        byte[] circuit = "sum 2 4".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(circuit, CircuitCompileC.compileFrom("sum 2 4"));
        // "product 2 4" is not accepted, so compileFrom yields null instead of throwing.
        assertNull(CircuitCompileC.compileFrom("product 2 4"));

        File source = folder.newFile("10.jc");
        Files.write(source.toPath(), circuit);
        File out = new File(folder.getRoot(), "10.gc");
        assertArrayEquals(circuit, CircuitCompileC.outGcFile(source.getPath(), out.getPath()));
        assertArrayEquals(circuit, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void withNoLibraryPathTheBundledLibrariesAreLoaded() throws Exception {
        File jnilib = folder.newFolder("jnilib");
        // The copies come from the directory the configured library path names, so the loader
        // below can find them without that property.
        for (String name : new String[] {"libfrutta.so", "libjuzixmpc.so", "libjuzixMpcSdk.so"}) {
            Files.copy(new File(System.getProperty("jugo.jni.library.path"), name).toPath(), new File(jnilib, name).toPath());
        }
        List<URL> classpath = new ArrayList<>();
        // surefire.test.class.path lists the test classpath as the build runs it. The null parent
        // below keeps the application loader from supplying its already-loaded copies of the
        // classes.
        for (String entry : System.getProperty("surefire.test.class.path").split(File.pathSeparator)) {
            classpath.add(new File(entry).toURI().toURL());
        }
        classpath.add(folder.getRoot().toURI().toURL());
        // A loader of its own, so both classes load afresh, here with no library path set.
        ClassLoader loader = new URLClassLoader(classpath.toArray(new URL[0]), null);
        // setProperty returns the previous value, which is put back in finally so later tests load
        // from the configured path again.
        String path = System.setProperty("jugo.jni.library.path", "");
        try {
            assertArrayEquals("sum 2 4".getBytes(StandardCharsets.UTF_8), (byte[]) Class.forName(CircuitCompileC.class.getName(), true, loader)
                    .getMethod("compileFrom", String.class).invoke(null, "sum 2 4"));
            assertEquals(0, Class.forName(NativeInterface.class.getName(), true, loader)
                    .getMethod("setDataLogLevel", boolean.class, int.class).invoke(null, true, 4));
        } finally {
            System.setProperty("jugo.jni.library.path", path);
        }
    }
}
