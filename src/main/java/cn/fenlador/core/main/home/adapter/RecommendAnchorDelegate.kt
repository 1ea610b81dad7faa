/*
 * Binds one recommended anchor row from an AdItem, covering the avatar, room name, nickname, age
 * view, room heat and a list of VIP icons. A row with null info is left as it was, because convert
 * returns before touching any view.
 */
package cn.fenlador.core.main.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.data.entity.user.VipIcon
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.view.UserIconAdapter
import cn.fenlador.baselib.view.ViewUserAge
import cn.fenlador.baselib.widget.MediumTextView
import cn.fenlador.core.R
import cn.fenlador.core.main.home.data.AdItem
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

class RecommendAnchorDelegate : ItemProvider<AdItem>{
    override fun getLayoutId(): Int {
        return R.layout.item_recommend_anchor
    }

    override fun convert(holder: BaseViewHolder, item: AdItem, position: Int) {
        val data = item.info ?: return
        val view = holder.itemView

        ImageLoader.displaySmallCircleImage(view.findViewById<ImageView>(R.id.iv_avatar),data.avatar)

        val roomNameView = view.findViewById<TextView>(R.id.txv_room_name)
        roomNameView.text = data.chatroomName
        val nickView = view.findViewById<MediumTextView>(R.id.txv_name)
        nickView.text= data.nickName
        val ageView = view.findViewById<ViewUserAge>(R.id.user_age)
        ageView.initializeData(data.gender,data.birthday)
        val hotView = view.findViewById<TextView>(R.id.txv_hot)
        hotView.text = data.roomHot
        val vipIcons: List<VipIcon>? = data.vipIcons
        // With no VIP icons the method hides the icon list and stops here.
        if(vipIcons == null || vipIcons.isEmpty()){
            view.findViewById<RecyclerView>(R.id.rv_icons_anchor).visibility = View.GONE
            return
        }
        val iconView = view.findViewById<RecyclerView>(R.id.rv_icons_anchor)
        // Visibility is set back explicitly because a recycled row may have been hidden by an
        // earlier bind that had no icons.
        iconView.visibility = View.VISIBLE
        // The icon adapter is created on the first bind and reused afterwards. A recycled row
        // swaps in the new icon list with setNewData instead of building a new adapter.
        val adapter = iconView.adapter
        if(adapter == null){
            iconView.adapter = UserIconAdapter(vipIcons)
        }else{
            (adapter as UserIconAdapter).setNewData(vipIcons)
        }

    }

}
