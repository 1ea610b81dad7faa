/*
 * Hosts the publish screen: it puts one PublishTimelineFragment in R.id.container, passes activity
 * results on to it, and clears the shared media selection when destroyed so a later visit starts
 * with nothing picked.
 */
package com.fenlador.timeline.publish

import android.content.Intent
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ActivityUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenlador.album.selection.SelectionManager
import com.fenlador.timeline.R

@Route(path = "/timeline/publish")
class PublishTimelineActivity : BaseActivity() {

    private var fragment: PublishTimelineFragment? = null

    override fun getLayoutResId(): Int {
        return R.layout.timeline_activity_publish
    }

    override fun initView() {
        // On recreation the fragment manager has already restored the fragment, so it is looked up
        // instead of being added a second time.
        if (mSavedInstanceState == null) {
            fragment = PublishTimelineFragment.newInstance()
            ActivityUtils.replaceFragment(supportFragmentManager, fragment!!, R.id.container)
        } else {
            fragment = supportFragmentManager.findFragmentById(R.id.container) as? PublishTimelineFragment
        }
    }

    override fun canDragBack(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The location and skill pickers are started with this activity as caller, so their
        // results arrive here first.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        SelectionManager.MediaRepository.getInstance().clearSelection()
    }
}
