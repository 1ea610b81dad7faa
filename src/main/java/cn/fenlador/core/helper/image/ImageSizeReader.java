/*
 * Reads an image's pixel width and height without decoding its pixels. readImageSize opens the
 * file and passes the stream to decodeSizeFromStream, which asks BitmapFactory for bounds only.
 * Both return a two-element array in [width, height] order.
 */
package cn.fenlador.core.helper.image;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取图片尺寸
 */
public class ImageSizeReader {

    /**
     * 获取图片宽高尺寸
     *
     * @param file 文件
     * @return 尺寸[width,height]
     */
    public static int[] readImageSize(File file) {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The finally block still closes the stream after this value has been computed.
            return decodeSizeFromStream(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the file cannot be opened, so callers cannot tell an unopenable file
        // from a zero-size image.
        return new int[]{0, 0};
    }

    /**
     * 读取图片尺寸
     *
     * @param is 文件流
     * @return 尺寸[width,height]
     */
    public static int[] decodeSizeFromStream(InputStream is) {
        // 只是解码图片维度，并不返回bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // 解码文件
        BitmapFactory.decodeStream(is, null, options);
        // When the stream is not a decodable image, BitmapFactory sets outWidth and outHeight to
        // -1, so the caller gets [-1, -1] rather than [0, 0].
        return new int[]{options.outWidth, options.outHeight};
    }
}
