/*
 * Serializable tab entry for a room list, identified by TabId, whose template id marks a tab as
 * hot.
 */
package cn.fenlador.core.entity.chatroom;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.data.entity.BaseBean;

import java.io.Serializable;

/**
 * 房间tab
 */
public class HomeTabModel extends BaseBean implements Serializable {

    public static final String TemplateId_Hot = "hot", TemplateId_Like = "like";

    private static final long serialVersionUID = 1L;

    public String TabId;
    public String ChatRoomTemplateId;

    public String TabName;
    public String Schema;

    /**
     * TabId相同即视为同一个tab
     *
     * @param obj obj
     * @return is equal
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof HomeTabModel) {
            // TextUtils.equals treats two null TabIds as equal. Name, schema and template id play
            // no part.
            return TextUtils.equals(this.TabId, ((HomeTabModel) obj).TabId);
        }
        return false;
    }

    public boolean isHot() {
        // "hot" is the same value as TemplateId_Hot, and a null template id gives false.
        return "hot".equals(ChatRoomTemplateId);
    }
}
