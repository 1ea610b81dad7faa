/*
 * Helpers for chat photos: opening the album picker, launching the camera into a fresh file,
 * making a photo upright from its EXIF orientation, downscaling it to a size the device can draw,
 * and adding resize parameters to image URLs. rotateAndCompress chains the file steps.
 * rotateBitmap decodes and rotates only when EXIF asks for it, and saveBitmap overwrites the
 * original with the upright JPEG. scaleImage then writes a copy to the destination whose sides are
 * at most getMaxBitmapSize capped at 2048, and copies the EXIF into it. The URL helpers only build
 * strings and touch no files.
 */
package cn.fenlador.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.exifinterface.media.ExifInterface;

import cn.fenlador.baselib.utils.BitmapUtil;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.FileUtils;
import cn.fenlador.baselib.utils.NougatTools;
import cn.fenlador.core.photo.AlbumActivity;

import com.yalantis.ucrop.task.BitmapCropTask;
import com.yalantis.ucrop.util.ImageHeaderParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class PhotoUtils {
    /**
     * 打开相册
     *
     * @param activity
     * @param choiceWithOrigImage
     */
    public static void openAlbum(Activity activity, boolean choiceWithOrigImage, int maxChoiceCounts) {
        BitmapUtil.resetAllData();
        AlbumActivity.startAlbumActivityForChat(activity, choiceWithOrigImage, maxChoiceCounts);
    }

    /**
     * 存储图片的路径
     *
     * @return 图片路径
     */
    public static String createImagePath() {
        // Builds a path in an images folder under the app root, named by a random UUID with a .jpg
        // suffix. It returns null when the folder cannot be created.
        String imageCache = FileUtils.getRootFilePath() + "images" + File.separator;
        if (FileUtils.createDirFile(imageCache)) {
            return imageCache + UUID.randomUUID().toString() + ".jpg";
        } else {
            return null;
        }
    }

    /**
     * 读取图片需要旋转的角度
     *
     * @param path
     * @return
     */
    private static int readExifRotation(String path) {
        int orientation = readExifOrientation(path);
        // Only the three plain rotation orientations map to angles. Mirrored or transposed
        // orientations, and read failures, give 0, so the image is left as it is.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                return (180);
            case ExifInterface.ORIENTATION_ROTATE_90:
                return (90);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return (270);
            default:
                return (0);
        }
    }

    /**
     * 读取图片方向
     *
     * @param path
     * @return
     */
    private static int readExifOrientation(String path) {
        // A 0 result when EXIF cannot be read is treated by readExifRotation like normal
        // orientation.
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * @param imagePath 图像的路径
     * @return 返回当前图片正确方向的图像
     */
    private static Bitmap rotateBitmap(String imagePath) {
        Bitmap bitmap = null;
        Matrix matrix = new Matrix();
        int degree = readExifRotation(imagePath);
        matrix.postRotate((float) degree);
        // 图像的像素太大的话这里容易产生OOM
        try {
            // Decoding is skipped when no rotation is needed, so a null result means upright or
            // failed, and rotateAndCompress then leaves the file alone. Example: ROTATE_90 on a
            // 4000x3000 photo gives a 3000x4000 bitmap.
            if (degree != 0) {
                bitmap = BitmapFactory.decodeFile(imagePath);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String takePhoto(Activity activity) {
        // Returns null when there is no SD card or no path can be made, the photo path once the
        // camera is launched, and an empty string when anything throws. Callers must therefore
        // check for both null and empty.
        if (!FileUtils.isSdcardExist()) {
            Toast.makeText(activity, "SD卡不存在，不能拍照", Toast.LENGTH_SHORT)
                    .show();
            return null;
        }
        try {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            String photoFileName = createImagePath();
            if (!BussinessUtil.isValid(photoFileName)) {
                return null;
            }
            // 将图片保存至bigImageFile
            File bigImageFile = FileUtils.createNewFile(photoFileName);
            // EXTRA_OUTPUT tells the camera app to write the full-size image to this URI, which
            // points at the file created just above.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, NougatTools.formatFileProviderUri(activity, bigImageFile));

            // The caller must match request code 3001 in onActivityResult and then read the photo
            // from the returned path.
            activity.startActivityForResult(intent, 3001);
            return photoFileName;
        } catch (Exception e) {
            Log.e("PhotoUtils", e.toString());
            return "";
        }
    }

    public static String getThumbnailUrl(String url) {
        // Produces a 160x160 variant of the URL through buildResizedUrl.
        return buildResizedUrl(url, 160, 160);
    }

    public static boolean rotateAndCompress(Context context, String oriPath, String destPath) {
        try {
            Bitmap bitmap = rotateBitmap(oriPath);
            if (bitmap != null) {
                // Overwrites the source file with the rotated JPEG at quality 100. Bitmap.compress
                // writes no EXIF, so scaleImage reads EXIF without the old orientation tag and the
                // copy is not rotated twice.
                saveBitmap(bitmap, oriPath);
            }
            return scaleImage(context, oriPath, destPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 存储图片的路径
     *
     * @return 图片路径
     */
    public static String createCacheImagePath() {
        // Same scheme as createImagePath, but in an imagescache folder.
        String imageCache = FileUtils.getRootFilePath() + "imagescache" + File.separator;
        if (FileUtils.createDirFile(imageCache)) {
            return imageCache + UUID.randomUUID().toString() + ".jpg";
        } else {
            return null;
        }
    }

    public static String buildResizedUrl(String url, int width, int height) {
        try {
            // Worked cases at 160x160: an empty URL gives "". A URL already containing
            // "?imageView2" is returned unchanged. "a.jpg?x=1" becomes
            // "a.jpg?x=1|imageView2/0/w/160/h/160". "a.jpg" becomes
            // "a.jpg?imageView2/0/w/160/h/160" when BussinessUtil.isValid accepts it, and stays
            // unchanged otherwise.
            if (TextUtils.isEmpty(url))
                return "";
            if (url.contains("?imageView2"))
                return url;
            else if (url.contains("?"))
                return url + "|imageView2/0/w/" + width + "/h/" + height;
            else {
                if (BussinessUtil.isValid(url))
                    return url + "?imageView2/0/w/" + width + "/h/" + height;
                else
                    return url;
            }
        } catch (Exception e) {
            return url;
        }
    }

    public static String getPreviewUrl(String url) {
        return buildResizedUrl(url, 720, 720);
    }

    public static boolean scaleImage(Context context, String imagePath, String cachePath) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // Caps the longest output side at 2048 pixels, even on devices whose limit is larger.
            int maxSize = getMaxBitmapSize(context);
            if (maxSize > 2048)
                maxSize = 2048;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            // A bounds-only decode reports -1 when the file is not a decodable image, so nothing
            // is written and false is returned.
            if (options.outWidth == -1 || options.outHeight == -1)
                return false;
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // Worked: a 4000x3000 image with maxSize 2048 gives ratio min(2048/4000, 2048/3000) =
            // 0.512, so the output is 2048x1536.
            float ratio = computeScale(outWidth, outHeight, maxSize);

            boolean ret = BitmapCropTask.cropCImg(imagePath, cachePath, 0, 0, (int) (outWidth * ratio), (int) (outHeight * ratio),
                    0, ratio, Bitmap.CompressFormat.JPEG.ordinal(), 90, 0, 1);
            // EXIF from the source, with its original dimensions, is copied only when the crop
            // task reports success.
            if (ret)
                ImageHeaderParser.copyExif(exif, outWidth, outHeight, cachePath);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static void saveBitmap(Bitmap bitmap, String oriImage) {
        File file = new File(oriImage);
        // try-with-resources closes the stream even if compress throws. Failures are only logged,
        // so rotateAndCompress goes on with whatever the file then holds.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getMaxBitmapSize(@NonNull Context context) {
        int maxBitmapSize;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Worked: a 1080x1920 screen gives diagonal 2202, and twice that, 4404, is then clamped by
        // the smaller canvas limit.
        int diagonal = (int) Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));

        Canvas canvas = new Canvas();
        int maxWidth = canvas.getMaximumBitmapWidth();
        int maxHeight = canvas.getMaximumBitmapHeight();
        maxBitmapSize = Math.min(diagonal * 2, Math.min(maxWidth, maxHeight));

        return maxBitmapSize;
    }

    private static float computeScale(int bitmapWidth, int bitmapHeight, int maxSize) {
        // The scale starts at 1.0, so images that already fit, or a non-positive maxSize, keep
        // their size. The result never exceeds 1, so images are never enlarged.
        float scale = Math.min(1.0f, 1.0f);
        if (maxSize > 0 && (bitmapWidth > maxSize || bitmapHeight > maxSize)) {
            float scaleX = (float) maxSize / bitmapWidth;
            float scaleY = (float) maxSize / bitmapHeight;
            scale = Math.min(scaleX, scaleY);
        }
        return scale;
    }
}
