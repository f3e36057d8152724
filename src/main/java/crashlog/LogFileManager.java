/*
 * Manages a crash-log directory under the app's external files dir: it writes whole files
 * synchronously, appends asynchronously, lists and filters log files, and keeps the directory
 * within size and count limits. init must run first, because it sets logDir and logPath, which
 * every write checks and every listing reads. init also captures the system-info header once and
 * queues a size trim. A single low-priority thread runs both the asynchronous appends and the
 * trimming, so they execute one at a time in submission order. writeLog writes only the content,
 * while writeAsync puts the header before a new file's first entry.
 */
package crashlog;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.zy.gamlib.base.BaseApplication;
import com.zy.gamlib.base.utils.TimeUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogFileManager {

    public static LogFileManager instance;


    public File logDir;        // 日志目录
    /**
     * Read only by trimToMaxCount, which keeps the newest seven files by modification time.
     */
    public int maxFileCount = 7;  // 最多保留多少个文件（按文件数量）
    public String logPath = null;
    /**
     * 6 * 1024 * 1024 = 6291456 bytes; trimToMaxSize deletes only when the sum of all files
     * exceeds this.
     */
    public long maxTotalSize = 6 * 1024 * 1024; // 总日志最大 6 MB
    /**
     * Share of maxTotalSize kept after a trim: (long)(6291456 * 0.7f) gives 4404019 bytes.
     */
    public float cleanRatio = 0.7f; // 清理到上限的 70%

    // 单线程 IO
    public final ExecutorService executor =
            Executors.newSingleThreadExecutor(LogFileManager::newIoThread);
    /**
     * Built once in init, so its time field records the init time, not the time of each write.
     */
    public String sysInfo; // 固定信息字符串

    public static Thread newIoThread(Runnable r) {
        Thread t = new Thread(r, "log-file-io");
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }

    public static synchronized LogFileManager getInstance( ) {
        if (instance == null) {
            instance = new LogFileManager();
        }
        return instance;
    }

    public void init(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable. init then stops
        // early, logDir stays null, and writeFile and writeAsync skip every write without error.
        File externalDir = context.getExternalFilesDir("");
        if (externalDir == null) return;
        logPath = externalDir.getPath() + File.separator + "log" + File.separator + "crash";
        logDir = new File(logPath);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        // 新文件首次写入时，把一次性头信息写进去
        sysInfo = buildSysInfo();
        // 异步做一次总量清理
        executor.execute(this::trimToMaxSize);
    }

    public final String buildSysInfo() {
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

    /**
     * 写入日志信息
     * @param fileName 文件名称
     * @param content 日志内容
     */
    public void writeLog(String fileName, String content) {
        writeFile(fileName, content, false);
    }

    /**
     * 写入文件
     * @param fileName 文件名称
     * @param content 日志内容
     * @param append 是否追加（true 追加）
     */
    public final void writeFile(String fileName, String content, boolean append) {
        // Without a successful init this is a silent no-op, so crash logs are simply not written.
        if (logDir == null ||TextUtils.isEmpty(logPath)) {
            return; // 未初始化
        }
        File file = new File(logDir, fileName);
        // Encodes with the platform default charset.
        byte[] bytes = content.getBytes();
        // With append false, any existing file of the same name is replaced.
        FileIOUtils.writeFileFromBytesByStream(file.getAbsolutePath(), bytes, append);
    }
    /**
     * 异步追加写入文件
     * @param fileName 文件名称
     * @param content 日志内容
     */
    public void writeAsync(String fileName, String content) {
        // Only this check runs on the caller; the write happens later on the executor thread, so
        // the caller never waits for disk I/O.
        if (logDir == null) return;
        executor.execute(() -> appendToFile(fileName, content));

    }

    private void appendToFile(String fileName, String content) {
        File file = new File(logDir, fileName);
        // The header is written only when the file does not exist yet, so a file created here
        // starts with the SysInfo block followed by the first entry.
        if (!file.exists()) {
            FileIOUtils.writeFileFromBytesByStream(file.getAbsolutePath(), this.sysInfo.getBytes(), /*append*/ true);
        }
        FileIOUtils.writeFileFromBytesByStream(file.getAbsolutePath(), content.getBytes(), /*append*/ true);
    }

    public File[] listLogFileArray( ) {
        // Returns the raw array, which is null if the directory cannot be listed.
        return logDir.listFiles();
    }
    public List<File> listLogFiles() {
        // Copies into a mutable ArrayList so callers can sort it in place; an unlistable or empty
        // directory yields an immutable empty list instead.
        File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            return Collections.emptyList();
        }
        return new ArrayList<>(Arrays.asList(files));
    }
    public File getLatestFile() {
        List<File> files = listLogFiles();
        if (files.isEmpty()) return null;
        // The sort is stable, so files with equal timestamps keep their listing order.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified())); // 最新在最前
        return files.get(0);
    }
    public List<File> listFilesByDate(String yyyyMMdd) {
        List<File> files = listLogFiles();
        if (files == null || files.isEmpty() || TextUtils.isEmpty(yyyyMMdd)) return Collections.emptyList();

        String appName = BaseApplication.instance.getAppName();
        String channelName = BaseApplication.instance.getChannelName();

        List<File> result = new ArrayList<>();
        for (File f : files) {
            String name = f.getName();
            // A name matches when it contains the date and either the app name or the channel
            // name, which is how CrashHandler builds its file names. An empty app or channel name
            // matches every name, since contains("") is true.
            if (name.contains(yyyyMMdd) && (name.contains(appName) || name.contains(channelName))) {
                result.add(f);
            }
        }
        return result;
    }
    /**
     * 删除所有日志文件
     */
    public void deleteAll() {
        List<File> files = listLogFiles();
        if (files == null || files.isEmpty()) return;

        for (File f : files) {
            if (f != null && f.exists()) {
                // File.delete removes only files and empty directories, and its boolean result is
                // ignored here.
                f.delete();
            }
        }
    }
// ================= 扫描与清理 =================

    /**
     * 按限额裁剪：超过 maxFileCount 的文件从“最老”开始删。
     */
    public void trimToMaxCount(List<File> files) {
        if (files == null) return;

        // 复制并排序（最新在最前）
        List<File> sorted = new ArrayList<>(files.size());
        for (File f : files) sorted.add(f);
        Collections.sort(sorted, LogFileManager::compareForDate); // 新→旧

        // 仅保留前 maxFileCount 个，其余删除
        List<File> keep = sorted.subList(0, Math.min(maxFileCount, sorted.size()));
        for (File f : files) {
            if (!keep.contains(f)) {
                f.delete();
            }
        }
    }

    /**
     * 总量兜底：总大小 <= 上限即保留；> 上限则从最新的文件开始保留到低水位（上限*cleanRatio），其余删除。
     */
    public void trimToMaxSize() {
        List<File> files = listLogFiles();
        // 1) 若总量未超上限，直接返回
        if (totalSize(files) <= maxTotalSize) return;

        // 2) 需要清理：先按“新→旧”排序
        Collections.sort(files, LogFileManager::compareForTrim);
        long low = (long) (maxTotalSize * cleanRatio); // 低水位目标（例如 6MB*0.7=4.2MB）
        long current = 0;

        // 3) 从“新”开始累加，超过低水位后剩余全部删除
        for (File f : files) {
            current += f.length();
            if (current > low) {
                f.delete();
            }
        }
    }
    /**
     * Newest-first comparator; compareForDate and compareForTrim compute the same ordering.
     */
    public static int compareByModifiedDesc(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }

    /** 汇总文件总大小 */
    public long totalSize(List<File> files) {
        long sum = 0;
        // Skips null, missing and non-regular entries, so subdirectories never count toward the
        // size limit.
        if (files == null || files.isEmpty()) return sum;
        for (File f : files) {
            if (f != null && f.exists() && f.isFile()) sum += f.length();
        }
        return sum;
    }

    /** 新→旧 */
    public static int compareForDate(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }

    /** 新→旧（为trim用） */
    public static int compareForTrim(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
