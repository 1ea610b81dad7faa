/*
 * View side of MVP: it receives its presenter and exposes a Context.
 */
package cn.fenlador.baselib.baseui.mvp;

import android.content.Context;

/**
 * MVP 中的页面
 */
public interface BaseView<P> {

    void setPresenter(P presenter);

    Context getContext();
}
