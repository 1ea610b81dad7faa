package cn.fenlador.baselib.animation

import android.animation.TimeInterpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * Interpolator using a path for the standard easing curve.
 */
val FAST_OUT_SLOW_IN: TimeInterpolator by lazy(LazyThreadSafetyMode.NONE) {
    // The arguments are the two cubic Bézier control points (x1, y1, x2, y2) of a curve running
    // from (0,0) to (1,1).
    PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f)
}

/**
 * Interpolator using a path for the linear-out-slow-in easing curve.
 */
val LINEAR_OUT_SLOW_IN: TimeInterpolator by lazy(LazyThreadSafetyMode.NONE) {
    PathInterpolatorCompat.create(0f, 0f, 0.2f, 1f)
}

val FAST_OUT_LINEAR_IN: TimeInterpolator by lazy(LazyThreadSafetyMode.NONE) {
    PathInterpolatorCompat.create(0.4f, 0f, 1f, 1f)
}
