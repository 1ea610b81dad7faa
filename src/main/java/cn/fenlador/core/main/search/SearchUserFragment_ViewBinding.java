/*
 * Connects SearchUserFragment to its layout: the constructor looks up the result list by id and
 * assigns it to the fragment's field, and unbind clears that field again. unbind nulls its own
 * target first, so a second call throws IllegalStateException.
 */
package cn.fenlador.core.main.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

public class SearchUserFragment_ViewBinding implements Unbinder {

    private SearchUserFragment target;

    @UiThread
    public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from the layout rather than leaving
        // the field null.
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSearchResult = null;
    }
}
