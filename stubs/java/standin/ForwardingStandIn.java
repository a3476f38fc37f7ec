/*
 * Stand-in for the forwarding server (the demos' -host/-port), which can't be had here. It
 * listens on 127.0.0.1, relays a started task's invitation to each taker, collects every taker's
 * circuit and input, evaluates the circuit (see StandInCircuit) and sends the result to each
 * receiver: role 0 to the starter, 1 to the others.
 *
 *   java -cp 'target/stubs:target/classes:target/dependency/*' standin.ForwardingStandIn PORT
 */
package standin;

import com.cydenix.jugo.slice.common.ErrorEnum;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ForwardingStandIn {

    /** A started task and what its takers have sent so far. */
    private static final class Task {
        final String id;
        final String algorithmId;
        final String starter;
        final String[] args;
        final String[] takers;
        final String[] receivers;
        final Map<String, String> circuits = new HashMap<>();
        final Map<String, byte[]> inputs = new HashMap<>();

        Task(String id, String algorithmId, String starter, String[] args, String[] takers, String[] receivers) {
            this.id = id;
            this.algorithmId = algorithmId;
            this.starter = starter;
            this.args = args;
            this.takers = takers;
            this.receivers = receivers;
        }
    }

    private final Map<String, DataOutputStream> nodes = new ConcurrentHashMap<>();

    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    private final AtomicInteger lastTask = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("forwarding stand-in listening on 127.0.0.1:" + server.getLocalPort());
        ForwardingStandIn relay = new ForwardingStandIn();
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> relay.serve(socket)).start();
        }
    }

    private void serve(Socket socket) {
        String user = null;
        DataOutputStream out = null;
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            while (true) {
                String type = in.readUTF();
                if (type.equals("LOGIN")) {
                    user = in.readUTF();
                    nodes.put(user, out);
                    System.out.println("login " + user);
                } else if (type.equals("START")) {
                    start(user, in.readUTF(), in.readUTF(), Wire.readStrings(in), Wire.readStrings(in), Wire.readStrings(in));
                } else if (type.equals("INPUT")) {
                    input(user, in.readUTF(), in.readUTF(), Wire.readBytes(in));
                } else if (type.equals("REJECT")) {
                    String taskId = in.readUTF();
                    finish(tasks.remove(taskId), ErrorEnum.SomeOneRejectTask, user + " rejected task " + taskId);
                }
            }
        } catch (IOException e) {
            if (user != null && nodes.remove(user, out)) {
                System.out.println("logout " + user);
            }
        }
    }

    private void start(String starter, String roomId, String algorithmId, String[] args, String[] takers, String[] receivers) {
        Task task = new Task(roomId + "-" + lastTask.incrementAndGet(), algorithmId, starter, args, takers, receivers);
        System.out.println("task " + task.id + " of circuit " + algorithmId + " started by " + starter);
        for (String taker : takers) {
            if (!nodes.containsKey(taker)) {
                finish(task, ErrorEnum.SomeOneOffline, taker + " is offline");
                return;
            }
        }
        tasks.put(task.id, task);
        for (String taker : takers) {
            send(taker, "INVITE", task.id, starter, algorithmId, takers, args);
        }
    }

    private void input(String user, String taskId, String circuit, byte[] data) {
        Task task = tasks.get(taskId);
        if (task == null) {
            return;
        }
        synchronized (task) {
            task.circuits.put(user, circuit);
            task.inputs.put(user, data);
            if (task.inputs.size() < task.takers.length || tasks.remove(taskId) == null) {
                return;
            }
        }
        StandInCircuit standIn = StandInCircuit.parse(circuit);
        if (standIn == null || new HashSet<>(task.circuits.values()).size() != 1) {
            finish(task, ErrorEnum.CircuitMissed, "circuit " + task.algorithmId + " is missing or differs between takers");
            return;
        }
        List<byte[]> inputs = new ArrayList<>();
        for (String taker : task.takers) {
            inputs.add(task.inputs.get(taker));
        }
        finish(task, 0, standIn.evaluate(inputs));
    }

    private void finish(Task task, ErrorEnum error, String text) {
        if (task != null) {
            finish(task, error.value(), text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void finish(Task task, int code, byte[] data) {
        System.out.println("task " + task.id + " finished with code " + code);
        for (String receiver : task.receivers) {
            send(receiver, "RESULT", task.id, task.algorithmId, code, data, task.args, receiver.equals(task.starter) ? 0 : 1);
        }
    }

    /** A node that can't be reached misses the message; its own connection reports it gone. */
    private void send(String user, Object... message) {
        DataOutputStream out = nodes.get(user);
        try {
            if (out != null) {
                Wire.write(out, message);
            }
        } catch (IOException e) {
            System.out.println("could not reach " + user + ": " + e);
        }
    }
}
