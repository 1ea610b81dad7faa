/*
 * Adapter variant that binds contact rows through ContactHolder.bindListItem, so dividers follow
 * header groups, and starts with no attachment.
 */
package cn.fenlador.core.share.adapter;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.core.entity.share.FollowUserBean;

import java.util.List;

public class FriendAdapter extends LatestContactAdapter {
    private CustomAttachment attachment2;

    @Override
    public void bindContact(ContactHolder holder, List<FollowUserBean> items, int position) {
        holder.bindListItem(items, position, this, showHeader, attachment2);
    }


    protected FriendAdapter() {
        // Base attachment is null, so header rows pass null to the create-chat action.
        super(null);
    }
}
