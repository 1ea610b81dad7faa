/*
 * Converts the display's Surface rotation constant into plain degrees and does arithmetic on such
 * degree values: it sorts them into portrait or landscape, turns them by half a turn, normalizes
 * them and subtracts the display rotation from a given angle. Every Context-taking method goes
 * through getDisplayRotation, so they share its mapping, while the rest depend only on their int
 * arguments.
 */
package cn.fenlador.core.media.materialcamera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class ScreenRotationHelper {
    /**
     * Any value other than the three named constants, including ROTATION_0, yields 0, so callers
     * only ever see 0, 90, 180 or 270.
     */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public static boolean isLandscape(int degrees) {
        return degrees == 90 || degrees == 270;
    }

    public static boolean isPortrait(int degrees) {
        return degrees == 0 || degrees == 180 || degrees == 360;
    }

    public static boolean isPortrait(Context context) {
        int rotation = getDisplayRotation(context);
        return isPortrait(rotation);
    }

    /**
     * Maps 90 and 270 onto each other and 0 onto 180; 180 and every other input fall to the
     * default and give 0.
     */
    public static int oppositeRotation(int degrees) {
        switch (degrees) {
            case 90:
                return 270;
            case 270:
                return 90;
            case 0:
                return 180;
            default:
                return 0;
        }
    }

    // Subtracts the display rotation (0 counted as 360) from the given degrees and
    // optionally flips the result when the display is in landscape.
    public static int getRotationOffset(int degrees, int rotation, boolean oppositeCorrection) {
        // Landscape is decided from the raw rotation before 0 is replaced, so the flip depends on
        // the display and not on the result. Example: degrees 90 with rotation 0 gives 90 − 360 =
        // −270, normalized to 90; degrees 90 with rotation 90 gives 0, which becomes 180 when
        // oppositeCorrection is set.
        boolean isLandscape = isLandscape(rotation);
        if (rotation == 0) rotation = 360;
        degrees -= rotation;
        degrees = normalizeDegrees(degrees);
        return isLandscape && oppositeCorrection ? oppositeRotation(degrees) : degrees;
    }

    public static int getActivityOrientation(@NonNull Activity activity) {
        switch (getDisplayRotation(activity)) {
            case 90:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case 180:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case 270:
                return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case 0:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            default:
                Log.e("Degrees", "Unknown screen orientation. Defaulting to portrait.");
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    // Brings the value into the range 0..360, with exactly 360 mapped to 0.
    public static int normalizeDegrees(int rotation) {
        if (rotation == 360) {
            rotation = 0;
        } else if (rotation > 360) {
            // One turn is taken off before the loop, and the loop stops once the value is at most
            // 360; e.g. 450 gives 90.
            rotation = rotation - 360;
            while (rotation > 360) rotation -= 360;
        } else if (rotation < 0) {
            // Negative input is raised by whole turns until it is non-negative; e.g. −450 becomes
            // −90 and then 270.
            rotation = rotation + 360;
            while (rotation < 0) rotation += 360;
        }
        return rotation;
    }
}
