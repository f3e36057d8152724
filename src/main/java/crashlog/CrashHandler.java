/*
 * Installs itself as the process-wide uncaught-exception handler, writes one crash log per
 * exception, then passes the exception on to the handler that was installed before it. install
 * must run first: it saves the previous handler, swaps in this one and initialises LogFileManager,
 * whose log directory decides whether any write happens at all. On a crash, uncaughtException
 * gathers app and device details from getSysInfo, the exception message and the full stack trace.
 * It then writes them synchronously through LogFileManager.writeLog into a newly named file.
 */
package crashlog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.zy.gamlib.base.BaseApplication;
import com.zy.gamlib.base.utils.TimeUtils2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance;

    /**
     * Handler that was in place before install; it stays null until install runs, and while it is
     * null crashes are logged but not forwarded.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;


    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }


    public void install(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        LogFileManager.getInstance().init(context);
    }

    /**
     * Renders the printed stack trace, including any causes, into a string through a StringWriter.
     */
    public final String getStackTrace(Throwable ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
    /**
     * The LinkedHashMap keeps insertion order, so the block lists the keys in the order they are
     * put below.
     */
    public final String getSysInfo() {
        Map<String, String> infos = new LinkedHashMap<>();
        infos.put("package_name", AppUtils.getAppPackageName());
        infos.put("app_name", AppUtils.getAppName());
        infos.put("time", TimeUtils2.getCurrentDateTime());
        infos.put("phone_type", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
        infos.put("app_version", AppUtils.getAppVersionName());
        infos.put("channel", BaseApplication.instance.getChannelName());
        infos.put("os", "android "+DeviceUtils.getSDKVersionCode());
        infos.put("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
        infos.put("device_id", DeviceUtils.getAndroidID());

        StringBuilder sb = new StringBuilder();
        sb.append("********** SysInfo **********\n");
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            sb.append(entry.getKey()).append(" : ").append(entry.getValue()).append("\n");
        }
        sb.append("*****************************\n");
        return sb.toString();
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // Prefers the app name and falls back to the channel name when the app name is null or
        // empty; the result becomes the file-name prefix.
        String appName = !TextUtils.isEmpty(BaseApplication.instance.getAppName()) ?
                BaseApplication.instance.getAppName() :
                BaseApplication.instance.getChannelName();
        // The name is prefix + "_crash_" + local time as yyyyMMdd_HHmmss + ".log". Because
        // writeLog overwrites, two crashes within the same second share one file and the later one
        // wins.
        final String crashFileName = appName + "_crash_"
                + TimeUtils2.formatWithPattern(System.currentTimeMillis(), "yyyyMMdd_HHmmss") + ".log";

        String sysInfo = getSysInfo();
        // getMessage may return null, which string concatenation turns into the text "null".
        String throwable = e.getMessage();
        String stackTrace = getStackTrace(e);

        String crashInfo = sysInfo + "\n" + throwable + "\n" + stackTrace + "\n\n";

        // 使用自定义 LogFileManager 写入文件
        LogFileManager.getInstance().writeLog(crashFileName, crashInfo);

        try {
            Thread.sleep(200);
        } catch (Exception ignore) {}
        // Forwarding to the saved handler lets that handler run its own crash handling after the
        // log has been written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
