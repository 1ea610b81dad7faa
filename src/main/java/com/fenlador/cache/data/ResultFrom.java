/*
 * Tags where a cache result came from; Disk is the only constant.
 */
package com.fenlador.cache.data;

/**
 * <p>缓存结果的来源</p>
 */
public enum ResultFrom {
    Disk
}
