/*
 * Helpers for room roles. They pick a role badge drawable for a user and build styled notices for
 * granting or removing admin status. In each notice the nickname is colored with the theme text
 * color and set off by 4dp spaces on both sides.
 */
package cn.fenlador.chatroom.util;

import android.text.SpannableStringBuilder;

import androidx.annotation.DrawableRes;

import cn.fenlador.baselib.utils.DeviceInfo;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.SpanUtils;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.RoomTemplate;

public class RoomRoleUtils {

    /**
     * Converted to pixels once, when the class loads.
     */
    private static final int spacing = DeviceInfo.dp2px(4.0f);

    @DrawableRes
    public static int getRoleIcon(String userId, boolean isSuperAdmin) {
        if (ChatRoomHelper.isRoomOwner(userId)) {
            return R.drawable.icon_chatroom_role_owner;
        }
        if (isSuperAdmin) {
            return R.drawable.icon_chatroom_supermanager;
        }
        if (ChatRoomHelper.isAdmin(userId)) {
            return R.drawable.icon_chatroom_role_admin;
        }
        return 0;
    }

    @DrawableRes
    public static int getRoomBackground(RoomTemplate template) {
        // The same background is returned for any template.
        return R.drawable.bg_room_default;
    }

    public static SpannableStringBuilder buildSetAdminMessage(int index, String nickName) {
        SpanUtils spanUtils = new SpanUtils();
        // index is passed as a format argument to the first string resource.
        spanUtils.append(ResourceUtils.getString(R.string.set_admin_1, index));
        spanUtils.appendSpace(spacing);
        // Only the nickname segment gets the color; the surrounding text keeps the default style.
        spanUtils.append(nickName).setForegroundColor(ResourceUtils.getColor(R.color.mainThemeTextColor));
        spanUtils.appendSpace(spacing);
        spanUtils.append(ResourceUtils.getString(R.string.set_admin_2));
        return spanUtils.create();
    }

    public static SpannableStringBuilder buildRelieveAdminMessage(String nickName) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(ResourceUtils.getString(R.string.relieve_admin_1));
        spanUtils.appendSpace(spacing);
        // Same layout as the set-admin notice, but without an index argument.
        spanUtils.append(nickName).setForegroundColor(ResourceUtils.getColor(R.color.mainThemeTextColor));
        spanUtils.appendSpace(spacing);
        spanUtils.append(ResourceUtils.getString(R.string.relieve_admin_2));
        return spanUtils.create();
    }
}
