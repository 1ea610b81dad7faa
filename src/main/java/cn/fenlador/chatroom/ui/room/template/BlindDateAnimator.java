/*
 * Plays queued blind-date animations one at a time. enqueue adds a model to a concurrent queue and
 * calls playNext, which returns if the queue is empty or an animation is running; otherwise it
 * polls one model and sets the animating flag. In-love models go to the DateAnimationView with a
 * completion callback. Other models move the shared ImageView from the start view's screen
 * position to the end view's in three chained phases. Both paths clear the flag and call playNext
 * when done, so the queue drains in arrival order.
 */
package cn.fenlador.chatroom.ui.room.template;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.fenlador.chatroom.entity.local.BlindDateAnimationModel;
import cn.fenlador.chatroom.ui.room.DateAnimationView;

import java.util.concurrent.ConcurrentLinkedQueue;

public class BlindDateAnimator {
  /**
   * FIFO queue, so models play in the order enqueue received them.
   */
  private ConcurrentLinkedQueue<BlindDateAnimationModel> pendingModels = new ConcurrentLinkedQueue<>();

  private ImageView animView;
  private DateAnimationView dateAnimationView;

  public BlindDateAnimator(ImageView animView, DateAnimationView dateAnimationView) {
    this.animView = animView;
    this.dateAnimationView = dateAnimationView;
  }

  /**
   * Set before a model starts and cleared only in the two finish callbacks, so a call to playNext
   * during a run returns at once and leaves its model queued.
   */
  private boolean animating = false;
  private void playNext() {
    if (pendingModels.isEmpty()) {
      return;
    }

    if (animating) {
      return;
    }

    animating = true;
    BlindDateAnimationModel model = pendingModels.poll();

    // The view's callback is what resumes the queue; until it runs, animating stays true and later
    // models wait.
    if (model.isInLove) {
      dateAnimationView.bindModel(model, () -> {
        animating = false;
        playNext();
      });
    }
    else {

      // Screen coordinates; they are used directly as margins and as a translation delta below.
      int[] startLoc = locationOf(model.startView);
      int[] endLoc = locationOf(model.endView);

      animView.setVisibility(View.VISIBLE);
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) animView.getLayoutParams();
      // Places the top-left of animView at the start view's top-left.
      layoutParams.setMargins(startLoc[0], startLoc[1], 0, 0);
      animView.invalidate();

      // in
      ObjectAnimator alpha1 = ObjectAnimator.ofFloat(animView, "alpha", 0.0f, 1.0f);
      ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, 1.2f);
      ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, 1.2f);
      AnimatorSet animatorSet1 = new AnimatorSet();
      animatorSet1.playTogether(alpha1, scaleX1, scaleY1);
      animatorSet1.setDuration(1000);

      // move
      float endX = endLoc[0] - startLoc[0];
      float endY = endLoc[1] - startLoc[1];
      // Translation is measured from the margin-placed start, so it uses end minus start; e.g.
      // start (100, 400) and end (300, 200) give endX 200 and endY -200.
      ObjectAnimator translateX2 = ObjectAnimator.ofFloat(animView, "translationX", endX);
      ObjectAnimator translateY2 = ObjectAnimator.ofFloat(animView, "translationY", endY);
      AnimatorSet animatorSet2 = new AnimatorSet();
      animatorSet2.playTogether(translateX2, translateY2);
      animatorSet2.setDuration(1500);

      // out
      ObjectAnimator alpha3 = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0.0f);
      ObjectAnimator scaleX3 = ObjectAnimator.ofFloat(animView, "scaleX", 1.2f, 1.5f);
      ObjectAnimator scaleY3 = ObjectAnimator.ofFloat(animView, "scaleY", 1.2f, 1.5f);
      AnimatorSet animatorSet3 = new AnimatorSet();
      animatorSet3.playTogether(alpha3, scaleX3, scaleY3);
      animatorSet3.setDuration(500);

      // compose
      AnimatorSet playAll = new AnimatorSet();
      // Timeline: 1000 ms fading in while growing to 1.2x, 1500 ms of movement, then 500 ms fading
      // out while growing to 1.5x, 3000 ms in all.
      playAll.playSequentially(animatorSet1, animatorSet2, animatorSet3);
      playAll.start();
      playAll.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // Alpha and translation are reset so the next run starts from its own margin; scale
          // stays at 1.5 until the next run's first phase sets it back to 1.0.
          animView.setVisibility(View.GONE);
          animView.setAlpha(1.0f);
          animView.setTranslationX(0.0f);
          animView.setTranslationY(0.0f);
          animating = false;
          playNext();
        }
      });
    }

  }

  /**
   * Can be called during a run: the model simply waits in the queue until the current one
   * finishes.
   */
  public void enqueue(BlindDateAnimationModel model) {
    pendingModels.offer(model);
    playNext();
  }

  /**
   * Returns a new {x, y} array holding v's position on screen.
   */
  private int[] locationOf(View v) {
    int[] location = new int[2];
    v.getLocationOnScreen(location);
    return location;
  }
}
