package cn.fenlador.core.skill.sku;

public interface SkuEditListener {
    /**
     * sku编辑回调
     * @param skuId 价格id
     * @param skuCount 次数
     */
    public void onSkuEditConfirmed(String skuId, String skuCount);

    /**
     * Dismissal callback; unlike confirmation it carries no id or count.
     */
    public void onDismiss();
}
