/*
 * Base home list entry. Its type -1 matches no provider registered in RoomRecommendAdapter.
 */
package cn.fenlador.core.main.home.data;

import com.fenlador.ui.baseadapter.entity.MultiItemEntity;

public class HomeItem implements MultiItemEntity {

    @Override
    public int getItemType() {
        return -1;
    }

}
