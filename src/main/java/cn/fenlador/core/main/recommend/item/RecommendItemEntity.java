/*
 * Describes one section of the recommend feed: a data type, a layout type, a group title, a "more"
 * text and scheme, and a list of raw key/value rows. The copy constructor takes every field from
 * another instance, so subclasses such as BroadcastItem and GodItem can re-wrap a parsed entity
 * and then turn its rows into typed models. getItemType maps the data-type and layout-type strings
 * to the view-type number a multi-item adapter uses.
 */
package cn.fenlador.core.main.recommend.item;

import androidx.annotation.Keep;

import com.fenlador.ui.baseadapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class RecommendItemEntity implements MultiItemEntity, Serializable {
    private String DataType;
    private String GroupName;
    private String LayoutType;
    private String MoreScheme;
    private String MoreText;

    /**
     * The entity this one was copied from. When it is null, every field starts as null.
     */
    private final RecommendItemEntity data;
    /**
     * The constructor shares the source's list object rather than copying it, so changes made
     * through either entity show in both.
     */
    private List<? extends Map<String, ?>> DataList;

    public RecommendItemEntity(RecommendItemEntity data) {
        this.data = data;
        this.GroupName = this.data == null ? null : this.data.GroupName;
        this.DataType = this.data == null ? null : this.data.DataType;
        this.LayoutType = this.data == null ? null : this.data.LayoutType;
        this.MoreText = this.data == null ? null : this.data.MoreText;
        this.MoreScheme = this.data == null ? null : this.data.MoreScheme;
        this.DataList = this.data == null ? null : this.data.DataList;
    }

    public final RecommendItemEntity getData() {
        return data;
    }

    /**
     * Unchecked cast: the stored wildcard list is handed out as Map<String, Object> rows without
     * its elements being checked.
     */
    @SuppressWarnings("unchecked")
    public final List<Map<String, Object>> getDataList() {
        return (List<Map<String, Object>>) DataList;
    }

    public final String getDataType() {
        return DataType;
    }

    public final String getGroupName() {
        return GroupName;
    }

    @Override
    public int getItemType() {
        // A null or unrecognised data type gives -1. For example, "SKILL_SKU_LIST" with LayoutType
        // "slide" returns 4, with "list" returns 7, and with null or any other layout returns -1.
        // The other data types ignore LayoutType.
        if (DataType == null) {
            return -1; // default
        }
        String dataType = DataType;
        switch (dataType) {
            case "BANNER_LIST":
                return 2;
            case "SKILL_LIST":
                return 3;
            case "BROADCAST_LIST":
                return 1;
            case "ROOM_LIST":
                return 6;
            case "SKILL_SKU_LIST":
                String layoutType = LayoutType;
                if (layoutType == null) {
                    return -1;
                }
                switch (layoutType) {
                    case "list":
                        return 7;
                    case "slide":
                        return 4;
                    default:
                        return -1;
                }
            default:
                return -1;
        }
    }

    public final String getLayoutType() {
        return LayoutType;
    }

    public final String getMoreScheme() {
        return MoreScheme;
    }

    public final String getMoreText() {
        return MoreText;
    }

    public final void setDataList(List<? extends Map<String, ?>> list) {
        DataList = list;
    }

    public final void setDataType(String str) {
        DataType = str;
    }

    public final void setGroupName(String str) {
        GroupName = str;
    }

    public final void setLayoutType(String str) {
        LayoutType = str;
    }

    public final void setMoreScheme(String str) {
        MoreScheme = str;
    }

    public final void setMoreText(String str) {
        MoreText = str;
    }

}
