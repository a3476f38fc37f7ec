/*
 * Stand-in for the native MPC engine (libjuzixmpc.so, libjuzixMpcSdk.so), which can't be had
 * here; native_shim.c hands NativeInterface's native methods to it. It logs in to the forwarding
 * stand-in over TCP and, as the real engine does, calls NativeCallback for an invitation, the
 * circuit path, the input data and the result. The circuit itself is evaluated by the forwarding
 * stand-in.
 */
package standin;

import com.cydenix.jugo.node.exception.MPCException;
import com.cydenix.jugo.node.jni.NativeCallback;
import com.cydenix.jugo.slice.common.ErrorEnum;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

public final class EngineStandIn {

    private static volatile DataOutputStream out;

    private static volatile String user;

    private static boolean dataLogEnabled;

    private static int dataLogLevel;

    private EngineStandIn() {
    }

    /**
     * Connects to the -h host and -p port of proxyEndpoint, e.g.
     * "ProxyGlacier2/router:tcp -h 127.0.0.1 -p 4063 -t 11000", and logs in as userId.
     */
    public static synchronized void initContext(String userId, String password, int mode, int level,
                                                String proxyEndpoint, String nodeId, String[] args) {
        List<String> words = Arrays.asList(proxyEndpoint.split("\\s+"));
        int h = words.indexOf("-h");
        int p = words.indexOf("-p");
        try {
            if (h < 0 || p < 0 || h + 1 >= words.size() || p + 1 >= words.size()) {
                throw new IOException("no -h host and -p port");
            }
            Socket socket = new Socket(words.get(h + 1), Integer.parseInt(words.get(p + 1)));
            final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream connection = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            Wire.write(connection, "LOGIN", userId);
            user = userId;
            out = connection;
            // Not a daemon: while connected, the node's process stays up, as with the real engine.
            new Thread(() -> read(in), "engine-stand-in").start();
        } catch (IOException | NumberFormatException e) {
            throw new MPCException("Cannot reach the forwarding server at " + proxyEndpoint, e);
        }
    }

    /** 0 once the task is sent to the forwarding server, ConnectionError when it can't be. */
    public static int startTask(String roomId, String algorithmId, String[] args, List<String> takers, List<String> receivers) {
        try {
            if (out == null) {
                return ErrorEnum.ConnectionError.value();
            }
            Wire.write(out, "START", roomId, algorithmId, args, takers.toArray(new String[0]), receivers.toArray(new String[0]));
            return 0;
        } catch (IOException e) {
            return ErrorEnum.ConnectionError.value();
        }
    }

    public static int setDataLogLevel(boolean enable, int level) {
        dataLogEnabled = enable;
        dataLogLevel = level;
        return 0;
    }

    private static void read(DataInputStream in) {
        try {
            while (true) {
                String type = in.readUTF();
                if (type.equals("INVITE")) {
                    final String taskId = in.readUTF();
                    final String starter = in.readUTF();
                    final String algorithmId = in.readUTF();
                    final String[] takers = Wire.readStrings(in);
                    final String[] args = Wire.readStrings(in);
                    new Thread(() -> take(taskId, starter, algorithmId, takers, args)).start();
                } else if (type.equals("RESULT")) {
                    NativeCallback.setResult(in.readUTF(), in.readUTF(), in.readInt(), Wire.readBytes(in), Wire.readStrings(in), in.readInt());
                }
            }
        } catch (IOException e) {
            out = null;
            System.err.println("engine stand-in: the forwarding server closed the connection");
        }
    }

    /** Answers an invitation: a refusal, or this node's circuit and input (role 0 for the starter). */
    private static void take(String taskId, String starter, String algorithmId, String[] takers, String[] args) {
        boolean isStarter = user.equals(starter);
        try {
            if (!isStarter && !NativeCallback.inviteCallback(taskId, starter, algorithmId, takers)) {
                Wire.write(out, "REJECT", taskId);
                return;
            }
            String circuit;
            try {
                circuit = new String(Files.readAllBytes(Paths.get(NativeCallback.getCircuitPath(algorithmId))), StandardCharsets.UTF_8);
            } catch (IOException e) {
                circuit = "";
            }
            byte[] data = NativeCallback.getInputData(taskId, algorithmId, args, isStarter ? 0 : 1);
            Wire.write(out, "INPUT", taskId, circuit, data);
        } catch (IOException e) {
            System.err.println("engine stand-in: task " + taskId + " not answered: " + e);
        }
    }
}
