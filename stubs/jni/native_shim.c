/*
 * Stand-in for the native engine (libjuzixmpc.so, libjuzixMpcSdk.so) and the circuit compiler
 * (libfrutta.so), which can't be had here. The build compiles this one file into all three names;
 * each native method hands its call to a stand-in Java class in stubs/java/standin, so the logic
 * is Java. An exception thrown there reaches the Java caller of the native method.
 */
#include <jni.h>

/* Finds a static method of a stand-in class; NULL leaves the JVM's error pending. */
static jmethodID stand_in(JNIEnv *env, const char *cls_name, const char *name, const char *sig, jclass *cls)
{
    *cls = (*env)->FindClass(env, cls_name);
    if (*cls == NULL) {
        return NULL;
    }
    return (*env)->GetStaticMethodID(env, *cls, name, sig);
}

#define ENGINE "standin/EngineStandIn"
#define COMPILER "standin/CompilerStandIn"
#define STRING "Ljava/lang/String;"

JNIEXPORT void JNICALL Java_com_cydenix_jugo_node_jni_NativeInterface_initContext(JNIEnv *env, jclass self,
        jstring user, jstring password, jint mode, jint level, jstring proxy, jstring node_id, jobjectArray args)
{
    jclass cls;
    jmethodID m = stand_in(env, ENGINE, "initContext", "(" STRING STRING "II" STRING STRING "[" STRING ")V", &cls);
    if (m != NULL) {
        (*env)->CallStaticVoidMethod(env, cls, m, user, password, mode, level, proxy, node_id, args);
    }
}

JNIEXPORT jint JNICALL Java_com_cydenix_jugo_node_jni_NativeInterface_startTask(JNIEnv *env, jclass self,
        jstring room_id, jstring algorithm_id, jobjectArray args, jobject takers, jobject receivers)
{
    jclass cls;
    jmethodID m = stand_in(env, ENGINE, "startTask", "(" STRING STRING "[" STRING "Ljava/util/List;Ljava/util/List;)I", &cls);
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, m, room_id, algorithm_id, args, takers, receivers);
}

JNIEXPORT jint JNICALL Java_com_cydenix_jugo_node_jni_NativeInterface_setDataLogLevel(JNIEnv *env, jclass self,
        jboolean enable, jint level)
{
    jclass cls;
    jmethodID m = stand_in(env, ENGINE, "setDataLogLevel", "(ZI)I", &cls);
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, m, enable, level);
}

JNIEXPORT jbyteArray JNICALL Java_com_cydenix_jugo_node_jni_CircuitCompileC_compileFrom(JNIEnv *env, jclass self,
        jstring source)
{
    jclass cls;
    jmethodID m = stand_in(env, COMPILER, "compileFrom", "(" STRING ")[B", &cls);
    return m == NULL ? NULL : (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, source);
}

/* outGcFile is overloaded, so both take JNI's long names. */
JNIEXPORT jbyteArray JNICALL Java_com_cydenix_jugo_node_jni_CircuitCompileC_outGcFile__Ljava_lang_String_2(JNIEnv *env,
        jclass self, jstring file)
{
    jclass cls;
    jmethodID m = stand_in(env, COMPILER, "outGcFile", "(" STRING ")[B", &cls);
    return m == NULL ? NULL : (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, file);
}

JNIEXPORT jbyteArray JNICALL Java_com_cydenix_jugo_node_jni_CircuitCompileC_outGcFile__Ljava_lang_String_2Ljava_lang_String_2(
        JNIEnv *env, jclass self, jstring file, jstring out_path)
{
    jclass cls;
    jmethodID m = stand_in(env, COMPILER, "outGcFile", "(" STRING STRING ")[B", &cls);
    return m == NULL ? NULL : (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, m, file, out_path);
}
