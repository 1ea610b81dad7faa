/*
 * Base screen for a relation list. Subclasses pass a RelationItem to bindItem and set the
 * empty-state text, and the fragment then shows either an empty view or the user's avatar beside a
 * snapping list of related users. While the list scrolls, a listener turns the running scroll
 * distance into an item index and a fraction, enlarging and fading in the next member while
 * shrinking and fading out the current one. The index picks the user for the action button's
 * dialog, and hasNextPage decides whether that dialog terminates a relation or gives a gift.
 */
package cn.fenlador.core.affinity.relation

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.affinity.AffinityMemberAdapter
import cn.fenlador.core.affinity.AffinityViewModel
import cn.fenlador.core.affinity.dialog.GiveGiftDialog
import cn.fenlador.core.affinity.dialog.TerminateRelationDialog
import cn.fenlador.core.affinity.model.RelationItem
import cn.fenlador.core.affinity.model.RelationUser
import cn.fenlador.core.affinity.model.toRelationFriend

import kotlinx.android.synthetic.main.fragment_affinity.*

open class BaseAffinityFragment : BaseFragment() {

    // Running sum of dy from every scroll callback. It is reset only when the list or view is
    // replaced, so it tracks the total distance scrolled in the current list.
    private var scrollOffset: Int = 0
    // Index of the member treated as current; it is set on every scroll and read by both dialogs
    // to pick the user from relationUsers.
    private var currentPosition: Int = 0
    private var memberAdapter: AffinityMemberAdapter? = null
    protected lateinit var viewMode: AffinityViewModel
    private var relationUsers: List<RelationUser>? = null
    private val scaleFactor = 0.76f
    // Scroll distance in pixels that counts as one item step when scrollOffset is turned into a
    // position.
    private val peekWidth = DeviceInfo.dp2px(86f)
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dy

            // Example: with scrollOffset at 1.5 times peekWidth, positionOffset is 1.5, which
            // gives position 1 and offset 0.5.
            val positionOffset = scrollOffset.toFloat() / peekWidth
            val intValue = positionOffset.toInt()
            applyScrollEffect(recyclerView, intValue, positionOffset - intValue)
        }

        private fun applyScrollEffect(recyclerView: RecyclerView, position: Int, offset: Float) {
            currentPosition = position
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            if (layoutManager != null) {
                val currentView = layoutManager.findViewByPosition(currentPosition)
                val nextView = layoutManager.findViewByPosition(currentPosition + 1)
                currentView?.findViewById<ImageView>(R.id.iv_avatar)?.run {
                    // The current avatar's scale falls from 1 + scaleFactor (1.76) at offset 0 to
                    // 1.0 at offset 1; at offset 0.5 it is 1.38.
                    scaleX = 1 + scaleFactor - scaleFactor * offset
                    scaleY = 1 + scaleFactor - scaleFactor * offset
                }
                currentView?.findViewById<TextView>(R.id.txv_name)?.run {
                    alpha = 1 - offset   // 1 -> 0
                }
                nextView?.findViewById<ImageView>(R.id.iv_avatar)?.run {
                    // The next avatar grows from 1.0 to 1.76 over the same range, so at offset 0.5
                    // both avatars sit at 1.38.
                    scaleX = 1 + scaleFactor * offset
                    scaleY = 1 + scaleFactor * offset
                }
                nextView?.findViewById<TextView>(R.id.txv_name)?.run {
                    alpha = offset   // 0 -> 1
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_affinity
    }

    override fun initView() {
        viewMode = ViewModelProvider(activity!!).get(AffinityViewModel::class.java)
        // true shows the terminate icon and false the send-gift icon; the click handler reads
        // isHasNextPage to open the matching dialog.
        viewMode.hasNextPage.observe(this, Observer {
            if (it) {
                btn_action.setImageResource(R.drawable.icon_btn_terminate)
            } else {
                btn_action.setImageResource(R.drawable.icon_btn_send_gift)
            }
        })
        btn_action.setOnClickListener {
            if (viewMode.isHasNextPage) {
                showTerminateDialog()
            } else {
                showGiveGiftDialog()
            }
        }
    }

    protected fun setEmptyDesc(emptyDesc: String) {
        txv_empty_desc.text = "暂无$emptyDesc"
    }

    private fun showGiveGiftDialog() {
        // With no users bound, or an empty list, there is nobody to target, so the click does
        // nothing.
        if (relationUsers.isNullOrEmpty()) {
            return
        }
        GiveGiftDialog.newInstance(relationUsers!![currentPosition].toRelationFriend()).show(childFragmentManager)
    }

    private fun showTerminateDialog() {
        if (relationUsers.isNullOrEmpty()) {
            return
        }
        TerminateRelationDialog.newInstance(relationUsers!![currentPosition]).show(childFragmentManager)
    }

    protected fun bindItem(item: RelationItem?) {
        if (item == null || item.UserList.isNullOrEmpty()) {
            iv_empty.visibility = View.VISIBLE
            txv_empty_desc.visibility = View.VISIBLE
            cl_content.visibility = View.GONE
            return
        }
        relationUsers = item.UserList
        iv_empty.visibility = View.GONE
        txv_empty_desc.visibility = View.GONE
        cl_content.visibility = View.VISIBLE
        ImageLoader.displayCircleImageWithBorder(iv_my_avatar, ImageLoader.formatterMiddleSize(LoginUserManager.getInstance().userInfo?.Avatar), ResourceUtils.getDimension(R.dimen.dp_1), ResourceUtils.getColor(R.color.white))
        // The first binding for this view creates the adapter and attaches the scroll listener and
        // snap helper once; later bindings reuse them.
        if (memberAdapter == null) {
            memberAdapter = AffinityMemberAdapter(context, relationUsers)
            rv_my_member.adapter = memberAdapter
            rv_my_member.addOnScrollListener(scrollListener)
            PagerSnapHelper().attachToRecyclerView(rv_my_member)
        } else {
            memberAdapter?.members = relationUsers
            memberAdapter?.notifyDataSetChanged()
            // scrollOffset is cumulative, so it is zeroed together with currentPosition when the
            // list jumps back to the first item; otherwise the scale and alpha math would start
            // from the old distance.
            scrollOffset = 0
            currentPosition = 0
            rv_my_member.scrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes the next bindItem after the view is recreated build a fresh
        // adapter and attach the listener and snap helper to the new RecyclerView.
        memberAdapter = null
        scrollOffset = 0
        currentPosition = 0
    }
}
