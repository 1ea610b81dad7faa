/*
 * Hosts the fans list screen, registered with ARouter at /relation/fans. It sets a centred title
 * with a navigation icon and places a FanFragment into fl_content. It also keeps a lazy id-to-view
 * cache.
 */
package cn.fenlador.core.relations.activity;

import android.view.View;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.utils.ActivityUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.relations.fragment.FanFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

/**
 * 粉丝列表
 */
@Route(path = "/relation/fans")
public final class FansActivity extends BaseActivity {

   @Override
   protected int getLayoutResId() {
      return R.layout.activity_fans;
   }

   @Override
   protected void initToolbar() {
      ToolbarWrapper.wrapper(this)
            .centerTitle(getResources().getString(R.string.fan))
            .showNavIcon();
   }

   @Override
   protected void initView() {
      // replace fragment
      ActivityUtils.replaceFragment(getSupportFragmentManager(), new FanFragment(), R.id.fl_content);
   }

   /**
    * Created on the first lookup; _$_clearFindViewByIdCache empties it but keeps the map.
    */
   private HashMap viewCache;

   @Override
   public void _$_clearFindViewByIdCache() {
      if (viewCache != null) {
         viewCache.clear();
      }
   }

   @Override
   public View _$_findCachedViewById(int i) {
      if (viewCache == null) {
         viewCache = new HashMap();
      }

      View view = (View) viewCache.get(Integer.valueOf(i));
      // A null result is stored as null too, so a missing id is searched again on every call.
      if (view == null) {
         view = findViewById(i);
         viewCache.put(i, view);
      }

      return view;
   }
}
