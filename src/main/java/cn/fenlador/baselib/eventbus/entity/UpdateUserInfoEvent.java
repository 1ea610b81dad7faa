package cn.fenlador.baselib.eventbus.entity;

/**
 * 用户资料有变化，需要重新获取
 */
public class UpdateUserInfoEvent {
}
