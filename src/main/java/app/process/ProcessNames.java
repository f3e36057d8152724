/*
 * Resolves the name of the running process, trying three sources in turn: the platform call on
 * Android 9 and later, a reflective call to ActivityThread's static currentProcessName, and
 * finally the process's /proc cmdline file. Each source returns null on failure so the next one
 * can be tried. isMainProcess uses the resolved name to tell the app's main process from its other
 * processes.
 */
package app.process;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

public class ProcessNames {

    /**
     * 通过反射 ActivityThread.currentProcessName 获取进程名
     */
    public static String readReflectedProcessName(){
        String processName = null;
        try {
            // The class is looked up without being initialized, and any failure, such as a missing
            // class or method, is caught as a Throwable and ends in a null result.
            Method currentProcessName = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName");
            currentProcessName.setAccessible(true);
            // The method is static, so it is invoked with a null receiver; a result that is not a
            // String leaves the name null.
            Object invoke = currentProcessName.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }



    /**
     * Android 9.0以及之后获取进程名的方法
     * @return  进程名，低于 API 28 时返回 null
     */
    public static String readApi28ProcessName(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            return Application.getProcessName();
        }else{
            return null;
        }
    }

    /**
     * 获取当前进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public static String getCurrentProcessName(Context context) {
        //先尝试使用android.app.Application，此方法android9.0系统及以上支持
        String processName = readApi28ProcessName();
        // isEmpty treats null and "" alike, so below API 28 or on an empty name control falls
        // through to the next source.
        if (!TextUtils.isEmpty(processName)){
            //android9.0系统及以上调用此方法
            return processName;
        }

        processName = readReflectedProcessName();
        if (!TextUtils.isEmpty(processName)){
            //反射调用获取成功
            return processName;
        }
        return readProcessNameFromProc(context);
    }


    /**
     * 读取进程名
     * @param pid 进程id
     * @return  进程名称
     */
    public static String readCmdline(int pid){
        // cmdline holds the arguments separated by NUL bytes, which readLine keeps; they become
        // spaces and are trimmed, so "com.app\0\0" gives "com.app". Any read failure lands in the
        // catch and returns null.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            return reader.readLine()
                    .replace('\0', ' ')
                    .trim();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取cmdline
     * @param context 上下文
     * @return 返回cmdline或null
     */
    public static String readProcessNameFromProc(Context context) {
        //核对参数
        if (context == null) {
            // With a null context every fallback has run, so getCurrentProcessName also returns
            // null.
            return null;
        }
        return readCmdline(android.os.Process.myPid());
    }

    /**
     * 判断是否主进程
     * @param context 上下文
     * @return 是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        // The main process is named after the package, while others carry a suffix such as
        // "pkg:remote"; a null name compares unequal, giving false.
        return context.getPackageName().equals(processName);
    }
}
