/*
 * Shows the user's orders as two swipeable tabs, each an OrderListFragment. The first is created
 * with false under the title "我的下单" and the second with true under "我的接单". initView fills in the
 * titles before building the pager, so they exist when the tab strip is wired to it.
 */
package cn.fenlador.core.order.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.main.HomeAdapter;
import cn.fenlador.core.order.fragment.OrderListFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/center")
public class OrderCenterActivity extends BaseActivity {

    @BindView(R2.id.stlOrderCenter)
    SlidingTabLayout stlOrderCenter;
    @BindView(R2.id.vpOrderCenter)
    ViewPager vpOrderCenter;

    private String[] tabTitles;
    /**
     * setupPager appends to this list, so it must run only once per activity or the pages would be
     * doubled.
     */
    private List<Fragment> pages = new ArrayList<>();

    public static void start(@NonNull Context context) {
        ARouter.getInstance()
                .build("/order/center")
                .navigation(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_center;
    }

    @Override
    protected void parseIntent(Intent intent) {

    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this)
                .centerTitle("订单中心")
                .showNavIcon();
    }

    @Override
    public void initView() {
        tabTitles = new String[] { "我的下单", "我的接单" };
        setupPager();
    }

    @Override
    protected void initPresenter() {

    }

    private void setupPager() {
        pages.add(OrderListFragment.newInstance(false));
        pages.add(OrderListFragment.newInstance(true));
        vpOrderCenter.setAdapter(new HomeAdapter(getSupportFragmentManager(), pages));
        // The tab strip is given the pager after the adapter is set, so it can pair each title
        // with a page; the title array and the page list are kept the same length.
        stlOrderCenter.setViewPager(vpOrderCenter, tabTitles);
        // With two pages the limit is 1, so both lists stay alive when switching tabs.
        vpOrderCenter.setOffscreenPageLimit(pages.size() - 1);
        vpOrderCenter.setCurrentItem(0);
    }
}
