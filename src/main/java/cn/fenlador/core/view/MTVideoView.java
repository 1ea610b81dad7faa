/*
 * A VideoView whose measured size is the size its parent offers, rather than a size fitted to the
 * video's aspect ratio.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 视频播放控件，尺寸跟随父布局（不按视频比例缩小）
 */
public class MTVideoView extends VideoView {

    public MTVideoView(Context context) {
        super(context);
    }

    public MTVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and the given 0 for
        // UNSPECIFIED, so an unconstrained direction measures as zero.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
