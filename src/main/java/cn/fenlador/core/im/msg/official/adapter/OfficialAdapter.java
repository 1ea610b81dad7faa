/*
 * List adapter for official notice messages that renders each row from the message's
 * OfficialNoticeAttachment. It shares the activity's message list by reference, so the activity
 * changes that list and calls notifyDataSetChanged to refresh rows. Rows reuse a ViewHolder stored
 * in the view tag, and every photo view gets one size computed once from the screen width.
 */
package cn.fenlador.core.im.msg.official.adapter;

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
import cn.fenlador.core.R2;
import cn.fenlador.core.im.msg.attachment.OfficialNoticeAttachment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class OfficialAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared by every row's photo view, so all photos have identical dimensions.
     */
    private LinearLayout.LayoutParams photoLayoutParams;

    private ArrayList<IMMessage> messages;

    public OfficialAdapter(Context context, ArrayList<IMMessage> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);

        // Photo width is the screen width minus 30dp and height is two fifths of it; if dip2px(30)
        // gives 90 on a 1080px-wide screen, width is 990 and height 990 * 2 / 5 = 396.
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(30.0F);
        int height = width * 2 / 5;

        photoLayoutParams = new LinearLayout.LayoutParams(width, height);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a holder tag is treated like no view and inflated fresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_system_official, null);

            holder = new ViewHolder(convertView);

            // Applied only at inflation, since the size never changes for a recycled row.
            holder.ivPhoto.setLayoutParams(photoLayoutParams);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final IMMessage message = getItem(position);

        // The instanceof check also rejects a null attachment; only notice attachments fill in the
        // row.
        if (message != null && message.getAttachment() != null && message.getAttachment() instanceof OfficialNoticeAttachment) {
            final OfficialNoticeAttachment attachment = (OfficialNoticeAttachment) message.getAttachment();

            //图片
            if (BussinessUtil.isValid(attachment.imageUrl)) {
                holder.ivPhoto.setVisibility(View.VISIBLE);
                ImageLoader.displayImage(holder.ivPhoto, attachment.imageUrl);

                // With a photo above, the text block uses the bottom-corners background; without
                // one, the fully rounded background.
                holder.llContent.setBackgroundResource(R.drawable.bg_system_item_bottom_corners);
            } else {
                holder.ivPhoto.setVisibility(View.GONE);

                holder.llContent.setBackgroundResource(R.drawable.bg_system_item_corners);
            }

            //时间
            holder.tvTimeSpan.setText(DateUtil.formateChatDetailTime(attachment.createTime));

            //标题
            holder.tvTitle.setText(BussinessUtil.isValid(attachment.title) ? attachment.title : context.getResources().getString(R.string.message_official_notice));

            //内容
            holder.tvContent.setText(attachment.content);

            //跳转
            if (BussinessUtil.isValid(attachment.scheme)) {
                holder.tvShowDetail.setVisibility(View.VISIBLE);
                // Tapping the row navigates to the attachment's scheme as an ARouter path.
                holder.layoutSystemMessage.setOnClickListener(v ->
                    ARouter.getInstance().build(attachment.scheme).navigation(context)
                );
            } else {
                holder.tvShowDetail.setVisibility(View.GONE);
                holder.layoutSystemMessage.setOnClickListener(null);
                // Clearing the listener does not make the view unclickable, since
                // setOnClickListener sets clickable even for null, so clickable is reset
                // explicitly to keep a recycled row from reacting.
                holder.layoutSystemMessage.setClickable(false);
            }
        } else {
            // Another kind of message gets no recycled row's route either.
            holder.tvShowDetail.setVisibility(View.GONE);
            holder.layoutSystemMessage.setOnClickListener(null);
            holder.layoutSystemMessage.setClickable(false);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public IMMessage getItem(int position) {
        return messages != null ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Position is the id, so ids are not stable across list replacement.
        return position;
    }

    static class ViewHolder {
        @BindView(R2.id.layoutSystemMessage)
        View layoutSystemMessage;
        @BindView(R2.id.llContent)
        LinearLayout llContent;
        @BindView(R2.id.ivPhoto)
        ImageView ivPhoto;
        @BindView(R2.id.tvTitle)
        TextView tvTitle;
        @BindView(R2.id.tvContent)
        TextView tvContent;
        @BindView(R2.id.tvTimeSpan)
        TextView tvTimeSpan;
        @BindView(R2.id.tvShowDetail)
        TextView tvShowDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
