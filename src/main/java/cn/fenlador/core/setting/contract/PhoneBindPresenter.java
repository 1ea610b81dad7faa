/*
 * Presenter contract for the phone binding screen, paired with PhoneBindView.
 */
package cn.fenlador.core.setting.contract;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface PhoneBindPresenter extends MyBasePresenter<PhoneBindView>{
}
