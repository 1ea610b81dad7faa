/*
 * Bottom sheet dialog that offers share targets and profile actions for either a user profile or
 * an activity page. The factory methods put a type string, a ShareBean and optionally the profile
 * user into the arguments. initView reads them back, works out whether the profile belongs to the
 * logged-in user, and updateVisibility shows or hides buttons per type. The WeChat and QQ buttons
 * pass the bean and a target string to the "/share/entry" route handled by ShareActivity. The
 * in-app share button serialises an attachment to JSON and opens a contact picker. Block and
 * report act only when the host is UserHomePageActivity, and block changes go out through
 * OnUserBlackChangeListener.
 */
package cn.fenlador.core.share;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment;
import cn.fenlador.baselib.baseui.dialog.ShareBean;
import cn.fenlador.baselib.data.entity.router.ReportContentModel;
import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.manager.LoginUserManager;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.entity.share.ShareContentModel;
import cn.fenlador.core.im.msg.attachment.ShareActivityAttachment;
import cn.fenlador.core.im.msg.attachment.ShareUserCardAttachment;
import cn.fenlador.core.profile.home.UserHomePageActivity;
import cn.fenlador.core.view.dialog.FreezeDialog;
import cn.fenlador.core.webpage.WebViewActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Every click handler closes the sheet before acting. The refresh and cancel buttons skip the
 * share type check that the other handlers perform.
 */
public class ShareOperateDialog extends BaseDialogFragment
{
    /**
     * Label of the block button; updateVisibility switches its text by the bean's meBlackTa flag.
     */
    @BindView(R2.id.tv_laiei)
    TextView tvLaHei;
    @BindView(R2.id.imageview)
    ImageView imageview;
    @BindView(R2.id.horizontal_scrollview)
    HorizontalScrollView horizontalScrollView;
    @BindView(R2.id.ll_first_container_layout)
    HorizontalScrollView mFirstContainerLayout;
    @BindView(R2.id.first_container_linear_line)
    View mFirstContainerLine;
    @BindView(R2.id.tv_option_desc)
    TextView mOperateDescTV;
    @BindView(R2.id.ll_shareinfo_back)
    LinearLayout mBackLayout;
    @BindView(R2.id.ll_shareinfo_cancel)
    TextView mCancenl;
    @BindView(R2.id.ll_shareinfo_refresh)
    LinearLayout mRefresh;
    @BindView(R2.id.ll_shareinfo_juabo)
    LinearLayout mJubaoLayout;
    @BindView(R2.id.ll_shareinfo_lahei)
    LinearLayout mLaheiLayout;
    @BindView(R2.id.ll_shareinfo_wx)
    LinearLayout mShareWXLayout;
    @BindView(R2.id.ll_shareinfo_friends)
    LinearLayout mShareMomentsLayout;
    @BindView(R2.id.ll_shareinfo_qq)
    LinearLayout mShareQQLayout;
    @BindView(R2.id.ll_shareinfo_qzone)
    LinearLayout mShareQzoneLayout;
    @BindView(R2.id.ll_shareinfo_app)
    LinearLayout mShareAppLayout;


    /**
     * Disposed when the view is destroyed.
     */
    private CompositeDisposable   disposables = new CompositeDisposable();
    private MTUserInfo            userInfo;                     //主页用户对象
    private ShareBean             shareBean;            //分享内容

    /**
     * Compared against "UserProfile" and "Activity"; an empty or missing value hides the
     * third-party buttons and makes most handlers just close the sheet.
     */
    private String            shareType;

    private OnUserBlackChangeListener blackListListener;
    /**
     * Computed only when the "UserProfile" argument is present; otherwise it keeps its default of
     * false.
     */
    private boolean isOwnProfile;

    /**
     * Profile variant. It also stores the user under "UserProfile", which initView needs for the
     * own-profile check and which the card share, block and report actions read. The ShareBean
     * goes under the "ProfileModel" key.
     */
    public static ShareOperateDialog newInstanceForUser(String type, ShareBean t, MTUserInfo mtUserInfo) {
        Bundle arg = new Bundle();
        ShareOperateDialog fragment = new ShareOperateDialog();
        arg.putSerializable("UserProfile", mtUserInfo);
        arg.putSerializable("ShareType", type);
        arg.putSerializable("ProfileModel", t);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Variant without a user; userInfo stays null, so the actions that need a user return early.
     */
    public static ShareOperateDialog newInstance(String type, ShareBean t) {
        Bundle arg = new Bundle();
        ShareOperateDialog fragment = new ShareOperateDialog();
        arg.putSerializable("ShareType", type);
        arg.putSerializable("ProfileModel", t);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Implemented by the host; pullBlack calls exactly one of these per click, chosen by the
     * bean's current meBlackTa flag.
     */
    public interface OnUserBlackChangeListener {
        void addToBlackList(String userId);
        void removeFromBlackList(String userId);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shareinfo_operate;
    }

    @Override
    protected boolean needSetFullWidth() {
        return true;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Restores all three fields before updateVisibility runs, because visibility depends on each
     * of them. The own-profile check needs a logged-in user id equal to the profile's UserId; a
     * null current id counts as someone else's profile.
     */
    @Override
    protected void initView() {
        Bundle arg = getArguments();

        if (arg != null) {
            if (arg.containsKey("ShareType")) {
                shareType = (String) arg.getSerializable("ShareType");
            }

            if( arg.containsKey("ProfileModel")) {
                shareBean = (ShareBean) arg.getSerializable("ProfileModel");
            }

            if(arg.containsKey("UserProfile")) {
                userInfo = (MTUserInfo) arg.getSerializable("UserProfile");

                if (userInfo != null && LoginUserManager.getInstance().getCurrentUserId() != null
                        && LoginUserManager.getInstance().getCurrentUserId().equals(userInfo.UserId)) {
                    isOwnProfile = true;
                } else {
                    isOwnProfile = false;
                }
            }
        }


        updateVisibility();
    }

    /**
     * Passes the bean under "ShareModel" and the target under ShareActivity.SHARE_TYPE, the keys
     * ShareActivity.onCreate reads. The four target strings used by the handlers are exactly the
     * ones ShareActivity maps.
     */
    private void openShareEntry(String shareType) {

        ARouter.getInstance().build("/share/entry").withSerializable("ShareModel", shareBean).withString(ShareActivity.SHARE_TYPE, shareType).navigation(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        disposables.dispose();
    }

    /**
     * Buttons that a branch does not touch keep whatever the layout declares. In the UserProfile
     * branch, a null userInfo returns before report and block are shown. Otherwise the block label
     * follows meBlackTa, and the share row and its image are hidden on the user's own profile.
     */
    private void updateVisibility() {
        if (!BussinessUtil.isValid(shareType)) {
            hideShareButtons();
            return;
        }

        if ("UserProfile".equals(shareType)) {
            mRefresh.setVisibility(View.GONE);
            mBackLayout.setVisibility(View.GONE);

            if (userInfo == null)
                return;

            mJubaoLayout.setVisibility(View.VISIBLE);
            mLaheiLayout.setVisibility(View.VISIBLE);
            if(shareBean.meBlackTa) {
                tvLaHei.setText("取消拉黑");
            } else {
                tvLaHei.setText("拉黑");
            }

            if (isOwnProfile) {
               horizontalScrollView.setVisibility(View.GONE);
               imageview.setVisibility(View.GONE);
            } else {
                horizontalScrollView.setVisibility(View.VISIBLE);
                imageview.setVisibility(View.VISIBLE);
            }

            mShareAppLayout.setVisibility(View.VISIBLE);
        } else if ("Activity".equals(shareType)) {

            if(shareBean == null) {
                mFirstContainerLayout.setVisibility(View.GONE);
                mFirstContainerLine.setVisibility(View.GONE);
                mOperateDescTV.setVisibility(View.GONE);
            } else {
                mFirstContainerLayout.setVisibility(View.VISIBLE);
                mFirstContainerLine.setVisibility(View.VISIBLE);
                mOperateDescTV.setVisibility(View.VISIBLE);
            }

            mRefresh.setVisibility(View.VISIBLE);
            mBackLayout.setVisibility(View.VISIBLE);

            mJubaoLayout.setVisibility(View.GONE);
            mLaheiLayout.setVisibility(View.GONE);

        } else {
            // Any other type keeps report but drops back, refresh and the four third-party share
            // buttons.
            mBackLayout.setVisibility(View.GONE);
            mRefresh.setVisibility(View.GONE);
            mJubaoLayout.setVisibility(View.VISIBLE);
            hideShareButtons();
        }
    }

    /**
     * Uses cancel rather than dismiss, so a cancel listener set on the dialog also fires.
     */
    private void dismissDialog() {
        getDialog().cancel();
    }

    /**
     * 分享类型无效时关闭弹窗
     */
    private boolean ensureShareTypeValid() {
        // When the type is valid this returns true without closing the sheet, and the caller
        // dismisses it itself.
        if (BussinessUtil.isValid(shareType))
            return true;

        dismissDialog();

        return false;
    }

    /**
     * 分享
     */
    @OnClick(R2.id.ll_shareinfo_app)
    public void shareApp() {
        // For UserProfile the content is a card built from userInfo; for Activity it comes from
        // the bean. Either attachment is stored as JSON in the extension field. Other types leave
        // shareContent null, and then nothing opens; nothing opens either when the fragment has no
        // activity.
        if (!ensureShareTypeValid())
            return;

        dismissDialog();

        ShareContentModel shareContent = null;

        /* 显影用户卡片 */
        if ("UserProfile".equals(shareType)) {
            shareContent = ShareContentModel.createCard();
            ShareUserCardAttachment attachment = buildUserCardAttachment(userInfo);
            Gson gson =new Gson();
            shareContent.extension = gson.toJson(attachment);
        } else if ("Activity".equals(shareType)) {
            shareContent = ShareContentModel.createHuodong();
            ShareActivityAttachment attachment = buildActivityAttachment(shareBean);
            Gson gson =new Gson();
            shareContent.extension = gson.toJson(attachment);
        }

        if (shareContent == null || getActivity() == null) {
            return;
        }
        SelectLatestContactActivity.startForResult(getActivity(), shareContent);
    }

    /**
     * 微信
     */
    @OnClick(R2.id.ll_shareinfo_wx)
    public void shareWX() {
        // Closes the sheet and opens ShareActivity with the chat target; ShareActivity then checks
        // that the app is installed.
        if (!ensureShareTypeValid())
            return;

        dismissDialog();
        openShareEntry("wechatFriends");
    }

    /**
     * 分享朋友圈
     */
    @OnClick(R2.id.ll_shareinfo_friends)
    public void shareMoment() {
        // Same flow as shareWX, with the Moments target.
        if (!ensureShareTypeValid())
            return;

        dismissDialog();
        openShareEntry("wechatMoment");
    }

    /**
     * QQ
     */
    @OnClick(R2.id.ll_shareinfo_qq)
    public void shareQQ() {
        // Same flow, with the QQ chat target.
        if (!ensureShareTypeValid())
            return;

        dismissDialog();
        openShareEntry("qqFriends");
    }

    /**
     * Qzone
     */
    @OnClick(R2.id.ll_shareinfo_qzone)
    public void shareQQZone() {
        // Same flow, with the QZone target.
        if (!ensureShareTypeValid())
            return;

        dismissDialog();
        openShareEntry("qqZone");
    }

    /**
     * 返回
     */
    @OnClick(R2.id.ll_shareinfo_back)
    public void shareBack() {
        // Closes both the sheet and the host screen.
        if (!ensureShareTypeValid())
            return;

        dismissDialog();
        finishHostActivity();
    }

    /**
     * 刷新
     */
    @OnClick(R2.id.ll_shareinfo_refresh)
    public void shareRefresh() {
        // No share type check here; only a WebViewActivity host reacts, and any other host just
        // sees the sheet close.
        dismissDialog();

        if(getActivity() != null && getActivity() instanceof WebViewActivity) {
            ((WebViewActivity)getActivity()).operateWebView(0);
        }
    }

    /**
     * 设置拉黑状态变化监听
     */
    public void setOnUserBlackChangeListener(OnUserBlackChangeListener listener) {
        // Only one listener is held; a later call replaces it.
        blackListListener = listener;
    }

    /**
     * 拉黑
     */
    @OnClick(R2.id.ll_shareinfo_lahei)
    public void pullBlack() {

        // Acts only for a user with a valid id, on a UserHomePageActivity host, with a listener
        // set. A true meBlackTa means remove from the block list and false means add. The label
        // set in updateVisibility is not refreshed here, because the sheet is already closing.
        if (!ensureShareTypeValid())
            return;

        dismissDialog();
        if (userInfo == null || !BussinessUtil.isValid(userInfo.UserId)) {
            return;
        }

        if(getActivity() == null || !(getActivity() instanceof UserHomePageActivity)) {
            return;
        }


        //回调接口状态联动
        if(blackListListener != null) {
            if(shareBean.meBlackTa) {
                blackListListener.removeFromBlackList(userInfo.UserId);
            } else {
                blackListListener.addToBlackList(userInfo.UserId);
            }
        }
    }

    /**
     * 举报
     */
    @OnClick(R2.id.ll_shareinfo_juabo)
    public void shareJuBao() {

        if (!ensureShareTypeValid())
            return;

        dismissDialog();
        reportUser();
    }

    /*
     *   举报
     * */
    private void reportUser() {
        // A normal user opens the report route with a person report built from their id and
        // nickname. A frozen user gets FreezeDialog instead. Any other state does nothing.
        if (!(getActivity() instanceof UserHomePageActivity)) {
            return;
        }

        if (userInfo == null) {
            return;
        }

        if (userInfo.isUserNormal()) {
            ReportContentModel content = ReportContentModel.createReportPerson(userInfo.UserId, userInfo.NickName);
            ARouter.getInstance().build("/report/entry").withSerializable("report_content", content).navigation(getContext());
        } else if (userInfo.isUserFrozen()) {
            FreezeDialog.newInstance().show(getActivity().getSupportFragmentManager());
        }
    }

    /*
     * 关闭宿主页面
     * */

    private void finishHostActivity() {
        // Guarded so a host that is already finishing is not finished again.
        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().finish();
    }

    /*
     *隐藏第三方`分享`按钮
     * */
    private void hideShareButtons() {
        // Only the four third-party buttons change; the in-app share button is left as it is.
        mShareWXLayout.setVisibility(View.GONE);
        mShareMomentsLayout.setVisibility(View.GONE);

        mShareQQLayout.setVisibility(View.GONE);
        mShareQzoneLayout.setVisibility(View.GONE);
    }

    @OnClick(R2.id.ll_shareinfo_cancel)
    public void shareCancel() {
        dismissDialog();
    }

    /*
     *构建分享的活动附件
     * */
    private ShareActivityAttachment buildActivityAttachment(ShareBean mProfileModel) {

        // Copies the bean's icon, title and link field by field, so the bean must be non-null
        // here.
        ShareActivityAttachment wrapperAttachment = new ShareActivityAttachment();
        wrapperAttachment.activityIcon = mProfileModel.ShareIconUrl;
        wrapperAttachment.activityTitle = mProfileModel.ShareTitle;
        wrapperAttachment.activityUrl = mProfileModel.ShareLink;

        return wrapperAttachment;
    }

    /*
     *构建分享的用户名片附件
     * */
    private ShareUserCardAttachment buildUserCardAttachment(MTUserInfo userInfo) {

        // Copies profile fields directly, with Birthday going into shareUserAge unchanged;
        // shareApp calls this only for the UserProfile type.
        ShareUserCardAttachment wrapperAttachment = new ShareUserCardAttachment();
        wrapperAttachment.shareUserId = userInfo.UserId;
        wrapperAttachment.shareUserAvatar = userInfo.Avatar;
        wrapperAttachment.shareUserGender = userInfo.Gender;
        wrapperAttachment.shareUserAge = userInfo.Birthday;
        wrapperAttachment.shareUserNickName = userInfo.NickName;
        wrapperAttachment.shareUserVipLevel = userInfo.VipLevel;
        return wrapperAttachment;
    }
}
