/*
 * Finds the name of the running process by matching its pid in the ActivityManager list, and kills
 * the app's processes: every other listed process first, then the caller's own. Both paths query
 * getRunningAppProcesses, and the name lookup blocks until it succeeds.
 */
package cn.fenlador.baselib.utils.sys;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import cn.fenlador.baselib.utils.ListUtils;

import java.util.List;

public class SystemUtil {

    /**
     * 获取当前进程名
     * */
    public static final String getProcessName(Context context) {
        // Loops until a matching entry carries a non-empty name, rescanning the list every 100 ms,
        // so the call does not return before then. An interrupt is printed and the loop keeps
        // going.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        while (true) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
            if (!ListUtils.isEmpty(runningAppProcessInfoList)) {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
                    if (appProcess.pid == Process.myPid()) {
                        processName = appProcess.processName;
                        break;
                    }
                }

            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 杀掉当前进程（包括服务进程）
     * */
    public static void killAllProcess(Context context) {
        int pid = Process.myPid();

        // Other processes are killed before this one, since killing the own pid first would end
        // this process before the loop ran.
        killProcess(context, pid);
        Process.killProcess(pid);
    }

    /**
     * 杀掉所有子进程（不含当前进程）
     * */
    private static void killProcess(Context context, int current_pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = null;
        try {
            // A NullPointerException here is caught and treated like a null list, so nothing is
            // killed.
            processes = activityManager.getRunningAppProcesses();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo app : processes) {
            int pid = app.pid;
            if (pid != current_pid) {
                Process.killProcess(pid);
            }
        }
    }
}
