/*
 * Stand-in: the message framing between the engine stand-in and the forwarding stand-in, which
 * replace the native engine's own protocol with its forwarding server. A message is its type and
 * fields: a String as UTF, an int, a byte[] or a String[] as a count and its items.
 */
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class Wire {

    private Wire() {
    }

    /** Writes one message and flushes it; callers on several threads each write whole messages. */
    static void write(DataOutputStream out, Object... fields) throws IOException {
        synchronized (out) {
            for (Object field : fields) {
                if (field instanceof Integer) {
                    out.writeInt((Integer) field);
                } else if (field instanceof byte[]) {
                    out.writeInt(((byte[]) field).length);
                    out.write((byte[]) field);
                } else if (field instanceof String[]) {
                    out.writeInt(((String[]) field).length);
                    for (String item : (String[]) field) {
                        out.writeUTF(item);
                    }
                } else if (field == null) {
                    // A null array, such as a task without args, travels as an empty one.
                    out.writeInt(0);
                } else {
                    out.writeUTF((String) field);
                }
            }
            out.flush();
        }
    }

    static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return bytes;
    }

    static String[] readStrings(DataInputStream in) throws IOException {
        String[] items = new String[in.readInt()];
        for (int i = 0; i < items.length; i++) {
            items[i] = in.readUTF();
        }
        return items;
    }
}
