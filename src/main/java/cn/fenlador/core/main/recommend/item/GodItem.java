/*
 * Re-wraps a recommend entity and converts its raw map rows into SkillUserModel objects at
 * construction, keeping them in a final list read through getGodList.
 */
package cn.fenlador.core.main.recommend.item;

import androidx.annotation.Nullable;

import cn.fenlador.core.main.recommend.data.SkillUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GodItem extends RecommendItemEntity{

    private final List<SkillUserModel> godList = new ArrayList<>();

    /**
     * Null input or a null data list yields an empty list. Otherwise one model is made per map, in
     * the same order.
     */
    public GodItem(@Nullable RecommendItemEntity data) {
        super(data);
        if (data == null){
            return;
        }
        List<Map<String, Object>> dataList = data.getDataList();
        if (dataList == null){
            return;
        }
        for (Map<String, Object> map : dataList) {
            godList.add(new SkillUserModel(map));
        }
    }

    public List<SkillUserModel> getGodList() {
        return godList;
    }
}
