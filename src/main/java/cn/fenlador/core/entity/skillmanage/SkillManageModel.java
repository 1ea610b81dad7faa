/*
 * Holds one of the user's own skills as the server sends it, plus four display fields computed on
 * the client. formatStatusDescAndServiceStatus stores both status codes, then derives the label,
 * the price-button and more-button flags, and the reject flag from them. updateSKillStatus reruns
 * that step after a review-status change, keeping the current ServiceStatus. isOpenOrder only
 * reads the two stored status strings.
 */
package cn.fenlador.core.entity.skillmanage;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述: 技能管理数据模型
 *
 */
public class SkillManageModel implements Serializable {

    public String BriefDesc;                    // 个人简介
    public String SkillId;                        // 技能ID
    public String UserSkillId;                    // 我的技能ID
    public String SkillIcon;                    // 技能图标
    public String SkillName;                    // 技能名称
    public String UnitName;                        // 技能单位名称
    public String SkillBriefDesc;                // 技能简介,局限20字内
    public String SkillStatus;                    // 技能状态1:通过 2:审核中 3:已冻结 4:未通过
    public String ServiceStatus;                // 接单状态1:开启接单 2:关闭接单
    public String UserSampleAvatar;                // 封面
    public String CertSampleImg;                // 认证示例
    public String SkillLevel;                    // 技能段位,多个以逗号分隔,例如: 大师级,黄金级,青铜级
    public String Price;
    public List<SkillSetPriceModel> PriceList; // 阶梯化价格,SkillSetPriceModel.class
    public String GameRole;
    public String SkillAudioUrl;                // 语音地址
    public String AudioTime;                    // 语音时长(语音时间,单位秒)
    public String IsNeedCertImg;        // 是否需要上传认证图片1:需要 2:不需要
    public String IsNeedGameRole;        // 是否需要游戏角色1:需要 2:不需要
    public String OfficialBriefDesc;             // 官方回复简介
    public String TotalOrderCount;//30天内的订单数
    public String AvgRateScore;             // 评分
    public String RateScore;
    public String SkillCertImg;             // 认证图片

    public List<String> GameRoleList; // 游戏角色 GameRoleList<String>
    public List<String> LevelList; // 游戏段位 LevelList<String>
    public String SkillVideoUrl; // 技能视频<String>
    public String RateCount; // 评价数 <String>



    // 自定义字段( 服务不返回 )
    public String statusDesc; // 状态描述
    /**
     * These flags and skillReject are derived only by formatStatusDescAndServiceStatus within this
     * class.
     */
    public boolean needShowPriceButton; // 是否显示设置价格按钮
    public boolean needShowMoreButton; // 是否显示更多按钮
    public boolean skillReject; // 技能是否驳回(审核未通过)

    /**
     * Both arguments overwrite the stored status fields before anything is derived, so the result
     * always reflects the passed values, not the old ones.
     */
    public String formatStatusDescAndServiceStatus(String skillStatus, String serviceStatus) {

        SkillStatus = skillStatus;
        ServiceStatus = serviceStatus;
        skillReject = "4".equals(skillStatus); // 是否审核未通过

        // For example, ("1", "1") gives the price button with no more button and "接单中". ("1", "2")
        // gives both buttons and "未开启"; any serviceStatus other than "1" counts as not open.
        if ("1".equals(skillStatus)) //1:通过
        {
            needShowPriceButton = true; // 显示设置价格按钮
            if ("1".equals(serviceStatus)) // 开启接单
            {
                needShowMoreButton = false;
                statusDesc = "接单中";
            } else // 未启用技能
            {
                needShowMoreButton = true;
                statusDesc = "未开启";
            }

        } else // 2:审核中 3:已冻结 4:未通过
        {
            needShowPriceButton = false; // 不显示设置价格按钮
            // Set to true here as the default for non-approved skills; the "2" branch below turns
            // it back off.
            needShowMoreButton = true; // 显示更多按钮

            // For example, "2" hides both buttons and shows "审核中". "4" shows only the more button,
            // gives "未通过" and sets skillReject true. A null or unknown code gives "未知" with the
            // more button shown.
            if ("2".equals(skillStatus)) // 审核中
            {
                needShowMoreButton = false;
                statusDesc = "审核中";
            } else if ("3".equals(skillStatus)) {
                statusDesc = "已冻结";
            } else if ("4".equals(skillStatus)) // 未通过
            {
                statusDesc = "未通过";
            } else {
                statusDesc = "未知";
            }
        }
        return statusDesc;
    }

    /**
     * 开启接单
     *
     * @return
     */
    public boolean isOpenOrder() {
        // Both codes must be exactly "1", so a null in either gives false.
        return "1".equals(ServiceStatus) && "1".equals(SkillStatus);
    }

    /**
     * 更新技能状态
     *
     * @param serviceStatus
     */
    public void updateSKillStatus(String serviceStatus) {
        // The argument is used as the new skill review status, despite its name; ServiceStatus
        // itself is left unchanged.
        SkillStatus = serviceStatus; // 审核状态更新
        skillReject = false;
        // Rederives the label, the button flags and skillReject from the new review status and the
        // stored ServiceStatus.
        formatStatusDescAndServiceStatus(serviceStatus, ServiceStatus);
    }
}
