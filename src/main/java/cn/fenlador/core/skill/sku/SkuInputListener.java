package cn.fenlador.core.skill.sku;

public interface SkuInputListener {

    /**
     * sku编辑回调
     * @param skuName 价格名称
     * @param skuCount 次数
     */
    public void onSkuInputConfirmed(String skuName, String skuCount);

    /**
     * Dismissal callback; unlike confirmation it carries no name or count.
     */
    public void onDismiss();
}
