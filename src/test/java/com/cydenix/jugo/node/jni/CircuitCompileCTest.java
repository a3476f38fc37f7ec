package com.cydenix.jugo.node.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
        assertNull(CircuitCompileC.compileFrom("product 2 4"));

        File source = folder.newFile("10.jc");
        Files.write(source.toPath(), circuit);
        File out = new File(folder.getRoot(), "10.gc");
        assertArrayEquals(circuit, CircuitCompileC.outGcFile(source.getPath(), out.getPath()));
        assertArrayEquals(circuit, Files.readAllBytes(out.toPath()));
    }
}
