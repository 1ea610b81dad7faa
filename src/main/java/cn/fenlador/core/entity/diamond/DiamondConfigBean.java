package cn.fenlador.core.entity.diamond;

import java.io.Serializable;

/**
 * 钻石充值商品配置
 */
public class DiamondConfigBean implements Serializable {
    /**
     * 商品id
     */
    public String Id;
    /**
     * 价格（元）
     */
    public String Price;
    /**
     * 到账钻石数
     */
    public String NormalAmount;
    /**
     * 是否选中（本地）
     */
    public boolean isChecked;
}
