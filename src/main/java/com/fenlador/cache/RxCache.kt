/*
 * Wraps a lazily created disk cache in RxJava Flowables. load reads a value by hashed key and
 * emits it or fails with CacheNotFoundException, save writes a value and emits whether it was
 * stored, and asTransformer lets a Fetcher combine cache and source streams. The disk work runs on
 * the subscribing thread when each Flowable is subscribed. The process-wide instance stays null
 * until init is called.
 */
package com.fenlador.cache

import com.fenlador.cache.disk.DiskCache
import com.fenlador.cache.disk.DiskCacheFactory
import com.fenlador.cache.exception.CacheNotFoundException
import com.fenlador.cache.load.Fetcher
import com.fenlador.cache.util.MD5Util
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableTransformer
import java.lang.reflect.Type

class RxCache(private val diskCacheFactory: DiskCacheFactory) {

    /**
     * Stays null until the first load or save subscribes, so building RxCache does not open the
     * disk cache.
     */
    private var diskCache: DiskCache? = null

    // The disk cache is created lazily on first access
    private fun requireDiskCache(): DiskCache {
        if (diskCache == null) {
            diskCache = diskCacheFactory.create()
        }
        // The factory's create is declared nullable, so the result is asserted non-null here.
        return diskCache!!
    }

    /**
     * The key is hashed with MD5Util.getMD5 exactly as in save, so both reach the same entry. A
     * miss, a read error or a value that parsed to null all end in CacheNotFoundException.
     */
    fun <T> load(key: String?, type: Type): Flowable<T?> {
        return Flowable.create({ emitter: FlowableEmitter<T?> ->
            val result = requireDiskCache().get<T?>(MD5Util.getMD5(key), type)
            // Once the subscriber has cancelled, the read result is dropped without emitting
            // anything.
            if (!emitter.isCancelled) {
                if (result?.data != null) {
                    emitter.onNext(result.data!!)
                    emitter.onComplete()
                } else {
                    emitter.onError(CacheNotFoundException())
                }
            }
        }, BackpressureStrategy.LATEST)
    }

    /**
     * Emits the result of put. Null data removes the entry, so the emitted flag then reports
     * whether anything was removed.
     */
    fun <T> save(key: String?, data: T): Flowable<Boolean> {
        return Flowable.create({ emitter: FlowableEmitter<Boolean> ->
            val saved = requireDiskCache().put(MD5Util.getMD5(key), data)
            if (!emitter.isCancelled) {
                emitter.onNext(saved)
                emitter.onComplete()
            }
        }, BackpressureStrategy.LATEST)
    }

    /**
     * The Fetcher decides how the cached value and the source are combined for this key.
     */
    fun <T> asTransformer(key: String, type: Type, strategy: Fetcher): FlowableTransformer<T, T?> {
        return FlowableTransformer { source -> strategy.load(this@RxCache, key, source, type) }
    }

    companion object RxCacheCompanion {
        private var instance: RxCache? = null
        fun getInstance(): RxCache? {
            return instance
        }

        /**
         * Each call replaces the instance, so a later call builds a new disk cache from the new
         * factory.
         */
        fun init(diskCacheFactory: DiskCacheFactory) {
            this.instance = RxCache(diskCacheFactory)
        }
    }
}
