/*
 * Queries the device media store for either images or videos and groups the rows into buckets by
 * folder display name. One instance per media type is kept for the process, and it caches its last
 * bucket list. init must be given a context before the first getImageBuckets, because the query
 * uses that context's content resolver. Buckets appear in the order their newest item is met, and
 * the items inside each bucket also run newest first.
 */
package cn.fenlador.core.photo.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import cn.fenlador.baselib.data.entity.media.ImageBucket;
import cn.fenlador.baselib.data.entity.media.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 从系统媒体库读取相册：按文件夹（bucket）分组的图片或视频
 */
public class AlbumHelper {

    public enum MediaType {
        PIC, VIDEO
    }

    /**
     * Keyed by media type, so at most two helpers ever exist; getInstance guards the map with the
     * class lock.
     */
    private static final LinkedHashMap<MediaType, AlbumHelper> instances = new LinkedHashMap<>();

    public final MediaType mediaType;
    private Context context;
    private ArrayList<ImageBucket> buckets;

    private AlbumHelper(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static synchronized AlbumHelper getInstance(MediaType mediaType) {
        AlbumHelper helper = instances.get(mediaType);
        if (helper == null) {
            helper = new AlbumHelper(mediaType);
            instances.put(mediaType, helper);
        }
        return helper;
    }

    /**
     * Only the first context is kept, and only as its application context, so later calls do
     * nothing and the static instance holds no activity.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * @param refresh true 时重新查询媒体库，否则返回上次的结果（没有时也会查询）
     */
    public synchronized ArrayList<ImageBucket> getImageBuckets(boolean refresh) {
        // All callers receive the same cached list object, so changes one caller makes to it are
        // seen by the others until the next refresh replaces it.
        if (refresh || buckets == null) {
            buckets = queryBuckets();
        }
        return buckets;
    }

    private ArrayList<ImageBucket> queryBuckets() {
        boolean video = mediaType == MediaType.VIDEO;
        Uri contentUri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED};
        LinkedHashMap<String, ImageBucket> map = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor from the resolver yields an empty bucket list instead of failing.
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // Column indexes follow the projection order: 0 id, 1 data path, 2 bucket name, 3
                // width, 4 height, 5 date added.
                item.uri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));
                item.filePath = cursor.getString(1);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.dateAdded = cursor.getLong(5);
                String name = cursor.getString(2);
                // Rows without a bucket name are grouped together into a single bucket with an
                // empty name.
                if (name == null) name = "";
                ImageBucket bucket = map.get(name);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = name;
                    bucket.imageList = new ArrayList<>();
                    map.put(name, bucket);
                }
                bucket.imageList.add(item);
            }
        }
        return new ArrayList<>(map.values());
    }
}
