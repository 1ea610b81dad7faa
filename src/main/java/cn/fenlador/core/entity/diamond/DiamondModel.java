/*
 * Serializable diamond recharge option with value equality over all seven fields, the selection
 * flag included. Its hash is built from the same fields, so equal objects always hash alike.
 */
package cn.fenlador.core.entity.diamond;

import java.io.Serializable;

/**
 * 钻石充值实体类
 */
public class DiamondModel implements Serializable {

    /**
     * id
     */
    public String id;
    /**
     * 充值的金额
     */
    public String price;
    public String amount;
    /**
     * 创建时间
     */
    public String create_time;
    /**
     * 修改时间
     */
    public String update_time;
    /**
     * 平台
     */
    public String platform;
    /**
     * 标记选择的钻石
     */
    public boolean isChecked;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a DiamondModel.
        if (o == null || DiamondModel.class != o.getClass()) return false;

        DiamondModel that = (DiamondModel) o;
        // isChecked takes part in equality, so the same option selected and unselected compare
        // unequal and hash differently. Toggling it on an element already in a hash-based
        // collection leaves that element filed under its old hash.
        if (isChecked != that.isChecked) return false;
        // Each string comparison is null-safe: two nulls match, and null against a value does not.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
        if (create_time != null ? !create_time.equals(that.create_time) : that.create_time != null) return false;
        if (update_time != null ? !update_time.equals(that.update_time) : that.update_time != null) return false;
        return platform != null ? platform.equals(that.platform) : that.platform == null;
    }

    @Override
    public int hashCode() {
        // Standard fold with multiplier 31, where null fields add 0 and isChecked adds 1 or 0
        // last. For example, all fields null and checked gives 1.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (create_time != null ? create_time.hashCode() : 0);
        result = 31 * result + (update_time != null ? update_time.hashCode() : 0);
        result = 31 * result + (platform != null ? platform.hashCode() : 0);
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }
}
