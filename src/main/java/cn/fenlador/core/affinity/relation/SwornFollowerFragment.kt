/*
 * Fills a BaseAffinityFragment from viewMode.fourthRelation and labels its empty state with the
 * sworn_follower string.
 */
package cn.fenlador.core.affinity.relation

import androidx.lifecycle.Observer
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.affinity.model.RelationItem

class SwornFollowerFragment : BaseAffinityFragment() {

    override fun initView() {
        super.initView()
        val title = ResourceUtils.getString(R.string.sworn_follower)
        setEmptyDesc(title)
        // Only fourthRelation is watched here, while the lover, gay and bosom-friend fragments
        // each take one of the other three slots.
        viewMode.fourthRelation.observe(this, Observer<RelationItem> { item ->
            bindItem(item)
        })
    }
}
