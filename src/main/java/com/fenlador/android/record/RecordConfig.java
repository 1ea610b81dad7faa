/*
 * Holds the audio and video recording settings; create fills in the defaults and the output path,
 * and afterwards only maxDuration can be changed.
 */
package com.fenlador.android.record;

/**
 * <p>录音或者录像配置</p>
 */
public class RecordConfig {

    private int audioBitRate;
    private int sampleRate;
    private int audioChannels;

    private int videoBitRate;
    private String outputFile;
    private Size size;
    /**
     * Zero means no limit, and the recorder applies only values above zero.
     */
    private int maxDuration = 0;

    /**
     * @param outputFile 输出文件路径, 如果是音频只能是m4a, 如果是视频只能是mp4
     */
    public static RecordConfig create(String outputFile) {
        RecordConfig recordConfig = new RecordConfig();
        // 16 * 1024 * 4 gives an audio bit rate of 65536 bits per second.
        recordConfig.audioBitRate = 16 * 1024 * 4;
        recordConfig.sampleRate = 44100;
        // 2-双声道 1-单声道
        recordConfig.audioChannels = 2;

        // 1024 * 1024 * 1.5 gives 1572864 bits per second; the float product is truncated to an
        // int.
        recordConfig.videoBitRate = (int) (1024 * 1024 * 1.5f);
        recordConfig.size = RecordConstants.DEFAULT_SIZE;
        recordConfig.outputFile = outputFile;
        return recordConfig;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public int getAudioSampleRate() {
        return sampleRate;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public String getOutputFile() {
        return outputFile;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public Size getVideoSize() {
        return size;
    }

    public int getAudioBitRate() {
        return audioBitRate;
    }
}
