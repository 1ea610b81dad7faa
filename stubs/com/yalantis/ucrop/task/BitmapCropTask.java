// Stand-in for uCrop's crop task, its static cropCImg (native in uCrop, on no registry here; the
// served uCrop 2.2.x lacks it), done with Bitmap operations: the picture is turned upright
// (exifDegrees, and mirrored when exifTranslation is -1), resized by resizeScale, rotated by angle,
// then the rectangle (left, top, width, height) of that is written to outputPath in the given
// Bitmap.CompressFormat ordinal and quality. Returns false when nothing could be written.
package com.yalantis.ucrop.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCropTask {

    public static boolean cropCImg(String inputPath, String outputPath, int left, int top, int width, int height,
                                   float angle, float resizeScale, int format, int quality,
                                   int exifDegrees, int exifTranslation) {
        Bitmap source = BitmapFactory.decodeFile(inputPath);
        if (source == null) {
            return false;
        }
        Matrix transform = new Matrix();
        transform.postRotate(exifDegrees);
        transform.postScale(exifTranslation == -1 ? -1 : 1, 1);
        transform.postScale(resizeScale, resizeScale);
        transform.postRotate(angle);
        Bitmap transformed = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), transform, true);
        Rect cut = new Rect(left, top, left + width, top + height);
        if (!cut.intersect(0, 0, transformed.getWidth(), transformed.getHeight())) {
            return false;
        }
        Bitmap cropped = Bitmap.createBitmap(transformed, cut.left, cut.top, cut.width(), cut.height());
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            return cropped.compress(Bitmap.CompressFormat.values()[format], quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
