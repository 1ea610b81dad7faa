/*
 * Shows a dialog anchored to the bottom of the screen and almost as tall as it, loads the region
 * list from LoginApi, and passes the region the user taps to a listener supplied by the caller.
 * initView wires the close button and the selection callback of city_view, then starts the
 * request. The response is split into a highlighted list and the remaining list before both are
 * bound to city_view. Callers set the listener with setCityListener, which returns the dialog so
 * that show can be chained. If no listener is set, a selection only dismisses the dialog.
 */
package cn.fenlador.core.login

import android.view.Gravity
import android.view.WindowManager

import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.core.R
import cn.fenlador.core.api.login.LoginApi
import cn.fenlador.core.entity.login.RegionModel

import com.fenlador.regionselect.listener.OnCitySelectListener
import com.fenlador.regionselect.model.CityModel

import kotlinx.android.synthetic.main.dialog_select_region.*

/**
 * 选择区域（国家）
 */
class SelectRegionDialog : BaseDialogFragment() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_select_region
    }

    override fun initView() {
        btn_close.setOnClickListener {
            dismiss()
        }

        city_view.apply {
            setOnCitySelectListener(object : OnCitySelectListener {
                override fun onCitySelect(cityModel: CityModel) {

                    // The listener is called before dismiss, with the model that showRegions built
                    // from RegionName and RegionCode.
                    cityListener?.onCitySelect(cityModel)
                    dismiss()
                }

                override fun onCancel() {}
            })
        }

        requestRegionList()

    }

    override fun initWindowSize(windowParams: WindowManager.LayoutParams) {
        windowParams.width = DeviceInfo.getScreenWidth()
        // Leaves a 24dp strip above the dialog, which is pinned to the bottom by gravity; at a
        // density of 3 on a 1920px screen that gives 1920 - 72 = 1848px.
        windowParams.height = DeviceInfo.getScreenHeight() - DeviceInfo.dp2px(24f)
    }

    override fun gravity(): Int = Gravity.BOTTOM
    override fun windowFlag(): Int = 2

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private var cityListener: OnCitySelectListener? = null

    fun setCityListener(listener: OnCitySelectListener): SelectRegionDialog {
        this.cityListener = listener
        return this
    }

    private fun requestRegionList() {

        // Only success is handled here, and the subscription is handed to register.
        register(LoginApi.getRegionCodeList().subscribeWith(object : ApiSubscriber<List<RegionModel>>() {
            override fun onSuccess(t: List<RegionModel>?) {
                showRegions(t)
            }
        }))
    }

    private fun showRegions(t: List<RegionModel>?) {
        // A null response binds nothing, so city_view keeps whatever it showed before.
        if (t == null) return

        val itemModelList = mutableListOf<CityModel>()
        val bestModels = mutableListOf<CityModel>()

        // Regions whose name contains "中国" are shown in the highlighted list
        t.forEach {
            if (it.RegionName?.contains("中国") == true) {
                bestModels.add(CityModel(it.RegionName, it.RegionCode))
            } else {
                itemModelList.add(CityModel(it.RegionName, it.RegionCode))
            }

        }

        city_view.apply {
            // Regions are appended in a single pass, so both lists keep the order the server sent.
            bindData(itemModelList, bestModels, null)
        }
    }


}
