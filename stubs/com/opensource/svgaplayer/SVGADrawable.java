// Stand-in for SVGAPlayer's drawable (a renderer: plain). It holds the movie and its size and draws
// nothing; SVGAImageView runs the movie's frames in time with it.
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {
    final SVGAVideoEntity videoItem;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.videoWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.videoHeight;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
