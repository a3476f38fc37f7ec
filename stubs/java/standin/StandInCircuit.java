/*
 * Stand-in for a circuit file, whose real format can't be had here: one text line
 * "OP IN_BYTES OUT_BYTES". OP is sum or max over all parties' input values, each read as a
 * little-endian signed integer of IN_BYTES; the result is written little-endian in OUT_BYTES.
 */
package standin;

import java.math.BigInteger;
import java.util.List;

final class StandInCircuit {

    private final boolean sum;
    private final int inBytes;
    private final int outBytes;

    private StandInCircuit(boolean sum, int inBytes, int outBytes) {
        this.sum = sum;
        this.inBytes = inBytes;
        this.outBytes = outBytes;
    }

    /** The circuit of a line, or null when the line isn't one. */
    static StandInCircuit parse(String line) {
        String[] parts = line == null ? new String[0] : line.trim().split("\\s+");
        if (parts.length != 3 || !(parts[0].equals("sum") || parts[0].equals("max"))) {
            return null;
        }
        try {
            int inBytes = Integer.parseInt(parts[1]);
            int outBytes = Integer.parseInt(parts[2]);
            return inBytes > 0 && outBytes > 0 ? new StandInCircuit(parts[0].equals("sum"), inBytes, outBytes) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    byte[] evaluate(List<byte[]> inputs) {
        BigInteger result = null;
        for (byte[] input : inputs) {
            for (int off = 0; off + inBytes <= input.length; off += inBytes) {
                byte[] bigEndian = new byte[inBytes];
                for (int i = 0; i < inBytes; i++) {
                    bigEndian[i] = input[off + inBytes - 1 - i];
                }
                BigInteger value = new BigInteger(bigEndian);
                result = result == null ? value : sum ? result.add(value) : result.max(value);
            }
        }
        byte[] out = new byte[outBytes];
        for (int i = 0; result != null && i < outBytes; i++) {
            out[i] = result.shiftRight(8 * i).byteValue();
        }
        return out;
    }
}
