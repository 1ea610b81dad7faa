/*
 * Re-wraps a recommend entity whose raw rows describe broadcasts, turning each map into a
 * BroadcastModel once, at construction.
 */
package cn.fenlador.core.main.recommend.item;

import androidx.annotation.Nullable;

import cn.fenlador.core.main.recommend.data.BroadcastModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BroadcastItem extends RecommendItemEntity {

    private final List<BroadcastModel> broadcastList = new ArrayList<>();

    /**
     * The super constructor copies the section fields. A null source or a null data list leaves
     * the broadcast list empty rather than null; otherwise it holds one model per map, in order.
     */
    public BroadcastItem(@Nullable RecommendItemEntity data) {
        super(data);
        if (data == null) {
            return;
        }
        List<Map<String, Object>> map = data.getDataList();
        if (map == null) {
            return;
        }
        for (Map<String, Object> m : map) {
            broadcastList.add(new BroadcastModel(m));
        }

    }

    public List<BroadcastModel> getBroadcastList() {
        return broadcastList;
    }
}
