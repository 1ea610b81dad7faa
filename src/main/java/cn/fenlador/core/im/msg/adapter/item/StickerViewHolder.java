/*
 * Displays a sticker message identified by catalog, chartlet name and extension. A GIF sticker
 * plays as an animated drawable from the app assets when that file is bundled. Any other sticker
 * whose PNG is bundled is shown from the path the sticker catalog helper returns. When nothing is
 * bundled, both kinds load from the remote sticker base URL plus catalog, chartlet and extension.
 */
package cn.fenlador.core.im.msg.adapter.item;

import android.content.res.AssetManager;
import android.widget.ImageView;

import cn.fenlador.baselib.ApiConstants;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.ImageUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.message.describe.StickerCatalogHelper;
import cn.fenlador.core.im.msg.attachment.StickerAttachment;

import com.github.penfeizhou.animation.gif.GifDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;

import java.io.IOException;

public class StickerViewHolder extends AbstractMessageItem {

    private ImageView stickerImage;

    /**
     * Probes an asset by opening and then closing it; any IOException, a missing file included,
     * counts as absent.
     */
    private boolean assetExists(String assetName) {
        AssetManager am = context.getAssets();
        try {
            am.open(assetName).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onBindContent() {
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        // A message without a sticker attachment leaves the image view as it was.
        if (attachment == null) {
            return;
        }
        // getChartletExt must not be null here, or equals throws. GIF stickers are taken from
        // assets when bundled; otherwise they are loaded from the remote sticker location.
        if (attachment.getChartletExt().equals("gif")) {
            // For catalog "c1" and chartlet "smile" this gives sticker/c1/smile.gif.
            String path = "sticker/" + attachment.getCatalog() + "/" + attachment.getChartlet() + ".gif";
            if (assetExists("sticker/" + attachment.getCatalog() + "/" + attachment.getChartlet() + ".gif")) {
                AssetStreamLoader decoder = new AssetStreamLoader(context, path);
                GifDrawable drawable = new GifDrawable(decoder);
                stickerImage.setImageDrawable(drawable);
            } else {
                // The remote name keeps the attachment's own extension, for example base URL
                // followed by c1/smile.gif.
                String remotePath = ApiConstants.PHOTO.BIAO_QING_BAO.getUrl() + attachment.getCatalog() +
                        "/" + attachment.getChartlet() + "." + attachment.getChartletExt();
                ImageLoader.displayAssertImage(stickerImage, remotePath);
            }
        } else {
            String assetFilename = "sticker/" + attachment.getCatalog() + "/" + attachment.getChartlet() + ".png";
            if (assetExists(assetFilename)) {
                // The existence check uses the .png asset name, but the path shown comes from the
                // catalog helper.
                String stickerPath = StickerCatalogHelper.getInstance().getStickerPath(attachment.getCatalog(), attachment.getChartlet());
                ImageLoader.displayAssertImage(stickerImage, stickerPath);
            } else {
                // Not bundled locally: load it from the remote sticker location
                String path = ApiConstants.PHOTO.BIAO_QING_BAO.getUrl() + attachment.getCatalog() +
                        "/" + attachment.getChartlet() + "." + attachment.getChartletExt();
                ImageLoader.displayAssertImage(stickerImage, path);
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.nim_message_item_sticker;
    }

    @Override
    protected void initContentViews() {
        stickerImage = findViewById(R.id.message_item_sticker_image);
        // Caps the width at the shared maximum image edge.
        stickerImage.setMaxWidth(ImageUtil.getImageMaxEdge());
    }
}
