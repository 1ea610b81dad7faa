/*
 * Presenter for editing the profile. It loads hobby choices and sends single-field updates, and
 * each request shows RxSchedulers.rxLoadingDialog on the view's fragment manager and is handed to
 * addSubscribe. updateUserInfo picks the API call from a string key, and every branch reports
 * success through the same view callback. Only the nickname branch handles a specific failure,
 * offering a recharge dialog when the server reports insufficient diamonds.
 */
package cn.fenlador.core.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.data.entity.user.Hobby;
import cn.fenlador.baselib.net.ApiException;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.net.ResponseCode;
import cn.fenlador.baselib.utils.RxSchedulers;
import cn.fenlador.chatroom.R;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.core.contract.ProfileEditPresenter;
import cn.fenlador.core.contract.ProfileEditView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class UserInfoEditPresenter extends MyRxPresenter<ProfileEditView> implements ProfileEditPresenter {

    public UserInfoEditPresenter(ProfileEditView view) {
        // Sets the base class's mView, which every callback below uses.
        this.mView = view;
    }

    @Override
    public void loadHobbyList() {
        addSubscribe(UserApi.getHobbyList()
                .compose(RxSchedulers.rxLoadingDialog(mView.getV4FragmentManager()))
                .subscribeWith(new ApiSubscriber<List<Hobby>>() {
                    @Override
                    protected void onSuccess(List<Hobby> t) {
                        super.onSuccess(t);
                        // A null or empty hobby list leaves the view as it was.
                        if (null != t && t.size() > 0) {
                            mView.loadHobbies(t);
                        }
                    }
                }));
    }

    @Override
    public void updateUserInfo(String key, String value) {

        // An empty or null key returns before any request. Unknown keys reach default and also
        // send nothing. value is passed on as given, even when empty.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        switch (key) {
            // The switch compares the key with these literal strings using String.equals.
            case "EditInfoType_NickName":
                //更新昵称
                addSubscribe(UserApi.updateUserNickName(value)
                        .compose(RxSchedulers.rxLoadingDialog(mView.getV4FragmentManager()))
                        .subscribeWith(new ApiSubscriber<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean t) {
                                mView.updateUserInoSuccess();
                            }

                            @Override
                            protected void onFailure(@Nullable Throwable e) {

                                // Only an ApiException whose code equals
                                // ResponseCode.DIAMOND_INSUFFICIENT shows the dialog, and other
                                // failures show nothing from here. This override does not call
                                // super.onFailure.
                                if (e instanceof ApiException && TextUtils.equals(ResponseCode.DIAMOND_INSUFFICIENT, ((ApiException) e).getCode())) {
                                    MaterialDialog.Builder builder = new MaterialDialog.Builder(mView.getContext());
                                    builder.content(R.string.tip_insufficient_balance);
                                    builder.positiveText(R.string.recharge_immediately);
                                    builder.negativeText(R.string.cancel);
                                    // The positive button opens "/user/recharge" through ARouter
                                    // with the view's context, and the negative button only closes
                                    // the dialog.
                                    builder.onPositive((dialog, which) -> ARouter.getInstance().build("/user/recharge").navigation(mView.getContext()));
                                    builder.contentColorRes(R.color.mainThemeContentColor);
                                    builder.positiveColorRes(R.color.mainThemeTextColor);
                                    builder.titleColorRes(R.color.mainThemeDescriptionColor);
                                    builder.show();
                                }
                            }
                        }));
                break;
            case "EditInfoType_Birthday":
                //更新生日
                addSubscribe(UserApi.updateUserBirthday(value)
                        .compose(RxSchedulers.rxLoadingDialog(mView.getV4FragmentManager()))
                        .subscribeWith(new ApiSubscriber<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean t) {
                                // These branches call super.onSuccess before notifying the view,
                                // while the nickname branch calls only the view.
                                super.onSuccess(t);
                                mView.updateUserInoSuccess();
                            }
                        }));
                break;
            case "EditInfoType_Sign":
                //更新签名
                addSubscribe(UserApi.updateUserSign(value)
                        .compose(RxSchedulers.rxLoadingDialog(mView.getV4FragmentManager()))
                        .subscribeWith(new ApiSubscriber<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean t) {
                                super.onSuccess(t);
                                mView.updateUserInoSuccess();
                            }
                        }));
                break;
            case "EditInfoType_Hobbies":
                //更新爱好
                addSubscribe(UserApi.setUserHobbies(value)
                        .compose(RxSchedulers.rxLoadingDialog(mView.getV4FragmentManager()))
                        .subscribeWith(new ApiSubscriber<Boolean>() {
                            @Override
                            protected void onSuccess(Boolean t) {
                                super.onSuccess(t);
                                mView.updateUserInoSuccess();
                            }
                        }));
                break;
            default:
                break;
        }
    }
}
