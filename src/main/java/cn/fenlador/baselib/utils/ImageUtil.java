/*
 * Computes chat thumbnail display sizes. The image and video entry points take their max and min
 * edge bounds from screen width and share getThumbnailDisplaySize. That method scales the source
 * so its short edge reaches the minimum or its long edge fits the maximum, keeping the original
 * orientation.
 */
package cn.fenlador.baselib.utils;

import cn.fenlador.baselib.BaseModule;

/**
 * 聊天图片显示尺寸计算工具类
 */
public class ImageUtil {

    public static ImageSize getImageDisplaySize(float imageWidth,float imageHeight) {
        final int maxEdgeLength = getImageMaxEdge();
        final int minEdgeLength = getImageMinEdge();
        return getThumbnailDisplaySize(imageWidth,imageHeight,maxEdgeLength,minEdgeLength);
    }


    public static int getImageMaxEdge() {
        // Example: at 1080 px width, the max edge is 556 and the min edge is 290 (0.26875 × 1080 =
        // 290.25, truncated).
        return (int)(0.515625d * DensityUtil.getwidthPixels(BaseModule.getContext()));
    }

    public static int getImageMinEdge() {
        return (int)(0.26875d * DensityUtil.getwidthPixels(BaseModule.getContext()));
    }

    private static int getMaxVideoEdge() {
        return (int)(0.625f*DeviceInfo.getScreenWidth());
    }

    private static int getMinVideoEdge() {
        return (int)(0.3125f*DeviceInfo.getScreenWidth());
    }


    public static ImageSize getThumbnailDisplaySize(float imageW,float imageH,float maxEdge,float minEdge) {
        // An unknown or zero dimension gets a square of the minimum edge.
        if (imageW <= 0 || imageH <= 0) {
            int size = (int) minEdge;
            return new ImageSize(size, size);
        }

        int w = 0;
        int h = 0;
        boolean maxWidth;
        // After this step imageW is always the shorter side and imageH the longer, and w and h
        // hold the same short and long values.
        if (!(maxWidth = imageH>=imageW)) {
            w = (int)imageH;
            h = (int)imageW;
            float temp = -1;
            temp = imageW;
            imageW = imageH;
            imageH = temp;
        }else {
            w = (int)imageW;
            h = (int)imageH;
        }

        // A short side below the minimum is scaled up to it, with the long side capped at maxEdge.
        // Otherwise a long side above the maximum is scaled down to it, with the short side
        // floored at minEdge.
        if (imageW < minEdge) {
            float scale = minEdge/imageW;
            h = (int)(imageH*scale);
            if (h > maxEdge) {
                h = (int)maxEdge;
            }
            w = (int)minEdge;
        }else if (imageH > maxEdge) {
            float scale = maxEdge/imageH;
            w = (int)(imageW*scale);
            if (w < minEdge) {
                w = (int)minEdge;
            }
            h = (int)maxEdge;
        }
        // maxWidth means the source was portrait; the swap plus ImageSize(h, w) puts the short
        // side back into width. Example: 1000×2000 with bounds 556 and 290 gives a width of 290
        // and a height of 556.
        if (maxWidth) {
            int temp = w;
            w = h;
            h = temp;
        }
        return new ImageSize(h, w);
    }

    public static ImageSize getVideoDisplaySize(float imageWidth,float imageHeight) {

        final int maxEdgeLength = getMaxVideoEdge();
        final int minEdgeLength = getMinVideoEdge();
        return getThumbnailDisplaySize(imageWidth,imageHeight,maxEdgeLength,minEdgeLength);
    }

    public static class ImageSize{
        public int width = 0;
        public int height = 0;
        ImageSize(int width,int height) {
            this.width = width;
            this.height = height;
        }

    }
}
