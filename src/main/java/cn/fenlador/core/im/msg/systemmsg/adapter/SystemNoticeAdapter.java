/*
 * Binds system notice messages to card-style rows in a ListView. The adapter reads the caller's
 * list directly, so its rows follow whatever that list holds when notifyDataSetChanged is called.
 * Rows are inflated once and then reused through a ButterKnife ViewHolder stored in the view tag.
 * getView fills a row from a SystemNoticeAttachment: an optional banner image, the time, the
 * title, the body and an optional detail link that navigates with ARouter. For any other message
 * it clears every one of those fields.
 */
package cn.fenlador.core.im.msg.systemmsg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.time.DateUtil;
import cn.fenlador.baselib.utils.DensityUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.im.msg.attachment.SystemNoticeAttachment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class SystemNoticeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Same list object the caller passed in, not a copy, so the caller's changes appear after
     * notifyDataSetChanged.
     */
    private ArrayList<IMMessage> messages;
    private LayoutInflater inflater;

    public SystemNoticeAdapter(Context context, ArrayList<IMMessage> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);

        // The image width is the screen width minus 30dp, and the height is two fifths of that
        // width. On a 1080px screen where 30dp is 90px, the width is 990 and the height is 1980/5
        // = 396.
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(30);
        int height = width * 2 / 5;
        itemLayoutParams = new LinearLayout.LayoutParams(width, height);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public IMMessage getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position still throws
        // from ArrayList.get.
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever items shift in the list.
        return position;
    }

    /**
     * One LayoutParams instance, built in the constructor, is shared by the banner image of every
     * row.
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view that has no holder tag is treated as unusable and replaced with a fresh
        // inflation.
        if (convertView == null || convertView.getTag() == null) {
            // Inflated without a parent, so the item root's layout attributes are not resolved
            // against the ListView.
            convertView = inflater.inflate(R.layout.item_system_official, null);
            holder = new ViewHolder(convertView);
            // The banner size is set only when a row is created; reused rows keep the size from
            // creation.
            holder.ivPhoto.setLayoutParams(itemLayoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final IMMessage message = getItem(position);
        // Rows whose attachment is not a SystemNoticeAttachment are cleared of earlier content.
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof SystemNoticeAttachment) {
            // With a valid image URL the banner shows, and the content block gets the
            // bottom-corners background. Without one, the banner is hidden and the content uses
            // the all-corners background.
            final SystemNoticeAttachment attachment = (SystemNoticeAttachment) message.getAttachment();
            //系统公告 附件
            if (BussinessUtil.isValid(attachment.imageUrl)) {
                holder.ivPhoto.setVisibility(View.VISIBLE);
                ImageLoader.displayImage(holder.ivPhoto, attachment.imageUrl);
                holder.llContent.setBackgroundResource(R.drawable.bg_system_item_bottom_corners);
            } else {
                holder.ivPhoto.setVisibility(View.GONE);
                holder.llContent.setBackgroundResource(R.drawable.bg_system_item_corners);
            }
            holder.tvTimeSpan.setText(DateUtil.formateChatDetailTime(attachment.createTime));
            // Falls back to the system notice string when the attachment title is not valid.
            holder.tvTitle.setText(BussinessUtil.isValid(attachment.title) ? attachment.title : context.getResources().getString(R.string.message_system_notice));
            holder.tvContent.setText(attachment.content);

            // A valid scheme is used as an ARouter path, and tapping the whole row navigates to it
            // with the adapter's context.
            if (BussinessUtil.isValid(attachment.scheme)) {
                holder.tvShowDetail.setVisibility(View.VISIBLE);
                holder.layoutSystemMessage.setOnClickListener(view -> ARouter.getInstance().build(attachment.scheme).navigation(context));
            } else {
                holder.tvShowDetail.setVisibility(View.GONE);
                // a recycled row may still carry another item's listener
                holder.layoutSystemMessage.setOnClickListener(null);
            }
        } else {
            // Resets every field the notice branch sets, because this row may have been recycled
            // from a notice.
            holder.ivPhoto.setVisibility(View.GONE);
            holder.llContent.setBackgroundResource(R.drawable.bg_system_item_corners);
            holder.tvTimeSpan.setText("");
            holder.tvTitle.setText("");
            holder.tvContent.setText("");
            holder.tvShowDetail.setVisibility(View.GONE);
            holder.layoutSystemMessage.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Caches a row's child views, which ButterKnife binds when the holder is constructed.
     */
    static class ViewHolder {

        @BindView(5299)
        ImageView ivPhoto;
        @BindView(6279)
        TextView tvTitle;
        @BindView(6152)
        TextView tvContent;
        @BindView(6261)
        TextView tvShowDetail;
        @BindView(6278)
        TextView tvTimeSpan;
        @BindView(5501)
        LinearLayout llContent;
        @BindView(5473)
        View layoutSystemMessage;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
