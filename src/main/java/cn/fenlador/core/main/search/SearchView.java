/*
 * Callbacks the search presenter uses to show a result model or an empty state.
 */
package cn.fenlador.core.main.search;

import cn.fenlador.baselib.baseui.mvp.BaseView;
import cn.fenlador.core.entity.search.HomeSearchModel;

public interface SearchView extends BaseView{
    
    void showHomeSearchResult(HomeSearchModel searchModel );

    void showEmpty();
}
