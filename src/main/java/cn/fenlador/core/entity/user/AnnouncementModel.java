package cn.fenlador.core.entity.user;

import java.io.Serializable;

/**
 * 启动页配置（getStartUpPage 的返回，无调用方读取其字段）
 */
public class AnnouncementModel implements Serializable {
}
