/*
 * Collects request parameters in a builder map and serializes them with JsonUtil into a JSON
 * RequestBody. build() always adds the current user's AccessToken before wrapping the map, so
 * every request's map, including emptyBody's, holds that key.
 */
package cn.fenlador.baselib.net

import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.JsonUtil
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RequestParam private constructor(builder: Builder) {

    private var mParams: HashMap<String, Any?>? = null

    init {
        // The builder's map is shared, not copied, so later putParam calls on the same builder
        // change this request too.
        mParams = builder.mParams
    }

    /**
     * Null or empty map yields an empty string; after build the map is never empty.
     */
    fun toJsonString(): String {
        mParams?.let {
            if (it.isNotEmpty()) {
                return JsonUtil.toJson(mParams)
            }
        }
        return ""
    }

    fun getRequestBody(): RequestBody {
        val rawData = toJsonString()
        return rawData.toRequestBody(mediaType)
    }

    class Builder {
        val mParams = HashMap<String, Any?>()

        fun putParam(key: String, o: Any?): Builder {
            mParams[key] = o
            return this
        }

        fun build(): RequestParam {
            val userManager = LoginUserManager.getInstance()
            // Runs last, so any AccessToken the caller put is overwritten.
            putParam("AccessToken", userManager.getAccessToken())
            return RequestParam(this)
        }

    }

    companion object {
        private val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()

        @JvmStatic
        fun paramBuilder(): Builder {
            return Builder()
        }

        @JvmStatic
        fun emptyBody(): RequestBody {
            return paramBuilder().build().getRequestBody()
        }

    }

}
