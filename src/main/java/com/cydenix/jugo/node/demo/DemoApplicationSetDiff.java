/*
 * Parses the command-line flags into a map, then builds a SetDiff256 circuit client from the
 * credentials, the communication mode and a proxy endpoint filled in from host and port. An output
 * callback is registered first, and it logs each result with a running count. The invitee role
 * ("-isInvite N") registers only a DST input callback that supplies random data, and it submits
 * nothing. The originator role ("-isInvite Y") registers an ORG input callback of the same kind
 * and submits "-num" computations from a background thread. call must run first, because main
 * reads every setting from the map that call installs.
 */
package com.cydenix.jugo.node.demo;

import com.cydenix.jugo.circuit.InputCallback;
import com.cydenix.jugo.circuit.OutputCallback;
import com.cydenix.jugo.circuit.datatypes.Int32;
import com.cydenix.jugo.circuit.generated.SetDiff256;
import com.cydenix.jugo.node.common.MPCTaskType;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DemoApplicationSetDiff {
    private static Logger logger = LoggerFactory.getLogger(DemoApplicationSetDiff.class);
    /**
     * Filled only by call, which swaps in a fresh map; keys are flag names without the dash, so
     * "-num 3" is stored as "num" -> "3".
     */
    private static Map<String, String> CLI_OPTIONS = new HashMap<String, String>();
    /**
     * Shared by result callbacks that may arrive on other threads; incrementAndGet gives each
     * logged result a distinct ordinal 1, 2, 3 and so on.
     */
    private static AtomicInteger count = new AtomicInteger(0);

    /**
     * Template whose placeholders main replaces once; with "-host h -port 4061" it becomes
     * "ProxyGlacier2/router:tcp -h h -p 4061 -t 11000".
     */
    private static String PROXY_ENDPOINT = "ProxyGlacier2/router:tcp -h ${host} -p ${port} -t 11000";
    private static String userName;
    private static String password;
    private static NodeCommunicateMode mode;

    private static String jugoNodeEndpoint;
    private static String opType;
    private static boolean isStart;
    private static int inData;

    /**
     * Room passed to every doCompute call the originator makes.
     */
    private static String roomId = "100";


    private static String algorithmId = "11";

    public static void main(String[] args) {
        // Must come first: every read below takes its value from the map that call installs.
        call(args);
        userName = CLI_OPTIONS.get("userName");
        password = CLI_OPTIONS.get("password");
        String modeStr = CLI_OPTIONS.get("mode");
        // A missing "-mode" makes parseInt throw NumberFormatException; a value other than 0 or 1
        // leaves mode null when it is passed to the circuit.
        if (Integer.parseInt(modeStr) == 0){
            mode = NodeCommunicateMode.CALLBACK;
        }
        if (Integer.parseInt(modeStr) == 1){
            mode = NodeCommunicateMode.SERVICE;
        }
        jugoNodeEndpoint = CLI_OPTIONS.get("jugoNodeEndpoint");
        String host = CLI_OPTIONS.get("host");
        String port = CLI_OPTIONS.get("port");
        // A missing "-host" or "-port" makes replace throw NullPointerException, because the
        // replacement is null.
        PROXY_ENDPOINT = PROXY_ENDPOINT.replace("${host}",host);
        PROXY_ENDPOINT = PROXY_ENDPOINT.replace("${port}",port);
        logger.debug("代理服务地址："+PROXY_ENDPOINT);
        opType = CLI_OPTIONS.get("opType");
        // The default "11" is overwritten here by -opType, when given.
        if (opType != null) {
            algorithmId = opType;
        }
        String isInviteStr = CLI_OPTIONS.get("isInvite");
        // equals is called on the flag value, so "-isInvite" must be given; any value other than Y
        // or N leaves isStart at its default false, which selects the invitee branch.
        if(isInviteStr.equals("N")) {
            isStart=false;
        }
        if(isInviteStr.equals("Y")) {
            isStart=true;
        }
        String num = CLI_OPTIONS.get("num");

        // "-num" is required; it is the number of submissions the originator makes.
        long taskNum = Long.parseLong(num);
        inData = (int)taskNum;

        SetDiff256 circuit = null;
        try {
            // If construction or callback registration fails, the error is printed and main ends
            // before either role is set up.
            circuit = new SetDiff256(algorithmId,userName,password,mode,PROXY_ENDPOINT,jugoNodeEndpoint,args);

            circuit.setOutputCallbackForORG(new OutputCallback<Int32>(Int32.class) {
                @Override
                public void onResult(String taskId, String algorithmId, int resultCode, Int32 result, String[] args, MPCTaskType type) {
                    if(result.getValue().intValue() == -1) {
                        logger.debug("哈哈哈哈，-1了");
                    }
                    // incrementAndGet runs once per onResult call, whatever the resultCode, so the
                    // ordinal counts all results reported on this node.
                    logger.debug("第{}次获取到结果：任务ID：{},算法ID：{},错误码：{}，值：{}", count.incrementAndGet(),taskId, algorithmId, resultCode, result.getValue().toString() );
                }

                @Override
                public void onFailure(Throwable e, String[] args) {
                    e.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // isStart is true only for "-isInvite Y".
        if(!isStart) {

            // The invitee registers only its DST input; this branch never calls doCompute.
            circuit.setInputCallbackForDST(new InputCallback<Int32[][]>() {
                @Override
                public Int32[][] onInput(String taskId, String algorithmId, String[] args) {

                    // Each call builds a fresh 5 x 256 matrix (1280 entries); no outside data is
                    // read.
                    Int32[][] data = new Int32[5][256];
                    for(int i=0; i<5; i++) {
                        for(int j=0; j<256; j++) {
                            // A new Random is made for each entry; nextInt(10) yields a value from
                            // 0 to 9.
                            data[i][j] =  new Int32(BigInteger.valueOf( (new Random()).nextInt(10) ));
                        }
                    }

                    return data ;
                }

                @Override
                public void onFailure(Throwable e, String[] args) {
                    e.printStackTrace();
                }
            });
            logger.info("当前启动节点为被邀请方，不开启计算.");
        } else {

            try {
                logger.info("当前节点为发起方，即将开启计算.");
                // The same extra args go unchanged to every submission.
                String[] argsAttach = { "arg1", "arg2" };
                // Fixed-size lists from Arrays.asList, shared by all submissions.
                List<String> takerList = Arrays.asList("test0003","test0004");
                List<String> resultReceiverList = Arrays.asList("test0003");

                // The originator supplies its ORG input with the same random 5 x 256 generator as
                // the invitee.
                circuit.setInputCallbackForORG(new InputCallback<Int32[][]>() {
                    @Override
                    public Int32[][] onInput(String taskId, String algorithmId, String[] args) {

                        Int32[][] data = new Int32[5][256];
                        for(int i=0; i<5; i++) {
                            for(int j=0; j<256; j++) {
                                data[i][j] =  new Int32(BigInteger.valueOf( (new Random()).nextInt(10) ));
                            }
                        }

                        return data ;
                    }

                    @Override
                    public void onFailure(Throwable e, String[] args) {
                        e.printStackTrace();
                    }
                });

                // circuit is assigned twice, so it is not effectively final and cannot be
                // captured by the anonymous Runnable. This copy can be.
                SetDiff256 t = circuit;

                // Submissions run on their own thread, one after another, taskNum times, while
                // main returns.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // With "-num 3" the loop submits for i = 0, 1, 2 and logs attempts 1 to 3;
                        // with 0 or a negative value nothing is submitted.
                        for(long i=0; i < taskNum;i++){

                            try {
                                // Submissions run one at a time; the next starts only after
                                // doCompute returns or throws.
                                t.doCompute(roomId, argsAttach, takerList, resultReceiverList);
                            } catch (Exception e) {
                                // A failed submission is logged with its cause. The loop continues,
                                // and the "completed" line below is logged for it as well.
                                logger.error("奶奶的，第"+(i + 1) + "次失败了.", e);
                            }
                            logger.debug("+++++++++++ 第 " + (i + 1) + "次提交完成");
                        }
                    }
                }).start();

            } catch (Exception e) {
                // Reached only if registering the input callback or starting the thread throws;
                // failures inside the thread are caught there.
                e.printStackTrace();
            }


        }
    }

    /**
     * Each flag takes the next argument as its value, and a flag in the last position is ignored.
     * A later duplicate overwrites an earlier one. Flags other than -userName and -password match
     * by prefix, so "-numbers 5" is also stored under num. Value tokens are scanned again, so
     * "-userName -port 5" sets userName to "-port" and port to "5".
     */
    public static void call(String[] args){
        try {
            Map<String, String> cliOptions = new HashMap<String, String>();
            for (int i = 0; i < args.length; i++) {
                // Prints the usage text and exits with status 1 at once, ignoring any flags still
                // to come.
                if (args[i].equals("--help")){
                    printHelp();
                    System.exit(1);
                }
                if ((args[i].equals("-userName")) && (i+1 < args.length)){
                    String userName = args[i+1];
                    logger.info("userName Id set to [{}]", userName);
                    cliOptions.put("userName", userName);
                }
                if ((args[i].equals("-password")) && (i+1 < args.length)){
                    String password = args[i+1];
                    // Only that the password was set is logged, never its value.
                    logger.info("Password set to [******]");
                    cliOptions.put("password", password);
                }
                if (args[i].startsWith("-host") && (i+1 < args.length)){
                    String host = args[i+1];
                    logger.info("Host set to [{}]", host);
                    cliOptions.put("host", host);
                }
                if (args[i].startsWith("-jugoNodeEndpoint") && (i+1 < args.length)){
                    String jugoNodeEndpoint = args[i+1];
                    logger.info("jugoNodeEndpoint set to [{}]", jugoNodeEndpoint);
                    cliOptions.put("jugoNodeEndpoint", jugoNodeEndpoint);
                }
                if (args[i].startsWith("-mode") && (i+1 < args.length)){
                    String mode = args[i+1];
                    logger.info("mode set to [{}]", mode);
                    cliOptions.put("mode", mode);
                }
                if (args[i].startsWith("-port") && (i+1 < args.length)){
                    String port = args[i+1];
                    logger.info("Port set to [{}]", port);
                    cliOptions.put("port", port);
                }
                if (args[i].startsWith("-opType") && (i+1 < args.length)){
                    String opType = args[i+1];
                    logger.info("opType set to  [{}]", opType);
                    cliOptions.put("opType", opType);
                }
                if (args[i].startsWith("-isInvite") && (i+1 < args.length)){
                    String isInvite = args[i+1];
                    logger.info("isInvite set to [{}]", isInvite);
                    cliOptions.put("isInvite", isInvite);
                }
                if (args[i].startsWith("-num") && (i+1 < args.length)){
                    String num = args[i+1];
                    logger.info("num set to [{}]", num);
                    cliOptions.put("num", num);
                }
            }
            // The password is shown masked, as in its own line above.
            Map<String, String> shownOptions = new HashMap<String, String>(cliOptions);
            shownOptions.replace("password", "******");
            if (cliOptions.size() > 0) logger.info("Overriding config file with CLI options: " + shownOptions);
            // The whole map is replaced, so keys from an earlier call are dropped.
            CLI_OPTIONS = cliOptions;
        } catch (Throwable e) {
            // Any error thrown while parsing or logging ends the JVM with status 1.
            logger.error("Error parsing command line: [{}]", e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Writes the usage text to standard output; only the --help branch calls it.
     */
    private static void printHelp() {
        System.out.println("--help                -- this help message ");
        System.out.println("-userId <userId>      -- to setup userId for register proxy");
        System.out.println("-password <password>  -- to setup password for register server ");
        System.out.println("-host  <host>         -- host for glacier2 address ");
        System.out.println("-port <port>          -- port to listen on for incoming connections   ");
        System.out.println("-opType <opType>      -- type : 10 sum , 11 max   ");
        System.out.println("-isInvite <isInvite>  -- Y originator , N invitee");
        System.out.println("-num <num>            -- the data of cal ");
        System.out.println("-");
        System.out.println("");
    }
}
