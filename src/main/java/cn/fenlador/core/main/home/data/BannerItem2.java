/*
 * Holds the home banner list as a type-1 item, which RoomRecommendAdapter renders with
 * RecommendBannerDelegate. The setter stores the list as given and returns this, and the getter
 * returns it through an unchecked cast.
 */
package cn.fenlador.core.main.home.data;

import cn.fenlador.core.entity.home.HomeBannerModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerItem2 extends HomeItem {

    @Nullable
    private List<? extends HomeBannerModel> banners;

    @Nullable
    public final List<HomeBannerModel> getBanners() {
        return (List<HomeBannerModel>) this.banners;
    }

    @NotNull
    public final BannerItem2 setBanners(@Nullable List<? extends HomeBannerModel> banners) {
        this.banners = banners;
        return this;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
