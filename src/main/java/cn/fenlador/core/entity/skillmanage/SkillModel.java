package cn.fenlador.core.entity.skillmanage;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述: 技能
 *
 */
public class SkillModel implements Serializable {

    public String SkillId; // 技能ID
    public String SkillName; // 技能名称
    public String SkillIcon; // 图标
    public String SkillBriefDesc;
    public String UserSampleAvatar; // 封面
    public String CertSampleImg; // 认证示例
    public String UserSkillStatus; // 技能状态

    public List<String> GameRoleList; // 游戏角色 GameRoleList<String>
    public List<String> LevelList; // 游戏段位 LevelList<String>

    public String OfficialBriefDesc; // 未通过原因
    /**
     * Flags use "1" for yes. ApplySkillModel treats any other value, including null, as no.
     */
    public String IsNeedAudio; // 是否需要语音介绍
    public String IsNeedCertImg; // 是否需要技能认证
    public String IsNeedGameRole; // 是否需要填写游戏角色
}
