/*
 * Base for message bubbles that show a media thumbnail with transfer progress. Binding takes a
 * local path, the thumbnail path first and then the full file path. It sizes the image view from
 * the file's real pixel size, or else from the width and height stored in an image or video
 * attachment. It then loads the picture with rounded corners, or a default drawable. With no local
 * path, a download starts when the attachment is in the transferred or default state. The alert
 * and progress views then follow the message and attachment status, and subclasses supply the
 * layout and resolvePath.
 */
package cn.fenlador.core.im.msg.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.ImageUtil;
import cn.fenlador.baselib.utils.StringUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.helper.image.ImageSizeReader;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

public abstract class MediaThumbViewHolder extends AbstractMessageItem {

    protected ImageView thumbImage;
    protected View progressCover;
    protected TextView progressText;

    /**
     * Subclass hook for a local file path; onBindContent calls it only when the thumbnail path is
     * empty and the full path is present.
     */
    protected abstract String resolvePath(String path);

    private void loadThumbnail(String path) {
        // Sizing runs before loading, so the view gets its display size even when path is null and
        // the default drawable is shown.
        adjustThumbnailSize(path);
        if (path != null) {
            ImageLoader.displayRoundCornerImage(thumbImage, path, ImageLoader.ROUND_RADIUS_SMALL);
        } else {
            thumbImage.setImageResource(R.drawable.nim_image_default);
        }
    }

    private void adjustThumbnailSize(String path) {
        int[] thumbSize = null;

        if (path != null) {
            thumbSize = ImageSizeReader.readImageSize(new File(path));
        }

        // Fall back to the size stored in the attachment when the file can't be read
        if (thumbSize == null) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                thumbSize = new int[]{attachment.getWidth(), attachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment attachment = (VideoAttachment) message.getAttachment();
                thumbSize = new int[]{attachment.getWidth(), attachment.getHeight()};
            }
        }

        // ImageUtil.getImageDisplaySize maps the raw width and height to the bubble's display
        // size. With no readable file and a message type other than image or video, the view keeps
        // its current size.
        if (thumbSize != null) {
            ImageUtil.ImageSize imageSize = ImageUtil.getImageDisplaySize(thumbSize[0], thumbSize[1]);
            setSize(imageSize.width, imageSize.height, thumbImage);
        }
    }

    private void loadAvatarDecoration() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // The alert is only changed when neither local file path exists; with a path or thumbnail
        // present its visibility is left as it was.
        if (TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
            if (message.getAttachStatus() == AttachStatusEnum.fail ||
                    message.getStatus() == MsgStatusEnum.fail) {
                alertView.setVisibility(View.VISIBLE);
            } else {
                alertView.setVisibility(View.GONE);
            }
        }

        // The cover and bar appear while the message is sending or its attachment is transferring.
        if (message.getStatus() == MsgStatusEnum.sending ||
                message.getAttachStatus() == AttachStatusEnum.transferring) {
            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressCover.setVisibility(View.GONE);
        }

        // The percentage text is refreshed on every bind from the progress the adapter tracks for
        // this message.
        progressText.setText(StringUtil.getPercentString(getAdapter().getProgress(message)));
    }

    @Override
    protected void onBindContent() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        String thumbPath = attachment.getThumbPath();
        if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnail(thumbPath);
        } else if (!TextUtils.isEmpty(path)) {
            resolvePath(path);
            loadThumbnail(path);
        } else {
            loadThumbnail(null);
            // A download starts only in the transferred or def state, so bubbles whose attachment
            // is transferring or failed do not start one here.
            if (message.getAttachStatus() == AttachStatusEnum.transferred ||
                    message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment();
            }
        }
        loadAvatarDecoration();
    }

    @Override
    protected void initContentViews() {
        thumbImage = findViewById(R.id.message_item_thumb_thumbnail);
        // progressBar is an inherited field assigned here. All four views must be found before
        // onBindContent reads them.
        progressBar = findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressText = findViewById(R.id.message_item_thumb_progress_text);
    }
}
