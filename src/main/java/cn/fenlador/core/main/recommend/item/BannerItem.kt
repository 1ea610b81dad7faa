/*
 * Wraps a recommend entry as banners by converting each dataList element; a null entry or dataList
 * yields an empty list.
 */
package cn.fenlador.core.main.recommend.item

import cn.fenlador.core.entity.home.HomeBannerModel

/**
 * 轮播图
 */
class BannerItem(entity: RecommendItemEntity?) : RecommendItemEntity(entity) {

  val bannerList =
    entity?.dataList?.map {
      HomeBannerModel().convert(it)
    }?.toMutableList() ?: mutableListOf()

}
