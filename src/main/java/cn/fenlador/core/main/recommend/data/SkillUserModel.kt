/*
 * Flattens one skill provider's map into fields, each read once at construction through
 * CommonUtil.getStringValue. A VIP medal list is also parsed from SkuMedalList by
 * ChatRoomUtils.parseMapList. Numeric values such as price, order count, good rate and audio time
 * stay strings, so callers must do any parsing or formatting themselves. Only isOnline is derived;
 * every other public field is the raw map value.
 */
package cn.fenlador.core.main.recommend.data

import android.text.TextUtils
import cn.fenlador.baselib.data.entity.user.VipIcon
import cn.fenlador.chatroom.util.ChatRoomUtils
import cn.fenlador.core.util.CommonUtil

class SkillUserModel(private val source: Map<String, Any?>) {

  private val userId = CommonUtil.getStringValue(source, "UserId")

  /**
   * 昵称
   */
  val nickName = CommonUtil.getStringValue(source, "NickName")

  /**
   * 性别
   */
  val gender = CommonUtil.getStringValue(source, "Gender")

  /**
   * 生日
   */
  val birthday = CommonUtil.getStringValue(source, "Birthday")

  private val userSkillId = CommonUtil.getStringValue(source, "UserSkillId")

  /**
   * 技能等级
   */
  val skillLevel = CommonUtil.getStringValue(source, "SkillLevel")

  /**
   * 技能名
   */
  val skillName = CommonUtil.getStringValue(source, "SkillName")

  /**
   * 技能等级图标
   */
  private val skillLevelIcon = CommonUtil.getStringValue(source, "SkillLevelIcon")

  /**
   * 技能等级背景色
   */
  private val levelBgColor = CommonUtil.getStringValue(source, "LevelBgColor")

  /**
   * 头像
   */
  val avatar = CommonUtil.getStringValue(source, "Avatar")

  /**
   * 接单数
   */
  val totalOrderCount = CommonUtil.getStringValue(source, "TotalOrderCount")

  /**
   * 接单价格
   */
  val price = CommonUtil.getStringValue(source, "Price")

  /**
   * 价格单位
   */
  val unitName = CommonUtil.getStringValue(source, "UnitName")

  /**
   * 平均打分
   */
  private val avgRateScore = CommonUtil.getStringValue(source, "AvgRateScore")

  /**
   * 在线状态
   */
  private val onlineTime = CommonUtil.getStringValue(source, "OnlineTime")

  /**
   * True only when OnlineTime exactly equals the literal. Any other text, or a missing key that
   * yields null, gives false.
   */
  val isOnline: Boolean
    get() = TextUtils.equals(onlineTime, "在线")

  /**
   * 好评率
   */
  val goodRate = CommonUtil.getStringValue(source, "GoodRate")

  /**
   * 音频时长
   */
  val audioTime = CommonUtil.getStringValue(source, "AudioTime")

  /**
   * 技能语音音频
   */
  val skillAudioUrl = CommonUtil.getStringValue(source, "SkillAudioUrl")

  /**
   * 技能图标
   */
  val smallIcon = CommonUtil.getStringValue(source, "SmallIcon")

  /**
   * 标签颜色序列的起始值
   */
  val colorFrom = CommonUtil.getStringValue(source, "ColorFrom")

  /**
   * 标签颜色序列的结束值
   */
  val colorTo = CommonUtil.getStringValue(source, "ColorTo")

  /**
   * VIP图标列表
   */
  var medalList: MutableList<VipIcon>? = ChatRoomUtils.parseMapList(source, "SkuMedalList", VipIcon::class.java)
    /**
     * Only this class can replace the list, but callers that hold it can still change its
     * contents, because it is a MutableList.
     */
    private set

  val schemeLink = CommonUtil.getStringValue(source, "SchemeLink")

  /**
   * 昵称的文本颜色
   */
  val nameTextColor = CommonUtil.getStringValue(source, "NameTextColor")

  /**
   * 技能等级的文本颜色
   */
  val levelTextColor = CommonUtil.getStringValue(source, "LevelTextColor")

}
