/*
 * Builds a multi-type list adapter for home skill-recommend items. The constructor hands the list
 * to the base adapter, then registers one delegate per view-type key, so each item is drawn by the
 * delegate that matches its item type.
 */
package cn.fenlador.core.main.home.skill;

import androidx.annotation.Nullable;

import cn.fenlador.core.main.home.adapter.RecommendBannerDelegate;
import cn.fenlador.core.main.home.adapter.RecommendGodItemDelegate;
import cn.fenlador.core.main.home.adapter.RecommendHeaderItemDelegate;
import cn.fenlador.core.main.home.adapter.SkillCategoryDelegate;
import cn.fenlador.core.main.home.data.HomeItem;

import com.fenlador.ui.baseadapter.BaseMultiItemQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public final class SkillRecommendAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {

    /**
     * The wildcard list is cast unchecked to List<HomeItem> and passed to the base adapter as it
     * is, null included.
     */
    public SkillRecommendAdapter(@Nullable List<? extends HomeItem> data) {
        super((List<HomeItem>) data);
        registerItemProvider(1, new RecommendBannerDelegate());
        registerItemProvider(2, new SkillCategoryDelegate());
        registerItemProvider(3, new RecommendGodItemDelegate());
        registerItemProvider(4, new RecommendHeaderItemDelegate());
    }

}
