/*
 * Binds Hobby items into rows whose layout the caller chooses, showing each hobby name and marking
 * the name view selected to match the item's selection state.
 */
package cn.fenlador.core.profile.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.data.entity.user.Hobby;
import cn.fenlador.core.R;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class HobbyAdapter extends BaseQuickAdapter<Hobby, BaseViewHolder> {


    public HobbyAdapter(int layoutResId, @Nullable List<Hobby> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Hobby item) {
        TextView tvHobbyName = helper.getView(R.id.tvHobbyName);
        // Concatenating with an empty string turns a null HobbyName into the text "null" rather
        // than passing null to setText.
        tvHobbyName.setText("" + item.HobbyName);


        // Both branches are needed because rows are recycled, so a view left selected by an
        // earlier item must be cleared.
        if (item.isSelected()) {
            tvHobbyName.setSelected(true);
        } else {
            tvHobbyName.setSelected(false);
        }
    }

}
