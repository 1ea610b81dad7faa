/*
 * Holds the settings of an in-love scene as nullable strings that fastjson fills by the names
 * given in each JSONField annotation; every field starts as an empty string. The animation-format
 * fields are checked against "SVGA" by the two format methods. The size, margin and colour fields
 * stay as raw strings until a `_2` getter converts them, so a caller that needs a number or colour
 * calls those getters instead of reading the fields.
 */
package cn.fenlador.chatroom.entity

import androidx.annotation.Keep

import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.NumberConvertUtils

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Keep and Serializable let this class be mapped from JSON by property name and passed as a
 * serialized object.
 */
@Keep
class InLoveScene : Serializable {

    /**
     * 魅力值
     */
    @JSONField(name = "Charm")
    var Charm: String? = ""

    /**
     * 场景名称
     */
    @JSONField(name = "SceneName")
    var SceneName: String? = ""

    @JSONField(name = "SceneThumb")
    var SceneThumb: String? = ""

    /**
     * 场景动画格式
     */
    @JSONField(name = "SceneAnimationFormat")
    var SceneAnimationFormat: String? = ""

    /**
     * 场景填充模式
     */
    @JSONField(name = "SceneFillMode")
    var SceneFillMode: String? = ""

    /**
     * 场景动画地址
     */
    @JSONField(name = "SceneAnimationUrl")
    var SceneAnimationUrl: String? = ""

    /**
     * 场景示爱背景
     */
    @JSONField(name = "InLoveBackground")
    var InLoveBackground: String? = ""

    /**
     * Read by inLoveIsSvga; only the exact, case-sensitive text "SVGA" counts, and null or ""
     * counts as not SVGA.
     */
    @JSONField(name = "InLoveAnimationFormat")
    var InLoveAnimationFormat: String? = ""

    @JSONField(name = "ViewBgAfterSceneBegin")
    var ViewBgAfterSceneBegin: String? = ""

    /**
     * 进场场景示爱背景头像
     */
    @JSONField(name = "ViewAvatarAfterBackground")
    var ViewAvatarAfterBackground: String? = ""

    /**
     * Width and height are kept as text and turned into floats only through
     * getInLoveBackgroundWidth_2 and getInLoveBackgroundHeight_2.
     */
    @JSONField(name = "InLoveBackgroundWidth")
    var InLoveBackgroundWidth: String? = ""

    @JSONField(name = "InLoveBackgroundHeight")
    var InLoveBackgroundHeight: String? = ""

    /**
     * 头像尺寸
     */
    @JSONField(name = "AvatarSize")
    var AvatarSize: String? = ""

    /**
     * 昵称颜色
     */
    @JSONField(name = "NameColor")
    var NameColor: String? = ""

    /**
     * The four margins below are text as well; their `_2` getters hand them to
     * NumberConvertUtils.toFloat.
     */
    @JSONField(name = "LeftAvatarMarginLeft")
    var LeftAvatarMarginLeft: String? = ""

    @JSONField(name = "LeftAvatarMarginTop")
    var LeftAvatarMarginTop: String? = ""

    @JSONField(name = "RightAvatarMarginRight")
    var RightAvatarMarginRight: String? = ""

    @JSONField(name = "RightAvatarMarginTop")
    var RightAvatarMarginTop: String? = ""

    /**
     * 示爱动画是否为SVGA动画
     */
    fun inLoveIsSvga() = "SVGA" == InLoveAnimationFormat

    /**
     * 场景动画是否为SVGA动画
     */
    fun sceneIsSvga() = "SVGA" == SceneAnimationFormat

    /**
     * Each `_2` getter converts the current field value on every call with no caching, so a change
     * to the field shows up in the next call.
     */
    fun getAvatarSize_2() = NumberConvertUtils.toFloat(AvatarSize)

    fun getInLoveBackgroundHeight_2() = NumberConvertUtils.toFloat(InLoveBackgroundHeight)

    fun getInLoveBackgroundWidth_2() = NumberConvertUtils.toFloat(InLoveBackgroundWidth)

    fun getLeftAvatarMarginLeft_2() = NumberConvertUtils.toFloat(LeftAvatarMarginLeft)

    fun getLeftAvatarMarginTop_2() = NumberConvertUtils.toFloat(LeftAvatarMarginTop)

    /**
     * The colour is parsed from NameColor by ColorUtils.parseColor each time it is asked for.
     */
    fun getNameColor_2() = ColorUtils.parseColor(NameColor)

    fun getRightAvatarMarginRight_2() = NumberConvertUtils.toFloat(RightAvatarMarginRight)

    fun getRightAvatarMarginTop_2() = NumberConvertUtils.toFloat(RightAvatarMarginTop)
}
