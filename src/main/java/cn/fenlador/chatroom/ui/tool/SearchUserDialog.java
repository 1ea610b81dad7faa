/*
 * Modal dialog that lets the user look up another user by id and confirm that choice back to the
 * caller. A caller sets the title, hint, confirm text and a ConfirmListener on Builder, whose
 * build goes through newInstance, and initView applies the texts. Each search tap makes one API
 * call and shows either the found user's card or a no-result text. Confirm hands the found user's
 * id to the listener and closes the dialog. Requests are held in a CompositeDisposable that is
 * disposed when the dialog is dismissed.
 */
package cn.fenlador.chatroom.ui.tool;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.view.ViewUserAge;
import cn.fenlador.chatroom.R;
import cn.fenlador.chatroom.R2;
import cn.fenlador.chatroom.api.ChatRoomApi;
import cn.fenlador.chatroom.entity.ChatRoomSearchUserResultModel;
import cn.fenlador.chatroom.util.ChatRoomImageLoader;
import cn.fenlador.chatroom.util.SimpleTextWatcher;

import io.reactivex.disposables.CompositeDisposable;

public class SearchUserDialog extends BaseDialogFragment {

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.edtSearch)
    EditText mEdtSearch;
    @BindView(R2.id.txvNoResult)
    TextView mTxvNoResult;
    @BindView(R2.id.ivAvatar)
    ImageView mIvAvatar;
    @BindView(R2.id.txvName)
    TextView mTxvName;
    @BindView(R2.id.viewUserAge)
    ViewUserAge mViewUserAge;
    @BindView(R2.id.rlResult)
    RelativeLayout mRlResult;
    @BindView(R2.id.btnConfirm)
    Button mBtnConfirm;
    @BindView(R2.id.delete_text_icon)
    ImageView ivDeleteText;

    /**
     * Disposed in onDismiss, which cancels any search still in flight; per RxJava, anything added
     * after that is disposed at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Builder builder;
    /**
     * Set only when a search returns a user; the confirm action requires it.
     */
    private  ChatRoomSearchUserResultModel.SearchUserInfo searchedUser;

    public static Builder builder() {
        return new Builder();
    }

    private static SearchUserDialog newInstance(Builder builder) {
        // Title, hint and confirm text are also kept in the arguments so that they survive
        // recreation. The listener lives only in the builder field.
        Bundle args = new Bundle();
        args.putString("title", builder.title);
        args.putString("hint", builder.hint);
        args.putString("confirmText", builder.confirmText);
        SearchUserDialog fragment = new SearchUserDialog();
        fragment.setBuilder(builder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected float dimAmount() {
        return 0.6f;
    }

    /**
     * Touching outside does not cancel the dialog; the close icon dismisses it explicitly.
     */
    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_user;
    }

    @Override
    protected void initView() {
        // builder is null when the fragment was recreated; the rebuilt builder carries the texts
        // from the arguments but no listener, so confirm then has nothing to call.
        if (builder == null) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            builder = new Builder().title(args.getString("title")).hint(args.getString("hint"))
                    .confirmText(args.getString("confirmText"));
        }
        mTvTitle.setText(builder.title);
        mEdtSearch.setHint(builder.hint);
        mBtnConfirm.setText(builder.confirmText);

        // Show the clear icon only while there is text to clear
        mEdtSearch.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0){
                    ivDeleteText.setVisibility(View.VISIBLE);
                }else{
                    ivDeleteText.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R2.id.btnConfirm)
    public void onBtnConfirmClicked() {
        // Both checks must pass; without a listener or a found user, the tap does nothing and the
        // dialog stays open.
        if(builder.listener != null && searchedUser != null){
            builder.listener.onConfirm(searchedUser.UserId);
            dismiss();
        }
    }

    @OnClick(R2.id.btnSearch)
    public void onBtnSearchClicked() {
        // Input is trimmed, so blank input reaches searchUser as empty and is dropped there.
        String userId = mEdtSearch.getText().toString().trim();
        searchUser(userId);
    }

    @OnClick(R2.id.delete_text_icon)
    public void onClearText(){
        // Setting empty text fires the watcher, which hides the clear icon.
        mEdtSearch.setText("");
    }

    @OnClick(R2.id.iv_close)
    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Disposed before the super call so that pending search callbacks are cancelled as the
        // dialog goes away.
        disposables.dispose();
        super.onDismiss(dialog);
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    private void searchUser(String userId) {
        // An empty query makes no request and leaves the current result on screen.
        if(TextUtils.isEmpty(userId)){
            return;
        }
        disposables.add(ChatRoomApi.searchUser(userId).subscribeWith(new ApiSubscriber<ChatRoomSearchUserResultModel>() {
            @Override
            protected void onSuccess(ChatRoomSearchUserResultModel searchUserResultModel) {
                // A null response, or one without UserInfo, switches to the no-result state;
                // searchedUser keeps its previous value, but the confirm button is hidden.
                if(searchUserResultModel == null || searchUserResultModel.UserInfo == null){
                    setResultVisible(false);
                }else{
                    showSearchResult(searchUserResultModel.UserInfo);
                }
            }
        }));
    }

    private void showSearchResult(ChatRoomSearchUserResultModel.SearchUserInfo userInfo) {
        // The user is stored before being shown, so confirm sends this id.
        searchedUser = userInfo;
        setResultVisible(true);
        ChatRoomImageLoader.displaySmallCircleImage(userInfo.Avatar, mIvAvatar);
        mTxvName.setText(userInfo.NickName);
        mViewUserAge.initializeData(userInfo.Gender, userInfo.Birthday, userInfo.getUserIcons());
    }

    private void setResultVisible(boolean visible) {
        // The no-result text is shown exactly when the result card and its confirm button are
        // hidden, and the reverse.
        mTxvNoResult.setVisibility(visible ? View.GONE : View.VISIBLE);
        mRlResult.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBtnConfirm.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Collects the dialog's texts and listener. Each setter returns the builder for chaining, and
     * build passes it to newInstance, which also copies the texts into the arguments.
     */
    public static class Builder {
        private String title;
        private String hint;
        private String confirmText;
        private ConfirmListener listener;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder hint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder listener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public SearchUserDialog build() {
            return SearchUserDialog.newInstance(this);
        }

    }

    /**
     * Receives the found user's id when confirm is tapped.
     */
    public interface ConfirmListener {

        void onConfirm(String userId);
    }
}
