/*
 * Connects SearchActivity's annotated fields to views found in a source layout and wires three
 * click listeners to its handlers; unbind undoes all of it. The constructor must run with the
 * inflated source view before the activity uses those fields. unbind works only once: a second
 * call throws IllegalStateException.
 */
package cn.fenlador.core.main.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenlador.core.R;

import com.flyco.tablayout.SlidingTabLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These three fields keep the clickable views, so unbind can still remove their listeners after
   * the activity's fields are nulled.
   */
  private View viewDeleteTextIcon;

  private View viewSearchCancel;

  private View viewSearch;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method described, when the id is missing from
    // source, so every bound id must exist in the layout.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_text_icon, "field 'deleteTextIcon' and method 'onDeleteClick'");
    // castView checks the view's type and reports the description on a mismatch.
    target.deleteTextIcon = Utils.castView(view, R.id.delete_text_icon, "field 'deleteTextIcon'", ImageView.class);
    viewDeleteTextIcon = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    target.layoutResult = Utils.findRequiredView(source, R.id.layoutResult, "field 'layoutResult'");
    view = Utils.findRequiredView(source, R.id.tvSearchCancel, "field 'tvSearchCancel' and method 'onSearchCancelClick'");
    target.tvSearchCancel = Utils.castView(view, R.id.tvSearchCancel, "field 'tvSearchCancel'", TextView.class);
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchCancelClick();
      }
    });
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rvSearchHistory, "field 'rvSearchHistory'", RecyclerView.class);
    target.tabSearchResult = Utils.findRequiredViewAsType(source, R.id.tabSearchResult, "field 'tabSearchResult'", SlidingTabLayout.class);
    target.vpSearchResult = Utils.findRequiredViewAsType(source, R.id.vpSearchResult, "field 'vpSearchResult'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onSearch'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first is what makes a second unbind throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.deleteTextIcon = null;
    target.layoutResult = null;
    target.tvSearchCancel = null;
    target.rvSearchHistory = null;
    target.tabSearchResult = null;
    target.vpSearchResult = null;
    target.btn_search = null;

    // Removing the listeners from the stored views stops them from holding the activity.
    viewDeleteTextIcon.setOnClickListener(null);
    viewDeleteTextIcon = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
