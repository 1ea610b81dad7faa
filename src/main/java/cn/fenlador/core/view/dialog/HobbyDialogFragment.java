/*
 * Dialog that lets the user pick hobbies from a JSON list passed in its arguments and then saves
 * the choice. initView parses the list stored under "hobby_ids", hands it to HobbyAdapter and
 * registers this fragment as the listener, so selectedHobbies follows the adapter's selection.
 * Confirm sends the chosen names as one comma-joined string to the user API; on success it stores
 * the Hobby objects on the cached login user. The dialog closes right after the request is issued
 * and does not wait for the result.
 */
package cn.fenlador.core.view.dialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.data.entity.user.Hobby;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.core.util.CommonUtil;

import com.alibaba.fastjson.JSON;
import com.fenlador.ui.baseadapter.ItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HobbyDialogFragment extends BaseDialogFragment implements HobbyAdapter.OnHobbySelectListener {

    @BindView(R2.id.rcvHobby)
    RecyclerView hobbyRv;

    HobbyAdapter adapter;

    List<Hobby> hobbies;
    /**
     * Null until the first selection change, so confirming before any tap closes the dialog
     * without a request.
     */
    List<Hobby> selectedHobbies;

    private void saveHobbies(List<Hobby> selectedHobbies) {
        // With nothing selected, no request is made and the dialog simply closes.
        if (selectedHobbies == null || selectedHobbies.size() <= 0) {
            dismiss();
            return;
        }
        List<String> allHobbies = new ArrayList<>();
        for (Hobby data : selectedHobbies) {
            allHobbies.add(data.HobbyName);
        }
        // Example: picks named A and B are sent as the single string that joinWithComma builds
        // from [A, B].
        register(UserApi.setUserHobbies(CommonUtil.joinWithComma(allHobbies)).subscribeWith(new ApiSubscriber<Boolean>() {
            @Override
            protected void onSuccess(Boolean result) {
                super.onSuccess(result);
                // This is the adapter's own list instance, passed in through the parameter, not a
                // copy.
                LoginUserManager.getInstance().getUserInfo().Hobbies = selectedHobbies;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }));
        dismiss();
    }

    @OnClick(R2.id.ivCancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R2.id.tvConfirm)
    public void confirm() {
        saveHobbies(selectedHobbies);
    }

    @Override
    public void onSelectionChanged(List<Hobby> selectedLabels) {
        selectedHobbies = selectedLabels;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hobby;
    }

    @Override
    public void onLimitReached() {
        ToastUtil.show(getString(R.string.hobbie_select_limit_hint));
    }

    @Override
    protected void initView() {
        String s = getArguments().getString("hobby_ids");
        hobbies = JSON.parseArray(s, Hobby.class);
        // Spacing values passed to ItemDecoration, with margin_nine as the bottom gap and
        // margin_ten as the top gap.
        int bottom = getResources().getDimensionPixelSize(R.dimen.margin_nine);
        int top = getResources().getDimensionPixelSize(R.dimen.margin_ten);
        adapter = new HobbyAdapter(hobbies);
        adapter.setOnItemSelectListener(this);
        hobbyRv.setAdapter(adapter);
        hobbyRv.addItemDecoration(new ItemDecoration(bottom, top));
        hobbyRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));//定义一个三列的瀑布流布局管理器
    }


}
