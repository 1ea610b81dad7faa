/*
 * Mutable holder for a start and an end timestamp in milliseconds; both default to 0, and nothing
 * checks that start comes before end.
 */
package cn.fenlador.baselib.utils.time;

/**
 * 一段时间的起止时间戳（毫秒）
 */
public class TimeInfo {

    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
