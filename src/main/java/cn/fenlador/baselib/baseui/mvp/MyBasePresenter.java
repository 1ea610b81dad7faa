package cn.fenlador.baselib.baseui.mvp;

/**
 * MVP 中的 Presenter；页面销毁时调用 detachView
 */
public interface MyBasePresenter<V> {

    void detachView();
}
