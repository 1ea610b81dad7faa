/*
 * Creates the storage root if it is missing: a nonempty rootPath as given, otherwise
 * getExternalFilesDir, falling back to getFilesDir when that returns null. Nothing is returned or
 * stored.
 */
package cn.fenlador.baselib.utils.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 建好应用的存储根目录：指定的目录，或外部存储上的应用目录（没有时用内部存储）
 */
public class StorageUtil {

    public static void init(Context context, String rootPath) {
        File root;
        if (!TextUtils.isEmpty(rootPath)) {
            root = new File(rootPath);
        } else {
            File external = context.getExternalFilesDir(null);
            root = external != null ? external : context.getFilesDir();
        }
        if (!root.exists()) {
            root.mkdirs();
        }
    }
}
