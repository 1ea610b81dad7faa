/*
 * Empty Serializable base for API data entities, with a fixed serial version.
 */
package cn.fenlador.baselib.data.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 接口数据实体的基类
 */
@Keep
public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
