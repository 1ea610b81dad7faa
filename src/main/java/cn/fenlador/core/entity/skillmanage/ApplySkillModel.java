/*
 * Holds the editable state of a skill form, built either from a catalog SkillModel for a fresh
 * application or from the user's SkillManageModel for editing. Each constructor copies the source
 * fields across and turns "1" flag strings into booleans. updateType records which flow applies.
 * The skill portrait defaults to the logged-in user's avatar, read from LoginUserManager, and
 * getMyAvatar rereads it on demand.
 */
package cn.fenlador.core.entity.skillmanage;

import cn.fenlador.baselib.manager.LoginUserManager;

import java.io.Serializable;
import java.util.List;

/**
 * 申请技能数据模型
 *
 */
public class ApplySkillModel implements Serializable {

    public static enum SkillUpdateType {
        SkillUpdateTypeApply, // 申请技能
        SkillUpdateTypeEdit, // 编辑技能
    }

    /**
     * The SkillModel constructor always sets Apply. The SkillManageModel constructor sets Apply
     * only for a skill whose status is "4".
     */
    public SkillUpdateType updateType;
    public String skillId;
    public String userSkillId;
    public String orderCount; // 下单数量
    public List<SkillSetPriceModel> priceList; // 阶梯化价格,SkillSetPriceModel.class
    public String price; // 价格 单位:分

    public String unitName;
    public String skillName;
    public String skillStatus; // 审核状态：1:通过 2:审核中 3:已冻结 4:未通过
    public String failedReason; // 失败原因

    public String skillBriefDesc;

    public String userSampleAvatar; // 技能封面
    public String certSampleImg; // 认证示例
    public String skillCertImageUrl; // 技能认证
    public String skillCertImageKey;
    public String skillPortrialUrl; // 技能肖像

    /**
     * Only the SkillModel constructor assigns this; the SkillManageModel constructor leaves it at
     * false.
     */
    public boolean isNeedAudio; // 是否需要语音介绍
    public String skillVoiceUrl; // 技能语音
    public String skillVoiceDuration;
    public String skillAudioKey;

    public boolean isNeedCertImg; // 是否上传技能认证
    public boolean isNeedGameRole; // 是否需要游戏角色
    public List<String> gameRoleList; // 游戏角色 GameRoleList
    public String skillLevel;
    public List<String> skillLevelList; // 游戏段位 LevelList

    public String skillPlayWay; // 打法
    public String skillYouself; // 关于自己

    /**
     * Fields that SkillModel lacks stay null on this path: userSkillId, price, priceList,
     * orderCount, unitName, skillLevel and the voice fields.
     */
    public ApplySkillModel(SkillModel skillModel) {
        updateType = SkillUpdateType.SkillUpdateTypeApply;
        skillId = skillModel.SkillId;
        skillName = skillModel.SkillName;
        skillBriefDesc = skillModel.SkillBriefDesc;
        userSampleAvatar = skillModel.UserSampleAvatar; // 技能封面
        // Read once at construction, so a later avatar change is only seen through getMyAvatar.
        skillPortrialUrl = LoginUserManager.getInstance().getUserInfo().Avatar; // 技能肖像默认使用用户头像
        certSampleImg = skillModel.CertSampleImg;
        skillLevelList = skillModel.LevelList; // 段位列表
        // Compared as "1".equals, so a null or any other value gives false; the same holds for the
        // next two flags.
        isNeedAudio = "1".equals(skillModel.IsNeedAudio);
        isNeedCertImg = "1".equals(skillModel.IsNeedCertImg);
        isNeedGameRole = "1".equals(skillModel.IsNeedGameRole);
        gameRoleList = skillModel.GameRoleList;
        skillStatus = skillModel.UserSkillStatus;
        failedReason = skillModel.OfficialBriefDesc; // 未通过原因
    }

    /**
     * 技能编辑页面
     *
     * @param skillManageModel
     */
    public ApplySkillModel(SkillManageModel skillManageModel) {
        // For example, a status of "4" gives Apply, so a rejected skill goes back through the
        // application flow. "1", "2", "3" or null give Edit.
        if ("4".equals(skillManageModel.SkillStatus)) // 未通过的修改为申请技能
        {
            updateType = SkillUpdateType.SkillUpdateTypeApply;
        } else {
            updateType = SkillUpdateType.SkillUpdateTypeEdit;
        }
        orderCount = skillManageModel.TotalOrderCount;
        priceList = skillManageModel.PriceList; // 阶梯化价格
        price = skillManageModel.Price;

        unitName = skillManageModel.UnitName;
        skillId = skillManageModel.SkillId;
        userSkillId = skillManageModel.UserSkillId;
        skillName = skillManageModel.SkillName;
        skillStatus = skillManageModel.SkillStatus;
        failedReason = skillManageModel.OfficialBriefDesc; // 未通过原因
        skillBriefDesc = skillManageModel.SkillBriefDesc;
        userSampleAvatar = skillManageModel.UserSampleAvatar; //技能封面
        certSampleImg = skillManageModel.CertSampleImg;
        skillCertImageUrl = skillManageModel.SkillCertImg;
        // The key starts out equal to the existing image URL, so an unchanged image keeps its
        // server value.
        skillCertImageKey = skillCertImageUrl;
        skillLevel = skillManageModel.SkillLevel; // 段位
        skillLevelList = skillManageModel.LevelList; // 段位列表
        isNeedGameRole = "1".equals(skillManageModel.IsNeedGameRole);
        // The play-style field is filled from the server's GameRole value.
        skillPlayWay = skillManageModel.GameRole; // 打法
        gameRoleList = skillManageModel.GameRoleList;
        skillVoiceDuration = skillManageModel.AudioTime;
        skillVoiceUrl = skillManageModel.SkillAudioUrl;
        // Like the cert image key, the audio key starts out as the existing audio URL.
        skillAudioKey = skillVoiceUrl;
        isNeedCertImg = "1".equals(skillManageModel.IsNeedCertImg);
        skillYouself = skillManageModel.BriefDesc; // 关于自己
    }

    /**
     * 获取技能肖像默认就是使用用户头像
     *
     * @return
     */
    public String getMyAvatar() {
        // Overwrites skillPortrialUrl with the current user's avatar on every call, replacing
        // whatever value it held.
        skillPortrialUrl = LoginUserManager.getInstance().getUserInfo().Avatar;
        return skillPortrialUrl;
    }

    /**
     * 是否有技能等级
     *
     * @return
     */
    public boolean hasSkillLevel() {
        // A null or empty list gives false, so callers can use this before touching
        // skillLevelList.
        return (skillLevelList != null && !skillLevelList.isEmpty());
    }
}
