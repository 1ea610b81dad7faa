/*
 * Holds the state and the requests behind the forget-password screen. Each request is subscribed
 * and handed to register, and its outcome is posted to one of three LiveData values that the
 * activity observes. verifyCode stays empty until checkVerifyCode succeeds, and the activity uses
 * this to choose between sending a code and resetting. The activity sets regionCode before it
 * sends.
 */
package cn.fenlador.core.login.password

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.net.ApiSubscriber
import com.fenlador.cache.util.MD5Util
import cn.fenlador.core.api.login.LoginApi

class ForgetPasswordViewModel(application: Application) : RxViewModel(application) {
    var verifyCode: String = ""
    val codeSentResult = MutableLiveData<Boolean>()
    val codeVerifiedResult = MutableLiveData<Boolean>()
    val resetResult = MutableLiveData<Boolean>()


    var regionCode = ""


    fun sendVerifyCode(mobile: String) {
        register(LoginApi.sendVericodeWithCode(mobile, "5", regionCode).subscribeWith(object : ApiSubscriber<Any>() {
            override fun onSuccess(t: Any?) {
                // Both outcomes post a value, so the activity's observer runs on failure as well
                // as on success.
                codeSentResult.value = true
            }

            override fun onFailure(e: Throwable?) {
                codeSentResult.value = false
            }
        }))
    }

    fun resetPassword(mobile: String, password: String) {
        // The password is sent as its MD5 digest, together with the code that passed verification.
        register(LoginApi.resetPassword(mobile, MD5Util.getMD5(password), verifyCode).subscribeWith(object : ApiSubscriber<Boolean>() {
            override fun onSuccess(t: Boolean?) {
                // Posts true whatever Boolean the server returned.
                resetResult.value = true
            }
        }))
    }


    fun checkVerifyCode(mobile: String, code: String) {
        register(LoginApi.verifyVeriCode(mobile, code, "5", regionCode).subscribeWith(object : ApiSubscriber<Boolean>() {
            override fun onSuccess(t: Boolean?) {
                // verifyCode is stored before the result is posted. By the time the activity
                // reacts, verifyCode is non-empty, so the next button press resets the password.
                verifyCode = code
                codeVerifiedResult.value = true
            }
        }))
    }
}
