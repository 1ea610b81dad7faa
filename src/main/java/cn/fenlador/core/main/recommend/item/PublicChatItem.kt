package cn.fenlador.core.main.recommend.item

/**
 * 公聊大厅 + 头条
 */
class PublicChatItem(entity: RecommendItemEntity?) : RecommendItemEntity(entity) {

  /**
   * Must match the key PublicChatViewHolder is registered under in RecommendAdapter.
   */
  override fun getItemType(): Int = 1000

}
