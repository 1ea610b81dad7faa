/*
 * Read-only config: the fields are private with getters only; FreeCount is a primitive int, so it
 * reads 0 rather than null when unset.
 */
package cn.fenlador.core.entity.user;

import java.io.Serializable;

/**
 * 修改昵称的配置：剩余免费次数、免费次数用完后的说明、规则
 */
public class EditNicknameConfig implements Serializable {
    private int FreeCount;
    private String ExpireAt;
    private String Rules;

    public int getFreeCount() {
        return FreeCount;
    }

    public String getExpireAt() {
        return ExpireAt;
    }

    public String getRules() {
        return Rules;
    }
}
