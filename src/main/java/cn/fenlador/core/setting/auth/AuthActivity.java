/*
 * Runs the identity verification screen, which offers two routes chosen from a bottom menu: a
 * name-only route that hands off to Alipay through a scheme URI, and an ID-card route that needs
 * three uploaded photos. On the photo route, a tap on one of the three photo frames sets exactly
 * one selecting flag. The album result then comes back through onSelectPhoto, and uploadPhoto
 * stores the returned key in the field that matches that flag. onConfirmClick sends the name, the
 * number and the three keys, and saveAuthAndFinish writes the result into the cached user info. On
 * the Alipay route, onNextStep stores an AuthModel and opens Alipay; when the activity resumes,
 * confirmAlipayAuth confirms by BizNo and fetchSelfInfo closes the screen with RESULT_OK.
 */
package cn.fenlador.core.setting.auth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.eventbus.EventBusManager;
import cn.fenlador.baselib.imageload.ImageLoader;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.KeyBoardUtil;
import cn.fenlador.baselib.utils.MTEmptyWatcher;
import cn.fenlador.baselib.utils.NetStatusUtil;
import cn.fenlador.baselib.utils.ResourceUtils;
import cn.fenlador.baselib.utils.SimpleObserver;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.baselib.widget.BottomMenuDialog;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.core.entity.user.AuthModel;
import cn.fenlador.core.util.TextStyleHelper;
import cn.fenlador.core.setting.activity.AuthApplyActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlador.album.BaseUploadActivity;
import com.fenlador.album.SelectPhotoActivity;
import com.fenlador.timeline.upload.FileUploadResult;
import com.fenlador.timeline.upload.TimelineUploader;

/**
 * Registered under /user/auth, so ARouter can open it by path as well as through the static start
 * helpers.
 */
@Route(path = "/user/auth")
public class AuthActivity extends BaseUploadActivity {
    // 身份证
    @BindView(R2.id.ll_id_card)
    LinearLayout llIdCard;
    // 身份证描述
    @BindView(R2.id.ll_id_card_desc)
    LinearLayout llIdCardDesc;
    // 证件标题
    @BindView(R2.id.txv_card_title)
    TextView txv_card_title;
    // 手持证件
    @BindView(R2.id.ll_hand_card)
    LinearLayout ll_hand_card;
    // 手持证件标题
    @BindView(R2.id.txv_hand_title)
    TextView txv_hand_title;
    @BindView(R2.id.nextstep)
    TextView nextstep;
    @BindView(R2.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R2.id.zhimaFengexian)
    View zhimaFengexian;
    // 姓名
    @BindView(R2.id.et_username)
    EditText et_username;
    // 证件号码
    @BindView(R2.id.et_identity)
    EditText et_identity;
    // 清理姓名文本
    @BindView(R2.id.imgv_clear_username)
    ImageView imgv_clear_username;
    // 清理证件文本
    @BindView(R2.id.imgv_clear_identity)
    ImageView imgv_clear_identity;

    @BindView(R2.id.rlAuthTypeParent)
    LinearLayout rlAuthTypeParent;
    @BindView(R2.id.authType)
    TextView authType;
    @BindView(R2.id.authName)
    TextView authName;
    // 证件正面
    @BindView(R2.id.iv_front)
    ImageView ivPortrait;
    @BindView(R2.id.iv_back)
    ImageView iv_back;
    @BindView(R2.id.iv_hand_sample)
    ImageView iv_hand_sample;
    @BindView(R2.id.iv_hand)
    ImageView ivHand;

    /**
     * Selects the IsAuth value written by saveAuthAndFinish: 1 writes "1", 2 writes "2", and any
     * other value updates nothing; parseIntent sets it to 2.
     */
    private int authMode = 2;
    /**
     * After any photo-frame tap, exactly one of these three flags is true, because each tap
     * handler sets its own flag and clears the other two. uploadPhoto reads them to decide which
     * key and preview an upload fills; if none is set, the uploaded key is dropped.
     */
    private boolean selectingPortrait = false;
    private boolean selectingBack = false;
    private boolean selectingHand = false;
    /**
     * Keys returned by TimelineUploader for the front, back and hand-held photos. An empty or null
     * key means that photo is not uploaded yet, which decides between the replace dialog and the
     * album, the confirm checks and the confirm button state.
     */
    private String idCardFrontKey;
    private String idCardBackKey;
    private String handIdCardKey;
    /**
     * Index 0 is the name-only Alipay route and index 1 the ID-card route; the menu items, the
     * initial label and both mode switchers all use these same indexes.
     */
    private String[] authTypeNames = new String[]{ResourceUtils.getString(R.string.auth_shortcut), ResourceUtils.getString(R.string.auth_id_card)};
    /**
     * Set by onNextStep from the Alipay apply response; while it is non-null, every onResume sends
     * a confirm request with its BizNo.
     */
    private AuthModel authModel;

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, AuthActivity.class);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param from         来源页面
     */
    public static void start(Context context, String from) {

        // Returns without launching anything when BussinessUtil rejects from; the page_from extra
        // is not read by parseIntent.
        if (!BussinessUtil.isValid(from))
            return;

        Intent intent = new Intent(context,
                AuthActivity.class);
        intent
                .putExtra("page_from",
                        from);

        context.startActivity(intent);
    }

    /**
     * The caller receives RESULT_OK once verification finishes through saveAuthAndFinish or
     * fetchSelfInfo.
     */
    public static void startActivityForResult(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AuthActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void doOnBackPressed() {
        super.doOnBackPressed();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper
                .wrapper(this)
                .centerTitle(getString(R.string.setting_userauth))
                .showNavIcon();
    }

    @Override
    public void initView() {
        TextStyleHelper.applyRoundCorner(ivHand);
        TextStyleHelper.applyRoundCorner(ivPortrait);
        TextStyleHelper.applyRoundCorner(iv_back);
        TextStyleHelper.applyRoundCorner(iv_hand_sample);

        // The watchers keep the clear icons and both action buttons in step with the two text
        // fields; clearing a field through its icon also goes through them.
        addTextWatchers();
        // Starts on the name-only label; which panels are visible comes from the layout until a
        // menu item calls one of the mode switchers.
        authName.setText(authTypeNames[0]);
    }

    @Override
    protected void parseIntent(Intent intent) {
        // Ignores the incoming intent, page_from included, and resets the mode to 2.
        authMode = 2;
    }

    @OnClick(R2.id.fl_back)
    public void onBackClick(View view) {
        // Marks the back photo as the upload target before either branch runs, so the album result
        // lands in idCardBackKey whether the user replaces or picks a first photo.
        selectingBack = true;
        selectingPortrait = false;
        selectingHand = false;
        // 有背面图片的时候弹更换图片对话框
        if (!TextUtils.isEmpty(idCardBackKey)) {
            showReplacePhotoDialog();
        } else {
            startAlbumActivity(true);
        }
    }

    @OnClick(R2.id.imgv_clear_identity)
    public void onClearIdentity(View view) {
        // Setting empty text runs the field's watcher, which hides this icon and disables both
        // action buttons.
        et_identity.setText("");
        KeyBoardUtil.showKeyBoard(this, et_identity);
    }

    @OnClick(R2.id.imgv_clear_username)
    public void onClearUserName(View view) {
        et_username.setText("");
        KeyBoardUtil.showKeyBoard(this, et_username);
    }

    @OnClick(R2.id.tvConfirm)
    public void onConfirmClick(View view) {
        // Trims and then removes every space, e.g. " 1101 0119 " becomes "11010119", so the
        // request never carries inner spaces; the checks below run on this cleaned text.
        String username = et_username.getText().toString().trim().replace(" ", "");
        String identity = et_identity.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(identity)) {
            ToastUtil.show("请输入证件号码");
            return;
        }
        // The photo keys are checked in front, back, hand order, and only the first missing one is
        // reported; the back key is checked here but not in updateButtonStates.
        if (TextUtils.isEmpty(idCardFrontKey)) {
            ToastUtil.show("请上传证件正面照片");
            return;
        }
        if (TextUtils.isEmpty(idCardBackKey)) {
            ToastUtil.show("请上传证件反面照片");
            return;
        }
        if (TextUtils.isEmpty(handIdCardKey)) {
            ToastUtil.show("请上传手持证件照片");
            return;
        }
        // The loading dialog is closed on both success and failure; on failure the activity stays
        // open, so the user can retry.
        showLoadingDialog();
        register(UserApi.userCertifyApply(username, identity, idCardFrontKey, idCardBackKey, handIdCardKey)
                .subscribeWith(new ApiSubscriber<AuthModel>() {
                    @Override
                    protected void onSuccess(AuthModel authModel) {
                        super.onSuccess(authModel);
                        closeLoadingDialog();
                        // The response body is not used; saveAuthAndFinish rebuilds the user info
                        // from the input fields instead.
                        saveAuthAndFinish();
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        closeLoadingDialog();
                    }
                }));
    }

    /**
     * Runs with the chosen photo path. With no network it shows a toast and keeps the current key,
     * and an invalid path is ignored without any message.
     */
    public void onCropSuccess(String resultPath) {
        if (!NetStatusUtil.isConnected(this)) {
            ToastUtil.show(this, "网络连接失败,请检查网络连接");
            return;
        }
        if (BussinessUtil.isValid(resultPath)) {
            uploadPhoto(resultPath);
        }
    }

    @OnClick(R2.id.fl_hand)
    public void onHandClick(View view) {
        // Marks the hand-held photo as the upload target before the album or the replace dialog
        // opens.
        selectingHand = true;
        selectingBack = false;
        selectingPortrait = false;
        // 有手持图片的时候弹更换图片对话框
        if (!TextUtils.isEmpty(handIdCardKey)) {
            showReplacePhotoDialog();
        } else {
            startAlbumActivity(true);
        }
    }

    @OnClick(R2.id.nextstep)
    public void onNextStep() {

        // Same cleaning and checks as onConfirmClick, but this route needs no photos.
        String username = et_username.getText().toString().trim().replace(" ", "");
        String identity = et_identity.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(username)) {
            ToastUtil.show("请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(identity)) {
            ToastUtil.show("请输入证件号码");
            return;
        }

        // 1. 每次点击都请求接口申请认证,获取AuthModel对象
        register(UserApi.userCertifyApplyAli(identity, username)
                .subscribeWith(new ApiSubscriber<AuthModel>() {
                    @Override
                    protected void onSuccess(@Nullable AuthModel m) {
                        // A null response leaves any earlier authModel in place and opens nothing.
                        if (m != null) {
                            authModel = m;
                            // 2. 拿到AuthModel对象,调用openAlipayAuth方法,打开支付宝认证页面
                            openAlipayAuth();
                        }
                    }
                }));
    }

    @OnClick(R2.id.fl_front)
    public void onPortraitClick(View view) {
        // Marks the front photo as the upload target before the album or the replace dialog opens.
        selectingPortrait = true;
        selectingBack = false;
        selectingHand = false;
        // 有正面图片的时候弹更换图片对话框
        if (!TextUtils.isEmpty(idCardFrontKey)) {
            showReplacePhotoDialog();
        } else {
            startAlbumActivity(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, when authModel is still null and nothing is
        // sent; after the user returns from Alipay, this triggers the confirm request.
        confirmAlipayAuth();
    }

    @OnClick(R2.id.ll_auth_select)
    public void onSelectAuthClicked() {
        // Each menu item only switches which panels and buttons are shown; photo keys and entered
        // text are kept across switches.
        BottomMenuDialog.BottomMenuBuilder builder = new BottomMenuDialog.BottomMenuBuilder();
        builder.addItem(authTypeNames[0], v -> {
            showNameOnlyMode();
        });
        builder.addItem(authTypeNames[1], v -> {
            showIdCardMode();
        });
        BottomMenuDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onSelectPhoto(String path) {
        // Overrides the base class hook that receives a chosen photo path, sending it through the
        // network and path checks in onCropSuccess before the upload.
        onCropSuccess(path);
    }

    public void startAlbumActivity(boolean z) {
        // Opens the photo picker through ARouter with preview taken from z; the result returns
        // with SelectPhotoActivity.INTENT_REQUEST_CODE_ALBUM as the request code.
        ARouter.getInstance().build("/photo/select")
                .withBoolean("preview", z)

                .navigation(this, SelectPhotoActivity.INTENT_REQUEST_CODE_ALBUM);
    }

    /**
     * 打开支付宝实名认证
     */
    private void openAlipayAuth() {
        try {
            // Hands Scheme to whichever app handles the VIEW action. If none does, the catch shows
            // a toast that points the user to the ID-card route, and authModel stays set, so the
            // next resume still sends a confirm.
            Intent action = new Intent("android.intent.action.VIEW");
            Uri content_url = Uri.parse(authModel.Scheme);
            action.setData(content_url);
            startActivity(action);
        } catch (ActivityNotFoundException e) {
            // 异常情况
            ToastUtil.show("未安装支付宝请使用证件认证");
        }
    }

    /**
     * 身份证模式
     */
    private void showIdCardMode() {
        // Shows the confirm button and every ID-card panel and hides the Alipay next-step button.
        nextstep.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.VISIBLE);

        llIdCard.setVisibility(View.VISIBLE);
        llIdCardDesc.setVisibility(View.VISIBLE);
        txv_card_title.setVisibility(View.VISIBLE);
        llIdCard.setVisibility(View.VISIBLE);
        txv_hand_title.setVisibility(View.VISIBLE);
        ll_hand_card.setVisibility(View.VISIBLE);

        authName.setText(authTypeNames[1]);
    }

    /**
     * 仅姓名模式
     */
    private void showNameOnlyMode() {
        // Shows the Alipay next-step button and hides the confirm button and every ID-card panel.
        nextstep.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.GONE);

        llIdCard.setVisibility(View.GONE);
        llIdCardDesc.setVisibility(View.GONE);
        txv_card_title.setVisibility(View.GONE);
        llIdCard.setVisibility(View.GONE);
        txv_hand_title.setVisibility(View.GONE);
        ll_hand_card.setVisibility(View.GONE);
        authName.setText(authTypeNames[0]);
    }

    private void showReplacePhotoDialog() {
        String message;
        // Front and back taps share one message; only the hand-held target gets its own.
        if (selectingHand) {
            message = "更换手持证件照片";
        } else {
            message = "更换个人信息照片";
        }
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.content(message);
        dialog.positiveText(R.string.confirm);
        // Confirming reopens the album without touching the selecting flags, so the new upload
        // replaces the key of the frame that was tapped; cancel changes nothing.
        dialog.onPositive((dialog1, which) -> startAlbumActivity(true));
        dialog.negativeText(R.string.cancel);
        dialog.contentColorRes(R.color.mainThemeContentColor);
        dialog.positiveColorRes(R.color.mainThemeTextColor);
        dialog.titleColorRes(R.color.mainThemeDescriptionColor);
        dialog.show();
    }

    private void saveAuthAndFinish() {

        // Both branches write the cleaned name and number into the cached user info and differ
        // only in the IsAuth value. The event is posted before AuthApplyActivity opens and this
        // screen returns RESULT_OK.
        if (authMode == 1) {
            String identity = et_identity.getText().toString().trim().replace(" ", "");
            String username = et_username.getText().toString().trim().replace(" ", "");
            MTUserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
            userInfo.IsAuth = "1";
            userInfo.IdNo = identity;
            userInfo.TrueName = username;
            LoginUserManager.getInstance().setUserInfo(userInfo);
        } else if (authMode == 2) {
            String identity = et_identity.getText().toString().trim().replace(" ", "");
            String username = et_username.getText().toString().trim().replace(" ", "");
            MTUserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
            userInfo.IsAuth = "2";
            userInfo.IdNo = identity;
            userInfo.TrueName = username;
            LoginUserManager.getInstance().setUserInfo(userInfo);
        }

        EventBusManager.postUserInfoAuthEvent();

        AuthApplyActivity.startActivity(this);

        setResult(RESULT_OK);
        this.finish();

    }

    private void addTextWatchers() {
        et_identity.addTextChangedListener(new MTEmptyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw text, so a field that holds only spaces still shows its clear icon.
                if (s != null && s.length() > 0) {
                    imgv_clear_identity.setVisibility(View.VISIBLE);
                } else {
                    imgv_clear_identity.setVisibility(View.GONE);
                }
                updateButtonStates();
            }
        });
        et_username.addTextChangedListener(new MTEmptyWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    imgv_clear_username.setVisibility(View.VISIBLE);
                } else {
                    imgv_clear_username.setVisibility(View.GONE);
                }
                updateButtonStates();
            }
        });
    }

    private void updateButtonStates() {
        // Reads raw, untrimmed text: a name of "  " counts as filled here, while onConfirmClick
        // rejects it after cleaning.
        String identity = et_identity.getText().toString();
        String username = et_username.getText().toString();
        if (TextUtils.isEmpty(identity) || TextUtils.isEmpty(username)) {
            tvConfirm.setEnabled(false);
            nextstep.setEnabled(false);
            return;
        }
        // Confirm needs the front and hand-held keys; the back key is enforced only when
        // onConfirmClick runs. Next step needs only the two text fields.
        if (!TextUtils.isEmpty(idCardFrontKey) && !TextUtils.isEmpty(handIdCardKey)) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
        nextstep.setEnabled(true);
    }

    /**
     * 确认去过支付宝实名认证
     */
    private void confirmAlipayAuth() {
        if (authModel == null) {
            return;
        }
        // Only a successful response moves on to fetchSelfInfo; the returned string is not read.
        register(UserApi.userCertifyConfirmAli(authModel.BizNo)
                .subscribeWith(new ApiSubscriber<String>(false) {
                    @Override
                    protected void onSuccess(@Nullable String s) {
                        fetchSelfInfo();
                    }
                }));
    }

    private void uploadPhoto(final String photoPath) {
        // The loading dialog stays up until the uploader emits a result or an error.
        showLoadingDialog();
        register(TimelineUploader.uploadPhoto(photoPath)
                .subscribeWith(new SimpleObserver<FileUploadResult>() {

                    @Override
                    public void onError(Throwable e) {
                        // Uploader results are cleared on both paths before the dialog closes; on
                        // error, the target's stored key stays unchanged.
                        TimelineUploader.clearResults();
                        closeLoadingDialog();
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(@Nullable FileUploadResult fileUploadResult) {
                        TimelineUploader.clearResults();
                        closeLoadingDialog();
                        // A null result or an invalid key leaves every key unchanged, but the
                        // buttons are still refreshed. The preview shows the local file, not the
                        // uploaded copy.
                        if (fileUploadResult != null && BussinessUtil.isValid(fileUploadResult.getResponseKey())) {
                            if (selectingPortrait) {
                                idCardFrontKey = fileUploadResult.getResponseKey();
                                ImageLoader.displayImage(ivPortrait, photoPath);
                            } else if (selectingBack) {
                                idCardBackKey = fileUploadResult.getResponseKey();
                                ImageLoader.displayImage(iv_back, photoPath);
                            } else if (selectingHand) {
                                handIdCardKey = fileUploadResult.getResponseKey();
                                ImageLoader.displayImage(ivHand, photoPath);
                            }
                        }
                        updateButtonStates();
                    }
                }));

    }

    private void fetchSelfInfo() {
        register(UserApi.getMySelfInfo()
                .subscribeWith(new ApiSubscriber<MTUserInfo>() {

                    @Override
                    protected void onFailure(@Nullable Throwable t) {
                        // This method runs only after the confirm request succeeds, and both
                        // outcomes finish with RESULT_OK. Only success shows the toast, and the
                        // fetched info is not stored here.
                        setResult(RESULT_OK);
                        AuthActivity.this.finish();
                    }

                    @Override
                    protected void onSuccess(@Nullable MTUserInfo info) {
                        ToastUtil.show("身份认证成功");
                        setResult(RESULT_OK);
                        AuthActivity.this.finish();

                    }
                })
        );
    }
}
