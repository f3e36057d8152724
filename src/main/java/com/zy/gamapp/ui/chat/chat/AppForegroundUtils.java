/*
 * Checks whether this app's own process is in the foreground and, if it is not, moves the app's
 * task to the front. bringAppToFront calls isAppInForeground first and only then scans recent
 * tasks. Neither method keeps state, so each call queries ActivityManager again.
 */
package com.zy.gamapp.ui.chat.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * Android应用前后台检测工具类
 * 仅依赖Android基础API，不依赖第三方库
 */
public class AppForegroundUtils {

    /**
     * 判断应用是否处于前台
     * @param context 上下文
     * @return 应用是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

        // A null process list is treated as being in the background.
        if (processes == null) {
            return false;
        }

        // A process counts only if it has foreground importance and its name equals this app's
        // process name. Foreground processes of other apps are skipped.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // 检查进程状态是否为前台
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // 检查进程名是否为当前应用的进程名
                if (process.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将应用任务带到前台
     * @param context 上下文
     * @return 是否成功带到前台
     */
    public static boolean bringAppToFront(Context context) {
        // A false result can mean the app is already in front or that no matching task was found.
        if (isAppInForeground(context)) {
            return false; // 已经在前台，无需操作
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取最近的任务列表
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);

        // Checks at most 10 tasks and moves the first task whose top activity belongs to this
        // package. MOVE_TASK_WITH_HOME puts the home screen behind that task.
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // 找到当前应用的任务
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                Log.e("==========","移动到前台");
                // 将该任务移动到前台
                am.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME);
                return true;
            }
        }
        return false;
    }

}
