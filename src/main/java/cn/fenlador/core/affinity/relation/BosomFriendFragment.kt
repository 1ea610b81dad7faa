/*
 * Fills a BaseAffinityFragment from viewMode.thirdRelation and labels its empty state with the
 * bosom_friend string.
 */
package cn.fenlador.core.affinity.relation

import androidx.lifecycle.Observer
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.affinity.model.RelationItem

/**
 * 密友
 */
class BosomFriendFragment : BaseAffinityFragment() {

    override fun initView() {
        super.initView()
        val title = ResourceUtils.getString(R.string.bosom_friend)
        setEmptyDesc(title)
        // Each emitted RelationItem is passed to bindItem, but only while this fragment's
        // lifecycle is active.
        viewMode.thirdRelation.observe(this, Observer<RelationItem> { item ->
            bindItem(item)
        })
    }
}
