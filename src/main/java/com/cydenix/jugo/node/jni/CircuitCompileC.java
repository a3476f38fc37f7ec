/*
 * Loads the native library libfrutta.so once, when the class is initialized, and declares three
 * native entry points backed by it. A copy under the configured JNI path is used if it exists.
 * Otherwise the copy bundled under /jnilib/ is written to a temp file that is deleted when the JVM
 * exits, and that file is loaded.
 */
package com.cydenix.jugo.node.jni;

import com.cydenix.jugo.node.common.SystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CircuitCompileC {

    private static final String LB_FILE_NAME_PREFIX = "libfrutta";
    private static final String LB_FILE_NAME_SUFFIX = ".so";

    private static SystemProperties config = SystemProperties.getDefault();

    static {
        try {
            String lbFileName = LB_FILE_NAME_PREFIX + LB_FILE_NAME_SUFFIX;
            String jniPath = config.jniLibraryPath();
            String soPath = jniPath + File.separator + lbFileName;

            // soPath is built before these checks, so a null jniPath yields the string
            // "null/libfrutta.so"; the null test short-circuits before the file is looked up.
            if (null != jniPath && !jniPath.equals("") && (new File(soPath)).exists()) {
                System.out.println("libfrutta LD_PATH :" + soPath);
                System.load(soPath);
            } else {
                InputStream in = CircuitCompileC.class.getResource("/jnilib/" + lbFileName).openStream();
                File dll = File.createTempFile(LB_FILE_NAME_PREFIX, LB_FILE_NAME_SUFFIX);
                FileOutputStream out = new FileOutputStream(dll);
                byte[] buf = new byte[1024];

                int i;
                while((i = in.read(buf)) != -1) {
                    out.write(buf, 0, i);
                }
                in.close();
                out.close();
                dll.deleteOnExit();
                String libPath = dll.toString();
                System.out.println("libfrutta path : " + libPath);
                System.load(libPath);
            }
        } catch (Exception e) {
            // A load failure is only reported here; the class still initializes, and calls to the
            // native methods then throw UnsatisfiedLinkError.
            System.err.println("load libfrutta error!");
        }

    }
    public static native byte[] compileFrom(String from);

    public static native byte[] outGcFile(String jcFile);

    public static native byte[] outGcFile(String jcFile, String outPath);

}
