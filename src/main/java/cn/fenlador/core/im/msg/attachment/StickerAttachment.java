/*
 * Sticker message payload holding a catalog, a sticker name and a lowercase image extension. The
 * three-argument constructor derives name and extension from its inputs. packData writes them
 * under the keys Catalog, Chartlet and ChartletExt, and parseData reads the same keys back, so
 * renaming a key on one side breaks the round trip.
 */
package cn.fenlador.core.im.msg.attachment;

import android.text.TextUtils;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.constant.CustomAttachmentType;
import cn.fenlador.core.util.CommonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图消息：分类、贴图名和图片格式（png / gif）
 */
public class StickerAttachment extends CustomAttachment {

    /**
     * Null when parseData finds no Catalog value or the constructor is given null.
     */
    private String catalog;
    private String chartlet;
    private String chartletExt;

    /**
     * Type 3 must match the AttachmentParser case.
     */
    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    /**
     * name 可带扩展名；不带时取 imageUrl 的扩展名，都没有时为 png
     */
    public StickerAttachment(String catalog, String name, String imageUrl) {
        this();
        this.catalog = catalog;
        // The extension comes from the name when the name has a dot, otherwise from the URL with
        // any query or fragment cut off; e.g. name "smile" and URL "x/a/b.GIF?v=1" give source
        // "x/a/b.GIF", so chartletExt becomes "gif".
        String source = name != null && name.contains(".") ? name
                : (imageUrl == null ? null : imageUrl.replaceAll("[?#].*$", ""));
        // Keeps everything before the last dot, so "cat.face.png" becomes "cat.face"; a name
        // without a dot, including null, is kept as is.
        this.chartlet = name != null && name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        // A dot that comes before the last slash belongs to a directory, e.g. "dir.v2/file" gives
        // -1 and the extension falls back to png; a null source also gives -1.
        int dot = source == null || source.lastIndexOf('.') < source.lastIndexOf('/') ? -1 : source.lastIndexOf('.');
        this.chartletExt = dot < 0 ? "png" : source.substring(dot + 1).toLowerCase();
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    public String getChartletExt() {
        return chartletExt;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("Catalog", catalog);
        data.put("Chartlet", chartlet);
        data.put("ChartletExt", chartletExt);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        catalog = CommonUtil.getStringValue(data, "Catalog");
        chartlet = CommonUtil.getStringValue(data, "Chartlet");
        chartletExt = CommonUtil.getStringValue(data, "ChartletExt");
        // A missing or empty ChartletExt defaults to png, the same fallback the constructor uses.
        if (TextUtils.isEmpty(chartletExt)) {
            chartletExt = "png";
        }
    }
}
