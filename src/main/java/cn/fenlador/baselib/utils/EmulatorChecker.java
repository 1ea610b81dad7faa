package cn.fenlador.baselib.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * 模拟器检测
 */

public class EmulatorChecker {

    private static final String TAG = "EmulatorChecker";

    public static boolean isEmulator() {
        String serial = Build.SERIAL;
        String hardware = "";
        String arch = "";
        String manufacturer = Build.MANUFACTURER;
        // If reading hardware throws, arch is never read. Both stay empty, so only the serial test
        // can match.
        try {
            hardware = SysUtils.getSystemProperty("ro.hardware");
            arch = System.getProperty("os.arch");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Device info: serial = " + serial + ", hardware = " + hardware + ", arch = " + arch + ", manufacturer = " + manufacturer);

        // && binds tighter than ||, so this is true for a serial of "unknown" below Android 8, OR hardware
        // "intel", OR arch "i686". A manufacturer containing "welldo" always gives false.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && serial.toLowerCase().equals("unknown") || !TextUtils.isEmpty(hardware) && hardware.toLowerCase().equals("intel") || arch.toLowerCase().equals("i686"))&&!manufacturer.toLowerCase().contains("welldo");
    }

}
