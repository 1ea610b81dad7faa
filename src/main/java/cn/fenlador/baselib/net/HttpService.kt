/*
 * Holds one lazily created Retrofit whose OkHttp client uses 15-second timeouts, connection retry,
 * no proxy and ClientInterceptor, with Gson conversion and RxJava2 adapters subscribing on the io
 * scheduler. The companion's baseUrl is read only at construction, so setBaseUrl affects only an
 * instance created afterwards, either by the first getInstance or by one that follows onDestroy.
 */
package cn.fenlador.baselib.net

import android.text.TextUtils
import io.reactivex.schedulers.Schedulers
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class HttpService private constructor() {

    val retrofit: Retrofit

    init {
        var okClient =
            OkHttpClient.Builder().connectTimeout(DEFAULT_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT_S, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_S, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(ClientInterceptor())
                .proxy(Proxy.NO_PROXY)
                .build()

        // Retrofit rejects a base URL that does not end in '/'.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    fun onDestroy() {
        instance = null
    }

    companion object {

        private const val DEFAULT_TIMEOUT_S = 15L
        @Volatile
        private var instance: HttpService? = null

        private var baseUrl = "https://api.example/web/"


        @JvmStatic
        fun setBaseUrl(baseUrlStr: String) {
            // Empty input keeps the previous URL.
            if(TextUtils.isEmpty(baseUrlStr))
                return
            baseUrl = baseUrlStr
        }

        @JvmStatic
        fun getInstance(): HttpService {
            // Double-checked locking: the unlocked check skips the monitor once built, and the
            // locked recheck stops two threads from each constructing an instance.
            if(instance == null) {
                synchronized(HttpService::class.java) {
                    if (instance == null)
                        instance = HttpService()
                }
            }
            return instance!!
        }
    }
}
