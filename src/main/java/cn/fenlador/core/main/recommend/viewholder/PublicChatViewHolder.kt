/*
 * Binds the public chat block of the recommend feed: three auto-scrolling message lists, a
 * headline row and a room button, all fed from LiveData on RecommendViewModel. convert wires a
 * holder once, using the view model's hostFragment as lifecycle owner. It sets click handlers that
 * route through ARouter, creates one AutoPollAdapter per list, and observes chatMessages and
 * headline. Each chatMessages update splits the messages across the three adapters and restarts
 * the lists. Each headline update shows or hides the headline row.
 */
package cn.fenlador.core.main.recommend.viewholder

import android.view.View
import androidx.lifecycle.Observer
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.core.R
import cn.fenlador.core.main.publicchat.AutoPollAdapter
import cn.fenlador.core.main.publicchat.PublicChatMessage
import cn.fenlador.core.main.recommend.RecommendViewModel
import cn.fenlador.core.main.recommend.item.PublicChatItem
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider
import kotlinx.android.synthetic.main.item_public_chat.view.*

class PublicChatViewHolder(val viewModel: RecommendViewModel) : ItemProvider<PublicChatItem> {

    // Adapters from the latest wiring. The chatMessages observer reads these fields on every
    // update instead of capturing them.
    private var firstAdapter : AutoPollAdapter? = null
    private var secondAdapter : AutoPollAdapter? = null
    private var thirdAdapter : AutoPollAdapter? = null

    // The holder last wired with clicks, adapters and observers; rebinding it does nothing, and a
    // new holder is wired in turn.
    private var wiredHolder: BaseViewHolder? = null

    override fun getLayoutId(): Int {
        return R.layout.item_public_chat
    }

    override fun convert(holder: BaseViewHolder, item: PublicChatItem, position: Int) {
        if (holder === wiredHolder) return

        // Observers follow the host fragment's lifecycle and stop receiving updates once it is
        // destroyed. A bind without hostFragment is retried on the next bind.
        val lifecycleOwner = viewModel.hostFragment ?: return
        wiredHolder = holder
        holder.itemView.btn_navigation.setOnClickListener {
            // The scheme is read at click time, so the button follows the latest chatMessages
            // value. A null or empty scheme does nothing.
            val scheme = viewModel.chatMessages.value?.RoomScheme
            if (scheme.isNullOrEmpty()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build(viewModel.chatMessages.value?.RoomScheme).navigation(viewModel.hostFragment?.context)
        }
        holder.itemView.ll_head.setOnClickListener {
            // The headline row likewise routes to the current headline's Scheme, and ignores a
            // null or empty one.
            val scheme = viewModel.headline.value?.Scheme
            if (scheme.isNullOrEmpty()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build(viewModel.headline.value?.Scheme).navigation(viewModel.hostFragment?.context)
        }
        firstAdapter = AutoPollAdapter(holder.context, null)
        secondAdapter = AutoPollAdapter(holder.context, null)
        thirdAdapter = AutoPollAdapter(holder.context, null)
        holder.itemView.rv_1.adapter = firstAdapter
        holder.itemView.rv_2.adapter = secondAdapter
        holder.itemView.rv_3.adapter = thirdAdapter
        viewModel.chatMessages.observe(lifecycleOwner, Observer {
            if (it == null || it.DataList == null) {
                return@Observer
            }
            val firstList = arrayListOf<PublicChatMessage>()
            val secondList = arrayListOf<PublicChatMessage>()
            val thirdList = arrayListOf<PublicChatMessage>()
            // Walks the list from the end and deals each message by its index mod 3. Example with
            // 5 messages: the first list gets 3 and 0, the second 4 and 1, and the third 2.
            var i = it.DataList!!.size - 1
            while (i >= 0) {
                when (i % 3) {
                    0 -> firstList.add(it.DataList!![i])
                    1 -> secondList.add(it.DataList!![i])
                    2 -> thirdList.add(it.DataList!![i])
                }
                --i
            }
            firstAdapter?.setNewData(firstList)
            secondAdapter?.setNewData(secondList)
            thirdAdapter?.setNewData(thirdList)
            // Each list is restarted after its data is replaced.
            holder.itemView.rv_1.start()
            holder.itemView.rv_2.start()
            holder.itemView.rv_3.start()
        })

        viewModel.headline.observe(lifecycleOwner, Observer {
            // A null headline hides the row. Otherwise the row shows the avatar and the content.
            if (it == null) {
                holder.itemView.ll_head.visibility = View.GONE
            } else {
                holder.itemView.ll_head.visibility = View.VISIBLE
                ImageLoader.displaySmallCircleImage(holder.itemView.iv_avatar, it.UserAvatar)
                holder.itemView.txv_content.text = it.Content
                holder.itemView.txv_content.requestFocus()
            }
        })
    }
}
