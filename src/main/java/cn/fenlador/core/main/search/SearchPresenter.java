/*
 * Declares the presenter contract for the search screen, bound to SearchView.
 */
package cn.fenlador.core.main.search;

import cn.fenlador.baselib.baseui.mvp.MyBasePresenter;

public interface SearchPresenter extends MyBasePresenter<SearchView> {
}
