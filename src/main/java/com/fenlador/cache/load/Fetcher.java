package com.fenlador.cache.load;

import com.fenlador.cache.RxCache;

import io.reactivex.j;

import java.lang.reflect.Type;

/**
 * <p>加载策略接口</p>
 */
public interface Fetcher {

    <T> f.a.b<T> load(RxCache rxCache, String conversionKey, j<T> source, Type type);

}
