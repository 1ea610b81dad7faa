/*
 * Connects MessageLocationActivity to its layout in the ButterKnife way. The constructor looks up
 * each required view in source, casts it to its field type, and stores it on the activity; the
 * search field and the notice close icon also get debounced click listeners that call
 * onClickEvent. Calling unbind clears those fields and listeners, and a second call throws.
 */
package cn.fenlador.core.im.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;
import cn.fenlador.core.view.ClearEditText;

import com.amap.api.maps2d.MapView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageLocationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the sign that bindings are already cleared.
     */
    private MessageLocationActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View viewEtSearch;

    private View viewIvCloseNotice;

    @UiThread
    public MessageLocationActivity_ViewBinding(final MessageLocationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has the wrong type, and
        // the quoted text names the field in that error.
        target.queryLayout = Utils.findRequiredViewAsType(source, R.id.queryLayout, "field 'queryLayout'", SmartRefreshLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", SmartRefreshLayout.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
        target.queryRecyclerView = Utils.findRequiredViewAsType(source, R.id.queryRecyclerView, "field 'queryRecyclerView'", RecyclerView.class);
        // etSearch is both a field and a click target, so it is found once, then cast and kept.
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onClickEvent'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
        viewEtSearch = view;
        // The debouncing listener drops clicks that follow too closely on one another before
        // calling onClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        target.llLocationNotice = Utils.findRequiredViewAsType(source, R.id.llLocationNotice, "field 'llLocationNotice'", LinearLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        // ivCloseNotice has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.ivCloseNotice, "method 'onClickEvent'");
        viewIvCloseNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageLocationActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the null check.
        this.target = null;

        target.queryLayout = null;
        target.searchLayout = null;
        target.searchRecyclerView = null;
        target.queryRecyclerView = null;
        target.etSearch = null;
        target.llLocationNotice = null;
        target.mapView = null;

        viewEtSearch.setOnClickListener(null);
        viewEtSearch = null;
        viewIvCloseNotice.setOnClickListener(null);
        viewIvCloseNotice = null;
    }
}
