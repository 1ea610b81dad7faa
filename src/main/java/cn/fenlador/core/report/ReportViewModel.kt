/*
 * Submits a report on a chat room, a timeline entry or a person, with or without photos. submit
 * first strips the placeholder from photos. It then sends the report at once, or uploads the photo
 * paths first and attaches the returned keys to the model. Sending and failing paths post true or
 * false to reportResult, which observers treat as the single outcome. An unrecognised reportType
 * posts nothing.
 */
package cn.fenlador.core.report

import android.app.Application

import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.data.entity.router.ReportContentModel
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.BussinessUtil
import cn.fenlador.baselib.utils.SimpleObserver
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.api.relation.RelationApi

import com.fenlador.timeline.upload.FileUploadResult
import com.fenlador.timeline.upload.TimelineUploader.clearResults
import com.fenlador.timeline.upload.TimelineUploader.uploadPhotoPaths

class ReportViewModel(application: Application) : RxViewModel(application) {

    /**
     * Photo paths or sources the user chose. The list may end with the "addPhoto" placeholder,
     * which submit removes.
     */
    val photos: MutableList<String> = mutableListOf()

    /**
     * Keys of uploaded photos. The list is cleared and refilled on each upload result.
     */
    private val uploadedKeys: MutableList<String> = mutableListOf()

    val reportResult = SingleLiveData<Boolean>()

    /**
     * Posts true on success and false on failure. reportTimeline and reportUser follow the same
     * pattern against their own endpoints.
     */
    private fun reportChatroom(model: ReportContentModel?) {
        val disposable = RelationApi.reportChatroom(model).subscribeWith(object : ApiSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
                reportResult.postValue(true)
            }

            override fun onFailure(e: Throwable?) {
                reportResult.postValue(false)
            }
        })
        register(disposable)
    }

    private fun reportTimeline(model: ReportContentModel?) {
        val disposable = RelationApi.reportTimeline(model).subscribeWith(object : ApiSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
                reportResult.postValue(true)
            }

            override fun onFailure(e: Throwable?) {
                reportResult.postValue(false)
            }
        })
        register(disposable)
    }

    private fun reportUser(model: ReportContentModel?) {
        val disposable = RelationApi.reportUser(model).subscribeWith(object : ApiSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
                reportResult.postValue(true)
            }

            override fun onFailure(e: Throwable?) {
                reportResult.postValue(false)
            }
        })
        register(disposable)
    }

    /**
     * If the model is null, or its reportType is not one of the three listed, no request is sent
     * and reportResult never receives a value.
     */
    private fun reportByType(model: ReportContentModel?) {
        when (model?.reportType) {
            "chat_room" -> reportChatroom(model)
            "timeline" -> reportTimeline(model)
            "person" -> reportUser(model)
        }
    }

    fun submit(model: ReportContentModel?) {
        // Drop the trailing add-photo placeholder before uploading
        if (photos.size > 0) {
            if ("addPhoto" == photos[photos.size - 1]) {
                photos.removeAt(photos.size - 1)
            }
        }
        // A list that held only the placeholder is empty after the removal, so the report goes out
        // without pictures.
        if (photos.isEmpty()) {
            reportByType(model)
        } else {
            uploadPhotos(photos, model)
        }
    }

    /**
     * A responseKey is kept only if it is non-null and BussinessUtil.isValid accepts it. For
     * example, keys k1, null and k2 give reportPictures [k1, k2]. The report is still sent even if
     * no key survives. A null or empty result list, or an error, shows a toast and posts false
     * without sending anything. clearResults runs first on every path.
     */
    private fun uploadPhotos(list: List<String>, model: ReportContentModel?) {
        val disposable = uploadPhotoPaths(list).subscribeWith(object : SimpleObserver<List<FileUploadResult>>() {
            override fun onNext(results: List<FileUploadResult>?) {
                clearResults()
                if (results?.isNotEmpty() == true) {
                    uploadedKeys.clear()
                    for (fileUploadResult in results) {
                        val imageKey = fileUploadResult.responseKey
                        if (imageKey != null && BussinessUtil.isValid(imageKey)) {
                            uploadedKeys.add(imageKey)
                        }
                    }
                    model?.reportPictures = uploadedKeys
                    reportByType(model)
                } else {
                    ToastUtil.show("图片上传失败")
                    reportResult.postValue(false)
                }
            }

            override fun onError(e: Throwable) {
                clearResults()
                ToastUtil.show(e.message)
                reportResult.postValue(false)
            }
        })
        register(disposable)
    }
}
