/*
 * A search bar with a text field, clear and cancel controls, and an area that shows either a
 * result list, a history list or an empty layout. The constructor inflates view_search_result,
 * reads the hint and result background attributes, and then binds the children with ButterKnife,
 * which is why the attribute fields are applied in initViews. Typing toggles the clear icon. The
 * keyboard's search action and the cancel tap are forwarded to listeners, and the show and hide
 * methods switch which of the three is visible.
 */
package cn.fenlador.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fenlador.baselib.utils.MTEmptyWatcher;
import cn.fenlador.baselib.utils.ViewUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;

import com.fenlador.ui.baseadapter.BaseQuickAdapter;

public class SearchWithResultView extends RelativeLayout {

    @BindView(R2.id.etSearch)
    EditText etSearch;

    @BindView(R2.id.ivDelete)
    ImageView ivDelete;

    @BindView(R2.id.tvCancel)
    TextView tvCancel;

    @BindView(R2.id.rvSearchResult)
    RecyclerView rvSearchResult;

    @BindView(R2.id.viewResult)
    FrameLayout viewResult;

    @BindView(R2.id.rvSearchHistory)
    RecyclerView rvSearchHistory;

    @BindView(R2.id.layoutEmpty)
    RelativeLayout layoutEmpty;

    private View rootView;
    private String hintText;
    private int resultBgColor;

    public SearchWithResultView(Context context) {
        this(context, null);
    }

    public SearchWithResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_search_result, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchWithResultView);
        hintText = typedArray.getString(R.styleable.SearchWithResultView_hint_text);
        // When result_bg_color is missing the default is translucent_80, so the field is zero only
        // if zero was set explicitly.
        resultBgColor = typedArray.getColor(R.styleable.SearchWithResultView_result_bg_color, getResources().getColor(R.color.translucent_80));
        typedArray.recycle();
        initViews();
    }

    private void initViews() {
        // Binding must come before every use of the annotated fields below.
        ButterKnife.bind(this, rootView);

        if (!TextUtils.isEmpty(hintText)) {
            etSearch.setHint(hintText);
        }
        // A zero color skips the call and leaves the layout's own background.
        if (resultBgColor != 0) {
            viewResult.setBackgroundColor(resultBgColor);
        }

        ViewUtil.initRecyclerView(rvSearchHistory);
        ViewUtil.initRecyclerView(rvSearchResult);

        etSearch.addTextChangedListener(new MTEmptyWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The clear icon is visible only while the field holds text.
                if (editable.length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });

        // Only the keyboard's search action is handled. The event is consumed only when a search
        // listener is registered; otherwise returning false lets the default editor action run.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (null != searchListener) {
                    searchListener.onSearch(etSearch);
                    return true;
                }
            }
            return false;
        });
    }

    public void setOnHistoryClickListener(OnHistoryClickListener historyClickListener) {
    }

    private OnCancelClickListener cancelListener;

    public void setOnCancelClickListener(OnCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private OnSearchClickListener searchListener;

    public void setOnSearchClickListener(OnSearchClickListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Takes a color resource id, not a color value, and resolves it before painting; after this
     * call the field holds the id.
     */
    public void setResultBgColor(@ColorRes int bgColor) {
        this.resultBgColor = bgColor;
        viewResult.setBackgroundColor(getResources().getColor(resultBgColor));
    }

    public void setSearchHintText(String hintText) {
        this.hintText = hintText;
        etSearch.setHint(hintText);
    }

    /**
     * A null adapter leaves the lists and the visible state unchanged; otherwise the results
     * become the visible state.
     */
    public void setResultAdapter(BaseQuickAdapter adapter) {
        if (null != adapter) {
            rvSearchResult.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            showResultState();
        }
    }

    /**
     * Every state method hides the history list; here only the empty layout is visible.
     */
    public void showEmptyState() {
        layoutEmpty.setVisibility(VISIBLE);
        rvSearchResult.setVisibility(GONE);
        rvSearchHistory.setVisibility(GONE);
    }

    public void showResultState() {
        layoutEmpty.setVisibility(GONE);
        rvSearchResult.setVisibility(VISIBLE);
        rvSearchHistory.setVisibility(GONE);
    }

    public void hideAllStates() {
        layoutEmpty.setVisibility(GONE);
        rvSearchResult.setVisibility(GONE);
        rvSearchHistory.setVisibility(GONE);
    }

    public String getEditText() {
        return ViewUtil.getText(etSearch);
    }

    /**
     * Called by the generated binding's debounced click listener on tvCancel.
     */
    @OnClick(R2.id.tvCancel)
    public void onCancelClick() {
        if (null != cancelListener) {
            cancelListener.onCancel();
        }
    }

    @OnClick(R2.id.ivDelete)
    public void onDeleteClick() {
        // Clearing the text triggers the watcher, which hides the delete icon again.
        etSearch.setText("");
    }

    public interface OnHistoryClickListener {

    }

    public interface OnSearchClickListener {
        void onSearch(EditText etSearch);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

}
