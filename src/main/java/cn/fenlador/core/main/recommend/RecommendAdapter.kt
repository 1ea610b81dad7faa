/*
 * Backs the header rows of the recommend screen. Each RecommendItemEntity is drawn by the delegate
 * registered for its type number in init. RecommendFragment creates it with null data, and the
 * recommendItems observer fills it through setNewData. The shared RecommendViewModel is passed
 * only to the banner and public chat delegates, so those rows can call back into it.
 */
package cn.fenlador.core.main.recommend

import cn.fenlador.core.main.recommend.item.RecommendItemEntity
import cn.fenlador.core.main.recommend.viewholder.BannerItemDelegate
import cn.fenlador.core.main.recommend.viewholder.BroadcastItemDelegate
import cn.fenlador.core.main.recommend.viewholder.CategoryItemDelegate
import cn.fenlador.core.main.recommend.viewholder.ChatRoomItemDelegate
import cn.fenlador.core.main.recommend.viewholder.GodItemDelegate
import cn.fenlador.core.main.recommend.viewholder.GodViewHolder
import cn.fenlador.core.main.recommend.viewholder.PublicChatViewHolder
import cn.fenlador.core.main.recommend.viewholder.TimelineHeaderViewHolder
import com.fenlador.ui.baseadapter.BaseMultiItemQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder

/**
 * items may be null; the fragment passes null and supplies rows later.
 */
class RecommendAdapter(viewModel: RecommendViewModel, items: List<RecommendItemEntity>?) :
        BaseMultiItemQuickAdapter<RecommendItemEntity, BaseViewHolder>(items) {
    init {
        // Item view type -> delegate that renders it
        registerItemProvider(1, BroadcastItemDelegate())
        // Receives the view model that was passed to the constructor.
        registerItemProvider(2, BannerItemDelegate(viewModel))
        registerItemProvider(3, CategoryItemDelegate())
        registerItemProvider(4, GodViewHolder())
        // Type numbers are registered out of numeric order; each number is its own key, and 1000
        // stands apart from 1 to 7.
        registerItemProvider(7, GodItemDelegate())
        registerItemProvider(6, ChatRoomItemDelegate())
        registerItemProvider(5, TimelineHeaderViewHolder())
        // This is the second delegate that receives the view model.
        registerItemProvider(1000, PublicChatViewHolder(viewModel))
    }
}
