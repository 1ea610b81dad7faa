/*
 * Screen routed at "/timeline/detail" that receives a timeline id and an optional item through
 * ARouter. It hands them to a view model scoped to this activity, then shows
 * `TimelineDetailFragment` in the container.
 */
package com.fenlador.timeline.detail

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ActivityUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.timeline.R
import com.fenlador.timeline.data.TimelineItem

@Route(path = "/timeline/detail")
class TimelineDetailActivity : BaseActivity() {

    @Autowired(name = "TimelineItem")
    @JvmField
    var timelineItem: TimelineItem? = null

    @Autowired
    @JvmField
    var timelineId: String = ""

    private lateinit var viewModel: TimelineDetailViewModel

    override fun getLayoutResId(): Int = R.layout.timeline_activity_detail

    override fun fullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base class's onCreate, so the autowired fields are already set
        // for any work done there.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(TimelineDetailViewModel::class.java)
        // The id is always copied, but the item is bound only when one was passed; the fragment is
        // placed after both, so the view model is prepared first.
        viewModel.timelineId = timelineId
        timelineItem?.let {
            viewModel.bindTimelineItem(it)
        }
        ActivityUtils.replaceFragment(
            supportFragmentManager,
            TimelineDetailFragment(),
            R.id.fl_container
        )
    }
}
