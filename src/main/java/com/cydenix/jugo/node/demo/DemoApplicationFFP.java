/*
 * Runs a command-line node for a two-party computation. Options are parsed into CLI_OPTIONS, and a
 * Chi2AA16bits7ffp circuit is built from the credentials, communication mode and proxy endpoint.
 * Input and output callbacks are registered for both the ORG and DST sides. If -isInvite is Y, the
 * node then submits -num compute tasks; otherwise it only waits. Either way it blocks on standard
 * input so that callbacks can still arrive. call must run first, because main reads every setting
 * from the map it fills.
 */
package com.cydenix.jugo.node.demo;

import com.cydenix.jugo.circuit.InputCallback;
import com.cydenix.jugo.circuit.OutputCallback;
import com.cydenix.jugo.circuit.datatypes.Int16;
import com.cydenix.jugo.circuit.datatypes.Uint32;
import com.cydenix.jugo.circuit.generated.Chi2AA16bits7ffp;
import com.cydenix.jugo.node.common.MPCTaskType;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/// @cond
public class DemoApplicationFFP {

    private static Logger logger =
            LoggerFactory.getLogger(DemoApplicationFFP.class);
    private static Map<String, String> CLI_OPTIONS = new HashMap<>();
    /**
     * Shared by both output callbacks, so the "Nth result" numbering counts ORG and DST results
     * together.
     */
    private static AtomicInteger count = new AtomicInteger(0);
    /**
     * The ${host} and ${port} placeholders are filled in main. For example, -host h1 -port 4502
     * gives "ProxyGlacier2/router:tcp -h h1 -p 4502 -t 11000".
     */
    private static String PROXY_ENDPOINT = "ProxyGlacier2/router:tcp -h ${host} -p ${port} -t 11000";

    private static String userName;
    private static String password;
    private static NodeCommunicateMode mode;
    private static String jugoNodeEndpoint;
    private static String opType;
    private static  boolean isStart;
    private static int  inData;
    private static String roomId= "100";
    private static String algorithmId = "11";



    private static final ExecutorService executorService =  Executors.newFixedThreadPool(4) ;

    public static void main( String[] args ) {

        // Must come before the reads below, because CLI_OPTIONS is only filled in by call.
        call(args);
        userName = CLI_OPTIONS.get("userName");
        password = CLI_OPTIONS.get("password");
        String modeStr = CLI_OPTIONS.get("mode");
        // A mode of 0 selects CALLBACK and 1 selects SERVICE. Any other number leaves mode null,
        // and a non-numeric value makes parseInt throw NumberFormatException.
        if(Integer.parseInt(modeStr) == 0){
            mode = NodeCommunicateMode.CALLBACK;
        }

        if(Integer.parseInt(modeStr) == 1){
            mode = NodeCommunicateMode.SERVICE;
        }
        jugoNodeEndpoint = CLI_OPTIONS.get("jugoNodeEndpoint");
        String host = CLI_OPTIONS.get("host");
        String port = CLI_OPTIONS.get("port");
        PROXY_ENDPOINT = PROXY_ENDPOINT.replace("${host}", host);
        PROXY_ENDPOINT = PROXY_ENDPOINT.replace("${port}", port);
        logger.debug("代理服务地址："+PROXY_ENDPOINT);
        opType=CLI_OPTIONS.get("opType");
        // The default "11" is overwritten by -opType, when given. Per the help text, 10 means sum
        // and 11 means max.
        if (opType != null) {
            algorithmId = opType;
        }
        String isInviteStr=CLI_OPTIONS.get("isInvite");
        // Only "Y" makes this node the originator. "N" or any other value leaves isStart at its
        // default of false.
        if(isInviteStr.equals("N")){
            isStart = false;
        }

        if(isInviteStr.equals("Y")){
            isStart = true;
        }
        String num = CLI_OPTIONS.get("num");
        // The task count is kept as a long for the submit loop. inData gets the value narrowed to
        // int.
        long taskNum = Long.parseLong(num);
        inData = (int)  taskNum;

        Chi2AA16bits7ffp circuit = null  ;
        try
        {
            long begin= System.currentTimeMillis();
            // The time logged below covers only this constructor, which receives the algorithm id,
            // credentials, mode and both endpoints.
            circuit = new Chi2AA16bits7ffp(algorithmId,userName, password, mode, PROXY_ENDPOINT,jugoNodeEndpoint, args);
            long end= System.currentTimeMillis();
            logger.debug("会话初始化耗时："+ (end - begin)+"ms");


            // Handles results for the ORG side. A result value of -1 gets an extra log line, and
            // every result is logged with its task id, algorithm id and result code.
            circuit.setOutputCallbackForORG(
                    new OutputCallback<Uint32>(Uint32.class) {
                        @Override
                        public void onResult(String taskId, String algorithmId, int resultCode, Uint32 result, String[] args, MPCTaskType type) {

                            if (result.getValue().intValue() == -1) {
                                logger.debug("哈哈哈哈，-1了");
                            }
                            logger.debug("作为发起方-> 第" + count.incrementAndGet() + "次获取到结果：任务ID：{},算法ID：{},错误码：{}，值：{}", taskId, algorithmId, resultCode, result.getValue().toString());
                        }

                        @Override
                        public void onFailure(Throwable e, String[] args) {
                            e.printStackTrace();
                        }
                    }
            );

        // Same handling as the ORG callback, but for results delivered to the DST side.
        circuit.setOutputCallbackForDST(
                new OutputCallback<Uint32>(Uint32.class) {
                    @Override
                    public void onResult(String taskId, String algorithmId, int resultCode, Uint32 result, String[] args, MPCTaskType type){
                        if (result.getValue().intValue() == -1) {
                            logger.debug("哈哈哈哈，-1了");
                        }

                        logger.debug("作为接收方-> 第" + count.incrementAndGet() +"次获取到结果：任务ID：{},算法ID：{},错误码：{}，值：{}", taskId, algorithmId, resultCode, result.getValue().toString());
                    }

                    @Override
                    public void onFailure(Throwable e, String[] args) {
                        e.printStackTrace();
                    }
                });
            // Each DST task gets the same six fixed Int16 values. The task id, algorithm id and
            // args are ignored.
            circuit.setInputCallbackForDST(
                    new InputCallback<Int16[]>() {

                        @Override
                        public Int16[] onInput(String taskId, String algorithmId, String[] args) {


                            return new Int16[] {new Int16(new BigInteger("56")),new Int16(new BigInteger("100")),new Int16(new BigInteger("44")),new Int16(new BigInteger("60")),new Int16(new BigInteger("100")),new Int16(new BigInteger("40")) };
                        }


                        @Override
                        public void onFailure(Throwable e, String[] args) {
                            e.printStackTrace();
                        }
                    }
            );

            // The ORG side also supplies six fixed values, which differ from the DST values.
            circuit.setInputCallbackForORG(
                    new InputCallback<Int16[]>() {
                        @Override
                        public Int16[] onInput(String taskId, String algorithmId, String[] args) {

                            return new Int16[] {new Int16(new BigInteger("76")),new Int16(new BigInteger("94")),new Int16(new BigInteger("30")),new Int16(new BigInteger("64")),new Int16(new BigInteger("104")),new Int16(new BigInteger("32")) };
                        }

                        @Override
                        public void onFailure(Throwable e, String[] args) {
                            e.printStackTrace();
                        }
                    }
            );
        }catch (Exception e){
            // Any failure while building the circuit or registering callbacks ends main before any
            // task is submitted.
            e.printStackTrace();
            return;
        }

        if(!isStart){
            logger.info("当前启动节点为被邀请方，不开启计算.");
            // Blocks until a token is typed on standard input, which keeps the invitee running so
            // callbacks can still arrive.
            new Scanner(System.in).next();
            return;
        }

        // Submits the tasks, then blocks on standard input the same way as the invitee branch.
        doInvite(circuit,taskNum,userName);
        new Scanner(System.in).next();

    }

    /**
     * For user test0003 or test0004, the taker list puts the local user first, followed by the
     * other user. Both users always receive the results.
     */
    public static void doInvite(Chi2AA16bits7ffp circuit,long taskNum,String userName){

        String[] taker = null;
        String[] resultReceiver = {"test0003","test0004"};
        if (userName.equals("test0003")) {
            taker = new String[]{"test0003", "test0004"};
        } else if (userName.equals("test0004")) {
            taker = new String[]{"test0004", "test0003"};
        }

        try {

            logger.info("当前节点为发起方，即将开启计算.");
            // The same two extra arguments are attached to every submitted task.
            String[] argsAttach = new String[]{"arg1","arg2"};
            List<String> takerList = Arrays.asList(taker);
            List<String> resultReceiverList = Arrays.asList(resultReceiver);
            // taskNum tasks are submitted one after another. Zero or a negative count submits
            // none. A failed submit is logged and the loop continues with the next one.
            for(long i=0; i < taskNum; i++){
                try{
                    // Each task uses the fixed room id "100" with the same taker and receiver
                    // lists.
                    circuit.doCompute(roomId,argsAttach,takerList,resultReceiverList);
                }catch (Exception e){
                    logger.error("奶奶的 ，第"+ (i +1) +"次失败了."  ,e);
                }
                logger.debug("+++++++++++ 第 "+(i + 1) +"次提交完成");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /* 脚本参数启动，其余情况需要自行构建参数，见SDK提供的API说明文档*/
    public static  void call(String[] args){

        // Each recognized flag takes the next argument as its value, and a flag in the last
        // position is ignored. A repeated flag keeps its last value. -userName must match exactly,
        // while the other flags match by prefix, so "-portX 1" also sets port. The parser does not
        // skip the value, so a value that itself looks like a flag is also read as one. --help
        // prints the usage and exits with status 1.
        try {
            Map<String, String> cliOptions = new HashMap<>();
            for (int i = 0; i < args.length; i++) {
                if (args[i].equals("--help")) {
                    printHelp();
                    System.exit(1);
                }

                if (args[i].equals("-userName") && i + 1 < args.length) {
                    String userName = args[i + 1];
                    logger.info("userName Id set to [{}]", userName);
                    cliOptions.put("userName", userName);
                }

                if (args[i].equals("-password") && i + 1 < args.length) {
                    String password = args[i + 1];
                    logger.info("Password set to [{}]", "******");
                    cliOptions.put("password", password);
                }

                if (args[i].startsWith("-host") && i + 1 < args.length) {
                    String host = args[i + 1];
                    logger.info("Host set to [{}]", host);
                    cliOptions.put("host", host);
                }

                if (args[i].startsWith("-jugoNodeEndpoint") && i + 1 < args.length) {
                    String jugoNodeEndpoint = args[i + 1];
                    logger.info("jugoNodeEndpoint set to [{}]", jugoNodeEndpoint);
                    cliOptions.put("jugoNodeEndpoint", jugoNodeEndpoint);
                }

                if (args[i].startsWith("-mode") && i + 1 < args.length) {
                    String mode = args[i + 1];
                    logger.info("mode set to [{}]", mode);
                    cliOptions.put("mode", mode);
                }
                if (args[i].startsWith("-port") && i + 1 < args.length) {
                    String port = args[i + 1];
                    logger.info("Port set to [{}]", port);
                    cliOptions.put("port", port);
                }

                if (args[i].startsWith("-opType") && i + 1 < args.length) {
                    String opType = args[i + 1];
                    logger.info("opType set to  [{}]",opType);
                    cliOptions.put("opType", opType);
                }

                if (args[i].startsWith("-isInvite") && i + 1 < args.length) {
                    String isInvite = args[i + 1];
                    logger.info("isInvite set to [{}]", isInvite);
                    cliOptions.put("isInvite", isInvite);
                }

                if (args[i].startsWith("-num") && i + 1 < args.length) {
                    String num = args[i + 1];
                    logger.info("num set to [{}]", num);
                    cliOptions.put("num", num);
                }

            }
            // The password is shown masked, as in its own line above.
            Map<String, String> shownOptions = new HashMap<>(cliOptions);
            shownOptions.replace("password", "******");
            // The overridden options are logged only when at least one option was recognized.
            if (cliOptions.size() > 0) {
                logger.info("Overriding config file with CLI options: " + shownOptions);
            }

            // The shared map is replaced only after the whole loop succeeds. Any Throwable thrown
            // while parsing is logged and the process exits with status 1, leaving CLI_OPTIONS as
            // it was.
            CLI_OPTIONS = cliOptions;
        } catch (Throwable e) {
            logger.error("Error parsing command line: [{}]", e.getMessage());
            System.exit(1);
        }

    }

    /**
     * Prints the usage text to standard output. It is reached only through --help, and call exits
     * right after it.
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
/// @endcond
