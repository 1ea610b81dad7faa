/*
 * Lets the user pick up to five hobbies from a grid and saves them through UserInfoEditPresenter.
 * parseIntent fills selectedHobbies from the "hobby" extra, and initPresenter requests the full
 * list. loadHobbies marks the already chosen entries and hands them to the adapter. Taps keep the
 * grid flags and selectedHobbies in step, and Save sends the chosen ids. On success
 * updateUserInoSuccess returns the selection as the "hobby" result and closes.
 */
package cn.fenlador.core.profile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.user.Hobby;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.contract.ProfileEditView;
import cn.fenlador.core.presenter.UserInfoEditPresenter;
import cn.fenlador.core.util.CommonUtil;
import cn.fenlador.core.profile.adapter.HobbyAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditHobbyActivity extends BaseActivity implements ProfileEditView {

    @BindView(R2.id.tvHobbyCount)
    TextView tvHobbyCount;
    @BindView(R2.id.rvHobby)
    RecyclerView rvHobby;

    UserInfoEditPresenter presenter;

    /**
     * List backing HobbyAdapter. It starts empty and is filled through adapter.addData when the
     * presenter delivers hobbies.
     */
    private List<Hobby> hobbies = new ArrayList<>();
    /**
     * Holds copies of the chosen hobbies with only id and name. The grid items carry the selected
     * flag, and this list is what gets counted, saved and returned.
     */
    private List<Hobby> selectedHobbies;
    private HobbyAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_hobby;
    }

    @Override
    public FragmentManager getV4FragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        presenter = new UserInfoEditPresenter(this);
        presenter.loadHobbyList();
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle(getString(R.string.hobby))
                .rightText(getString(R.string.save), v -> saveHobbies())
                .showNavIcon();
    }

    @Override
    protected void initView() {
        ViewUtil.initGridRecyclerView(rvHobby, 3);

        // Reads selectedHobbies, so parseIntent must already have replaced a missing extra with an
        // empty list.
        updateHobbyCount();

        adapter = new HobbyAdapter(R.layout.item_hobby, hobbies);
        rvHobby.setAdapter(adapter);

        // Example with four chosen: tapping an unselected item adds a copy and shows (5/5). A
        // further unselected tap only shows the limit toast. Tapping a selected item still removes
        // it at any count.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Hobby item = (Hobby) adapter.getData().get(position);

            boolean hadSelected = item.isSelected();

            // Stores a fresh copy, so selectedHobbies never holds the adapter's own objects.
            Hobby hobby = new Hobby();
            hobby.HobbyId = item.HobbyId;
            hobby.HobbyName = item.HobbyName;

            // 处理爱好选择，最多选择5个
            if(selectedHobbies.size() < 5){
                if(hadSelected){
                    item.setSelected(false);
                    removeHobby(item.HobbyId);
                }else{
                    item.setSelected(true);
                    selectedHobbies.add(hobby);
                }
            }else{
                if(hadSelected){      // 已经选中的项可以取消选中
                    item.setSelected(false);
                    removeHobby(item.HobbyId);
                }else {
                    ToastUtil.show(getString(R.string.hobbie_select_limit_hint));
                }
            }

            adapter.notifyItemChanged(position);

            updateHobbyCount();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntent(Intent intent) {
        // Unchecked cast of the extra; with no extra the list starts empty, so the click handler
        // and updateHobbyCount never see null.
        selectedHobbies = (List<Hobby>) intent.getSerializableExtra("hobby");
        if (selectedHobbies == null) {
            selectedHobbies = new ArrayList<>();
        }
    }

    @Override
    public void loadHobbies(List<Hobby> hobbyList) {
        // 设置已选中
        if (selectedHobbies != null && selectedHobbies.size() > 0) {
            List<String> hobbyIds = new ArrayList<>();
            for (Hobby hobby : selectedHobbies) {
                hobbyIds.add(hobby.HobbyId);
            }
            for (Hobby hobby : hobbyList) {
                if (hobbyIds.contains(hobby.HobbyId)) {
                    hobby.setSelected(true);
                }
            }
        }

        adapter.addData(hobbyList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUserInoSuccess() {
        Intent intent = new Intent();
        // Always sets a "hobby" extra, using an empty list when nothing is chosen.
        if (selectedHobbies != null && selectedHobbies.size() > 0) {
            intent.putExtra("hobby", (Serializable) selectedHobbies);
        } else {
            intent.putExtra("hobby", new ArrayList<Hobby>());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void updateHobbyCount() {
        // Shows the selection against the limit of five, for example (3/5).
        String hobbyCount = "(" + selectedHobbies.size() + "/5)";
        tvHobbyCount.setText(hobbyCount);
    }

    /**
     * Returns an empty string when nothing is chosen. Otherwise it collects the ids in selection
     * order and passes them to CommonUtil.joinWithComma.
     */
    private String buildHobbyIdList() {
        if (selectedHobbies == null || selectedHobbies.size() == 0){
            return "";
        }
        List<String> ids = new ArrayList<>(selectedHobbies.size());
        for (Hobby hobby : selectedHobbies) {
            ids.add(hobby.HobbyId);
        }

        return CommonUtil.joinWithComma(ids);
    }

    /**
     * Removes only the first entry with a matching id. TextUtils.equals also treats two null ids
     * as equal.
     */
    private void removeHobby(String id) {
        for (int i = 0; i < selectedHobbies.size(); i++) {
            if (TextUtils.equals(id, selectedHobbies.get(i).HobbyId)) {
                selectedHobbies.remove(i);
                break;
            }
        }
    }

    private void saveHobbies() {
        String ids = buildHobbyIdList();

        // The screen closes only after the presenter reports success through updateUserInoSuccess.
        presenter.updateUserInfo("EditInfoType_Hobbies", ids);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
