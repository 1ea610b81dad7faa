/*
 * Static, unsynchronised state shared by the photo-picker screens: the selected items, the album
 * folders and the picker's mode flags. resetSelect clears only the selection, while resetAllData
 * also drops the folders and restores the mode flags to their initial values.
 */
package cn.fenlador.baselib.utils;

import cn.fenlador.baselib.data.entity.media.ImageBucket;
import cn.fenlador.baselib.data.entity.media.ImageItem;

import java.util.ArrayList;

/**
 * 选图页面之间共享的状态：已选图片、相册文件夹、选图方式
 */
public class BitmapUtil {

    /** 已选的图片 */
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>();
    /** 相册里的文件夹 */
    public static ArrayList<ImageBucket> mImageBuckets;
    /** 已选张数 */
    public static int selePhotoMax = 0;
    /** 第一格是拍照入口 */
    public static boolean isCamera = false;
    /** 可多选 */
    public static boolean isMulti = true;
    /** 选一张后直接返回 */
    public static boolean isDirect = false;
    /** 发送原图 */
    public static boolean isOriginalPic = false;

    /**
     * 清空已选图片
     */
    public static void resetSelect() {
        // Items are unmarked before the list is cleared, so any other list holding the same
        // objects no longer shows them as selected.
        for (ImageItem item : tempSelectBitmap) {
            if (item != null) {
                item.setSelected(false);
            }
        }
        tempSelectBitmap.clear();
        selePhotoMax = 0;
        isOriginalPic = false;
    }

    /**
     * 清空已选图片和文件夹，选图方式恢复默认
     */
    public static void resetAllData() {
        resetSelect();
        mImageBuckets = null;
        isCamera = false;
        isMulti = true;
        isDirect = false;
    }
}
