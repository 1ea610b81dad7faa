/*
 * Fetches the timeline categories from TimelineApi and publishes a successful result, which may be
 * null, through the categories SingleLiveData. The subscription is passed to register so that the
 * RxViewModel base keeps hold of it.
 */
package com.fenlador.timeline.home

import android.app.Application
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.baseui.SingleLiveData
import cn.fenlador.baselib.net.ApiSubscriber
import com.fenlador.timeline.data.TimelineCategory
import com.fenlador.timeline.data.api.TimelineApi

class TimelineHomeViewModel(application: Application) : RxViewModel(application) {
    val categories = SingleLiveData<List<TimelineCategory>>()

    fun loadCategories() {
        val disposable = TimelineApi.fetchTimelineCategories()
            .subscribeWith(object : ApiSubscriber<List<TimelineCategory>>() {
                override fun onSuccess(t: List<TimelineCategory>?) {
                    categories.value = t
                }
            })
        register(disposable)
    }
}
