/*
 * Publishes a timeline post in two stages: the selected media is uploaded through
 * TimelineUploader, then a PublishData built from the upload keys and this model's text fields is
 * sent with TimelineApi.publishTimeline. Assigning visibility is the trigger, so content, topic,
 * cityName, publishType and userSkillId must be set before it. publishType picks the image path or
 * the video path, and both end in sendPublish, which adds location and skill id. Every
 * subscription is registered with the RxViewModel, and the outcome reaches the UI as true or false
 * on publishResult.
 */
package com.fenlador.timeline.publish

import android.app.Application
import android.text.TextUtils
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.JsonUtil
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil
import com.fenlador.album.MediaItem
import com.fenlador.album.selection.SelectionManager
import com.fenlador.locationservice.LocationPreferences
import com.fenlador.timeline.data.Image
import com.fenlador.timeline.data.PublishData
import com.fenlador.timeline.data.Video
import com.fenlador.timeline.data.api.TimelineApi
import com.fenlador.timeline.upload.FileUploadResult
import com.fenlador.timeline.upload.TimelineUploader

class PublishTimelineViewModel(application: Application) : RxViewModel(application) {

    // 1 publishes the selected images, any other value the current video
    var publishType = 1

    var content: String = ""
    var topic: String = ""
    var cityName: String = ""

    /**
     * Every assignment, even of an unchanged value, starts a new upload and publish, so it has to
     * be set once and last.
     */
    var visibility: String = ""
        set(value) {
            field = value
            dispatchUpload()
        }

    var userSkillId: String = ""

    /**
     * Set to false on an invalid upload, an upload error or a failed publish, and to true only
     * after the publish call succeeds.
     */
    val publishResult = SingleLiveData<Boolean>()

    private fun dispatchUpload() {
        if (publishType == 1) {
            uploadImages()
        } else {
            uploadVideo()
        }
    }

    private fun uploadImages() {
        val repository = SelectionManager.MediaRepository.getInstance()
        val uriList = repository.selectedItems.mapNotNull { item ->
            item.uri
        }
        val disposable = TimelineUploader.uploadPhotoUris(uriList)
            .subscribeWith(object : SimpleObserver<List<FileUploadResult>>() {
                override fun onNext(t: List<FileUploadResult>?) {
                    // A null list leaves publishResult untouched.
                    if (t != null) {
                        val images = ArrayList<Image>()
                        // The return below leaves onNext itself because forEach is inlined, so one
                        // invalid result posts false and nothing is published, even if the other
                        // uploads succeeded.
                        t.forEach { result ->
                            if (!result.isValid) {
                                publishResult.value = false
                                ToastUtil.show("图片上传失败，请重试")
                                return
                            }
                            images.add(Image(result.responseKey, result.width.toString(), result.height.toString()))
                        }
                        // Image posts pass "1" where the video path passes "2", and carry the
                        // image list as a JSON string.
                        val data = PublishData(
                            content,
                            topic,
                            "",
                            cityName,
                            "1",
                            visibility,
                            JsonUtil.toJson(images)
                        )
                        sendPublish(data)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtil.show(e.message)
                    publishResult.value = false
                    e.printStackTrace()
                }
            })
        register(disposable)
    }

    private fun uploadVideo() {

        // With no current item nothing is uploaded and publishResult is never set.
        SelectionManager.MediaRepository.getInstance().currentItem?.let { item ->
            val uri = item.uri
            val disposable = TimelineUploader.uploadVideo(uri!!)
                .subscribeWith(VideoUploadObserver(item, this))
            register(disposable)
        }
    }

    private fun sendPublish(data: PublishData) {
        val preferences = LocationPreferences.getInstance()
        val location = preferences.lastAddress
        // The stored last address replaces the city name unless it equals the literal compared
        // here, in which case the model's cityName is kept.
        if (!TextUtils.equals("全国", location)) {
            data.CityName = location
        }
        val (latitude, longitude) = LocationPreferences.getInstance().lastLocation
        // If either coordinate is empty, both are overwritten from the last known location; a
        // PublishData with both already set keeps its own values.
        if (data.Latitude.isNullOrEmpty()) {
            data.Latitude = latitude.toString()
            data.Longitude = longitude.toString()
        } else if (data.Longitude.isNullOrEmpty()) {
            data.Latitude = latitude.toString()
            data.Longitude = longitude.toString()

        }

        data.UserSkillId = userSkillId

        val disposable = TimelineApi.publishTimeline(data)
            .subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    publishResult.value = true
                }

                override fun onFailure(e: Throwable?) {
                    publishResult.value = false
                    ToastUtil.show("发布失败，请重试")
                }
            })
        register(disposable)
    }

    /**
     * Reads content, topic, cityName and visibility from the model only when the upload emits, so
     * values changed before that moment are the ones sent.
     */
    private class VideoUploadObserver(
        private val item: MediaItem,
        private val model: PublishTimelineViewModel
    ) : SimpleObserver<FileUploadResult>() {

        override fun onNext(t: FileUploadResult?) {
            if (t != null) {
                if (!t.isValid) {
                    model.publishResult.value = false
                    return
                }
                // Width, height and duration come from the selected MediaItem, not from the upload
                // result as on the image path.
                val video = Video(
                    t.responseKey,
                    item.width.toString(),
                    item.height.toString(),
                    item.duration.toString()
                )
                val data = PublishData(
                    model.content,
                    model.topic,
                    "",
                    model.cityName,
                    "2",
                    model.visibility,
                    "",
                    JsonUtil.toJson(video)
                )
                model.sendPublish(data)
            }
        }

        /**
         * Unlike the image path, no toast is shown for a video upload error or an invalid result.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            model.publishResult.value = false
        }

    }
}
