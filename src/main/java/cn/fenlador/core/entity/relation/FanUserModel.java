/*
 * Fan list entry that reuses SimpleUserModel's fields as they are, adding only a fixed
 * serialization version.
 */
package cn.fenlador.core.entity.relation;

import cn.fenlador.core.entity.search.SimpleUserModel;

import java.io.Serializable;

/**
 * 类描述: 粉丝列表模型
 *
 */
public class FanUserModel extends SimpleUserModel implements Serializable {

	private static final long serialVersionUID = 1L;

}
