package com.fenlador.cache.load;

import com.fenlador.cache.RxCache;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

import java.lang.reflect.Type;

/**
 * <p>加载策略接口</p>
 */
public interface Fetcher {

    <T> Publisher<T> load(RxCache rxCache, String conversionKey, Flowable<T> source, Type type);

}
