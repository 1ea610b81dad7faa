/*
 * Fills each date scene row with a thumbnail clipped to rounded corners and the scene's charm
 * text.
 */
package cn.fenlador.chatroom.ui.room.template

import android.widget.ImageView
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.baselib.widget.DrawableAlphaButton
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.InLoveScene
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

class DateSceneAdapter(data: List<InLoveScene>) : BaseQuickAdapter<InLoveScene,BaseViewHolder>(R.layout.item_date_scene, data) {

    /**
     * Runs for each bound item, so the clipping is applied again every time a row is rebound.
     */
    override fun convert(helper: BaseViewHolder, item: InLoveScene) {
        ViewUtil.clipRoundCornerView(helper.itemView.findViewById<ImageView>(R.id.iv_scene))
        ImageLoader.displayImage(helper.itemView.findViewById<ImageView>(R.id.iv_scene), item.SceneThumb)
        helper.itemView.findViewById<DrawableAlphaButton>(R.id.txv_charm).text = item.Charm
    }
}
