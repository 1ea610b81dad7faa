/*
 * RxJava map step that hands each decoded APNG to ChatRoomImageLoader.playApngAnimation with the
 * stored view, loop count and callback, then emits that same drawable downstream. loadApngWithLoop
 * places it after observeOn(mainThread), so the view is touched on the UI thread.
 */
package cn.fenlador.chatroom.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.github.penfeizhou.animation.apng.APNGDrawable;

import io.reactivex.functions.Function;

public final class ApngFrameMapper implements Function<APNGDrawable, Drawable> {
    private final ImageView imageView;
    private final int loopCount;
    private final Animatable2Compat.AnimationCallback callback;

    public ApngFrameMapper(ImageView imageView, int loopCount, Animatable2Compat.AnimationCallback callback) {
        this.imageView = imageView;
        this.loopCount = loopCount;
        this.callback = callback;
    }

    @Override
    public final Drawable apply(APNGDrawable drawable) throws Exception {
        ChatRoomImageLoader.playApngAnimation(this.imageView, drawable, this.loopCount, this.callback);
        return drawable;
    }
}
