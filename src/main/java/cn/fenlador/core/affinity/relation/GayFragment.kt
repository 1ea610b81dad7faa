/*
 * Fills a BaseAffinityFragment from viewMode.secondRelation and labels its empty state with the
 * gay string.
 */
package cn.fenlador.core.affinity.relation

import androidx.lifecycle.Observer
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.affinity.model.RelationItem

class GayFragment : BaseAffinityFragment() {

    override fun initView() {
        super.initView()
        val title = ResourceUtils.getString(R.string.gay)
        setEmptyDesc(title)
        // Items from the second relation slot are passed to bindItem whenever that LiveData emits.
        viewMode.secondRelation.observe(this, Observer<RelationItem> { item ->
            bindItem(item)
        })
    }
}
