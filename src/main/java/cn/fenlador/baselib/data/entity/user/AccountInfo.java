/*
 * Serializable account result that declares no fields, only a fixed serial version.
 */
package cn.fenlador.baselib.data.entity.user;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 第三方账号绑定页返回给上一页的账号信息
 */
@Keep
public class AccountInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
