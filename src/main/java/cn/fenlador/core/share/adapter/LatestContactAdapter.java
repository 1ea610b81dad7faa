/*
 * Feeds a RecyclerView with an optional header row followed by contact rows, all backed by one
 * contacts list. setContacts copies the given list and, when the header is on, inserts a
 * placeholder bean at index 0 so positions line up with view types: position 0 becomes the header
 * and every other position a contact. Share text and content are stored here and handed to the
 * header row, whose create-chat action uses them; row clicks go to the listener passed to each new
 * contact holder.
 */
package cn.fenlador.core.share.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenlador.android.im.CustomAttachment;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.share.FollowUserBean;
import cn.fenlador.core.entity.share.ShareContentModel;
import cn.fenlador.core.share.callback.AdapterItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LatestContactAdapter extends RecyclerView.Adapter {

    /**
     * When true, index 0 of contacts is a placeholder bean, not a real contact.
     */
    protected boolean showHeader = true;
    /**
     * Initialized non-empty-safe and only mutated in place, so the null check in getItemCount
     * never triggers through this class.
     */
    protected List<FollowUserBean> contacts = new ArrayList<>();
    private CustomAttachment attachment = null;

    public LatestContactAdapter(CustomAttachment attachment) {
            this.attachment = attachment;
    }

    private FollowUserBean createHeaderItem() {
        return new FollowUserBean();
    }

    /**
     * Gives 1 or 0 so callers can subtract the placeholder row from the item count.
     */
    public int getHeaderCount() {
        return showHeader ? 1 : 0;
    }

    /**
     * Example: two contacts plus the header placeholder gives 3 items, 3 > 1, so true; with no
     * contacts only the placeholder remains, 1 > 1 is false.
     */
    public boolean hasContacts() {
        return getItemCount() > getHeaderCount();
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    /**
     * Read when the header row is bound, so set these before setContacts triggers the refresh.
     */
    ShareContentModel shareContent;
    String shareText;

    @Override
    public int getItemCount() {
        // Counts the placeholder too, because setContacts stores it in the same list.
        return contacts == null ? 0 : contacts.size();
    }

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTACT = 1;

    @Override
    public int getItemViewType(int position) {
        if (showHeader && position == 0) {
            // header
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_CONTACT;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own type, so each cast below matches what onCreateViewHolder
        // built for that type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                bindHeader((ContactHeaderHolder) holder);
                break;
            case VIEW_TYPE_CONTACT:
                bindContact((ContactHolder) holder, contacts, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                view = inflater.inflate(R.layout.item_latest_contact_header, parent, false);
                return new ContactHeaderHolder(view);
            case VIEW_TYPE_CONTACT:
                view = inflater.inflate(R.layout.item_latest_contact, parent, false);
                ContactHolder holder = new ContactHolder(view);
                // The listener is captured when the holder is created, so
                // setOnAdapterItemClickListener must be called before the first rows are laid out
                // to reach them.
                holder.setOnAdapterItemClickListener(itemClickListener);
                return holder;
        }
        // Only reached for a view type other than the two this adapter returns from
        // getItemViewType.
        return null;
    }

    AdapterItemClickListener itemClickListener;

    public void setOnAdapterItemClickListener(AdapterItemClickListener cb) {
        this.itemClickListener = cb;
    }

    public void bindHeader(ContactHeaderHolder holder) {
        // The section title and divider show only when at least one real contact is present.
        holder.bindShareContent(hasContacts(), shareContent, attachment, shareText);
    }

    public void bindContact(ContactHolder holder, List<FollowUserBean> items, int position) {
        holder.bindUser(items.get(position), attachment);
    }


    /**
     * A null list clears everything except the header placeholder.
     */
    public void setContacts(List<FollowUserBean> list) {
        contacts.clear();
        if (list != null) {
            contacts.addAll(list);
        }
        if (showHeader) {
            // header is special, it is also an item to recyclerview
            contacts.add(0, createHeaderItem());
        }
        refreshList();
    }


    public void setShareText(String _shareText) {
        shareText = _shareText;
    }

    public void setShareContent(ShareContentModel _shareContent) {
        shareContent = _shareContent;
    }

}
