/*
 * Camera and media helpers. Several pickers choose a Camera.Size from a supported list by aspect
 * ratio, by closeness to a target, or by minimum bounds. Other helpers send a media-scanner
 * broadcast, check the device and its cameras, darken a color, format mm:ss and create timestamped
 * video files. Each method is static and independent, and the pickers only read the lists they
 * receive.
 */
package cn.fenlador.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenlador.baselib.BaseModule;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MediaUtil {

    public static Camera.Size choosePreviewSize(List<Camera.Size> sizeList) {
        Camera.Size optimalSize = null;
        // Returns the first size of at most 480 height that is exactly 4:3, such as 640x480.
        // Failing that, it returns the last size of at most 480 height in list order, and failing
        // that, the last size in the list.
        float ASPECT_RATIO = 4.0f / 3;
        int MAX_HEIGHT = 480;

        for (Camera.Size size : sizeList) {
            if (size.height <= MAX_HEIGHT) {
                if (size.width == size.height * ASPECT_RATIO) {
                    return size;
                }
                if (MAX_HEIGHT >= size.height) {
                    optimalSize = size;
                }
            }
        }
        if (null != optimalSize) {
            return optimalSize;
        }
        return sizeList.get(sizeList.size() - 1);
    }

    public static void scanMediaFile(Uri mediaUri) {
        if (mediaUri == null) {
            return;
        }
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(mediaUri);
        // The broadcast is sent on BaseModule's context.
        BaseModule.getContext().sendBroadcast(scanFileIntent);
    }

    public static boolean isChromiumDevice() {
        // Both BRAND and MANUFACTURER must be "chromium", ignoring case.
        return "chromium".equalsIgnoreCase(Build.BRAND)
                && "chromium".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static Camera.Size findClosestSize(List<Camera.Size> availableSizes, int desiredWidth, int desiredHeight) {
        Camera.Size result = null;
        int error = Integer.MAX_VALUE;
        for (Camera.Size size : availableSizes) {
            int checkedWidth = size.width;
            int checkedHeight = size.height;
            // Sizes are flipped to the desired orientation before comparing. For a desired
            // 720x1280, a 1280x720 size is checked as 720x1280 and gives an error of 0.
            if (checkedWidth > checkedHeight && desiredWidth < desiredHeight) {
                checkedWidth = size.height;
                checkedHeight = size.width;
            } else if (checkedWidth < checkedHeight && desiredWidth > desiredHeight) {
                checkedWidth = size.height;
                checkedHeight = size.width;
            }
            int currentError = Math.abs(checkedWidth - desiredWidth) + Math.abs(checkedHeight - desiredHeight);
            // An exact match stops the search. On ties the earlier size is kept, and an empty list
            // gives null.
            if (currentError == 0) {
                result = size;
                break;
            } else if (currentError < error) {
                result = size;
                error = currentError;
            }
        }
        return result;
    }

    public static Camera.Size findSizeWithRatio(List<Camera.Size> availableSizes, int minWidth, int minHeight, Camera.Size ratioSize) {
        List<Camera.Size> candidateSizes = new ArrayList<>();
        int aspectWidth = ratioSize.width;
        int aspectHeight = ratioSize.height;

        for (Camera.Size size : availableSizes) {
            // The target height uses integer division. For a 1920x1080 ratio and minWidth 1280 it
            // is 1280*1080/1920 = 720. Only sizes exactly that high, at least minWidth wide and at
            // least minHeight high qualify.
            if (size.height == minWidth * aspectHeight / aspectWidth && size.width >= minWidth && size.height >= minHeight) {
                candidateSizes.add(size);
            }
        }
        if (candidateSizes.size() > 0) {
            // The smallest qualifying area wins. Without candidates, ratioSize itself is returned.
            return Collections.min(candidateSizes, new SizeAreaComparator());
        }
        return ratioSize;
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    @ColorInt
    public static int darkenColor(@ColorInt int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Value is cut by 20% while hue and saturation stay the same.
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    static class SizeAreaComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // Long products avoid int overflow, and signum folds the difference into -1, 0 or 1.
            return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
        }
    }

    public static String formatDuration(long durationMillis) {
        // 125000 ms gives 2 minutes and 125-120=5 seconds, so "02:05". Minutes are not capped, so
        // 3600000 ms gives "60:00".
        return String.format(Locale.getDefault(),
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(durationMillis),
                TimeUnit.MILLISECONDS.toSeconds(durationMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis)));
    }

    public static File createVideoFile(@NonNull Context context, @Nullable String directory, String extension) {
        // A null directory falls back to the external cache directory. The file is named VID_ plus
        // a yyyyMMdd_HHmmss stamp plus the given extension, which must include its dot.
        String outputDirectory = directory != null ? directory : context.getExternalCacheDir().getAbsolutePath();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File outputDir = new File(outputDirectory);
        outputDir.mkdirs();
        return new File(outputDir, "VID_" + timeStamp + extension);
    }
}
