/*
 * Shows a just-recorded video in an EasyVideoPlayer and passes the user's choice back to the
 * hosting activity, which must implement MaterialCameraController because onAttach casts it.
 * newInstance packs the output URI, a retry flag and a theme color into the arguments, and
 * onViewCreated reads them to set the player's labels, icons, actions and source. Submitting
 * releases the player and hands the URI to useVideo, while retry hands it to onRetry.
 * progressRunnable counts down to the activity's recording end time and finishes with the video
 * once that time passes. onDestroyView removes its pending callbacks and releases the player.
 */
package cn.fenlador.core.media.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.fenlador.core.R;
import cn.fenlador.core.media.materialcamera.MaterialCameraController;
import cn.fenlador.core.util.MediaUtil;
import cn.fenlador.core.view.player.EasyVideoCallback;
import cn.fenlador.core.view.player.EasyVideoPlayer;

public class PlaybackVideoFragment extends Fragment implements EasyVideoCallback {

    private EasyVideoPlayer videoPlayer;
    private String outputUri;
    private MaterialCameraController cameraCallback;
    private Handler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // MaterialCameraController; every later label, icon and result call goes through this
        // field.
        cameraCallback = (MaterialCameraController) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mcam_fragment_videoplayback, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending countdown ticks are removed before the handler is dropped, so a queued run
        // cannot reach the released player.
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
            handler = null;
        }
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // Only paused here; the player is released with the view.
            videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoPlayer = view.findViewById(R.id.playbackView);
        videoPlayer.setCallback(this);
        // Relies on arguments being present, which holds for instances built by newInstance.
        videoPlayer.setThemeColor(getArguments().getInt("primary_color"));

        videoPlayer.setSubmitTextRes(cameraCallback.labelUseVideo());
        videoPlayer.setRetryTextRes(cameraCallback.labelRetry());
        videoPlayer.setPlayDrawableRes(cameraCallback.iconPlay());
        videoPlayer.setPauseDrawableRes(cameraCallback.iconPause());
        // A missing key counts as true; newInstance stores its countdown parameter under this key,
        // so a false countdown hides the left action.
        if (getArguments().getBoolean("allow_retry", true)) {
            videoPlayer.setLeftAction(2);
        }
        videoPlayer.setRightAction(4);

        outputUri = getArguments().getString("output_uri");
        videoPlayer.setSource(Uri.parse(outputUri));
    }

    public static PlaybackVideoFragment newInstance(String outputUri, boolean countdown, int primaryColor) {
        PlaybackVideoFragment instance = new PlaybackVideoFragment();
        // A retained instance survives activity recreation, and onAttach then rebinds
        // cameraCallback to the new activity.
        instance.setRetainInstance(true);

        final Bundle args = new Bundle();
        args.putString("output_uri", outputUri);
        args.putBoolean("allow_retry", countdown);
        args.putInt("primary_color", primaryColor);
        instance.setArguments(args);
        return instance;
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer == null) return;

            // Milliseconds left until the activity's recording end; with 10000 left the label
            // shows "-" plus formatDuration(10000), and at zero or below it finishes instead of
            // showing a negative time.
            long dir = cameraCallback.getRecordingEnd() - System.currentTimeMillis();
            if (dir <= 0) {
                finishWithVideo();
                return;
            }
            videoPlayer.setBottomLabelText(String.format("-%s", MediaUtil.formatDuration(dir)));
            // Reposts itself every 200 ms only while a handler exists; onDestroyView nulls the
            // handler, which ends the loop.
            if (handler != null)
                handler.postDelayed(progressRunnable, 200);
        }
    };

    @Override
    public void onStarted(EasyVideoPlayer player) {

    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {

    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(EasyVideoPlayer player) {

    }

    private void finishWithVideo() {
        // The player is released and nulled first, so any later countdown tick returns early; the
        // URI passed on is the argument string, not the player's source.
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }
        if (cameraCallback != null) {
            cameraCallback.useVideo(outputUri);
        }
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
        // Only a short toast is shown; the player stays as it is and the user can still retry or
        // submit.
        Toast.makeText(getActivity(), getString(R.string.mcam_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {
        if (cameraCallback != null) {
            // Hands back the fragment's own outputUri rather than the source the player reports.
            cameraCallback.onRetry(outputUri);
        }
    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {
        finishWithVideo();
    }

    @Override
    public void onBufferProgress(int i) {

    }
}
