/*
 * Lets the user pick a place to send in a chat. The map controller from initMap reports the
 * reverse-geocoded position to onRegeocodeSearched, which stores the centre and city and fills the
 * nearby list with that address as its first, preselected row. Typing in the search field opens a
 * separate panel of keyword results for the same city, and tapping one moves the map and closes
 * the panel. The confirm button passes the nearby list's selected item to the static callback set
 * by startMessageLocationActivity, then finishes.
 */
package cn.fenlador.core.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenlador.baselib.baseui.BaseActivity;
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper;
import cn.fenlador.baselib.utils.BussinessUtil;
import cn.fenlador.baselib.utils.PreferenceUtils;
import cn.fenlador.core.R;
import cn.fenlador.core.R2;
import cn.fenlador.core.message.listener.SessionListener;
import cn.fenlador.core.im.adapter.LocationAdapter;
import cn.fenlador.core.view.ClearEditText;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenlador.locationservice.Location;
import com.fenlador.locationservice.LocationCallback;
import com.fenlador.locationservice.MapLocationController;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class MessageLocationActivity extends BaseActivity implements LocationCallback, MapLocationController.RegeocodeListener {

    @BindView(R2.id.mapView)
    MapView mapView;
    @BindView(R2.id.searchLayout)
    SmartRefreshLayout searchLayout;
    @BindView(R2.id.queryLayout)
    SmartRefreshLayout queryLayout;
    @BindView(R2.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R2.id.queryRecyclerView)
    RecyclerView queryRecyclerView;
    @BindView(R2.id.etSearch)
    ClearEditText etSearch;
    @BindView(R2.id.llLocationNotice)
    LinearLayout llLocationNotice;

    /**
     * Created in initMap and used by the search list to move the map camera.
     */
    private MapLocationController locationHelper;

    /**
     * Both lists are handed to the adapters in initData; the code changes them in place and then
     * notifies or updates the matching adapter.
     */
    private ArrayList<PoiItem> nearbyPois = new ArrayList<>();
    private ArrayList<PoiItem> searchPois = new ArrayList<>();

    private LocationAdapter nearbyAdapter;
    private LocationAdapter searchAdapter;

    /**
     * Set from reverse geocoding and passed as the city of both searches, so searches started
     * before the first geocode reply get a null city.
     */
    private String cityName;
    private LatLng currentLatLng;
    /**
     * Starts as the geocoded address and is replaced when a nearby row is tapped.
     */
    private PoiItem selectedPoi;
    /**
     * Fixed keyword for the nearby list; searchKeyword starts equal to it but is replaced by
     * whatever the user submits.
     */
    private String defaultKeyword = "楼宇|商务";
    private String searchKeyword = "楼宇|商务";
    /**
     * Zero-based page indexes sent with each query; load-more raises them before searching and a
     * failed or empty reply lowers them again.
     */
    private int queryPage = 0;
    private int searchPage = 0;

    /**
     * Static so that startMessageLocationActivity can hand it over before the activity exists.
     * It is null when the system restores the screen after the process was killed.
     */
    private static SessionListener.LocationCallback callback;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_location;
    }

    @Override
    protected void parseIntent(Intent intent) {

    }

    @Override
    protected void initToolbar() {
        ToolbarWrapper.wrapper(this).centerTitle(getString(R.string.weizhixinxi))
                .rightText(getString(R.string.confirm), view -> sendLocation())
                .leftIcon(R.drawable.ic_toolbar_back, view -> finish());
    }

    /**
     * The location notice shows only while location is marked unavailable and the user has not
     * dismissed it with ivCloseNotice.
     */
    @Override
    protected void initView() {
        // 展示用户发送位置信息提示
        if (!cn.fenlador.core.location.LocationStateManager.getInstance().isLocationAvailable(this) && !PreferenceUtils.getInstance(this).getBoolean("send_location_notice", false)) {
            llLocationNotice.setVisibility(View.VISIBLE);
        } else {
            llLocationNotice.setVisibility(View.GONE);
        }

        // EditText获取输入焦点
        etSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                searchLayout.setVisibility(View.VISIBLE);
                etSearch.setCursorVisible(true);
            } else {
                hideKeyBoard();
                resetSearch();
            }
        });
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//响应键盘回车
                // Only the keyboard's search action is consumed; every other action returns false
                // and gets the default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String searchContent = MessageLocationActivity.this.etSearch.getText().toString().trim();
                        //开始搜索
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        // Text that BussinessUtil.isValid rejects leaves the current results as
                        // they are, but the key press is still consumed.
                        if (BussinessUtil.isValid(searchContent)) {
                            // A new search restarts at page 0 and remembers the keyword so the
                            // load-more listener asks for later pages of the same text.
                            MessageLocationActivity.this.searchPage = 0;
                            MessageLocationActivity.this.searchKeyword = searchContent;
                            MessageLocationActivity.this.searchPois.clear();
                            MessageLocationActivity.this.searchAdapter.notifyDataSetChanged();
                            searchKeywordPois(MessageLocationActivity.this.searchKeyword, MessageLocationActivity.this.searchPage);
                        }
                        return true;

                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        nearbyAdapter = new LocationAdapter(nearbyPois);
        nearbyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The size check ignores a click whose position is past the end of the list.
            if (nearbyPois != null && nearbyPois.size() > position) {
                selectedPoi = nearbyPois.get(position);
                nearbyAdapter.setSelectedItem(selectedPoi);
            }
        });
        queryRecyclerView.setLayoutManager(new LinearLayoutManager(MessageLocationActivity.this));
        queryRecyclerView.setAdapter(nearbyAdapter);
        // Each load-more asks for the next page of the default keyword around the current centre.
        nearbyAdapter.setOnLoadMoreListener(() -> searchNearbyPois(defaultKeyword, ++queryPage), queryRecyclerView);

        searchAdapter = new LocationAdapter(searchPois);
        // Picking a result only recentres the map; it does not change the item that sendLocation
        // sends.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (searchPois != null && searchPois.size() > position) {
                PoiItem poiItem = searchPois.get(position);
                if (poiItem != null && poiItem.getLatLonPoint() != null) {
                    locationHelper.moveCamera(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                }
                resetSearch();
                // Without focus, the next tap on the field gives it focus again and opens the panel.
                etSearch.clearFocus();
            }
        });
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(MessageLocationActivity.this));
        searchRecyclerView.setAdapter(searchAdapter);
        // The search panel pages only downwards: pull-to-refresh is off and load-more requests
        // searchPage + 1.
        searchLayout.setEnableRefresh(false);
        searchLayout.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) refreshlayout -> searchKeywordPois(searchKeyword, ++searchPage));
    }

    @OnClick({R2.id.ivCloseNotice, R2.id.etSearch})
    public void onClickEvent(View v) {
        int id = v.getId();
        // Dismissing the notice sets the preference that initView checks, so it stays hidden on
        // later visits.
        if (id == R.id.ivCloseNotice) {
            // 关闭提示
            PreferenceUtils.getInstance(this).saveBoolean("send_location_notice", true);
            llLocationNotice.setVisibility(View.GONE);

        } else if (id == R.id.etSearch) {
            // Tapping the field explicitly requests focus, and the focus listener then opens the
            // search panel.
            etSearch.requestFocus();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState goes on to the map controller, which also starts locating here.
        initMap(savedInstanceState);
    }

    @Override
    public void onLocationSuccess(Location location) {
    }

    @Override
    public void onLocationError(int reason) {
        // Marks location as unavailable so the notice in initView appears the next time this
        // screen opens.
        cn.fenlador.core.location.LocationStateManager.getInstance().setLocationAvailable(false);
    }

    /**
     * A new position restarts the nearby list at page 0 around the reported point.
     */
    @Override
    public void onRegeocodeSearched(double lat, double lng, String cityName, String address) {
        queryPage = 0;
        MessageLocationActivity.this.currentLatLng = new LatLng(lat, lng);
        MessageLocationActivity.this.cityName = cityName;
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        // The "APP1001" id marks this item as the geocoded address, which sendLocation later
        // recognises to send the address unchanged.
        MessageLocationActivity.this.selectedPoi = new PoiItem("APP1001", latLonPoint, address, address);
        searchNearbyPois(defaultKeyword, queryPage);
    }

    private void searchKeywordPois(String keyword, int pageIndex) {
        // Searches by keyword within cityName, with no distance bound, in pages of 20.
        String searchType = getResources().getString(R.string.amap_search_deetype);
        PoiSearch.Query query = new PoiSearch.Query(keyword, searchType, cityName);
        query.setPageNum(pageIndex);
        query.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(MessageLocationActivity.this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiresult, int rCode) {
                searchLayout.finishRefresh();
                searchLayout.finishLoadMore();
                // If the panel was closed before the reply arrived, the results are dropped and
                // the panel state is reset again.
                if (searchLayout.getVisibility() != View.VISIBLE) {
                    resetSearch();
                    return;
                }
                // Only result code 1000 is treated as success; any other code, or an empty page,
                // falls through to roll back the page counter.
                if (rCode == 1000) {
                    ArrayList<PoiItem> poiItems = poiresult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        // More pages stay enabled only after a full page of 20 below page 10; for
                        // example, page 3 with 20 hits keeps load-more, page 3 with 12 hits or
                        // page 10 turns it off.
                        if (searchPage < 10 && poiItems.size() >= 20) {
                            searchLayout.setEnableLoadMore(true);
                        } else {
                            searchLayout.setEnableLoadMore(false);
                        }
                        if (searchPage == 0) {
                            searchPois.clear();
                        }
                        searchPois.addAll(poiItems);
                        searchAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        searchLayout.setEnableLoadMore(false);
                    }
                }
                // Rollback lets the next load-more retry the same page: a failed page 4 sets
                // searchPage back to 3, and the next load-more raises it to 4 again; a failed page
                // 0 stays at 0.
                searchPage--;
                if (searchPage < 0) {
                    searchPage = 0;
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    private void searchNearbyPois(String keyword, int pageIndex) {
        // Without a geocoded centre, the search falls back to a fixed coordinate and keeps it as
        // currentLatLng.
        if (currentLatLng == null) {
            currentLatLng = new LatLng(31.238466, 121.479950);
        }

        String searchType = getResources().getString(R.string.amap_default_deetype);
        PoiSearch.Query query = new PoiSearch.Query(keyword, searchType, cityName);
        query.setPageNum(pageIndex);
        query.setPageSize(20);
        LatLonPoint latLonPoint = new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);
        // Results are limited to a 50000-metre circle around the current centre.
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(latLonPoint, 50000, true);

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(bound);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiresult, int rCode) {
                queryLayout.finishLoadMore();
                queryLayout.finishRefresh();
                // Loading indicators are finished before the result code is checked, so they stop
                // on failure too.
                nearbyAdapter.loadMoreComplete();
                if (rCode == 1000) {
                    ArrayList<PoiItem> poiItems = poiresult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        if (queryPage < 10 && poiItems.size() >= 20) {
                            queryLayout.setEnableLoadMore(true);
                        } else {
                            queryLayout.setEnableLoadMore(false);
                        }
                        // Page 0 replaces the list and puts selectedPoi first, so the geocoded
                        // address or last tapped item stays at the top and selected.
                        if (queryPage == 0) {
                            nearbyPois.clear();
                            if (selectedPoi != null) {
                                nearbyPois.add(selectedPoi);
                            }
                        }
                        nearbyPois.addAll(poiItems);
                        nearbyAdapter.setSelectedItem(selectedPoi);
                        return;
                    } else {
                        queryLayout.setEnableLoadMore(false);
                    }
                }
                // Same rollback as the keyword search: a failed or empty page lowers queryPage,
                // but never below 0.
                queryPage--;
                if (queryPage < 0) {
                    queryPage = 0;
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Empties the keyword results, turns off their paging and hides the panel; it runs from the
     * focus listener and from a late keyword reply.
     */
    private void resetSearch() {
        etSearch.setText("");
        etSearch.setCursorVisible(false);
        searchLayout.setEnableLoadMore(false);
        searchPage = 0;
        searchPois.clear();
        searchAdapter.notifyDataSetChanged();
        searchLayout.setVisibility(View.GONE);
    }

    private void initMap(Bundle savedInstanceState) {
        locationHelper = new MapLocationController(MessageLocationActivity.this, mapView);
        locationHelper.onCreateWithLocationButton(savedInstanceState, true);
        locationHelper.setLocationCallback(this);
        locationHelper.setOnRegeocodeListener(MessageLocationActivity.this);
        locationHelper.startLocation();
    }

    /**
     * Does nothing until the nearby list has a selected item with coordinates, so tapping confirm
     * before the first reply leaves the screen open.
     */
    private void sendLocation() {
        if (nearbyAdapter != null && nearbyAdapter.getSelectedItem() != null) {
            PoiItem poiItem = nearbyAdapter.getSelectedItem();
            if (poiItem != null && poiItem.getLatLonPoint() != null) {
                String address;
                // The geocoded item already holds the full address in its snippet; other items
                // build it from city, district name and snippet.
                if ("APP1001".equals(poiItem.getPoiId())) {
                    address = poiItem.getSnippet();
                } else {
                    address = poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet();
                }
                // The callback takes longitude first, then latitude.
                // A screen the system restored has no callback, so it closes without one.
                if (callback != null) {
                    callback.onLocationSelected(poiItem.getLatLonPoint().getLongitude(), poiItem.getLatLonPoint().getLatitude(), address);
                }
                finish();
            }
        }
    }

    @Override
    public void doOnBackPressed() {
        // While the search panel is open, back closes only the panel: clearing focus fires the
        // focus listener, which resets the search.
        if (searchLayout != null && searchLayout.getVisibility() == View.VISIBLE) {
            hideKeyBoard();
            etSearch.clearFocus();
        } else {
            super.doOnBackPressed();
        }
    }

    /**
     * Skips when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or no view has focus, and
     * swallows any exception.
     */
    public void hideKeyBoard() {
        try {
            if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The callback is stored in the static field before launching, so a second call replaces the
     * first caller's callback.
     */
    public static void startMessageLocationActivity(Context context, SessionListener.LocationCallback callback) {
        MessageLocationActivity.callback = callback;
        Intent intent = new Intent();
        intent.setClass(context, MessageLocationActivity.class);
        context.startActivity(intent);
    }
}
