/*
 * Serializable holder for one user's skill offer card on the home page: profile data, skill audio,
 * level, price, order statistics, display colors and medal icons. Every field is a string except
 * the medal list. It has no behavior, and HomeGroupDataModel carries lists of it.
 */
package cn.fenlador.core.entity.home;

import cn.fenlador.baselib.data.entity.user.VipIcon;

import java.io.Serializable;
import java.util.List;

public class HomeSkillSkuModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String UserId;
    public String Avatar;
    public String NickName;
    public String Gender;
    public String Birthday;
    public String SkillAudioUrl;
    public String AudioTime;
    public String SkillLevel;
    public String SkillLevelIcon;
    public String SmallIcon;
    public String OnlineTime;
    public String HornTagIcon;
    public String SkillName;
    public String UnitName;
    public String Price;
    public String TotalOrderCount;
    public String GoodRate;
    public String NameTextColor;    // 昵称字体色值
    public String LevelTextColor;   // 等级字体色值
    public String LevelBgColor;    // 等级背景色值
    public String UserSkillId;  // 技能id
    /**
     * Both ends of the background gradient are stored as raw color strings and are not parsed
     * here.
     */
    public String ColorFrom;  //背景渐变开始颜色值
    public String ColorTo;  //背景渐变结束颜色值
    public String AvgRateScore;  // 总评分
    public List<VipIcon> SkuMedalList; // vip等级显示
}
