/*
 * Builds a File named video_<current milliseconds>.mp4 in the video cache folder, without creating
 * it on disk.
 */
package cn.fenlador.core.media;

import cn.fenlador.baselib.utils.FileUtils;

import java.io.File;

/**
 * 生成一个新的 视频文件路径
 */

public class VideoFileCreator {

  public static File createVideoFile() {
    String name = "video_" + System.currentTimeMillis() + ".mp4";
    // The folder string is joined directly to the name, so it must already end with a path
    // separator.
    name = FileUtils.getVideoCacheFolder() + name;
    File file = new File(name);
    return file;
  }
}
