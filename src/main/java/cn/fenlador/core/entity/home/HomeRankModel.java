/*
 * Serializable placeholder type with no fields, so nothing is read from the payload.
 */
package cn.fenlador.core.entity.home;

import java.io.Serializable;

/**
 * 首页榜单用户（getHomeTopUsers 的返回，无调用方读取其字段）
 */
public class HomeRankModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
