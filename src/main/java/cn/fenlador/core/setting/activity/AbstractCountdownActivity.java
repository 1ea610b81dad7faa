/*
 * Runs a 60-second resend countdown on the given TextView. The view is disabled while the
 * countdown runs, and the verify-code label comes back at the end. The subscription is passed to
 * register.
 */
package cn.fenlador.core.setting.activity;

import android.widget.TextView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.core.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

public abstract class AbstractCountdownActivity extends BaseActivity {
    /**
     * 倒计时
     */
    public void startCountDown(final TextView countDownView) {
        if (countDownView == null) return;

        register(Flowable.intervalRange(0L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // intervalRange emits 0 through 59, one value per second, and the first comes
                    // at once. The label therefore counts 60 down to 2; at time 59 the remainder
                    // is 1, so the view is re-enabled.
                    if (60L - time > 1L) {
                        countDownView.setEnabled(false);
                        countDownView.setText(String.format(getString(R.string.jimiaohoukechognfa), (60L - time)));
                    } else {
                        countDownView.setEnabled(true);
                        countDownView.setText(getString(R.string.get_verify_code));
                    }
                }));
    }
}
