/*
 * Holds the display data for one row of the recent-session list as a mutable bean that callers
 * fill through setters and read back through getters. Every field starts from a non-null default:
 * empty strings, a session id of -1, an empty icon list, and a name colour read from resources
 * when the object is built. Reads before any setter therefore never return null, unless a setter
 * has stored null.
 */
package cn.fenlador.core.main.recent;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.user.VipIcon;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.core.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 会话列表 item 对应的是这个
 */
public final class RecentSessionInfo {

    /**
     * Stays -1 until setSessionId is called.
     */
    private long sessionId = -1;
    private String name = "";
    private String avatar = "";
    private String extra = "";
    private String summary = "";
    private String tag = "";
    /**
     * Looked up through ResourceUtils each time an instance is built; setNameColor replaces it.
     */
    private int nameColor = ResourceUtils.getColor(R.color.color_4A4A4A);
    private long timestamp;
    private int status;
    private int unreadCount;

    /**
     * getVipIcons returns this list itself and there is no setter, so callers add icons to it in
     * place.
     */
    private List<VipIcon> vipIcons = new ArrayList<>();

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTag() {
        return tag;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    /**
     * An entry is valid only when name, avatar and extra are all non-empty. TextUtils.isEmpty
     * treats null and "" alike, so storing null through a setter also makes the entry invalid.
     * Summary, tag, timestamp, status and unread count are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(avatar)
                && !TextUtils.isEmpty(extra);
    }

    public String getExtra() {
        return extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<VipIcon> getVipIcons() {
        return vipIcons;
    }

    public int getNameColor() {
        return nameColor;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

}
