/*
 * Wraps EmulatorChecker in a with(context).detect(listener) call. The check runs synchronously on
 * the caller's thread, and the result goes straight to the listener.
 */
package cn.fenlador.baselib.utils.emulator;

import android.content.Context;

import cn.fenlador.baselib.utils.EmulatorChecker;

/**
 * 模拟器检测：按设备信息判断（EmulatorChecker），结果交给监听
 */
public class EmulatorDetector {

    private EmulatorDetector() {
    }

    /**
     * The context argument is neither kept nor read.
     */
    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector();
    }

    public void detect(OnEmulatorDetectorListener listener) {
        if (listener != null) {
            listener.onResult(EmulatorChecker.isEmulator());
        }
    }

    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }
}
