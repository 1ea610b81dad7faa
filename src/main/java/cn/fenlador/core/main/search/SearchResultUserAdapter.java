/*
 * Fills one search result row per user: the avatar view, the age view fed with gender, birthday
 * and VIP config, the nickname, and the user number behind an ID prefix.
 */
package cn.fenlador.core.main.search;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.core.R;
import cn.fenlador.core.entity.search.HomeSearchModel;
import cn.fenlador.core.view.ViewUserAvatar;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;
import com.fenlador.ui.baseadapter.BaseViewHolder;

import java.util.List;

public class SearchResultUserAdapter extends BaseQuickAdapter<HomeSearchModel.SearchUserInfo, BaseViewHolder> {
    
    
    public SearchResultUserAdapter(@LayoutRes int layoutResId, @Nullable List<HomeSearchModel.SearchUserInfo> data) {
        super(layoutResId, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeSearchModel.SearchUserInfo item) {
        ViewUserAvatar ivUser = helper.getView(R.id.ivUser);
        ViewUserAge viewAge = helper.getView(R.id.viewAge);
        ivUser.displayAvatar(item.Avatar,"", 15);
        viewAge.initializeDataWithVipConfig(item.Gender,item.Birthday,item.VipConfig);
        helper.setText2(R.id.tvUserName, item.NickName);
        // The number follows a literal prefix, so user number 2048 reads ID:2048.
        helper.setText2(R.id.tvUserId, "ID:"+item.UserNo);
    }
}
