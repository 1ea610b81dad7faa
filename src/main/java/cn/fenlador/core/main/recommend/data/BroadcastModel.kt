/*
 * Reads a broadcast's id, title, content, link and text color from a map once, at construction, so
 * later changes to the map are not reflected.
 */
package cn.fenlador.core.main.recommend.data

import cn.fenlador.core.util.CommonUtil

class BroadcastModel(private val source: Map<String, Any?>) {

  private val BroadcastId: String? = CommonUtil.getStringValue(source, "BroadcastId")

  private val title: String? = CommonUtil.getStringValue(source, "Title")
  val content: String? = CommonUtil.getStringValue(source, "Content")

  val schemeLink: String? = CommonUtil.getStringValue(source, "SchemeLink")

  /**
   * 内容文本的颜色
   */
  val textColor: String? = CommonUtil.getStringValue(source, "TextColor")

}
