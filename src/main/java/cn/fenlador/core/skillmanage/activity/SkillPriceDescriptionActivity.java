/*
 * Shows the tiered price rules for one skill as an expandable list. Each group is a level with its
 * starting price, and its children list the price for each order-count step. start passes the
 * skill id as the "SkillId" extra, parseIntent reads it back, and initData fetches the rules once
 * through SkillManageRequests. Results are appended to priceList, the same ArrayList the inner
 * PriceRuleAdapter holds, so notifyDataSetChanged is enough to show them.
 */
package cn.fenlador.core.skillmanage.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.core.R2;
import cn.fenlador.core.R;
import cn.fenlador.core.api.skillmanage.SkillManageRequests;
import cn.fenlador.core.entity.skillmanage.SkillPriceDescriptionDetailModel;
import cn.fenlador.core.entity.skillmanage.SkillPriceDescriptionModel;

import java.util.ArrayList;
import java.util.List;

public class SkillPriceDescriptionActivity extends BaseActivity {

    @BindView(R2.id.elvPriceRule)
    ExpandableListView elvPriceRule;
    private PriceRuleAdapter adapter;
    /**
     * Owned by the activity and shared by reference with PriceRuleAdapter; only initData adds to
     * it.
     */
    private ArrayList<SkillPriceDescriptionModel> priceList = new ArrayList<>();
    /**
     * Set by parseIntent. It is null when the intent lacked the extra, and is passed to the
     * request as it is.
     */
    private String skillId;

    public static void start(@NonNull Context context, String skillId) {
        Intent intent = new Intent(context, SkillPriceDescriptionActivity.class);
        intent.putExtra("SkillId", skillId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skill_pricerule;
    }

    @Override
    protected void initData() {
        // skillId from parseIntent and adapter from initAdapter must both exist before this runs,
        // since the request and its success callback use them.
        SkillManageRequests.getSkillPriceDescription2(skillId)
                .subscribe(new ApiSubscriber<List<SkillPriceDescriptionModel>>() {
                    @Override
                    protected void onSuccess(List<SkillPriceDescriptionModel> priceDescModel) {
                        super.onSuccess(priceDescModel);
                        if (priceDescModel != null) {
                            // Appends to the existing list rather than replacing it; a null result
                            // leaves the list as it was.
                            priceList.addAll(priceDescModel);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // A failed request is ignored here, which leaves the list empty with no
                    // message from this class.
                    @Override
                    protected void onFailure(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void parseIntent(Intent intent) {
        if (intent != null) {
            skillId = intent.getStringExtra("SkillId");
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle("调价规则")
                .showNavIcon();
    }

    @Override
    public void initView() {
        initAdapter();
    }

    private void initAdapter() {
        // Removes the built-in group indicator and the dividers; each header draws its own arrow
        // in getGroupView.
        elvPriceRule.setGroupIndicator(null);
        elvPriceRule.setDivider(null);
        adapter = new PriceRuleAdapter(this, priceList);
        elvPriceRule.setAdapter(adapter);
    }

    public class PriceRuleAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;
        private BaseActivity activity;
        private ArrayList<SkillPriceDescriptionModel> groups;

        public PriceRuleAdapter(BaseActivity activity, ArrayList<SkillPriceDescriptionModel> groups) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
            this.groups = groups;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // getChild requires a non-null PriceList. getChildrenCount and getGroupView allow it to
            // be null or empty.
            return groups.get(groupPosition).PriceList.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is never reused.
            @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.item_skill_pricerule_detail, null);
            SkillPriceDescriptionDetailModel priceModel = groups.get(groupPosition).PriceList.get(childPosition);
            TextView tvSkillOrderCount = view.findViewById(R.id.tvSkillOrderCount);
            TextView tvSkillPrice = view.findViewById(R.id.tvSkillPrice);
            // The label is built from LimitOrderCount, so a value of 5 gives "接单5次:".
            tvSkillOrderCount.setText("接单" + priceModel.LimitOrderCount + "次:");
            tvSkillPrice.setText(priceModel.Price);
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null PriceList counts as zero children, so such a level can expand but shows no
            // rows.
            List<SkillPriceDescriptionDetailModel> steps = groups.get(groupPosition).PriceList;
            return steps == null ? 0 : steps.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.item_skill_pricerule_header, null);
            SkillPriceDescriptionModel priceDesc = groups.get(groupPosition);
            TextView tvSkillLevel = view.findViewById(R.id.tvSkillLevel);
            TextView tvSkillOrderCount = view.findViewById(R.id.tvSkillOrderCount);
            TextView tvSkillPrice = view.findViewById(R.id.tvSkillPrice);
            ImageView ivArrow = view.findViewById(R.id.ivArrow);
            tvSkillLevel.setText(priceDesc.LevelName);
            tvSkillOrderCount.setText("初始金额:");
            // The header shows the first step's Price as the starting amount. With no steps, the
            // price view keeps whatever the layout gives it.
            if (priceDesc.PriceList != null && !priceDesc.PriceList.isEmpty()) {
                tvSkillPrice.setText(priceDesc.PriceList.get(0).Price);
            }
            // Swaps the arrow image by expansion state; because the view is re-inflated each time,
            // both branches must set it.
            if (isExpanded) {//父项展开状态
                ivArrow.setImageResource(R.drawable.icon_skill_pricedesc_arrow_down);
            } else {
                ivArrow.setImageResource(R.drawable.icon_skill_pricedesc_arrow);
            }
            return view;
        }

        /**
         * Ids are plain positions from getGroupId and getChildId, so they stay stable only while
         * the list contents do not move.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }
}
