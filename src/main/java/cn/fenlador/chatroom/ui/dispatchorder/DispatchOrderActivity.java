/*
 * Lets the user compose a dispatch order for one chat room: it loads the room's skills, offers a
 * skill, a gender and, when the skill has any, a price range, and posts them with a typed
 * requirement. Picking a skill rebuilds the price list from that skill's ranges. A successful post
 * stores the returned order id through ChatRoomHelper and closes the screen.
 */
package cn.fenlador.chatroom.ui.dispatchorder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.DispatchOrderSkillModel;
import cn.fenlador.chatroom.helper.ChatRoomHelper;
import cn.fenlador.chatroom.model.DispatchOrderSelectedModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起派单：选技能、性别、价格区间，填写老板要求，派给房间里接单的人
 */
public class DispatchOrderActivity extends BaseActivity {

    @BindView(R2.id.rvSkill)
    RecyclerView rvSkill;
    @BindView(R2.id.rvGender)
    RecyclerView rvGender;
    @BindView(R2.id.rvPrice)
    RecyclerView rvPrice;
    @BindView(R2.id.layoutPrice)
    View layoutPrice;
    @BindView(R2.id.edtRemark)
    EditText edtRemark;

    /**
     * Read from the intent in parseIntent; it stays null when there is no intent or no
     * "chatroomId" extra, and is passed as-is to both API calls.
     */
    private String chatroomId;
    /**
     * Server skills in display order; showPriceRanges and onSubmit rely on position i of
     * skillAdapter matching skills.get(i).
     */
    private final List<DispatchOrderSkillModel> skills = new ArrayList<>();
    private DispatchOrderSelectedAdapter skillAdapter;
    private DispatchOrderSelectedAdapter genderAdapter;
    private DispatchOrderSelectedAdapter priceAdapter;

    public static void start(Context context, String chatroomId) {
        Intent intent = new Intent(context, DispatchOrderActivity.class);
        intent.putExtra("chatroomId", chatroomId);
        context.startActivity(intent);
    }

    @Override
    protected boolean fullScreen() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dispatch_order;
    }

    @Override
    protected void parseIntent(@Nullable Intent intent) {
        chatroomId = intent == null ? null : intent.getStringExtra("chatroomId");
    }

    @Override
    protected void initView() {
        // 性别：不限、男、女
        List<DispatchOrderSelectedModel> genders = new ArrayList<>();
        // The codes "0", "1" and "2" are the ones DispatchOrderDetailActivity.genderText maps back
        // to these labels.
        genders.add(new DispatchOrderSelectedModel("0", "不限", true));
        genders.add(new DispatchOrderSelectedModel("1", "男", false));
        genders.add(new DispatchOrderSelectedModel("2", "女", false));
        genderAdapter = new DispatchOrderSelectedAdapter(genders);
        genderAdapter.setOnItemClickListener((adapter, view, position) -> genderAdapter.setSelectedPosition(position));
        rvGender.setAdapter(genderAdapter);

        priceAdapter = new DispatchOrderSelectedAdapter(null);
        priceAdapter.setOnItemClickListener((adapter, view, position) -> priceAdapter.setSelectedPosition(position));
        rvPrice.setAdapter(priceAdapter);

        skillAdapter = new DispatchOrderSelectedAdapter(null);
        skillAdapter.setOnItemClickListener((adapter, view, position) -> {
            skillAdapter.setSelectedPosition(position);
            showPriceRanges(position);
        });
        rvSkill.setAdapter(skillAdapter);

        loadSkills();
    }

    private void loadSkills() {
        register(ChatRoomApi.getDispatchOrderSkillList(chatroomId)
                .subscribeWith(new ApiSubscriber<List<DispatchOrderSkillModel>>() {
                    @Override
                    protected void onSuccess(List<DispatchOrderSkillModel> list) {
                        // The list is replaced, not appended; a null response leaves it empty, and
                        // the loop below then yields no items.
                        skills.clear();
                        if (list != null) {
                            skills.addAll(list);
                        }
                        List<DispatchOrderSelectedModel> items = new ArrayList<>();
                        for (DispatchOrderSkillModel skill : skills) {
                            items.add(new DispatchOrderSelectedModel(skill.SkillId, skill.SkillName, false));
                        }
                        skillAdapter.setNewData(items);
                        // Position 0 is selected even when the list is empty; selected() and
                        // showPriceRanges both check bounds, so an empty result gives an empty
                        // skill value and a hidden price section.
                        skillAdapter.setSelectedPosition(0);
                        showPriceRanges(0);
                    }
                }));
    }

    /**
     * 价格区间跟着选中的技能走
     */
    private void showPriceRanges(int skillIndex) {
        List<DispatchOrderSelectedModel> prices = new ArrayList<>();
        // The size check covers an empty skills list (index 0 with size 0), and a null
        // PriceRangeList leaves prices empty.
        if (skillIndex < skills.size() && skills.get(skillIndex).PriceRangeList != null) {
            for (String range : skills.get(skillIndex).PriceRangeList) {
                // The range string is passed as both arguments, so the value submitted for a price
                // is the range text itself.
                prices.add(new DispatchOrderSelectedModel(range, range, false));
            }
        }
        layoutPrice.setVisibility(prices.isEmpty() ? View.GONE : View.VISIBLE);
        priceAdapter.setNewData(prices);
        priceAdapter.setSelectedPosition(0);
    }

    /**
     * Returns the upload value of the adapter's selected item, or an empty string when the
     * position is past the end, e.g. position 0 of an empty price list gives "".
     */
    private String selected(DispatchOrderSelectedAdapter adapter) {
        int position = adapter.getSelectedPosition();
        List<DispatchOrderSelectedModel> data = adapter.getData();
        return position < data.size() ? data.get(position).uploadContent : "";
    }

    @OnClick(R2.id.btnSubmit)
    public void onSubmit() {
        // Nothing is sent until at least one skill has loaded; the toast asks the user to pick a
        // skill.
        if (skills.isEmpty()) {
            ToastUtil.show("请选择技能");
            return;
        }
        // The remark is trimmed, so a blank requirement goes out as an empty string; the
        // dispatcher is the current user from ChatRoomHelper.
        register(ChatRoomApi.dispatchOrder(chatroomId, ChatRoomHelper.getCurrentUserId(), selected(skillAdapter),
                selected(genderAdapter), selected(priceAdapter), edtRemark.getText().toString().trim())
                .subscribeWith(new ApiSubscriber<String>() {
                    @Override
                    protected void onSuccess(String orderId) {
                        // DispatchOrderDetailActivity clears this id again when the order ends or
                        // the room has no running order.
                        ChatRoomHelper.setCurrentOrderId(orderId);
                        ToastUtil.show("派单成功");
                        finish();
                    }
                }));
    }

    @OnClick(R2.id.imgBack)
    public void onBackClicked() {
        onBackPressed();
    }
}
