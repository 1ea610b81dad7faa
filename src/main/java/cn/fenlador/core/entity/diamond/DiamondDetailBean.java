package cn.fenlador.core.entity.diamond;

import java.io.Serializable;

/**
 * 钻石明细
 */
public class DiamondDetailBean implements Serializable {
    /**
     * ID
     */
    public String JournalId;
    /**
     * 描述
     */
    public String Description;
    /**
     * 钻石数量
     */
    public String DiamondNum;
    /**
     * 魅力值
     */
    public String CharmNum;
    /**
     * 标题
     */
    public String SectionTitle;
    /**
     * 收入/支出
     */
    public String InOrOut;
    /**
     * 创建时间
     */
    public String CreateTime;
}
