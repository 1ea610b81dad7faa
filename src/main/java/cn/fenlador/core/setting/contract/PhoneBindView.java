/*
 * View contract for phone binding: start the timer once a code is sent, and react when a binding
 * or change succeeds.
 */
package cn.fenlador.core.setting.contract;

import cn.fenlador.baselib.baseui.mvp.BaseView;

public interface PhoneBindView extends BaseView<PhoneBindPresenter> {

    void startTimer();

    void onChangetSuccess();
}
