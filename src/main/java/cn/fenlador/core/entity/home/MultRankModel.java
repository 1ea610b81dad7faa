/*
 * Wraps a ranking result as one row of a multi-type list, where the row type picks between a top
 * layout and a default one.
 */
package cn.fenlador.core.entity.home;

import com.fenlador.ui.baseadapter.entity.MultiItemEntity;

public class MultRankModel implements MultiItemEntity {
    public static final int TOP = 0;
    public static final int DEFAULT = 1;

    /**
     * Stays 0, which equals TOP, until setType is called.
     */
    private int type;
    private RankTotalResult result;

    public RankTotalResult first;
    public RankTotalResult second;
    public RankTotalResult third;

    public RankTotalResult getResult() {
        return result;
    }

    public void setResult(RankTotalResult result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
