/*
 * Checks runtime permissions with different strategies depending on the device API level and the
 * app's target SDK. isGranted is the shared check: below Android 6.0 it reports every permission
 * as granted, with a target of 6.0 or newer it asks RxPermissions, and otherwise it uses
 * PermissionChecker. isAllGranted, isLocationGranted and getShouldShowPermissions all build on it,
 * while isAllFirstVoked uses RxPermissions' revoked state instead.
 */
package cn.fenlador.baselib.manager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 权限工具类
 */

public class PermissionHelper {
    /**
     * 是否6.0以上
     */
    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 判断是否所有权限都未被撤销
     */
    public static boolean isAllFirstVoked(Activity activity, String... permissions) {
        // Stops at the first permission RxPermissions reports as revoked; an empty list returns
        // true.
        for (String permission : permissions) {
            if (PermissionHelper.isRevoked(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isRevoked(Activity activity, String permission) {
        return (new RxPermissions(activity)).isRevoked(permission);
    }


    /**
     * Short-circuits on the first denial; no permissions means true.
     */
    public static boolean isAllGranted(Activity activity, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted = PermissionHelper.isGranted(activity, permission);
            if (!granted) {
                break;
            }
        }
        return granted;
    }

    private static int getTargetSdkVersion(Context context) {
        // Stays -1 if the package lookup fails, which is below M, so isGranted then uses the
        // PermissionChecker branch.
        int targetSdkVersion = -1;
        try {
            targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo
                    .targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return targetSdkVersion;
    }


    @TargetApi(Build.VERSION_CODES.M)
    public static String[] getShouldShowPermissions(Activity activity, boolean containAll, String... permissions) {
        // A null array gives null, but an array with no entries gives an empty array.
        if (permissions == null) {
            return null;
        }
        List<String> showPermissions = new ArrayList<String>();
        boolean shouldShowRequestCameraPermission = false;
        for (String permission : permissions) {
            if (!PermissionHelper.isGranted(activity, permission)) {
                // Only permissions that are not yet granted are asked about. For example, CAMERA
                // granted and RECORD_AUDIO denied without a rationale gives an empty array when
                // containAll is false and {RECORD_AUDIO} when it is true.
                shouldShowRequestCameraPermission = activity.shouldShowRequestPermissionRationale(permission);
                if (containAll || shouldShowRequestCameraPermission) {
                    showPermissions.add(permission);
                }
            }
        }
        // Order follows the input order, and the result holds only the permissions that passed the
        // filter.
        return showPermissions.toArray(new String[showPermissions.size()]);
    }

    private static boolean isGranted(Activity activity, String permission) {


        // Starts as true below API 23, where permissions are granted at install time, and as false
        // from 23 on, so the branches below must set it to true explicitly.
        boolean pmRequstRlt = !PermissionHelper.isMarshmallow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Apps targeting 23 or newer use the runtime model, which RxPermissions queries
            // directly.
            if (PermissionHelper.getTargetSdkVersion(activity) >= Build.VERSION_CODES.M) {
                pmRequstRlt = (new RxPermissions(activity)).isGranted(permission);
            } else {
                // For older targets on newer devices, PermissionChecker also takes the app-op
                // state into account, and only an explicit grant changes the result.
                if ( PermissionChecker.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)  {
                    pmRequstRlt =  true;
                }
            }
        }
        return pmRequstRlt;
    }

    public static boolean isLocationGranted(Activity activity) {
        // Only coarse location is checked, so having just fine location does not count here.
        return isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
