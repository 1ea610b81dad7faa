/*
 * Bottom, full-width dialog that shows a grid of SkillSetPriceModel prices with the skill name and
 * order count. The user picks a settable price, and on confirm it goes to an
 * OnPriceSelectedListener. All inputs come from the newInstance arguments and are read in
 * initView. selectPrice keeps each model's isSelected flag, selectedModel and currentPrice in
 * step, and the adapter redraws from those flags. originalPrice keeps the starting price so that
 * confirming without a change skips the callback.
 */
package cn.fenlador.core.skillmanage.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.utils.DensityUtil;
import cn.fenlador.baselib.utils.GridItemDecoration;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.skillmanage.SkillSetPriceModel;
import cn.fenlador.core.skillmanage.activity.SkillPriceDescriptionActivity;
import cn.fenlador.core.skillmanage.adapter.SetSkillPriceAdapter;

import java.util.ArrayList;

/**
 * set skill price
 */
public class SetSkillPriceDialog extends BaseDialogFragment {

    @BindView(R2.id.tvSkillName)
    TextView tvSkillName;

    @BindView(R2.id.tvSkillOrderCount)
    TextView tvSkillOrderCount;

    @BindView(R2.id.btn_price_ruler)
    Button btn_price_ruler;

    @BindView(R2.id.rvPrice)
    RecyclerView rvPrice;

    SetSkillPriceAdapter adapter; //价格列表适配器(选择价格时刷新)
    OnPriceSelectedListener priceListener;
    private ArrayList<SkillSetPriceModel> priceList; //价格列表
    private String currentPrice; //当前选择的价格(Default)
    private String originalPrice;
    /**
     * The model read by confirm; only selectPrice sets it, and nothing clears it back to null.
     */
    private SkillSetPriceModel selectedModel;

    public SetSkillPriceDialog() {
    }

    public static SetSkillPriceDialog newInstance(ArrayList<SkillSetPriceModel> priceList, String currentPrice, String skillId, String skillName, String orderCount) {
        SetSkillPriceDialog dialog = new SetSkillPriceDialog();
        Bundle args = new Bundle();
        args.putSerializable("PriceList", priceList);
        args.putString("CurrentPrice", currentPrice);
        args.putString("SkillId", skillId);
        args.putString("SkillName", skillName);
        args.putString("OrderCount", orderCount);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_skill_price;
    }

    @Override
    protected void initView() {
        ViewUtil.initGridRecyclerView(rvPrice, 4);
        // Grid spacing is given in dp and converted to pixels with DensityUtil.
        int horizontalLine = DensityUtil.dip2px(5);
        int verticalLine = DensityUtil.dip2px(5);
        int interval = DensityUtil.dip2px(15);
        GridItemDecoration decoration = new GridItemDecoration(0, horizontalLine, interval, verticalLine);
        rvPrice.addItemDecoration(decoration);

        // Each argument has a fallback: a missing list or price becomes null, a missing id or name
        // empty, and a missing order count "0".
        priceList = getArguments() != null && getArguments().containsKey("PriceList") ? (ArrayList<SkillSetPriceModel>) getArguments().get("PriceList") : null;
        currentPrice = getArguments() != null && getArguments().containsKey("CurrentPrice") ? getArguments().getString("CurrentPrice") : null;
        String skillId = getArguments() != null && getArguments().containsKey("SkillId") ? getArguments().getString("SkillId") : "";
        String skillName = getArguments() != null && getArguments().containsKey("SkillName") ? getArguments().getString("SkillName") : "";
        String orderCount = getArguments() != null && getArguments().containsKey("OrderCount") ? getArguments().getString("OrderCount") : "0";

        originalPrice = currentPrice;

        // With no price list there is nothing to show, and selectPrice and the click handler both
        // need priceList, so the dialog closes here.
        if (priceList == null) {
            dismiss();
            return;
        }
        adapter = new SetSkillPriceAdapter(priceList);
        rvPrice.setAdapter(adapter);
        selectPrice(currentPrice);
        // Clicks on cells whose CanSet is not "1" are ignored, and the size check guards against a
        // position outside the list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (priceList != null && priceList.size() > position) {
                SkillSetPriceModel priceModel = priceList.get(position);
                if ("1".equals(priceModel.CanSet)) {
                    selectPrice(priceModel.Price);
                }
            }
        });
        tvSkillName.setText(String.format(getResources().getString(R.string.skill_setprice_skillname), skillName));
        tvSkillOrderCount.setText(String.format(getResources().getString(R.string.skill_setprice_skillordercount), orderCount));
        btn_price_ruler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkillPriceDescriptionActivity.start(requireContext(), skillId);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the recycler view's adapter, the listener and the bound text views; after the
        // first run rvPrice is null, so a repeat call skips the adapter step.
        if (rvPrice != null) {
            rvPrice.setAdapter(null);
            rvPrice = null;
        }
        priceListener = null;
        tvSkillOrderCount = null;
        tvSkillName = null;
    }

    /** 选择价格 */
    private void selectPrice(String price) {
        currentPrice = price;
        // An empty or null price leaves every flag as it was. Otherwise each model with that price
        // is marked, the last such model becomes selectedModel, and all others are cleared.
        if (!TextUtils.isEmpty(currentPrice)) {
            for (int i = 0; i < priceList.size(); i++) {
                SkillSetPriceModel pModel = priceList.get(i);
                if (currentPrice.equals(pModel.Price)) {
                    selectedModel = pModel;
                    pModel.isSelected = true;
                } else {
                    pModel.isSelected = false;
                }
            }
        }
        // If nothing ever matched, the first entry is chosen and currentPrice takes its price; for
        // example, a current price of "30" against a list starting with "10" selects "10".
        if (selectedModel == null && priceList.size() > 0) {
            selectedModel = priceList.get(0);
            currentPrice = selectedModel.Price;
            selectedModel.isSelected = true;
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnPriceSelectedListener(OnPriceSelectedListener listener) {
        this.priceListener = listener;
    }

    public interface OnPriceSelectedListener {
        void onPriceSelected(String price);
    }

    @OnClick(R2.id.cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R2.id.confirm)
    public void confirm() {
        if (priceListener != null && selectedModel != null) {
            // Confirming with the starting price, or with no listener, closes the dialog without a
            // callback.
            if (selectedModel.Price != null && selectedModel.Price.equals(originalPrice)) {
                //没做任何选择直接确定，不作为
                dismiss();
                return;
            }
            priceListener.onPriceSelected(selectedModel.Price);
        }
        dismiss();
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean needSetFullWidth() {
        return true;
    }
}
