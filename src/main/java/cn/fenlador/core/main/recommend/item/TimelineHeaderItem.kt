package cn.fenlador.core.main.recommend.item

/**
 * 动态列表的标题行
 */
class TimelineHeaderItem : RecommendItemEntity(null) {

  /**
   * Must match the key TimelineHeaderViewHolder is registered under in RecommendAdapter.
   */
  override fun getItemType(): Int = 5

}
