/*
 * Drives phone binding. requestVerifyCode checks the number locally, then asks LoginApi to send a
 * code, passing one of two type strings depending on whether an existing number is being changed.
 * changeMobile and bindMobile submit the number and code to UserApi and tell the view when the
 * result is true. All of these requests carry the shared captchaToken, and each subscription is
 * tracked with addSubscribe.
 */
package cn.fenlador.core.setting.presenter;

import cn.fenlador.baselib.baseui.mvp.MyRxPresenter;
import cn.fenlador.baselib.net.ApiSubscriber;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.ToastUtil;
import cn.fenlador.core.R;
import cn.fenlador.core.api.login.LoginApi;
import cn.fenlador.core.api.user.UserApi;
import cn.fenlador.core.setting.contract.PhoneBindPresenter;
import cn.fenlador.core.setting.contract.PhoneBindView;

public class PhoneBindPresenterImpl extends MyRxPresenter<PhoneBindView> implements PhoneBindPresenter {

    /**
     * Public and mutable; its current value is read when each request is built, so any update must
     * happen before the call it should apply to.
     */
    public String captchaToken = "";

    public PhoneBindPresenterImpl(PhoneBindView phoneBindView) {
        mView = phoneBindView;
    }

    /**
     * Validates in two steps, each with its own toast: BussinessUtil.isValid first, then
     * validateMobilePhone. Only a number that passes both reaches sendVerifyCode.
     */
    public void requestVerifyCode(String mobile, boolean isResetMobile) {
        if (!BussinessUtil.isValid(mobile)) {
            ToastUtil.show(mView.getContext().getString(R.string.please_input_phone_number));
            return;
        } else if (!BussinessUtil.validateMobilePhone(mobile)) {
            ToastUtil.show(mView.getContext().getString(R.string.phone_format));
            return;
        }
        sendVerifyCode(mobile, isResetMobile);
    }

    private void sendVerifyCode(String mobile, boolean isResetMobile) {
        // The branches differ only in the type string sent with the number. Both handle success in
        // onNext, so the toast and startTimer run for each item the request emits.
        if (isResetMobile) {
            addSubscribe(LoginApi.sendVericodeWithCode(mobile, "7", captchaToken)
                                 .subscribeWith(new ApiSubscriber<Object>() {
                                     @Override
                                     public void onNext(Object loginUser) {
                                         super.onNext(loginUser);
                                         ToastUtil.show(mView.getContext()
                                                             .getString(R.string.verifycode_sended));
                                         mView.startTimer();
                                     }
                                 }));
        } else {
            addSubscribe(LoginApi.sendVericodeWithCode(mobile, "3", captchaToken)
                                 .subscribeWith(new ApiSubscriber<Object>() {
                                     @Override
                                     public void onNext(Object loginUser) {
                                         super.onNext(loginUser);
                                         ToastUtil.show(mView.getContext().getString(R.string.verifycode_sended));
                                         mView.startTimer();
                                     }
                                 }));
        }
    }

    /**
     * Success needs a true body; false leaves the view untouched and shows no message.
     */
    public void changeMobile(String phone, String verifyCode) {
        addSubscribe(UserApi.updateMobile(phone, verifyCode, captchaToken)
                            .subscribeWith(new ApiSubscriber<Boolean>() {
                                @Override
                                protected void onSuccess(Boolean aBoolean) {
                                    if (aBoolean) {
                                        mView.onChangetSuccess();
                                    }
                                }
                            }));
    }

    /**
     * Same flow as changeMobile but calls firstBindMobile; both end in the same view callback.
     */
    public void bindMobile(String phone, String verifyCode) {
        addSubscribe(UserApi.firstBindMobile(phone, verifyCode, captchaToken)
                .subscribeWith(new ApiSubscriber<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.onChangetSuccess();
                        }
                    }
                }));
    }
}
