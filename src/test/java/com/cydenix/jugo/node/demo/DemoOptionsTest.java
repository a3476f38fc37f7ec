/*
 * Runs both demo entry points with a password argument while System.err is captured. It then
 * checks that they log their options with the password shown only as asterisks.
 */
package com.cydenix.jugo.node.demo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DemoOptionsTest {

    @Test
    public void bothDemosLogTheirOptionsWithThePasswordMasked() throws Exception {
        String[] args = {"-userName", "test0003", "-password", "secret-pw", "-num", "1"};
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush and UTF-8 make every line written reach the buffer and decode the same way
        // when it is read back.
        System.setErr(new PrintStream(log, true, "UTF-8"));
        try {
            DemoApplicationSetDiff.call(args);
            DemoApplicationFFP.call(args);
        } finally {
            // Restored in finally, so a throwing demo doesn't leave later tests writing into the
            // buffer.
            System.setErr(err);
        }
        String text = log.toString("UTF-8");
        assertTrue(text, text.contains("CLI options: {") && text.contains("password=******"));
        assertFalse(text, text.contains("secret-pw"));
    }
}
