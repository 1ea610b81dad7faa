/*
 * Common data holder for chat list items, with type, title, summary, content, count and two tag
 * lists; getItemType from MultiItemEntity is left to each subclass.
 */
package cn.fenlador.chatroom.im.msg;

import com.fenlador.ui.baseadapter.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessage implements MultiItemEntity {

    /**
     * Starts at -1, as does count, so an unset value reads as -1 rather than 0.
     */
    private int type = -1;
    private String title;
    private String summary;
    /**
     * The constructor sets title and summary to empty strings and content has an initializer, so
     * all three start non-null; the setters still accept null.
     */
    private String content = "";
    private int count = -1;
    /**
     * Both lists are created in the constructor and have no setter; the getters return the stored
     * list itself, so tags are added by mutating it.
     */
    private List<MessageTag> tags;
    private List<MessageTag> extraTags;

    public BaseMessage() {
        super();
        title = "";
        summary = "";
        tags = new ArrayList<>();
        extraTags = new ArrayList<>();
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final List<MessageTag> getTags() {
        return tags;
    }

    public final List<MessageTag> getExtraTags() {
        return extraTags;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }
}
