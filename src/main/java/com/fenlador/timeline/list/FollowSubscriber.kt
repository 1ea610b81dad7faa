/*
 * Calls follow() on the timeline item once the follow request succeeds and shows the
 * follow-success toast; the Boolean result itself is ignored.
 */
package com.fenlador.timeline.list

import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import com.fenlador.timeline.R
import com.fenlador.timeline.data.TimelineItem

class FollowSubscriber(val item: TimelineItem, isShowProgress: Boolean = false) : ApiSubscriber<Boolean>(isShowProgress) {

    override fun onSuccess(data: Boolean?) {
        item.follow()
        ToastUtil.show(ResourceUtils.getString(R.string.follow_success))
    }

}
