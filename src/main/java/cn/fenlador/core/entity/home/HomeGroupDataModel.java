/*
 * Describes one home section that carries either chat rooms or skill offers, and tells a
 * multi-type list adapter which layout to use.
 */
package cn.fenlador.core.entity.home;

import com.fenlador.ui.baseadapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeGroupDataModel implements Serializable, MultiItemEntity {


    private static final long serialVersionUID = 1L;

    public final static int HOME_GROUP_CHATROOM = 1;
    public final static int HOME_GROUP_SKILLSKU = 2;

    public String GroupName;
    public String SkillId;
    public String DataType;     // 数据类型 1聊天室 2技能
    public List<ChatRoomListModel> ChatroomList;
    public List<HomeSkillSkuModel> SkillSkuList;

    /**
     * Returns 1 for DataType "1" with a non-empty ChatroomList, 2 for "2" with a non-empty
     * SkillSkuList, and -1 otherwise. For example, DataType "1" with an empty list gives -1.
     */
    @Override
    public int getItemType() {
        if ("1".equals(this.DataType) && this.ChatroomList != null && this.ChatroomList.size() > 0) {
            return HOME_GROUP_CHATROOM;
        }
        if ("2".equals(this.DataType) && this.SkillSkuList != null && this.SkillSkuList.size() > 0) {
            return HOME_GROUP_SKILLSKU;
        }
        return -1;
    }

}
