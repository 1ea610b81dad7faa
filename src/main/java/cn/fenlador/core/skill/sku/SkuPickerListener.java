/*
 * Callbacks for when a sku id is picked or cleared, and for when the picker closes.
 */
package cn.fenlador.core.skill.sku;

public interface SkuPickerListener {
    /**
     * 确认选择某个skuId
     */
    public void onSkuPicked(String skuId);

    /**
     * 取消选择skuId
     * @param skuId 被取消的skuId
     */
    public void onSkuCleared(String skuId);

    public void onDismiss();
}
