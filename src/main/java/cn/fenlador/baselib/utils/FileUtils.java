/*
 * Static helpers for app file storage. They build directory paths under a storage root, copy and
 * delete files and folders, measure and format sizes, and save an image to the device gallery.
 * getRootFilePath picks the root: external storage plus the package name when storage is mounted,
 * otherwise the internal data directory. The cache and emoji folder getters build on that root and
 * create their folders on demand. saveImageToGallery branches on SDK level. From Android 10 it
 * goes through insertImage and writeFile, which add a MediaStore row and stream the bytes into it.
 * Below that it uses copyFile plus a media-scan broadcast.
 */
package cn.fenlador.baselib.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import cn.fenlador.baselib.BaseModule;
import cn.fenlador.baselib.R;
import cn.fenlador.baselib.data.entity.media.ImageItem;

import com.fenlador.environmentservice.EnvironmentServiceImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

public class FileUtils {
    public static final String FILE_SEPERATOR = "/";
    /**
     * Chunk size for copyFile's read loop; each read moves at most this many bytes into the
     * destination.
     */
    public static final int IO_BUFFER_SIZE = 4096;
    public static final String PROJECT_NAME = "fenlador";
    public static final String VIDEO_CACHE = "video";
    public static final String AUDIO_CACHE = "audio";
    public static final String UPDATE_CACHE = "update";
    public static final String IMAGE_CACHE = "cache";//图片缓存
    public static final String IMAGE_DIR = "image";
    public static final String VIDEO_IMAGE_CACHE = "videoimagecache";
    /**
     * These constants pick the divisor in formatFileSize; any other value falls through to the MB
     * branch.
     */
    public static final int SIZETYPE_B = 1;//文件大小单位为B
    public static final int SIZETYPE_KB = 2;//文件大小单位为KB
    public static final int SIZETYPE_MB = 3;//文件大小单位为MB
    public static final int SIZETYPE_GB = 4;//文件大小单位为GB


    /**
     * 计算图片大小
     */
    public static String calculateImagesSize(Context context, ArrayList<ImageItem> selectedImages, boolean isOriginalImg) {
        // The sum is computed only when the original image is chosen and at least one item is
        // selected; otherwise the plain label comes back. File.length gives 0 for a missing path,
        // so such an item adds nothing to the total.
        if (isOriginalImg && selectedImages != null && selectedImages.size() > 0) {
            //长度
            long totalSize = 0l;
            for (ImageItem item : selectedImages) {
                totalSize += new File(item.filePath).length();
            }
            // Example: two files of 1048576 and 524288 bytes total 1572864, which formats as
            // "1.50M" inside the resource string.
            return String.format(context.getString(R.string.originalpic_param),
                    formatFileSize(totalSize, SIZETYPE_MB));
        }
        return context.getResources().getString(R.string.originalpic);
    }

    /**
     * Returns the same string whether the directory existed, was just created or could not be
     * created; the mkdirs result is not checked.
     */
    private static String checkDir(String dir) {
        File file = new File(dir);
        if (file.exists() && file.isDirectory()) {
            return dir;
        } else {
            file.mkdirs();
        }
        return dir;
    }


    /**
     * A missing source makes this return without writing anything. An existing destination is
     * overwritten. The nested try/finally closes the output before the input, and still closes the
     * input if opening the output throws.
     */
    public static void copyFile(String fromFile, String toFile) throws Exception {
        File fromFiles = new File(fromFile);
        if (!fromFiles.exists()) return;
        InputStream input = new FileInputStream(fromFile);
        try {
            FileOutputStream output = new FileOutputStream(toFile);
            try {
                byte bt[] = new byte[IO_BUFFER_SIZE];
                int c;
                while ((c = input.read(bt)) != -1) {
                    output.write(bt, 0, c);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
    }

    /**
     * Each path is created with all missing parents; paths that already exist are left alone.
     */
    public static void createDir(String... path) {
        for (String url : path) {
            File folder = new File(url);
            if (!folder.exists() && !folder.isDirectory()) {
                folder.mkdirs();
            }
        }
    }

    /**
     * Returns true when the path already exists, as a file or a directory, or when mkdirs created
     * it.
     */
    public static boolean createDirFile(String filePath) {
        File folder = new File(filePath);
        if (folder.exists()) {
            return true;
        } else {
            if (folder.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Parents are made first because createNewFile cannot create intermediate directories; an
     * existing file is returned untouched, not truncated.
     */
    public static File createNewFile(String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();        //先得到文件的上级目录，并创建上级目录，在创建文件
        }
        if (!file.exists()) {
            file.createNewFile();                //再创建文件
        }
        return file;
    }

    /**
     * Empties a directory but keeps the directory itself; a missing path or a plain file is a
     * no-op.
     */
    public static void delAllFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // The separator is added only when absent, so "/a/" + "b" and "/a" + "/b" both give
            // "/a/b".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // The subfolder is emptied first because File.delete removes only empty
                // directories.
                delAllFile(path + "/" + tempList[i]);//先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);//再删除空文件夹
            }
        }
    }


    /**
     * Clears the contents first so the final delete sees an empty directory.
     */
    public static void delFolder(String folderPath) {
        delAllFile(folderPath); //删除完里面所有内容
        File myFilePath = new File(folderPath);
        myFilePath.delete(); //删除空文件夹
    }

    /**
     * A null or empty path counts as already deleted and returns true.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return true;
        }
        File delFile = new File(filePath);
        return deleteFile(delFile);
    }


    /**
     * Works depth-first, always passing true so every child is removed. The starting folder is
     * removed only when deleteThisPath is set and it ends up empty. Exceptions, such as listFiles
     * returning null, are printed and stop the walk.
     */
    public static void deleteFolderFiles(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {//如果下面还有文件
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFiles(files[i].getAbsolutePath(), true);
                    }
                }

                if (deleteThisPath) {
                    if (!file.isDirectory()) {//如果是文件，删除
                        file.delete();
                    } else {//目录
                        // A child that failed to delete is still listed, which keeps this
                        // directory in place.
                        if (file.listFiles().length == 0) {//目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 转换文件大小,指定转换的类型，未知类型按MB转换
     */
    public static String formatFileSize(double fileS, int sizeType) {
        // Always two decimals with at least one integer digit. Example: 1536 with SIZETYPE_KB
        // gives "1.50K", and 0 with SIZETYPE_MB gives "0.00M".
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSizeString;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeString = df.format(fileS) + "B";
                break;
            case SIZETYPE_KB:
                fileSizeString = df.format(fileS / 1024) + "K";
                break;
            case SIZETYPE_GB:
                // Divisors are powers of 1024: 1073741824 is 1024³ and 1048576 is 1024².
                fileSizeString = df.format(fileS / 1073741824) + "G";
                break;
            case SIZETYPE_MB:
            default:
                fileSizeString = df.format(fileS / 1048576) + "M";
                break;
        }
        return fileSizeString;
    }

    /**
     * 获取缓存文件的大小
     */
    public static String getAllCacheFileSize(long filesize,
                                             int sizeType) {
        return formatFileSize(filesize, sizeType);
    }

    public static String getAudioCacheFolder() {
        // Names are passed with a trailing "/" so the returned path ends in a separator, e.g. root
        // + "audio/".
        return getCacheFolder(AUDIO_CACHE + FILE_SEPERATOR);
    }

    /**
     * Recursive byte total from getFolderSize; a missing path yields 0.
     */
    public static long getCacheFilesSize(String path) {
        long size = 0;
        File file = new File(path);
        size = getFolderSize(file);
        return size;
    }

    public static String getCacheFolder(String name) {
        String cacheFolder = getRootFilePath();
        // Creates the folder on each call, so callers can write into the returned path right away.
        createDir(cacheFolder + name);
        return cacheFolder + name;
    }

    /**
     * 获取表情的保存路径
     */
    public static String getEmoDir() {
        // Each emoji getter creates its folder level on the way; getEmoPath joins the file name
        // but does not create the file.
        return checkDir(getRootFilePath() + File.separator + "emo");
    }

    public static String getEmoDir(String type) {
        return checkDir(getEmoDir() + File.separator + type);
    }

    /**
     * 获取表情的保存路径
     */
    public static String getEmoPath(String type, String fileName) {
        return getEmoDir(type) + File.separator + fileName;

    }

    /**
     * 获取文件扩展名
     */
    public static String getExtensionName(File file) {
        if (file == null) {
            return "";
        }
        String filename = file.getName();
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        // The extension is taken from the last dot and keeps the dot: "a.tar.gz" gives ".gz", and
        // a name with no dot gives "".
        int dot = filename.lastIndexOf('.');
        if (dot > -1) {
            return filename.substring(dot);
        }
        return "";
    }
    public static String getExternalDir() {
        File externalDir = null;
        // Below Android 10 (per AppUtil.isAndroid10) this uses the shared storage root. From 10 on
        // it uses the app-specific external files directory from the EnvironmentServiceImpl
        // context, created if absent.
        if (!AppUtil.isAndroid10()) {
            externalDir = Environment.getExternalStorageDirectory();
        } else {
            externalDir = EnvironmentServiceImpl.getInstance().getContext().getExternalFilesDir(null);
            if (!externalDir.exists()) {
                externalDir.mkdirs();
            }
        }
        return externalDir.getAbsolutePath();
    }

    /**
     * 获取文件名称无扩展名
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Cuts at the last dot: "a.b.txt" gives "a.b" and ".hidden" gives "". Null, empty or
            // dotless names are returned unchanged.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * 获取文件或目录的大小，按指定类型格式化
     */
    public static String getFileOrFilesSize(String filePath, int sizeType) {
        double blockSize = 0;
        File file = new File(filePath);
        // The byte total comes from getFolderSize and is then formatted by sizeType.
        blockSize = getFolderSize(file);
        return formatFileSize(blockSize, sizeType);
    }

    private static double getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
        } else {
            f.createNewFile();
        }
        return size;
    }

    private static double getFileSizes(File f) throws Exception {
        double size = 0;
        File flist[] = f.listFiles();
        for (File file : flist) {
            if (file.isDirectory()) {
                size = size + getFileSizes(file);
            } else {
                size = size + getFileSize(file);
            }
        }
        return size;
    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {

        }
        return size;
    }

    public static String getRootFilePath() {
        if (isSdcardExist()) {
            // Both branches end with a separator so callers can append a folder name directly. The
            // fallback builds /data/data/<package>/ from the platform data directory.
            return getExternalDir() + FILE_SEPERATOR + BaseModule.getContext().getPackageName() + File.separator;
        }
        return Environment.getDataDirectory().getAbsolutePath()
                + "/data/"
                + BaseModule.getContext().getPackageName()
                + File.separator;
    }

    public static String getShortVideo() {
        if (isSdcardExist()) {
            // Builds Android/data/<package>/cache/video-cache/ under the external dir, and returns
            // "" when storage is not mounted.
            return getExternalDir() + File.separator + "Android/data" + File.separator
                    + BaseModule.getContext().getPackageName() + File.separator
                    + "cache" + FILE_SEPERATOR + "video-cache" + File.separator;
        }
        return "";
    }

    public static String getUpdateCacheFolder() {
        return getCacheFolder(UPDATE_CACHE + FILE_SEPERATOR);
    }

    public static Uri getUriFromFile(String path) {
        return Uri.fromFile(new File(path));
    }

    public static String getVideoCacheFolder() {
        return getCacheFolder(VIDEO_CACHE + FILE_SEPERATOR);
    }

    public static String glideCacheImagePath() {
        return BaseModule.getContext().getExternalCacheDir() + File.separator + "image-cache";
    }

    public static boolean hasExtentsion(String filename) {
        int dot = filename.lastIndexOf('.');
        // True only when a dot exists and is not the last character: "a.b" is true, while "a." and
        // "ab" are false.
        if ((dot > -1) && (dot < (filename.length() - 1))) {
            return true;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean insertImage(Context context, String imagesPath) {
        ContentValues values = new ContentValues();
        // The display name is the current time in milliseconds plus ".jpg". The row goes under the
        // Pictures directory in a fixed subfolder on the external_primary volume.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "嗯嗯");
        //insert
        ContentResolver resolver = context.getContentResolver();
        Uri insertUri = resolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), values);
        // A null Uri means the provider refused the row, so nothing is written.
        if (insertUri == null) return false;
        //write
        return writeFile(imagesPath, values, resolver, insertUri);
    }

    public static boolean isSdcardExist() {
        // Only MEDIA_MOUNTED counts; a read-only mount or a removed card gives false.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        return sdCardExist;
    }

    public static String readStreamToMemory(InputStream ips) {
        if (ips == null) {
            return null;
        }
        byte[] bytes = null;
        ByteArrayOutputStream bos = null;
        try {
            // Reads the whole stream in 1024-byte chunks. The input is always closed, and an
            // IOException leaves bytes null so null is returned.
            byte[] buffer = new byte[1024];
            int len = -1;
            bos = new ByteArrayOutputStream();
            while ((len = ips.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bytes = bos.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null)
                    bos.close();
                ips.close();
                if (bos != null)
                    bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 读取失败时没有数据
        if (bytes == null) {
            return null;
        }
        // Decodes with the platform default charset.
        return new String(bytes);
    }

    /**
     * Returns a user-facing message rather than a status flag. From Android 10 the MediaStore path
     * deletes the source file on success.
     */
    public static String saveImageToGallery(File file) {
        String ret = "";

        //保存图片到相册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean saved = FileUtils.insertImage(EnvironmentServiceImpl.getInstance().getContext(), file.getAbsolutePath());
            return saved ? "图片已保存到相册" : "保存失败";
        } else {
            try {
                String path = "";
                if (!FileUtils.isSdcardExist()) {
                    // Missing storage only shows a toast; the copy is still attempted and its
                    // failure surfaces as a catch message below.
                    ToastUtil.show("sdcard卡不存在");
                }
                File mediaStorageDir = new File(FileUtils.getExternalDir(), "嗯嗯");
                if (!mediaStorageDir.exists()) {
                    // mkdir creates only the last level, so the external dir itself must already
                    // exist.
                    mediaStorageDir.mkdir();
                }
                path = mediaStorageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                // The copy target uses a millisecond timestamp name, so repeated saves do not
                // overwrite each other.
                FileUtils.copyFile(file.getAbsolutePath(), path);
                // 最后通知图库更新
                EnvironmentServiceImpl.getInstance().getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                ret = "图片保存在: " + path;

            } catch (FileNotFoundException e) {
                ret = "未找到该文件";
            } catch (Exception e) {
                ret = "保存失败";
            }
        }
        return ret;
    }

    public static boolean deleteFile(File delFile) {
        // Null or missing counts as deleted. A file returns its own delete result. A directory has
        // its children removed recursively, with their results ignored, then returns whether the
        // directory itself went. Anything that is neither file nor directory returns false.
        if (delFile == null) {
            return true;
        }
        if (delFile.exists() == false) {
            return true;
        }
        if (delFile.isFile()) {
            return delFile.delete();
        } else if (delFile.isDirectory()) {
            File[] fileList = delFile.listFiles();
            File temp;
            for (int i = 0; i < fileList.length; i++) {
                temp = fileList[i];
                if (temp.isFile()) {
                    temp.delete();
                } else if (temp.isDirectory()) {
                    deleteFile(temp);
                }
            }
            return delFile.delete();
        } else {
            return false;
        }
    }

    //Android 10及其以上版本使用
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static boolean writeFile(String originalFile, ContentValues values, ContentResolver resolver, Uri insertUri) {
        OutputStream os = null;
        BufferedSource open = null;
        try {
            // "rw" opens the new MediaStore entry for writing; a null stream removes the
            // just-inserted row so no empty entry is left.
            os = resolver.openOutputStream(insertUri, "rw");
            if (os == null) {
                resolver.delete(insertUri, null, null);
                return false;
            }

            //write to file
            Sink sink = Okio.sink(os);
            // Okio copies the entire source file into the MediaStore stream in one readAll call.
            open = Okio.buffer(Okio.source(new File(originalFile)));
            open.readAll(sink);
            // Sets IS_PENDING to 0 and pushes all the values back to the row once the bytes are
            // written.
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(insertUri, values, null, null);

            // The source file is removed after a successful copy, so its path no longer exists
            // when true is returned.
            new File(originalFile).delete();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // On an I/O failure the inserted row is removed before returning false.
            resolver.delete(insertUri, null, null);
            return false;
        } finally {
            // Source and stream are closed in separate try blocks so a failure closing one still
            // closes the other.
            try {
                if (open != null) open.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
