/*
 * Binds a list of BlackModel entries to rows of the black_list_item layout. Each row shows the
 * entry's avatar as a small circle, its nickname, and an age view built from gender and birthday.
 */
package cn.fenlador.core.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.setting.BlackModel;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BlackAdapter extends BaseQuickAdapter<BlackModel,BaseViewHolder> {

    private ArrayList <String>selectedNames = new ArrayList<>();
    public BlackAdapter(@Nullable List<BlackModel> data) {
        super(R.layout.black_list_item,data);
    }

    private void clearSelection() {
        selectedNames.clear();
    }

    /**
     * notifyDataSetChanged makes every visible row rebind through convert after the name list is
     * emptied.
     */
    public void clearAndRefresh() {
        clearSelection();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackModel item) {
        ImageView icon = helper.getView(R.id.mIcon);
        TextView nickName = helper.getView(R.id.blacklist_nickname_tv);
        ViewUserAge userAge = helper.getView(R.id.viewUserAge);
        ImageLoader.displaySmallCircleImage(icon,item.Avatar);
        nickName.setText(item.NickName);
        userAge.initializeData(item.Gender,item.Birthday);
    }
}
