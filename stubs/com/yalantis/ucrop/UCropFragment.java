// Stand-in for uCrop's crop fragment (the served uCrop 2.2.x has none). It shows the picture behind a
// frame of the asked aspect ratio (with a 3x3 grid if asked); the picture can be dragged and pinched
// but always covers the frame. cropAndSaveImage cuts the framed part out of the bitmap, writes it as
// JPEG to the output URI and hands the result (or the error) to the callback on the main thread.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Only the frame and the draggable, pinchable picture are shown, with no control bar and no rotate
 * gesture. uCrop's fragment, by contrast, offers aspect, rotate and scale controls and two-finger
 * rotation.
 */
public class UCropFragment extends Fragment {
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    /**
     * This cap is fixed. uCrop instead takes the largest bitmap side from
     * UCrop.Options.EXTRA_MAX_BITMAP_SIZE or works it out from the device.
     */
    private static final int MAX_BITMAP_SIZE = 2048;

    private UCropFragmentCallback callback;
    private CropView cropView;

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Object host = getParentFragment() instanceof UCropFragmentCallback ? getParentFragment() : context;
        if (!(host instanceof UCropFragmentCallback)) {
            throw new IllegalArgumentException(context + " must implement UCropFragmentCallback");
        }
        callback = (UCropFragmentCallback) host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        cropView = new CropView(requireContext(), args.getFloat(UCrop.EXTRA_ASPECT_RATIO_X), args.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y),
                args.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_GRID, true));
        try {
            cropView.bitmap = load(args.getParcelable(UCrop.EXTRA_INPUT_URI));
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCropFinish(error(e)));
        }
        return cropView;
    }

    public void cropAndSaveImage() {
        callback.loadingProgress(true);
        // The crop and the file write both run inside this main-thread task, so the whole job
        // blocks the UI while it runs, unlike uCrop, which crops in a background task.
        new Handler(Looper.getMainLooper()).post(() -> {
            UCropResult result;
            try {
                Uri output = requireArguments().getParcelable(UCrop.EXTRA_OUTPUT_URI);
                Bitmap cropped = cropView.crop();
                try (OutputStream out = "file".equals(output.getScheme())
                        ? new FileOutputStream(output.getPath()) : requireContext().getContentResolver().openOutputStream(output)) {
                    // The output is always JPEG at quality 90, and the compression format and
                    // quality options that uCrop reads from the arguments are ignored.
                    cropped.compress(Bitmap.CompressFormat.JPEG, DEFAULT_COMPRESS_QUALITY, out);
                }
                // The result carries only the URI and the size, without the crop aspect ratio and
                // offset extras that uCrop adds.
                result = new UCropResult(Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                        .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight()));
            } catch (Exception e) {
                result = error(e);
            }
            callback.loadingProgress(false);
            callback.onCropFinish(result);
        });
    }

    private static UCropResult error(Exception e) {
        return new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
    }

    /** Decodes at most MAX_BITMAP_SIZE on a side, turned upright as its EXIF orientation says. */
    private Bitmap load(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_BITMAP_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + uri);
        }
        int degrees;
        try (InputStream in = open(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix rotate = new Matrix();
        rotate.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
    }

    private InputStream open(Uri uri) throws Exception {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : requireContext().getContentResolver().openInputStream(uri);
    }

    /** The picture (moved by `image`) under a fixed frame. */
    static class CropView extends View {
        Bitmap bitmap;
        private final float ratioX, ratioY;
        private final boolean showGrid;
        private final Matrix image = new Matrix();
        private final RectF frame = new RectF();
        private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG), dim = new Paint();
        private final ScaleGestureDetector scaler;
        private final GestureDetector dragger;

        CropView(Context context, float ratioX, float ratioY, boolean showGrid) {
            super(context);
            this.ratioX = ratioX;
            this.ratioY = ratioY;
            this.showGrid = showGrid;
            line.setColor(Color.WHITE);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            dim.setColor(0x8C000000);
            scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    image.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    cover();
                    return true;
                }
            });
            dragger = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    image.postTranslate(-dx, -dy);
                    cover();
                    return true;
                }
            });
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            layoutFrame(w, h, 16 * getResources().getDisplayMetrics().density);
        }

        private void layoutFrame(int w, int h, float margin) {
            float aspect = ratioX > 0 && ratioY > 0 ? ratioX / ratioY
                    : bitmap != null ? bitmap.getWidth() / (float) bitmap.getHeight() : 1f;
            float width = Math.min(w - 2 * margin, (h - 2 * margin) * aspect);
            frame.set((w - width) / 2, (h - width / aspect) / 2, (w + width) / 2, (h + width / aspect) / 2);
            image.reset();
            cover();
        }

        /** Scales the picture up to cover the frame if it doesn't, then moves it so that it does. */
        private void cover() {
            if (bitmap == null || frame.isEmpty()) {
                return;
            }
            RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            image.mapRect(shown);
            float grow = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
            if (grow > 1f) {
                image.postScale(grow, grow, frame.centerX(), frame.centerY());
                shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                image.mapRect(shown);
            }
            image.postTranslate(shown.left > frame.left ? frame.left - shown.left : Math.max(0, frame.right - shown.right),
                    shown.top > frame.top ? frame.top - shown.top : Math.max(0, frame.bottom - shown.bottom));
            invalidate();
        }

        /** The part of the bitmap under the frame; before layout, the centred part of the frame's ratio. */
        Bitmap crop() {
            RectF area = new RectF(frame);
            if (area.isEmpty()) {
                layoutFrame(bitmap.getWidth(), bitmap.getHeight(), 0);
                area.set(frame);
            }
            Matrix inverse = new Matrix();
            image.invert(inverse);
            inverse.mapRect(area);
            Rect cut = new Rect();
            area.round(cut);
            if (!cut.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                throw new IllegalStateException("the frame is off the picture");
            }
            return Bitmap.createBitmap(bitmap, cut.left, cut.top, cut.width(), cut.height());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scaler.onTouchEvent(event);
            dragger.onTouchEvent(event);
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, image, null);
            }
            canvas.drawRect(0, 0, getWidth(), frame.top, dim);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dim);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, dim);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dim);
            canvas.drawRect(frame, line);
            for (int i = 1; showGrid && i < 3; i++) {
                float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, line);
                canvas.drawLine(frame.left, y, frame.right, y, line);
            }
        }
    }
}
