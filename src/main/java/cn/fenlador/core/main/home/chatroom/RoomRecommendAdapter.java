/*
 * Renders the home recommendation list, choosing a delegate for each HomeItem by the number its
 * getItemType returns. The wildcard list reaches the base class through an unchecked cast.
 */
package cn.fenlador.core.main.home.chatroom;

import cn.fenlador.core.main.home.adapter.QuickEnterDelegate;
import cn.fenlador.core.main.home.adapter.RecommendAnchorDelegate;
import cn.fenlador.core.main.home.adapter.RecommendBannerDelegate;
import cn.fenlador.core.main.home.adapter.RecommendHeaderItemDelegate;
import cn.fenlador.core.main.home.adapter.RecommendHotRoomDelegate;
import cn.fenlador.core.main.home.adapter.RoomTypeDelegate;
import cn.fenlador.core.main.home.data.HomeItem;

import com.fenlador.ui.baseadapter.BaseMultiItemQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public final class RoomRecommendAdapter extends BaseMultiItemQuickAdapter <HomeItem, BaseViewHolder> {

    public RoomRecommendAdapter(List<? extends HomeItem> data) {
        super((List<HomeItem>) data);
        // The keys match the item classes: 1 is BannerItem2, 5 is RecommendUserItem, 4 is
        // TitleItem, 6 is ChatRoomListItem, 7 is EntranceItem and 8 is AdItem.
        this.registerItemProvider(1, new RecommendBannerDelegate());
        this.registerItemProvider(5, new RoomTypeDelegate());
        this.registerItemProvider(4, new RecommendHeaderItemDelegate());
        this.registerItemProvider(6, new RecommendHotRoomDelegate());
        this.registerItemProvider(7, new QuickEnterDelegate());
        this.registerItemProvider(8, new RecommendAnchorDelegate());
    }

}
