/*
 * Fills a BaseAffinityFragment from viewMode.firstRelation and labels its empty state with the
 * lover string.
 */
package cn.fenlador.core.affinity.relation

import androidx.lifecycle.Observer
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.affinity.model.RelationItem

/**
 * 恋人
 */
class LoverFragment : BaseAffinityFragment() {

    override fun initView() {
        super.initView()
        val title = ResourceUtils.getString(R.string.lover)
        setEmptyDesc(title)
        // The observer is bound to this fragment's lifecycle, so bindItem gets items while it is
        // active and the observer is removed when it is destroyed.
        viewMode.firstRelation.observe(this, Observer<RelationItem> { item ->
            bindItem(item)
        })
    }
}
