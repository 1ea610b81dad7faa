/*
 * A Fetcher that puts the cached value for a key before the source's values and writes each source
 * value back to the cache. The pendingKeys set is shared by all instances, so only the first load
 * of a key in the process reads the cache first.
 */
package com.fenlador.cache.load

import com.fenlador.cache.RxCache
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.lang.reflect.Type

class CacheThenRemoteStrategy : Fetcher {
    /**
     * Maps each source item to a save of that item and then re-emits the item itself.
     */
    private class CacheFallbackMapper<T>(private val rxCache: RxCache,
                                         private val key: String) : Function<T, Publisher<out T?>> {

        override fun apply(data: T): Publisher<out T?> {
            return rxCache.save(key, data).map(HitMapper(data)).onErrorReturn(ErrorMapper(data))
        }

        /**
         * Ignores the save flag, so the item is emitted whether or not it was stored.
         */
        private class HitMapper<T>(private val value: T) : Function<Boolean, T> {
            override fun apply(hit: Boolean): T {
                return value
            }
        }

        /**
         * Turns a save error into the item, so a write failure never reaches the subscriber.
         */
        private class ErrorMapper<T>(private val value: T) : Function<Throwable, T> {
            override fun apply(error: Throwable): T {
                return value
            }
        }

    }

    companion object {
        private val pendingKeys = HashSet<String>()
    }

    // The cached value is emitted only on the first request for a key; later requests use the source alone
    override fun <T> load(rxCache: RxCache, key: String, source: Flowable<T?>, type: Type): Publisher<T?> {
        val remote = source.flatMap(CacheFallbackMapper(rxCache, key))
        if (pendingKeys.contains(key)) {
            return remote
        }
        pendingKeys.add(key)
        // If the cache read fails with CacheNotFoundException, concatDelayError still runs the
        // source and delivers that error only after the source completes.
        return Flowable.concatDelayError(listOf(rxCache.load(key, type), remote))
    }

}
