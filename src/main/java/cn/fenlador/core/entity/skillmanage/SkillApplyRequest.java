/*
 * Request data for changing one skill: UserSkillId and SkillId identify the skill, and the other
 * strings carry the new cert image, level, audio, game role and intro.
 */
package cn.fenlador.core.entity.skillmanage;

import java.io.Serializable;

/**
 * 类描述:修改技能请求数据模型
 *
 */
public class SkillApplyRequest implements Serializable {

    public String UserSkillId; // 我的技能ID
    public String SkillId;
    public String SkillCertImg; // 认证图片
    public String SkillLevel; // 技能段位
    public String SkillAudioUrl; // 语音路径
    public String AudioTime; // 语音时长
    public String GameRole; // 游戏角色
    public String BriefDesc; // 个人简介
}
