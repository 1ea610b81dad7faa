/*
 * Lets the user pick a nearby place and hands it back to the host activity. Once location
 * permission is granted, a refresh restarts the location client. Each location fix is stored and
 * starts a paged AMap POI search within 1000 metres of it, filtered by the typed keyword. Page 1
 * replaces the list and later pages are appended, with load-more offered only while a page comes
 * back full. pageNum is shared by refresh, load-more, the search action and the result callback,
 * and is rolled back whenever a page cannot be loaded.
 */
package com.fenlador.timeline.location

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.utils.KeyBoardUtil
import cn.fenlador.baselib.utils.MTEmptyWatcher
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.view.BottomDividerItemDecoration

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.fenlador.locationservice.Location
import com.fenlador.locationservice.LocationCallback
import com.fenlador.locationservice.LocationClient
import com.fenlador.timeline.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import kotlinx.android.synthetic.main.timeline_fragment_location.*

/**
 * 【功能】选择地址的页面
 **/
class LocationFragment : BaseFragment() {

    // Assigned in initView before any listener can fire, and read by the search callback.
    private lateinit var locationAdapter: LocationAdapter
    // Replaced on every refresh after the previous client is stopped, and stopped again in
    // onDestroyView.
    private var locationManager: LocationClient? = null
    // Kept across refreshes and load-more pages; searchPoi does nothing until it is set.
    private var lastLocation: Location? = null
    // Updated on every edit, but only read when a search actually runs: IME search, load-more or a
    // new location fix.
    private var keyword: String? = ""
    // One-based page index copied into each PoiSearch.Query.
    private var pageNum: Int = 1


    companion object {
        fun newInstance(): LocationFragment = LocationFragment()
    }

    override fun getLayoutResId(): Int = R.layout.timeline_fragment_location

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this)
            .centerTitle("所在位置")
            .showNavIcon()
    }

    override fun initView() {
        ViewModelProvider(this).get(LocationViewModel::class.java)
        locationAdapter = LocationAdapter(null).apply {
            rv_location.adapter = this
        }
        rv_location.addItemDecoration(
            BottomDividerItemDecoration(
                ResourceUtils.getDimension(
                    R.dimen.dp_half
                ),
                ResourceUtils.getColor(
                    R.color.divider_color
                ),
                ResourceUtils.getDimension(
                    R.dimen.dp_12
                )
            )
        )
        locationAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // The tapped PoiItem goes back as the activity result under KEY_POI, then the activity
            // closes.
            intent.putExtra("KEY_POI", adapter.data[position] as PoiItem)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
        srl_location.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh does not search by itself; the search starts when the new client reports
                // a location through locationListener.
                pageNum = 1
                srl_location.setEnableLoadMore(true)
                locationManager?.stop()
                locationManager = LocationClient.create(requireContext())
                locationManager?.addListener(locationListener) // 添加监听
            }
        })
        srl_location.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before searching; if the page fails, searchPoi or its callback undoes
                // this, so a failed page 3 leaves pageNum at 2.
                pageNum += 1
                searchPoi()
            }
        })
        edt_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Reacts only to the keyboard search action; returning false leaves the event to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageNum = 1
                    srl_location.setEnableLoadMore(true)
                    searchPoi()
                    KeyBoardUtil.hideKeyBoard(edt_search)
                }
                return false
            }

        })
        edt_search.addTextChangedListener(object : MTEmptyWatcher() {
            override fun afterTextChanged(s: Editable?) {
                keyword = s?.toString()
            }
        })
        AndPermission
            .with(this)
            .runtime()
            .permission(Permission.Group.LOCATION)
            .onGranted(object : Action<List<String>> {
                override fun onAction(permissions: List<String>) {
                    // autoRefresh runs the refresh listener above, which starts locating; without
                    // the grant nothing is loaded.
                    srl_location.autoRefresh()
                }
            })
            .start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops location updates once the views they write to are gone.
        locationManager?.stop()
    }

    private fun searchPoi() {
        // With no fix yet there is nothing to centre the search on, so end the load-more spinner
        // and undo any page advance.
        if (lastLocation == null) {
            srl_location.finishLoadMore()
            if (pageNum > 1) {
                pageNum -= 1
            }
            return
        }
        val poiSearch = PoiSearch(
            context,
            PoiSearch.Query(keyword ?: "", "", "").apply {
                // Matches the full-page test in the callback, which decides whether more pages are
                // offered.
                pageSize = 20
                pageNum = this@LocationFragment.pageNum
            }
        ).apply {
            // Limits results to a 1000 metre radius around the last fix.
            setBound(
                PoiSearch.SearchBound(

                    LatLonPoint(lastLocation!!.latitude, lastLocation!!.longitude), 1000

                )
            )
        }
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
                srl_location.finishRefresh()
                srl_location.finishLoadMore()
                // Only result code 1000 with a non-null result is used; anything else keeps the
                // current list and rolls the page back.
                if (poiResult == null || rCode != 1000) {
                    if (pageNum > 1) {
                        pageNum -= 1
                    }
                    return
                }
                // A page of 20 means more may follow; a page of 13, for example, disables
                // load-more.
                srl_location.setEnableLoadMore(poiResult.pois.size >= 20)
                // The first page replaces the list, so a new keyword or location clears older
                // results.
                if (pageNum == 1) {
                    locationAdapter.setNewData(poiResult.pois)
                } else {
                    locationAdapter.addData(poiResult.pois)
                }
            }

            override fun onPoiItemSearched(poiItem: PoiItem, rCode: Int) {
            }
        })
        poiSearch.searchPOIAsyn()
    }

    private val locationListener = object : LocationCallback {
        override fun onLocationSuccess(location: Location) {
            lastLocation = location
            searchPoi()
        }

        override fun onLocationError(code: Int) {
            srl_location.finishRefresh()
            srl_location.finishLoadMore()
            // Only code 12 shows a toast; other errors just stop the spinners.
            if (code == 12) {
                ToastUtil.show("缺少定位权限")
            }
        }
    }
}
