/*
 * Binds Hobby entries to clickable text items in a RecyclerView and tracks which ones are
 * selected, with a cap of five. Each tap, throttled to one per 400 ms, toggles the item's selected
 * state and the shared selection list, then reports the whole list to the listener. Tapping an
 * unselected item when five are already chosen calls onLimitReached instead. Optional background,
 * text color and text size overrides are applied once for each created holder.
 */
package cn.fenlador.core.view.dialog;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenlador.baselib.data.entity.user.Hobby;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HobbyAdapter extends RecyclerView.Adapter<HobbyAdapter.InterestItemHolder> {

    private List<Hobby> hobbies;

    /**
     * -1 means no override; onCreateViewHolder applies the resource only when the value differs
     * from -1.
     */
    private int itemBackgroundRes = -1;

    private ColorStateList itemTextColor;

    /**
     * Uses the same -1 sentinel; any other value goes to TextView.setTextSize, which reads it in
     * sp.
     */
    private int itemTextSize = -1;

    private OnHobbySelectListener itemSelectListener;

    /**
     * Live selection list; the listener receives this same list object on every change, not a
     * copy.
     */
    private List<Hobby> selectedHobbies;

    public HobbyAdapter(List<Hobby> hobbies) {
        this.hobbies = hobbies;
        selectedHobbies = new ArrayList<>();
    }

    protected int getItemLayoutId() {
        return R.layout.item_hobby_dialog;
    }

    @Override
    public int getItemCount() {
        return hobbies == null ? 0 : hobbies.size();
    }

    public void setOnItemSelectListener(OnHobbySelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public void onBindViewHolder(InterestItemHolder holder, int i) {

        final Hobby hobby = hobbies.get(i);
        holder.hobbyTv.setText(hobby.HobbyName);
        // Holders are recycled across positions, so the selected state is rebuilt from the list on
        // each bind.
        holder.hobbyTv.setSelected(selectedHobbies.contains(hobby));
        com.jakewharton.rxbinding3.view.RxView.clicks(holder.hobbyTv).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe(click -> {
            // Deselecting is always allowed, and selecting needs fewer than five chosen. Example:
            // with 5 selected, tapping a selected item removes it (4 left), while tapping any
            // other item takes the limit branch.
            if (selectedHobbies.size() < 5 || selectedHobbies.contains(hobby)) {
                boolean isSelected = !holder.hobbyTv.isSelected();
                holder.hobbyTv.setSelected(isSelected);
                if (isSelected) {
                    selectedHobbies.add(hobby);
                } else {
                    selectedHobbies.remove(hobby);
                }
                if (itemSelectListener == null) {
                    return;
                }
                itemSelectListener.onSelectionChanged(selectedHobbies);
            } else {
                itemSelectListener.onLimitReached();
            }
        });
    }

    @Override
    public InterestItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(getItemLayoutId(), viewGroup, false);
        InterestItemHolder itemHolder = new InterestItemHolder(view);
        if (itemBackgroundRes != -1) {
            itemHolder.hobbyTv.setBackgroundResource(itemBackgroundRes);
        }
        if (itemTextColor != null) {
            itemHolder.hobbyTv.setTextColor(itemTextColor);
        }
        if (itemTextSize != -1) {
            itemHolder.hobbyTv.setTextSize(itemTextSize);
        }
        return itemHolder;
    }

    public static class InterestItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tvHobby)
        TextView hobbyTv;

        public InterestItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnHobbySelectListener {

        void onSelectionChanged(List<Hobby> selectedHobbies);

        void onLimitReached();
    }
}
