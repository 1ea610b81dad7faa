/*
 * Holds the header row of the contact list: a section title with a divider, and a create-chat
 * action that opens friend selection with the content being shared.
 */
package cn.fenlador.core.share.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.share.ShareContentModel;
import cn.fenlador.core.share.SelectFriendActivity;

public class ContactHeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.divider_contacts)
    View dividerContacts;
    @BindView(R2.id.tvLatestContactHeader)
    TextView tvLatestContactHeader;
    @BindView(R2.id.tvCreateChat)
    TextView tvCreateChat;

    public ContactHeaderHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields from itemView; the layout must contain all three ids or
        // binding fails.
        ButterKnife.bind(this, itemView);
    }

    /**
     * showSectionTitle toggles the title and divider together; the click listener captures the
     * share arguments as passed now, so a rebind replaces it with fresh values.
     */
    public void bindShareContent(boolean showSectionTitle, ShareContentModel shareContent, CustomAttachment attachment, String shareText) {
        setSectionVisible(showSectionTitle);
        tvCreateChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casting the context requires the row to be inflated from an Activity context,
                // otherwise the click throws ClassCastException.
                SelectFriendActivity.start((Activity) itemView.getContext() ,shareContent,attachment,shareText);

            }
        });
    }

    private void setSectionVisible(boolean showSectionTitle) {
        int visibility = showSectionTitle ? View.VISIBLE : View.GONE;
        tvLatestContactHeader.setVisibility(visibility);
        dividerContacts.setVisibility(visibility);
    }
}
