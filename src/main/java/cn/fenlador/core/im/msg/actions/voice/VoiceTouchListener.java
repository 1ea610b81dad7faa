/*
 * Turns a press on the voice button into recording gestures for a VoiceActionCallback. A press
 * held past the system tap timeout starts recording through TapHandler. Each move hit-tests the
 * finger against the play or delete container on screen. Release then enters play mode, cancels,
 * or finishes with a length measured from the start of recording. The hover flags and
 * lastDownEvent are shared between these handlers and reset on every down.
 */
package cn.fenlador.core.im.msg.actions.voice;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.DeviceInfo;

public class VoiceTouchListener implements View.OnTouchListener {
    private VoiceActionCallback callback;
    /**
     * Wall-clock time at which TapHandler started recording; onUp subtracts it to get the length
     * passed to onRecordFinished.
     */
    private long downTime;
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private FrameLayout playContainer;
    private FrameLayout deleteContainer;
    /**
     * Screen rectangles of the two containers. Each is computed on the first move over its half of
     * the screen and reused after that.
     */
    private Rect playRect;
    private Rect deleteRect;
    private boolean inDeleteArea;
    private boolean inPlayArea;
    private MotionEvent lastDownEvent;
    private TapHandler tapHandler;
    
    public VoiceTouchListener(Context context, VoiceActionCallback callback, FrameLayout playContainer, FrameLayout deleteContainer) {
        this.callback = callback;
        this.tapHandler = new TapHandler(context.getMainLooper());
        this.playContainer = playContainer;
        this.deleteContainer = deleteContainer;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // When chatting is not allowed the event is not consumed, so no recording gesture starts.
        if(!BussinessUtil.isCanP2PChat(BaseModule.getContext())){
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            onDown(event);
        } else if (action == MotionEvent.ACTION_MOVE) {
            onMove(event);
        } else if (action == MotionEvent.ACTION_UP) {
            onUp(event);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            tapHandler.removeMessages(TapHandler.MSG_TAP_TIMEOUT);
            // A cancelled gesture cancels the recording, just as a release over the delete zone
            // does.
            callback.onCancelRelease();
        }
        // Consuming every action keeps the gesture's later events coming here. Other actions are
        // ignored.
        return true;
    }
    
    private void onDown(MotionEvent event) {
        if (lastDownEvent != null) {
            lastDownEvent.recycle();
        }
        this.lastDownEvent = MotionEvent.obtain(event);
        inDeleteArea = false;
        inPlayArea = false;
        // getDownTime and sendEmptyMessageAtTime both use the uptime clock, so recording starts
        // once the press has lasted the tap timeout. An earlier up or cancel removes the pending
        // message.
        tapHandler.sendEmptyMessageAtTime(TapHandler.MSG_TAP_TIMEOUT, this.lastDownEvent.getDownTime() + TAP_TIMEOUT);
    }
    
    private void onMove(MotionEvent event) {
        updateHover(event);
    }
    
    private void onUp(MotionEvent event) {
        tapHandler.removeMessages(TapHandler.MSG_TAP_TIMEOUT);
        // The play zone is checked first, but updateHover never leaves both flags set, so the two
        // branches never compete.
        if (this.inPlayArea) {
            callback.onPlayModeEnter();
        } else if (this.inDeleteArea) {
            callback.onCancelRelease();
        } else {
            long audioLength = System.currentTimeMillis() - downTime;
            callback.onRecordFinished(audioLength);
        }
    }
    
    /**
     * 更新区域
     */
    private void updateHover(MotionEvent event) {
        // The screen is split at half width. The right half tests the delete zone and the left
        // half the play zone, and the other side's flag is cleared.
        if (event.getRawX() > DeviceInfo.getScreenWidth() / 2F) {
            if (deleteRect == null) {
                deleteRect = getScreenRect(deleteContainer);
            }
            // The callback receives !in, so it gets false while the finger is inside the zone.
            boolean in = isPointInRect(event.getRawX(), event.getRawY(), deleteRect.left, deleteRect.top, deleteRect.right, deleteRect.bottom);
            callback.onDeleteHover(!in);
            inDeleteArea = in;
            inPlayArea = false;
        } else {
            if (playRect == null) {
                playRect = getScreenRect(playContainer);
            }
            boolean in = isPointInRect(event.getRawX(), event.getRawY(), playRect.left, playRect.top, playRect.right, playRect.bottom);
            callback.onPlayHover(!in);
            inPlayArea = in;
            inDeleteArea = false;
        }
    }
    
    private boolean isPointInRect(float px, float py, float rectleft, float recttop, float rectright, float rectbottom) {
        // Edges are exclusive: with left 0 and right 100, an x of 100 counts as outside.
        return py > recttop && py < rectbottom && px > rectleft && px < rectright;
    }
    
    /**
     * 获取一个View在屏幕上的矩形区域
     */
    private Rect getScreenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // For example, a 120x120 view at screen position (40, 900) gives Rect(40, 900, 160, 1020).
        return new Rect(x, y, x + width, y + height);
    }
    
    private class TapHandler extends Handler {
        private static final int MSG_TAP_TIMEOUT = 1;
        
        public TapHandler(Looper looper) {
            super(looper);
        }
        
        @Override
        public void handleMessage(Message msgs) {
            switch (msgs.what) {
                // Case 1 is MSG_TAP_TIMEOUT.
                case 1:
                    if (callback != null) {
                        callback.onRecordStart2();
                        // downTime is taken after onRecordStart2, so the reported length counts
                        // from the call that starts recording.
                        downTime = System.currentTimeMillis();
                    }
                    // Removes any other queued timeout, so a queued duplicate cannot start
                    // recording a second time.
                    tapHandler.removeMessages(MSG_TAP_TIMEOUT);
                    break;
            }
            
        }
    }
}
