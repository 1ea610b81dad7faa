/*
 * Shows an audio clip's length in seconds beside an animated image and, while playing, counts that
 * number down once a second to zero. The duration is set first through either setter.
 * startCountdown then starts the animation and an Rx interval timer that delivers ticks on the
 * main thread. stopCountdown runs when called directly or when the count reaches zero; it halts
 * both and shows the full duration again. The playing flag makes repeated start or stop calls
 * return early, and the timer's Disposable is held in a delegate created on first use and also
 * released on detach.
 */
package cn.fenlador.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.fenlador.baselib.baseui.DisposableDelegate
import cn.fenlador.baselib.baseui.IDisposableManager
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.core.R
import com.github.penfeizhou.animation.apng.APNGDrawable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.layout_skill_audio.view.*
import java.util.concurrent.TimeUnit

class SkillAudioView : FrameLayout, IDisposableManager {

    /**
     * Created on first register and stays null until a countdown has started, which is why every
     * unregister call is null-safe.
     */
    private var disposableDelegate: DisposableDelegate? = null

    private var audioDuration: Int = 0
    private var playing: Boolean = false

    fun isPlaying() = playing

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    private fun initLayout() {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_skill_audio, this)
    }

    fun startCountdown() {
        if (playing)
            return
        playing = true
        // A drawable that is already an APNGDrawable is restarted; otherwise the resource is
        // loaded as a new APNGDrawable.
        if (iv_animation.drawable is APNGDrawable) {
            (iv_animation.drawable as APNGDrawable).start()
        } else {
            iv_animation.setImageDrawable(APNGDrawable.fromResource(context, R.drawable.animation_skill_audio))
        }
        // Emits audioDuration + 1 values, 0 through audioDuration, the first at once and then one
        // per second. With a duration of 3 the text reads 3, 2, 1, 0, and the 0 tick stops the
        // countdown; a duration of 0 stops on the first tick.
        register(Observable.intervalRange(0, audioDuration + 1L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SimpleObserver<Any>() {
                    override fun onNext(t: Any) {
                        // t is the tick index, so the time left is the duration minus the ticks
                        // elapsed.
                        val seconds = audioDuration - (t as Long).toInt()
                        showSeconds(seconds)
                        if (seconds == 0)
                            stopCountdown()
                    }
                }))
    }

    fun stopCountdown() {
        if (!playing)
            return
        if (iv_animation.drawable is APNGDrawable) {
            (iv_animation.drawable as APNGDrawable).stop()
        }
        // Puts the plain resource back in place of the animated drawable.
        iv_animation.setImageResource(R.drawable.animation_skill_audio)
        // Unregisters the timer subscription held by the delegate before the text goes back to the
        // full duration.
        disposableDelegate?.unregister()
        showSeconds(audioDuration)
        playing = false
    }

    /**
     * Drops the timer when the view leaves the window, but playing keeps its value, so a later
     * startCountdown returns early until stopCountdown runs.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposableDelegate?.unregister()
    }

    override fun register(disposable: Disposable?) {
        if (disposableDelegate == null)
            disposableDelegate = DisposableDelegate()
        disposableDelegate?.register(disposable)
    }

    /**
     * Parses the text with NumberConvertUtils and shows it at once. Set the duration before
     * startCountdown, because the timer range is fixed from audioDuration when the countdown
     * starts.
     */
    fun setAudioDuration(s: String?) {
        audioDuration = NumberConvertUtils.toInt(s)
        showSeconds(audioDuration)
    }

    fun setAudioDuration(sec: Int) {
        audioDuration = sec
        showSeconds(audioDuration)
    }

    private fun showSeconds(sec: Int) {
        txv_sec.text = ResourceUtils.getString(R.string.format_skill_audio, sec)
    }

}
