/*
 * Holds one contact row showing an avatar and nickname, and forwards row clicks to an
 * AdapterItemClickListener set by the adapter. Two binding paths exist: bindUser fills a single
 * user, while bindListItem also looks at the following list entry to decide whether the row's
 * bottom divider is shown. Both end by attaching the click handler for the bound user.
 */
package cn.fenlador.core.share.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.baselib.BaseModule;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.share.FollowUserBean;
import cn.fenlador.core.share.callback.AdapterItemClickListener;
import cn.fenlador.core.view.ViewUserAvatar;

import java.util.List;

public class ContactHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.srivUserAvatar)
    ViewUserAvatar srivUserAvatar;
    @BindView(R2.id.tvContactName)
    TextView tvContactName;
    @BindView(R2.id.rlLatestContact)
    RelativeLayout rlLatestContact;
    /**
     * Set by the adapter when the holder is created; may stay null, in which case clicks do
     * nothing.
     */
    private AdapterItemClickListener listener;

    ContactHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The listener is read at click time, so setting it after binding still takes effect; the
     * position argument is always 0, and the attachment is not used by the handler.
     */
    private void bindItemClick(final FollowUserBean item, CustomAttachment attachment) {
        rlLatestContact.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAdapterItemClick(item, 0);
            }
        });

    }

    /**
     * A null user leaves the row showing whatever it was last bound to, including its old click
     * handler.
     */
    public void bindUser(FollowUserBean user, CustomAttachment attachment) {
        if (user == null) {
            return;
        }
        // Avatar corner size comes from the margin_six dimension, resolved through the application
        // context.
        srivUserAvatar.displayAvatar(user.Avatar, "",
                BaseModule.getContext().getResources().getDimensionPixelSize(R.dimen.margin_six));
        String NickName = user.NickName;
        tvContactName.setText(NickName);
        bindItemClick(user, attachment);
    }

    public void setOnAdapterItemClickListener(AdapterItemClickListener cb) {
        this.listener = cb;
    }

    /**
     * Expects position to index items directly, so items must be the same list the adapter counts,
     * including any placeholder entries.
     */
    public void bindListItem(List<FollowUserBean> items, int position, FriendAdapter adapter,
                             boolean hasHeader, CustomAttachment attachment) {
        FollowUserBean bean = items.get(position);
        // For the last entry there is no next bean; null makes isDifferentHeader return true and
        // hides the divider.
        FollowUserBean nextBean = isLastItem(position, items.size()) ?
                null : items.get(position + 1);
        // no divider after the last item of a header group
        if (isDifferentHeader(bean, nextBean)) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        Context context = BaseModule.getContext();
        srivUserAvatar.displayAvatar(bean.Avatar, "",
                context.getResources().getDimensionPixelSize(R.dimen.margin_six));
        tvContactName.setText(bean.NickName);

        bindItemClick(bean, attachment);
    }

    /**
     * Example: header "A" followed by header "B" returns true, so the divider is hidden; "A"
     * followed by "A" returns false and it is shown.
     */
    private boolean isDifferentHeader(FollowUserBean _bean, FollowUserBean _nextBean) {
        return _nextBean == null || !_bean.header.equals(_nextBean.header);
    }


    private boolean isLastItem(int position, int size) {
        return position == size - 1;
    }
}
