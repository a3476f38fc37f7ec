/*
 * Runs a complete task across three processes: a forwarding relay, the FFP demo as invitee, and
 * this JVM as originator through Chi2AA16bits7ffp. The child JVMs use the test classpath and a
 * temporary circuit directory that holds a copy of 10.gc. Each child's output is read line by line
 * into a queue. await matches those lines to order the steps: the relay reports its port, then the
 * invitee logs in, then the computation starts. Both sides must report 800.
 */
package com.cydenix.jugo.circuit.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cydenix.jugo.circuit.InputCallback;
import com.cydenix.jugo.circuit.InputOutputCallbackTest;
import com.cydenix.jugo.circuit.OutputCallback;
import com.cydenix.jugo.circuit.datatypes.Int16;
import com.cydenix.jugo.circuit.datatypes.Uint32;
import com.cydenix.jugo.node.common.MPCTaskType;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A whole FFP task: the forwarding stand-in, the FFP demo as invitee in a second JVM, and this JVM
 * as originator through Chi2AA16bits7ffp with the demo's inputs.
 */
public class Chi2AA16bits7ffpTaskTest {

    /**
     * Gives each test a fresh directory, which is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every child is recorded here so stopProcesses can kill it, whether the test passed or
     * failed.
     */
    private final List<Process> processes = new ArrayList<>();

    @After
    public void stopProcesses() {
        for (Process process : processes) {
            process.destroyForcibly();
        }
    }

    /** Starts a JVM on this test's classpath; its output lines arrive in the returned queue. */
    private BlockingQueue<String> java(String... args) throws IOException {
        // Passes this JVM's classpath, JNI library path and the temporary circuit directory to the
        // child. It also sets debug logging for the demo package, whose output the test reads.
        List<String> command = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("surefire.test.class.path"),
                "-Djugo.jni.library.path=" + System.getProperty("jugo.jni.library.path"),
                "-Djugo.circuit.local.dirpath=" + folder.getRoot(),
                "-Dorg.slf4j.simpleLogger.log.com.cydenix.jugo.node.demo=debug"));
        command.addAll(Arrays.asList(args));
        // Merging stderr into stdout lets one reader see every line, including the simple logger's
        // output, which goes to stderr.
        final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        processes.add(process);
        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Drains the child's output continuously so lines queue up for await. The thread ends at
        // end of stream or on an IOException once the process is gone.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        lines.add(line);
                    }
                } catch (IOException ignored) {
                    // the process has ended
                }
            }
        }).start();
        return lines;
    }

    /**
     * Polls for up to 20 seconds and returns the first line that contains every part, or null on
     * timeout. Lines that do not match are discarded, so a later await on the same queue sees only
     * newer lines.
     */
    private static String await(BlockingQueue<String> lines, String... parts) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            String line = lines.poll(100, TimeUnit.MILLISECONDS);
            boolean found = line != null;
            // Stops at the first missing part. With no parts, any non-null line matches.
            for (int i = 0; found && i < parts.length; i++) {
                found = line.contains(parts[i]);
            }
            if (found) {
                return line;
            }
        }
        return null;
    }

    @Test
    public void bothNodesGetTheSumOfTheTwelveInputs() throws Exception {
        Files.copy(new File("stubs/circuits/10.gc").toPath(), new File(folder.getRoot(), "10.gc").toPath());
        // The children get the directory through -D. This JVM, which builds the originator
        // circuit, needs the property set here.
        System.setProperty("jugo.circuit.local.dirpath", folder.getRoot().getPath());

        BlockingQueue<String> relay = java("standin.ForwardingStandIn", "0");
        String listening = await(relay, "listening on 127.0.0.1:");
        assertNotNull(listening);
        String port = listening.substring(listening.lastIndexOf(':') + 1);
        BlockingQueue<String> invitee = java("com.cydenix.jugo.node.demo.DemoApplicationFFP", "-userName", "test0004",
                "-password", "pw", "-mode", "0", "-host", "127.0.0.1", "-port", port, "-opType", "10", "-isInvite", "N", "-num", "1");
        // The originator starts only after the relay has logged the invitee's login.
        assertNotNull(await(relay, "login test0004"));

        // Results arrive on a callback thread, so they are handed over through a queue and read
        // with a timeout.
        final BlockingQueue<BigInteger> results = new LinkedBlockingQueue<>();
        Chi2AA16bits7ffp circuit = new Chi2AA16bits7ffp("10", "test0003", "pw", NodeCommunicateMode.CALLBACK,
                "ProxyGlacier2/router:tcp -h 127.0.0.1 -p " + port + " -t 11000", null, new String[0]);
        circuit.setInputCallbackForORG(new InputCallback<Int16[]>() {
            @Override
            public Int16[] onInput(String taskId, String algorithmId, String[] args) {
                // These six values sum to 400. The expected 800 covers all twelve inputs, with the
                // other six coming from the invitee.
                return InputOutputCallbackTest.int16s(76, 94, 30, 64, 104, 32);
            }

            @Override
            public void onFailure(Throwable e, String[] args) {
                e.printStackTrace();
            }
        });
        circuit.setOutputCallbackForORG(new OutputCallback<Uint32>(Uint32.class) {
            @Override
            public void onResult(String taskId, String algorithmId, int resultCode, Uint32 result, String[] args, MPCTaskType type) {
                results.add(result.getValue());
            }

            @Override
            public void onFailure(Throwable e, String[] args) {
                e.printStackTrace();
            }
        });
        // Task id "100" is started with both users listed in each list; doCompute is expected to
        // return "0".
        assertEquals("0", circuit.doCompute("100", new String[] {"arg1", "arg2"},
                Arrays.asList("test0003", "test0004"), Arrays.asList("test0003", "test0004")));

        // poll returns null after 20 seconds without a result, which fails the assertion.
        assertEquals(BigInteger.valueOf(800), results.poll(20, TimeUnit.SECONDS));
        // If no invitee line containing both "100-1" and "800" arrives in time, await returns null
        // and the test fails with a NullPointerException.
        assertTrue(await(invitee, "100-1", "800").endsWith("800"));
    }
}
