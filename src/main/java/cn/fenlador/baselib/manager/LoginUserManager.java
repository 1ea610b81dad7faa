/*
 * Holds the logged-in user's id, profile and token in memory, each backed by its own SPUtil key as
 * a plain string or JSON. The getters for the id, token and profile read storage lazily when the
 * cached field is empty. The setters write to storage and then tell MTActivityLifecycleCallbacks
 * about the change. The status checks such as isBindPhone read only the in-memory profile, so they
 * return false until getUserInfo or a setter has filled it. logout clears all three fields and all
 * three keys.
 */
package cn.fenlador.baselib.manager;

import android.text.TextUtils;

import cn.fenlador.baselib.data.entity.user.LoginTokenBean;
import cn.fenlador.baselib.data.entity.user.MTUserInfo;
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks;
import cn.fenlador.baselib.utils.GsonUtil;
import cn.fenlador.baselib.utils.NumberConvertUtils;
import cn.fenlador.baselib.utils.sp.SPUtil;

/**
 * Describe: 本地登录用户信息管理
 */

public class LoginUserManager {

    /**
     * Backed by "key_current_user_id"; it is set by setUserInfo and reloaded by getCurrentUserId.
     */
    private String mCurrentUserId;
    private MTUserInfo mUserInfo;
    private LoginTokenBean mLoginTokenBean;

    /**
     * The holder class is initialised only on first use, so the JVM's class-initialisation locking
     * creates exactly one instance without explicit synchronisation.
     */
    public static LoginUserManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 保存用户信息
     */
    public void setUserInfo(MTUserInfo mtUserInfo) {
        if (mtUserInfo != null) {
            mCurrentUserId = mtUserInfo.UserId;
            SPUtil.putDefaultSP("key_current_user_id", mCurrentUserId);
            String loginUserInfo = GsonUtil.create().toJson(mtUserInfo);
            // Serialising the cached profile lets identical data skip the write; if nothing is
            // cached yet, the two JSON strings differ and the new profile is stored.
            String currentUserInfo = GsonUtil.create().toJson(mUserInfo);
            if (!TextUtils.equals(loginUserInfo, currentUserInfo)) {
                SPUtil.putDefaultSP("key_user_info", loginUserInfo);
            }
        }
        // Passing null clears only the in-memory profile; the stored JSON stays, so the next
        // getUserInfo reloads it. The notification fires in either case.
        this.mUserInfo = mtUserInfo;
        MTActivityLifecycleCallbacks.getInstance().notifyUserInfoChanged();
    }

    /**
     * 个人详细信息的保存
     */
    public void setUserInfoWithUserDetail(MTUserInfo mtUserInfo) {
        // A null argument does nothing at all, with no write and no notification, unlike
        // setUserInfo.
        if (mtUserInfo != null) {
            if (mUserInfo == null) {
                mUserInfo = mtUserInfo;
            } else {
                // With an existing profile, the new details go through the cached object's
                // updateUserInfo instead of replacing it, and the merged result is what gets
                // saved.
                mUserInfo.updateUserInfo(mtUserInfo);
            }
            SPUtil.putDefaultSP("key_user_info", GsonUtil.create().toJson(mUserInfo));
            MTActivityLifecycleCallbacks.getInstance().notifyUserInfoChanged();
        }
    }

    /**
     * 保存新的手机号
     */
    public void setNewMobile(String phoneNumber, String code) {
        // Needs a loaded profile and a non-empty number; the region code may be null or empty and
        // is stored as given.
        if (mUserInfo == null || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        mUserInfo.Mobile = phoneNumber;
        mUserInfo.RegionCode = code;
        resaveUserInfo();
    }

    /**
     * 更新用户信息
     */
    public void resaveUserInfo() {
        if (mUserInfo == null) {
            return;
        }
        SPUtil.putDefaultSP("key_user_info", GsonUtil.create().toJson(mUserInfo));
        MTActivityLifecycleCallbacks.getInstance().notifyUserInfoChanged();
    }

    /**
     * 首次设置密码成功，修改状态
     */
    public void firstSetPasswordSuccess() {
        if (mUserInfo == null) {
            return;
        }
        mUserInfo.IsSetPassword = "1";
        resaveUserInfo();
    }

    public void setLoginTokenBean(LoginTokenBean loginTokenBean) {
        this.mLoginTokenBean = loginTokenBean;
        if (loginTokenBean != null) {
            SPUtil.putDefaultSP("key_login_token_bean", GsonUtil.create().toJson(loginTokenBean));
            // Login listeners are notified only for a non-null token; a null token clears the
            // cache but leaves the stored token in place.
            MTActivityLifecycleCallbacks.getInstance().notifyUserLogin();
        }
    }

    /**
     * 本地是否已保存用户信息
     */
    public boolean isUserLogin() {
        // Goes through getUserInfo, so a profile saved in an earlier session counts as logged in
        // even before anything sets it in memory.
        return LoginUserManager.getInstance().getUserInfo() != null;
    }

    /**
     * 传入ID是否是本人
     */
    public boolean userIsMyself(String userId) {
        return TextUtils.equals(userId, getCurrentUserId());
    }

    /**
     * 获取当前用户Id
     */
    public String getCurrentUserId() {
        // An empty string counts as missing, so after logout, or when no id was ever saved, each
        // call reads storage again.
        if (TextUtils.isEmpty(mCurrentUserId)) {
            mCurrentUserId = SPUtil.getFromDefaultSP("key_current_user_id", "");
        }
        return mCurrentUserId;
    }

    /**
     * 获取用户等级
     */
    public int getUserVipLevel() {
        // With no profile loaded the level is 0; otherwise the stored VipLevel string is converted
        // by NumberConvertUtils.
        if (mUserInfo == null) {
            return 0;
        }
        return NumberConvertUtils.toInt(mUserInfo.VipLevel);
    }

    /**
     * 获取accessToken
     */
    public String getAccessToken() {
        LoginTokenBean tokenBean = getLoginTokenBean();
        return tokenBean != null ? tokenBean.AccessToken : "";
    }

    /**
     * 是否验证过手机号
     */
    public boolean isBindPhone() {
        // These checks never load from storage; call getUserInfo first if the profile might not be
        // in memory yet.
        return mUserInfo != null && mUserInfo.isBindPhone();
    }

    /**
     * 是否设置过密码
     */
    public boolean isSetPassword() {
        return mUserInfo != null && mUserInfo.isSetPassword();
    }

    /**
     * 是否绑定过手机号
     */
    public boolean hasBindMobile() {
        return mUserInfo != null && !TextUtils.isEmpty(mUserInfo.Mobile);
    }

    /**
     * 是否实名认证过
     */
    public boolean isAuth() {
        return mUserInfo != null && mUserInfo.isAuth();
    }

    /**
     * 获取本地用户token等信息
     */
    public LoginTokenBean getLoginTokenBean() {
        // Loads once; after a successful parse the cached token is returned without reading
        // storage again until logout clears it.
        if (mLoginTokenBean == null) {
            String loginTokenJson = SPUtil.getFromDefaultSP("key_login_token_bean", "");
            if (!TextUtils.isEmpty(loginTokenJson)) {
                mLoginTokenBean = GsonUtil.create().fromJson(loginTokenJson, LoginTokenBean.class);
            }
        }
        return mLoginTokenBean;
    }

    /**
     * 获取本地用户信息
     */
    public MTUserInfo getUserInfo() {
        if (mUserInfo == null) {
            String loginUserStr = SPUtil.getFromDefaultSP("key_user_info", "");
            if (!TextUtils.isEmpty(loginUserStr)) {
                mUserInfo = GsonUtil.create().fromJson(loginUserStr, MTUserInfo.class);
            }
        }
        return mUserInfo;
    }

    /**
     * 获取认证信息
     */
    public String getAuthStatus() {
        return mUserInfo != null ? mUserInfo.IsAuth : "";
    }

    /**
     * 用户注销
     */
    public void logout() {
        // Listeners are notified after the fields are cleared but before the keys are removed, so
        // a lazy getter called from a listener can still reload the stored values.
        mCurrentUserId = null;
        mUserInfo = null;
        mLoginTokenBean = null;
        MTActivityLifecycleCallbacks.getInstance().notifyLogout();

        SPUtil.removeFromDefaultSP("key_current_user_id");
        SPUtil.removeFromDefaultSP("key_login_token_bean");
        SPUtil.removeFromDefaultSP("key_user_info");
    }

    /**
     * Holds the single instance; together with the private constructor, getInstance is the only
     * way to obtain a manager.
     */
    private static class SingletonHolder {
        private static final LoginUserManager INSTANCE = new LoginUserManager();
    }

    private LoginUserManager() {}

}
