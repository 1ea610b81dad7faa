/*
 * Thin facade over the shared ImageLoader for chat room images, plus APNG playback. The APNG path
 * starts with downloadImageFile, which fetches the file through a Glide download-only request and
 * composes RxSchedulers.ioToMain. loadApngWithLoop then decodes the file on the io scheduler, and
 * ApngFrameMapper plays it on the main thread. playApngAnimation itself calls onAnimationEnd when
 * the input is not APNG, when setup throws, and when the drawable is still running 8000 ms after
 * setup.
 */
package cn.fenlador.chatroom.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import cn.fenlador.baselib.imageload.GlideApp;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.chatroom.ChatRoomModule;
import cn.fenlador.chatroom.R;

import com.github.penfeizhou.animation.apng.APNGDrawable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ChatRoomImageLoader {

    public static Context getAppContext() {
        return ChatRoomModule.getAppContext();
    }

    public static void displaySmallCircleImage(@NonNull String url, @NonNull ImageView view) {
        ImageLoader.displaySmallCircleImage(view, url);
    }

    public static void displayDefaultCircleImage(String url, ImageView view) {
        displayImageWithDefault(url, view, R.drawable.image_circle_default);
    }

    public static void displayPlaceholderImage(String url, ImageView view) {
        ImageLoader.displayImageWithPlaceholder(view, url);
    }

    public static void displayImageWithDefault(String url, ImageView view, @DrawableRes int defaultDrawable) {

        ImageLoader.displayImage(view, url, defaultDrawable);
    }

    public static void displayImageNoDefault(ImageView view, Object resource) {
        ImageLoader.displayImageNoDefault(view, resource);
    }

    public static void displayBlurImage(String url, ImageView view) {
        ImageLoader.displayBlurImage(view, url);
    }

    /**
     * width is truncated to an int, so 2.9 becomes a 2-pixel border.
     */
    public static void displayBorderCircleImage(String url, @NonNull ImageView view, float width, @ColorInt int borderColor) {
        ImageLoader.displayCircleImageWithBorder(view, url, (int) width, borderColor);
    }

    public static Flowable<File> downloadImageFile(String url) {

        // Nothing is downloaded until subscription; submit().get() blocks the emitting thread
        // until Glide finishes, and any failure, interruption included, is sent to onError.
        return Flowable.<File>create(emitter -> {
            try{
                File file = GlideApp.with(getAppContext())
                        .downloadOnly()
                        .load(url)
                        .submit()
                        .get();
                emitter.onNext(file);
                emitter.onComplete();
            }catch (Throwable e){
                emitter.onError(e);
            }
        }, BackpressureStrategy.BUFFER).compose(RxSchedulers.ioToMain());
    }

    /**
     * The callback is registered before the drawable is attached, so an end notification from the
     * library is not missed.
     */
    public static void playApngAnimation(ImageView imageView, Drawable drawable, int loopCount, Animatable2Compat.AnimationCallback callback) {
        if (drawable instanceof APNGDrawable) {
            try {
                APNGDrawable apngDrawable = (APNGDrawable) drawable;
                apngDrawable.registerAnimationCallback(callback);
                apngDrawable.setLoopLimit(loopCount);
                imageView.setImageDrawable(apngDrawable);
                // 超时仍在播放时强制结束回调
                imageView.postDelayed(() -> {
                    // Checked once, 8000 ms after setup; a still-running animation gets
                    // onAnimationEnd but is not stopped.
                    if (apngDrawable.isRunning()) {
                        callback.onAnimationEnd(apngDrawable);
                    }
                }, 8000);
            } catch (Throwable e) {
                callback.onAnimationEnd(drawable);
            }
        } else {// 非APNG资源时直接结束
            // Callbacks must accept a null drawable here.
            callback.onAnimationEnd(null);
        }
    }


    /**
     * Unlike playApngAnimation, this registers no callback and sets no timeout; a non-APNG
     * drawable leaves the view unchanged.
     */
    public static void showApngStatic(ImageView imageView, Drawable drawable) {
        if (drawable instanceof APNGDrawable) {
            try {
                APNGDrawable apngDrawable = (APNGDrawable) drawable;
                apngDrawable.setLoopLimit(-1);
                imageView.setImageDrawable(apngDrawable);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fixed loop count of 1.
     */
    public static Flowable<Drawable> loadApng(String imgUrl, ImageView imageView, Animatable2Compat.AnimationCallback callback){
        return loadApngWithLoop( imgUrl, imageView, 1, callback);
    }


    /**
     * If the download or APNGDrawable.fromFile fails, the error reaches the subscriber and
     * callback is never invoked, because ApngFrameMapper does not run.
     */
    public static Flowable<Drawable> loadApngWithLoop(String imgUrl, ImageView imageView, int loopCount, Animatable2Compat.AnimationCallback callback) {
        return downloadImageFile(imgUrl)
                .observeOn(Schedulers.io())
                .map(f -> APNGDrawable.fromFile(f.getAbsolutePath()))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ApngFrameMapper(imageView, loopCount, callback));
    }

}
