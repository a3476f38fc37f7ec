/*
 * Stand-in for the circuit compiler libfrutta.so, which can't be had here; native_shim.c hands
 * CircuitCompileC's native methods to it. A "compiled" circuit is the bytes of a stand-in circuit
 * line (see StandInCircuit).
 */
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class CompilerStandIn {

    private CompilerStandIn() {
    }

    /** The bytes of the circuit line, or null when the source isn't one. */
    public static byte[] compileFrom(String source) {
        return StandInCircuit.parse(source) == null ? null : source.trim().getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] outGcFile(String jcFile) {
        try {
            return compileFrom(new String(Files.readAllBytes(Paths.get(jcFile)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static byte[] outGcFile(String jcFile, String outPath) {
        byte[] circuit = outGcFile(jcFile);
        if (circuit != null) {
            try {
                Files.write(Paths.get(outPath), circuit);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return circuit;
    }
}
