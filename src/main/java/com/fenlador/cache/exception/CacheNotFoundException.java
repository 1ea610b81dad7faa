package com.fenlador.cache.exception;

/**
 * <p>缓存中没有该键的数据</p>
 */
public class CacheNotFoundException extends Exception {
}
