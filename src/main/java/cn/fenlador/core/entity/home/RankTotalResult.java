/*
 * Serializable placeholder type with no fields, so payload contents are ignored.
 */
package cn.fenlador.core.entity.home;

import java.io.Serializable;

/**
 * 总榜条目（getTotalConsumeTopList / getTotalCharmTopList 的返回，无调用方读取其字段）
 */
public class RankTotalResult implements Serializable {

    private static final long serialVersionUID = 1L;
}
