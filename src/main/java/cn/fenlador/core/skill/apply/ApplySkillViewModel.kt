/*
 * Holds the state of a multi-screen skill application that the fragments of one activity share.
 * setSkillModel copies a loaded ApplySkillModel into a SkillApplyRequest, and each setter then
 * writes the user's choice to both the model and the request. Photo and audio uploads go through
 * TimelineUploader, store the returned key in the request and report progress through the
 * uploading live data. submit sends the request and posts the outcome to submitResult, while step
 * and navigateTo let each screen report its position and move on with slide animations.
 * setSkillModel should run first: before it, most getters return empty values and the setters
 * change only the request, which setSkillModel then overwrites.
 */
package cn.fenlador.core.skill.apply

import android.app.Application
import android.text.TextUtils
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.FileUtils
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.skillmanage.SkillManageRequests
import cn.fenlador.core.entity.skillmanage.ApplySkillModel
import cn.fenlador.core.entity.skillmanage.SkillApplyRequest
import com.fenlador.timeline.upload.FileUploadResult
import com.fenlador.timeline.upload.TimelineUploader
import java.io.File

class ApplySkillViewModel(application: Application) : RxViewModel(application) {
    /**
     * Position of the visible screen in the flow; the intro and avatar fragments post 2 and 3 from
     * onFragmentVisible.
     */
    val step = SingleLiveData<Int>()
    private var skillModel: ApplySkillModel? = null
    /**
     * Must be assigned before navigateTo is first called, or the lateinit access throws.
     */
    lateinit var navController: NavController

    fun getSkillModel() = skillModel

    fun setSkillLevel(value: String){
        // Compares with the model, not the request; with a null model TextUtils.equals(value,
        // null) is false for any value, so the request is still updated.
        if(TextUtils.equals(value, skillModel?.skillLevel)) return
        skillModel?.skillLevel = value
        applyRequest.SkillLevel = value
    }

    fun getSkillPlayWay() = skillModel?.skillPlayWay ?: ""

    fun getAvatar() = skillModel?.myAvatar ?: ""

    fun getBriefDesc() = applyRequest.BriefDesc ?: ""

    val skillLevelList get() = skillModel?.skillLevelList

    fun needsSkillLevel() = skillModel?.hasSkillLevel() ?: false

    fun getUserSampleAvatar() = skillModel?.userSampleAvatar ?: ""

    fun getCertImageUrl() = if(certImagePath.isEmpty()) "" else "file://$certImagePath"

    /**
     * AudioTime is kept as a string in the request, so it is converted back to a number here.
     */
    fun getAudioTime() = NumberConvertUtils.toInt(applyRequest.AudioTime)

    /**
     * Forward navigation slides in from the right and out to the left; popping back reverses both
     * directions.
     */
    private val navOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()

    /**
     * Body sent by submit, filled first by setSkillModel and then by each setter and upload
     * callback.
     */
    private val applyRequest = SkillApplyRequest()

    /**
     * Computed once per ViewModel instance, so every recording and audio upload in this flow uses
     * one file; a clock reading of 1234 gives the cache folder plus "1234.m4a".
     */
    val audioPath = FileUtils.getAudioCacheFolder()+System.currentTimeMillis()+".m4a"

    fun getSkillLevel() = skillModel?.skillLevel ?: ""

    fun setIntroduce(value: String) {
        // Unlike setSkillLevel and setSkillRole, the unchanged check here compares with the
        // request rather than the model.
        if(TextUtils.equals(applyRequest.BriefDesc, value)) return
        skillModel?.skillYouself = value
        applyRequest.BriefDesc = value
    }

    /**
     * True while an upload runs; both the success and error callbacks post false.
     */
    private val uploading = SingleLiveData<Boolean>()
    val submitResult = SingleLiveData<Boolean>()

    fun getUploading() = uploading

    /**
     * Set before the upload starts, so it keeps the picked path even if the upload later fails.
     */
    private var certImagePath = ""

    private var uploaded = false

    fun uploadCertImage(path: String) {
        // A missing file shows a toast and returns without posting to uploading.
        if(!File(path).exists()) {
            ToastUtil.show(ResourceUtils.getString(R.string.photo_not_exist))
            return
        }
        uploading.postValue(true)
        certImagePath = path
        register(
            TimelineUploader.uploadPhoto(path).subscribeWith(object : SimpleObserver<FileUploadResult>() {
                override fun onNext(t: FileUploadResult?) {
                    // A null result returns early without posting false to uploading.
                    t ?: return

                    TimelineUploader.clearResults()
                    uploaded = true
                    skillModel?.skillCertImageKey = t.responseKey
                    // The request carries the server's response key, not the local path.
                    applyRequest.SkillCertImg = t.responseKey
                    uploading.postValue(false)
                }

                override fun onError(e: Throwable) {
                    TimelineUploader.clearResults()
                    uploading.postValue(false)
                    ToastUtil.show(e.message)
                }
            })
        )
    }

    fun navigateTo(@IdRes id: Int) {
        navController.navigate(id, null, navOptions)
    }

    /**
     * Checks only the fields the model marks as required, in the order level, role, certificate
     * image, and toasts for the first missing one. With no model it returns false. E.g. a model
     * needing a role but no level, with GameRole empty, fails at the second check.
     */
    fun validate() : Boolean {
        val model = skillModel ?: return false
        if(model.hasSkillLevel()) {
            if(applyRequest.SkillLevel.isNullOrEmpty()) {
                ToastUtil.show("请选择服务等级")
                return false
            }
        }

        if(model.isNeedGameRole) {
            if(applyRequest.GameRole.isNullOrEmpty()) {
                ToastUtil.show("请选择擅长位置")
                return false
            }
        }

        if(model.isNeedCertImg) {
            if(applyRequest.SkillCertImg.isNullOrEmpty()) {
                ToastUtil.show("请添加认证资质图")
                return false
            }
        }

        return true
    }

    fun needsGameRole() = skillModel?.isNeedGameRole ?: false

    val gameRoleList get() = skillModel?.gameRoleList

    // The skill needs audio and a recording exists at the cache path
    val isAudioReady: Boolean
        get() = (skillModel?.isNeedAudio ?: false) && File(audioPath).exists()

    /**
     * A null argument is ignored and keeps the previous model. Otherwise every request field is
     * overwritten from the model, replacing earlier setter values.
     */
    fun setSkillModel(value: ApplySkillModel?) {
        value ?: return
        skillModel = value
        applyRequest.SkillId = value.skillId
        applyRequest.UserSkillId = value.userSkillId
        applyRequest.AudioTime = value.skillVoiceDuration
        applyRequest.BriefDesc = value.skillYouself
        applyRequest.GameRole = value.skillPlayWay
        applyRequest.SkillAudioUrl = value.skillAudioKey
        applyRequest.SkillCertImg = value.skillCertImageKey
        applyRequest.SkillLevel = value.skillLevel
    }

    fun uploadAudio(duration: Int) {
        // Without a recording on disk nothing is posted, so observers of uploading are not
        // notified.
        if(!File(audioPath).exists()) return
        uploading.postValue(true)
        register(
            TimelineUploader.uploadAudio(audioPath).subscribeWith(object : SimpleObserver<FileUploadResult>() {
                override fun onNext(t: FileUploadResult?) {
                    t ?: return

                    TimelineUploader.clearResults()
                    uploaded = true
                    skillModel?.skillAudioKey = t.responseKey
                    applyRequest.SkillAudioUrl = t.responseKey
                    // The duration reaches the model and request only after a successful upload,
                    // as a string, e.g. 15 becomes "15".
                    skillModel?.skillVoiceDuration = duration.toString()
                    applyRequest.AudioTime = duration.toString()
                    uploading.postValue(false)
                }

                override fun onError(e: Throwable) {
                    TimelineUploader.clearResults()
                    uploading.postValue(false)
                    ToastUtil.show(e.message)
                }
            })
        )
    }

    fun setSkillRole(value: String) {
        // Same unchanged check as setSkillLevel, here against the model's play way.
        if(TextUtils.equals(value, skillModel?.skillPlayWay)) return
        skillModel?.skillPlayWay = value
        applyRequest.GameRole = value
    }

    /**
     * Sends the request as it stands; validate is not run here.
     */
    fun submit() {
        register(
            SkillManageRequests.skillApply2(applyRequest).subscribeWith(object : ApiSubscriber<String>() {
                override fun onSuccess(result: String?) {
                    // The returned string is ignored; only success or failure is posted.
                    submitResult.postValue(true)
                }

                override fun onFailure(e: Throwable?) {
                    submitResult.postValue(false)
                }
            })
        )
    }
}
