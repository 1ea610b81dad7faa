/*
 * One album folder: its name and the images in it.
 */
package cn.fenlador.baselib.data.entity.media;

import java.util.ArrayList;

/**
 * 相册中的一个文件夹
 */
public class ImageBucket {

    public String bucketName;
    public ArrayList<ImageItem> imageList;
}
