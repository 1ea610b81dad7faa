/*
 * Singleton wrapper around the system Vibrator, which is looked up lazily through
 * EnvironmentService's context and cached in a field. Both vibration methods use the
 * VibrationEffect API on Android 8.0 and later and the older calls below that, and do nothing when
 * the device has no vibrator.
 */
package cn.fenlador.baselib.manager

import android.app.Service
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.fenlador.environmentservice.EnvironmentServiceImpl as EnvironmentService

class VibratorManager {

    private var vibrator: Vibrator? = null

    /**
     * Returns null if the service is absent or not a Vibrator; the field stays null, so the next
     * call looks it up again.
     */
    fun getVibrator(): Vibrator? {
        if (vibrator == null) {
            val service = EnvironmentService.getInstance()
            val mVibrator = service.context.getSystemService(Service.VIBRATOR_SERVICE)
            if (mVibrator != null && mVibrator is Vibrator) vibrator = mVibrator
        }
        return vibrator
    }

    fun notificationVibrate() {
        if (vibrator == null) vibrator = getVibrator()

        if (vibrator != null && vibrator!!.hasVibrator()) {
            // Timings in milliseconds alternate between off and on: wait 0, buzz 180, pause 80,
            // buzz 120. A repeat index of -1 plays the pattern once.
            val ls = longArrayOf(0, 180, 80, 120)
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator?.vibrate(VibrationEffect.createWaveform(ls, -1))
            } else {
                vibrator?.vibrate(ls, -1)
            }
        }
    }

    fun vibrate() {
        if (vibrator == null) vibrator = getVibrator()

        if (vibrator != null && vibrator!!.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= 26) {
                // A single 80 ms pulse; -1 is VibrationEffect.DEFAULT_AMPLITUDE.
                vibrator?.vibrate(VibrationEffect.createOneShot(80, -1))
            } else {
                vibrator?.vibrate(80)
            }
        }
    }

    companion object {
        val instance: VibratorManager by lazy { VibratorManager() }
    }
}
