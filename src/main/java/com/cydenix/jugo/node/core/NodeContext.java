/*
 * Keeps the node client's process-wide state in static fields, so the class is used only through
 * static methods and cannot be instantiated. initContext hands credentials and endpoints to the
 * native layer once, and startTask passes task requests straight to NativeInterface.
 * setDataLogLevel checks the requested level before calling native code. The rest of the class is
 * a set of registries keyed by algorithm id, holding parameter managers, result managers and
 * output callbacks in separate maps for the Alice and Bob roles. The static initializer installs
 * default invitation and circuit managers and builds a pooled set of task shells.
 */
package com.cydenix.jugo.node.core;

import IceInternal.ThreadPool;

import com.cydenix.jugo.circuit.OutputCallback;
import com.cydenix.jugo.node.common.LogLevel;
import com.cydenix.jugo.node.common.SystemProperties;
import com.cydenix.jugo.node.exception.IllegalLogLevelException;
import com.cydenix.jugo.node.exception.MPCException;
import com.cydenix.jugo.node.jni.NativeInterface;
import com.cydenix.jugo.node.manager.CircuitManager;
import com.cydenix.jugo.node.manager.DefaultCircuitManager;
import com.cydenix.jugo.node.manager.DefaultInvitationManager;
import com.cydenix.jugo.node.manager.InvitationManager;
import com.cydenix.jugo.node.manager.ParameterManager;
import com.cydenix.jugo.node.manager.ResultManager;
import com.cydenix.jugo.node.util.TaskShellPool;
import com.cydenix.jugo.slice.common.NodeCommunicateInfo;
import com.cydenix.jugo.slice.common.NodeCommunicateMode;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/***
 * @Description: 节点上下文， 客户端初始化入口
 */
public class NodeContext {

    private static Logger logger = LoggerFactory.getLogger(NodeContext.class);

    public static final int FLUSH_BLOCK_SIZE = 512000;

    /* 合法的数据交互日志级别 */
    private static final int[] LEVEL = {0, 1, 2, 3, 4};

    /* 调整debug模式 */
    public static boolean debug = SystemProperties.getDefault().isDebug();

    /* 连接初始化标识 */
    private static boolean __connInit = false;

    /* 工作线程池 */
    private static ThreadPool workPool;

    /* 预初始化Object计算池 */
    private static TaskShellPool shellPool;

    private static ReentrantLock poolLock = new ReentrantLock();

    /* 本地用户ID */
    private static String __user;

    /* 本地密码 */
    private static String __password;

    /* JUGO节点连接地址 */
    private static String __jugoEndpoint;

    /* 路由地址 */
    private static String __proxyEndpoint;

    /* 定义邀约管理器类型 */
    private static InvitationManager __invitationManager;

    /* 定义电路管理器类型 */
    private static CircuitManager __circuitManager;
    
    private static NodeCommunicateMode __nodeMode;
    
    private static NodeCommunicateInfo __nodeCommunicateInfo;
    
    /**
     * Holds the last on/off value passed to setDataLogLevel. initContext calls the native
     * setDataLogLevel directly and does not update it, so the flag stays false after
     * initialization until setDataLogLevel is called.
     */
    private static boolean logSwitch = false;

    /**
     * 私有java接口实现映射表, Alice Bob分开
     */
    private static final ConcurrentMap<String, ParameterManager> __parameterMgrMapForAlice = new ConcurrentHashMap<>();
    /**
     * In these maps a put for an algorithm id that is already present replaces the earlier entry.
     * A get for an unknown id returns null. Because they are ConcurrentHashMap instances, a null
     * id or a null value throws NullPointerException.
     */
    private static final ConcurrentMap<String, ParameterManager> __parameterMgrMapForBob = new ConcurrentHashMap<>();

    private static final ConcurrentMap<String, ResultManager> __resultMgrMapForAlice = new ConcurrentHashMap<>();
    private static final ConcurrentMap<String, ResultManager> __resultMgrMapForBob = new ConcurrentHashMap<>();

    private static final ConcurrentMap<String, OutputCallback> __outputCallbackMapForAlice = new ConcurrentHashMap<>();
    private static final ConcurrentMap<String, OutputCallback> __outputCallbackMapForBob = new ConcurrentHashMap<>();

    static {

        __invitationManager = new DefaultInvitationManager();
        __circuitManager = new DefaultCircuitManager();

        /* 预先缓存值运算的几个关键Object */
        GenericObjectPoolConfig poolConfig = new GenericObjectPoolConfig();
        // The pool's minimum idle count, maximum total and maximum wait are read from
        // SystemProperties once, when the class loads.
        poolConfig.setMinIdle( SystemProperties.getDefault().poolMinIdle() );
        poolConfig.setMaxTotal( SystemProperties.getDefault().poolMaxTotal() );
        poolConfig.setMaxWaitMillis( SystemProperties.getDefault().poolMaxWaitMillis() );

        // Built once per class load. The pool is not rebuilt when initContext runs.
        shellPool = new TaskShellPool(poolConfig);
    }

    private NodeContext() {
    }

    /**
     * 初始化
     * @param user 登录用户名
     * @param password 登录密码
     * @param mode 通信方式
     * @param proxyEndpoint 代理服务地址
     * @param jugoEndpoint JUGO服务地址
     * @param args 登录处理参数
     * @throws MPCException
     */
    public static synchronized void initContext(String user, String password, NodeCommunicateMode mode, String proxyEndpoint, String jugoEndpoint, String[] args) throws MPCException {

        // Only the first successful call reaches the native layer. Later calls return here even
        // with different credentials or endpoints; a concurrent call waits for the first.
        if (__connInit) {
            logger.info("代理连接已初始化，无需再次执行.");
            return;
        }

        // The router setting becomes the integer flag the native call expects: router model gives
        // 1, otherwise 0.
        boolean isRouter = SystemProperties.getDefault().isRouterModel();
        int direct = isRouter ? 1 : 0;

        if (debug) {
            // The password is replaced by a mask, so it never reaches the log.
            logger.debug("Call initContext -> params : user : {}, pass:{},mode:{},direct:{},proxyEndpoint:{},jugoEndpoint:{},args:{}", user, "******", mode.value(), direct, proxyEndpoint, jugoEndpoint, Arrays.toString(args));
        }

        // A null jugoEndpoint is passed to the native layer as an empty string. The other
        // arguments are passed unchanged.
        NativeInterface.initContext(user, password, mode.value(), direct, proxyEndpoint, (jugoEndpoint == null ? "" : jugoEndpoint), args);

        // After connecting, data logging is set off at WARN level. logSwitch is not touched here.
        NativeInterface.setDataLogLevel(false, LogLevel.WARN.getLevel());
        if (debug) {
            logger.debug("initContext success.");
        }

        // Set only after both native calls return. If either call throws MPCException the flag
        // stays false, so a later call tries the native initialization again.
        __connInit = true;
    }

    /**
     * 发起计算
     * @param roomId 房间ID
     * @param algorithmId 算法ID
     * @param args 私有参数
     * @param takerList 参与计算方角色登陆名列表
     * @param resultReceiverList 计算结果接收方角色登陆名列表
     * @return 本地接口的返回值
     * @throws MPCException
     */
    public static String startTask(String roomId, String algorithmId, String[] args, List<String> takerList, List<String> resultReceiverList) throws MPCException {

        if (debug) {
            logger.debug("Call startTask, the params , roomId:{},algorithmId:{},args:{},takerList:{},resultReceiverList:{}", roomId, algorithmId, Arrays.toString(args), Arrays.toString(takerList.toArray(new String[0]) ), resultReceiverList.toArray(new String[0]));
        }
        // The native int result is returned as its decimal string, so a response of 0 becomes "0".
        int response = NativeInterface.startTask(roomId, algorithmId, args, takerList, resultReceiverList);
        return String.valueOf(response);
    }
    
    /**
     * The level is checked before anything changes. For example, 5 fails the check and throws
     * IllegalLogLevelException, leaving logSwitch unchanged and skipping the native call. A valid
     * level records onOrOff and returns the native result.
     */
    public static int setDataLogLevel(boolean onOrOff, int level) throws IllegalLogLevelException {
    	
    	if(!levelCheck(level)) {
    		
    		throw new IllegalLogLevelException("Invalid log level."); 
    	}
    	
    	logSwitch = onOrOff;
    	
    	return NativeInterface.setDataLogLevel(onOrOff, level);
    }
    
    /**
     * 设置数据交互日志级别, 级别包括  TRACE DEBUG INFO WARN ERROR
     * @param level
     * @return
     * @throws IllegalLogLevelException
     */
    public static int setDataLogLevel(int level) throws IllegalLogLevelException {
    	
    	// The single-argument form always switches data logging on.
    	return setDataLogLevel(true, level);
    }
    
    /**
     * 获取数据交互日志状态
     * @return logStatus
     */
    public static boolean getDataLogSwitch() {
    	
    	return logSwitch ;
    }
    
    /**
     * 设置邀约管理器
     * @param invitationManager
     */
    public static void setInvitationManager(InvitationManager invitationManager) {

        // Replaces the default created in the static initializer. The value is not checked, so a
        // null is stored as given.
        __invitationManager = invitationManager;
    }

    /**
     * 获取邀约管理器
     * @return
     */
    public static InvitationManager getInvitationManager() {

        return __invitationManager;
    }

    /**
     * 存储Alice的参数管理器
     * @param algId
     * @param parameterManager
     */
    public static void setParameterManagerForAlice(String algId, ParameterManager parameterManager) {

        __parameterMgrMapForAlice.put(algId, parameterManager);
    }

    /**
     * 存储Bob的参数管理器
     * @param algId
     * @param parameterManager
     */
    public static void setParameterManagerForBob(String algId, ParameterManager parameterManager) {

        __parameterMgrMapForBob.put(algId, parameterManager);
    }

    /**
     * 获取Alice的参数管理器
     * @param algId
     * @return
     */
    public static ParameterManager getParameterManagerForAlice(String algId) {

        return __parameterMgrMapForAlice.get(algId);
    }

    /**
     * 获取Bob的参数管理器
     * @param algId
     * @return
     */
    public static ParameterManager getParameterManagerForBob(String algId) {

        return __parameterMgrMapForBob.get(algId);
    }

    /**
     * 获取Alice的结果管理器
     * @param algId
     * @return
     */
    public static ResultManager getResultManagerForAlice(String algId) {

        return __resultMgrMapForAlice.get(algId);
    }

    /**
     * 获取Bob的结果管理器
     * @param algId
     * @return
     */
    public static ResultManager getResultManagerForBob(String algId) {

        return __resultMgrMapForBob.get(algId);
    }

    /**
     * 设置电路管理器,调用方需要注意此处
     * @param circuitManager
     */
    public static void setCircuitManager(CircuitManager circuitManager) {

        // Replaces the DefaultCircuitManager set in the static initializer, for every later caller
        // of getCircuitManager.
        __circuitManager = circuitManager;
    }

    /**
     * 设置Alice的输出回调
     * @param algId 算法ID
     * @param outputCallback 输出回调
     */
    public static void setOutputCallbackForAlice(String algId, OutputCallback outputCallback) {

        __outputCallbackMapForAlice.put(algId, outputCallback);
    }

    public static void setOutputCallbackForBob(String algId, OutputCallback outputCallback) {

        __outputCallbackMapForBob.put(algId, outputCallback);
    }

    public static CircuitManager getCircuitManager() {

        return __circuitManager;
    }

    public static OutputCallback getOutputCallbackForAlice(String algId) {

        return __outputCallbackMapForAlice.get(algId);
    }

    public static OutputCallback getOutputCallbackForBob(String algId) {

        return __outputCallbackMapForBob.get(algId);
    }

    public static void setResultManagerForAlice(String algId, ResultManager resultManager) {

        __resultMgrMapForAlice.put(algId, resultManager);
    }

    public static void setResultManagerForBob(String algId, ResultManager resultManager) {

        __resultMgrMapForBob.put(algId, resultManager);
    }

    /**
     * Scans LEVEL one entry at a time, so 0 through 4 pass. For example, 3 returns true and -1
     * returns false.
     */
    private static boolean levelCheck(int level) {
    	
    	for (int tmp : LEVEL) {
			if (tmp == level) {
				return true;
			}
		}
    	
    	return false;
    }
}
