/*
 * Runs a countdown on a verification-code button. startCountdown disables the TextView and starts
 * a Timer that posts a message to a Handler once per second. Each message shows the remaining
 * seconds; when the count runs out, the Handler calls resetCountdown, which restores the label,
 * re-enables the view and cancels the Timer. setCodeView must be called before either public
 * method, since both use codeView without a null check.
 */
package cn.fenlador.core.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.fenlador.baselib.constant.Constant;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class VerifyCodeTimer {
    private TextView codeView;
    private Timer timer;
    /**
     * The Handler binds to the Looper of the thread that constructs this object, so that thread,
     * normally the main thread, is where the view updates run.
     */
    private TimerHandler handler = new TimerHandler(this);
    private int remainingSeconds = Constant.VERIFYCODE_TOTALLONG;

    public void startCountdown() {
        codeView.setEnabled(false);
        // Cancels any running timer first so repeated taps never run two countdowns. The label it
        // sets is overwritten by the first tick.
        resetCountdown();
        remainingSeconds = Constant.VERIFYCODE_TOTALLONG;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                Message msg = Message.obtain();
                if (remainingSeconds > 0) {
                    Bundle b = new Bundle();
                    // Example: a total of 3 sends 3, 2 and 1 at 0 s, 1 s and 2 s, then what=2 at 3
                    // s, which ends the countdown.
                    b.putInt("totallong", remainingSeconds--);
                    msg.what = 1;
                    msg.setData(b);
                } else {
                    msg.what = 2;
                }
                handler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    public void setCodeView(TextView codeView) {
        this.codeView = codeView;
    }

    public void resetCountdown() {
        codeView.setEnabled(true);
        codeView.setText(ResourceUtils.getString(R.string.get_verify_code));
        if (timer == null)
            return;
        timer.cancel();
        timer = null;
    }

    private static class TimerHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding this object and its TextView alive.
         * Messages that arrive after the owner is gone are dropped.
         */
        private final WeakReference<VerifyCodeTimer> ownerRef;

        TimerHandler(VerifyCodeTimer owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef.get() == null)
                return;
            switch (msg.what) {
                case 1:
                    ownerRef.get().updateCountdownText(msg);
                    break;
                case 2:
                    ownerRef.get().resetCountdown();
                    break;
            }
        }
    }

    private void updateCountdownText(Message msg) {
        // Messages without the count key are ignored.
        if (msg != null && msg.getData().containsKey("totallong")) {
            int total = msg.getData().getInt("totallong");
            codeView.setText(String.format(ResourceUtils.getString(R.string.jimiaohoukechognfa), total));
            // Disabled again on every tick, so the view stays disabled even if something enabled
            // it during the countdown.
            codeView.setEnabled(false);
        }
    }
}
