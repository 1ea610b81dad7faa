/*
 * Serializable snapshot of a user's skill listing in which every flag and status is kept as a
 * string, and the two helper methods compare those strings against "1".
 */
package cn.fenlador.core.entity.user;

import java.io.Serializable;

public class UserSkillDetailModel implements Serializable
{
	
	public String AudioTime;	//音频时长，秒
	public String Avatar;
	public String AvgRateScore;	//综合评分
	public String Birthday;
	public String BriefDesc;	//技能内容
	public String GameRole;	//大神角色
	public String Gender;
	public String GoodRate;	//好评率
	public String IsAuth;	//是否大神认证
	public String MeFollowTa;	//我是否关注Ta
	public String NickName;
	public String OnlineTime;	//大神语音时长
	public String Price;
	public String RateCount;	//评价数量
	public String ServiceStatus;	//大神服务状态：1上班 0下班
	public String SkillAudioUrl;	//技能语音地址
	public String SkillCertImg;	//技能证书图片地址
	public String SkillId;
	public String SkillLevel;	//技能等级
	public String SkillLevelBgColor;	//技能等级背景颜色
	public String SkillLevelIcon;	//技能等级图标
	public String SkillName;
	public String SkillStatus;	//技能状态：0下架 1上架
	public String TotalOrderCount;	//总订单数
	public String UnitName;
	public String UserId;
	public String UserSkillId;
	
	/**
	 * 是否可以下单(技能上架还有大神上班)
	 */
	public boolean canMakeOrder()
	{
		// Both statuses must be exactly "1"; null, "0" or any other text gives false, and calling
		// equals on the literal keeps null fields from throwing.
		return "1".equals(SkillStatus) && "1".equals(ServiceStatus);
	}
	
	public boolean isMeFollowTa()
	{
		// True only for the string "1"; a null field reads as not following.
		return "1".equals(MeFollowTa);
	}
}
