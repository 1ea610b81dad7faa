/*
 * Carries a cached value together with its key and where it came from; only the data has a getter,
 * and the other fields appear only in toString.
 */
package com.fenlador.cache.data;

/**
 * <p>缓存结果</p>
 */
public final class CacheResult<T> {

    private ResultFrom from;
    private String key;
    private T data;
    /**
     * 获取数据的时间戳
     */
    private long timestamp;

    public CacheResult(ResultFrom from, String key, T data) {
        this.from = from;
        this.key = key;
        this.data = data;
    }

    public final T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CacheResult{" +
                "from=" + from +
                ", key='" + key + '\'' +
                ", data=" + data +
                ", timestamp=" + timestamp +
                '}';
    }
}
