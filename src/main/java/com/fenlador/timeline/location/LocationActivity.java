/*
 * Activity opened through an ARouter route. It inflates its layout, places a LocationFragment into
 * its container and caches view lookups by id in a lazily built map.
 */
package com.fenlador.timeline.location;

import android.view.View;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.utils.ActivityUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenlador.timeline.R;

import java.util.HashMap;

@Route(path = "/timeline/location")
public final class LocationActivity extends BaseActivity {
    private HashMap _$_findViewCache;

    @Override // cn.fenlador.baselib.baseui.BaseActivity
    protected int getLayoutResId() {
        return R.layout.timeline_activity_location;
    }

    @Override // cn.fenlador.baselib.baseui.BaseActivity
    protected void initView() {
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing fragment, and replacing it again would discard that restored instance.
        if (getMSavedInstanceState() == null) {
            LocationFragment fragment = LocationFragment.Companion.newInstance();
            ActivityUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.fl_container);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created on the first lookup. A missed id, or one whose stored view is null,
        // calls findViewById again and stores that result.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
