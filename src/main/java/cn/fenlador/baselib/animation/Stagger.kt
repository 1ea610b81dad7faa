/*
 * Defines a fade-in transition that also slides each view up into place. The Fade superclass
 * builds the alpha animator, and createAnimator plays it alongside a translation. SidePropagation
 * sets each view's start delay from its position relative to the bottom side.
 */
package cn.fenlador.baselib.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.SidePropagation
import androidx.transition.TransitionValues

/**
 * Custom transition that animates the alpha and a y translation at the same time.
 */
@Suppress("LeakingThis")
class Stagger : Fade(IN) {

    init {
        duration = 150L
        interpolator = LINEAR_OUT_SLOW_IN
        propagation = SidePropagation().apply {
            setSide(Gravity.BOTTOM)
            setPropagationSpeed(1f)
        }
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // Returns null, so the view gets no animation, when neither value set holds a view or Fade
        // builds no animator.
        val view = startValues?.view ?: endValues?.view ?: return null
        val alpha = super.createAnimator(sceneRoot, startValues, endValues) ?: return null
        return AnimatorSet().apply {
            // The view starts half its height lower, for example 100 px for a 200 px view, and
            // moves up to 0 while fading in.
            playTogether(
                alpha,
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.height * 0.5f, 0f)
            )
        }
    }
}
