/*
 * Edits a single text value and returns it to the caller, handling only the "alipayaccount"
 * content type. parseIntent reads the content type, the toolbar title and the starting text from
 * intent extras, and initView shows the hint and prefills the field for that type. The toolbar's
 * confirm action calls onContentConfirm, which returns the trimmed input under the content-type
 * key with RESULT_OK. For any other content type, confirm does nothing.
 */
package cn.fenlador.core.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.FastClickLimitUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;

/**
 * 提现设置
 */

public class EditWithdrawCashActivity extends BaseActivity{

    @BindView(R2.id.etInputContent)
    EditText etInputContent;

    @BindView(R2.id.tvWithdrawSettingDesc)
    TextView tvWithdrawSettingDesc;

    //修改支付宝账号
    public static final String ContentType_AlipayAccount = "alipayaccount";
    /**
     * Equals the content type, so the result extra is stored under "alipayaccount".
     */
    public static final String Key_AlipayAccount = ContentType_AlipayAccount;

    private String contentType;
    private String title;
    private String content;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_withdrawcash;
    }

    @Override
    protected void initToolbar() {
        // A tap judged too fast by FastClickLimitUtil is ignored, so confirm runs at most once per
        // quick burst of taps.
        ToolbarWrapper.wrapper(this).centerTitle(title).rightText(getString(R.string.confirm), view -> {
            if (FastClickLimitUtil.isFastClick()) {
                return;
            }

            onContentConfirm();
        }).showNavIcon();
    }

    @Override
    protected void initView() {
        if (ContentType_AlipayAccount.equals(contentType)) {
            tvWithdrawSettingDesc.setVisibility(View.VISIBLE);
            tvWithdrawSettingDesc.setText("该支付宝为提现帐号");

            if (content != null) {
                etInputContent.setText(content);
            }
        }
    }

    public void onContentConfirm() {
        // The text is trimmed before it is checked and returned, so surrounding spaces are
        // dropped.
        String inputContent = etInputContent.getText().toString().trim();

        if (ContentType_AlipayAccount.equals(contentType)) {
            // Input that fails BussinessUtil.isValid keeps the page open and shows a toast instead
            // of returning a result.
            if(BussinessUtil.isValid(inputContent)) {
                Intent intent = new Intent();
                intent.putExtra(Key_AlipayAccount, inputContent);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                ToastUtil.show(this, "请输入支付宝帐号");
            }
        }
    }

    @Override
    protected void parseIntent(Intent intent) {
        // Reads from getIntent(), not from the parameter. Without extras, all three fields stay
        // null, so the title is null and initView changes nothing.
        if (getIntent() == null || getIntent().getExtras() == null){
            return;
        }

        contentType = getIntent().getStringExtra("contenttype");
        title = getIntent().getStringExtra("title");

        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void initData() {

    }
}
