/*
 * Hosts the chat-room home page: a refreshable list of HomeItem rows fed by HomeChatRoomViewModel,
 * with a placeholder background and an empty view shown on failure. initView sets up the layout
 * and adapter, wires taps, pull-to-refresh and the result observer, then starts the first load. A
 * Success replaces the adapter data and drops the empty view. An Error ends the refresh and shows
 * the failure page only while the empty view is still attached. onReloadData repeats the same
 * load.
 */
package cn.fenlador.core.main.home.chatroom

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.fenlador.baselib.baseui.VBBaseFragment
import cn.fenlador.baselib.net.ResultState
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.core.databinding.FragmentHomeChatRoomBinding
import cn.fenlador.core.main.home.data.AdItem
import cn.fenlador.core.main.home.data.HomeItem

import com.alibaba.android.arouter.launcher.ARouter

class HomeChatRoomFragment : VBBaseFragment<FragmentHomeChatRoomBinding>() {

    private val viewModelLazy by viewModels<HomeChatRoomViewModel>()
    private lateinit var roomRecommendAdapter: RoomRecommendAdapter

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeChatRoomBinding {
        return FragmentHomeChatRoomBinding.inflate(inflater, container, false)
    }


    override fun initView() {

        val width = DeviceInfo.getScreenWidth()
        // The placeholder height scales from a 375-wide design: with a width of 750 the scale is
        // 2.0 and the height becomes 1448.
        val scale = width / 375.0f
        val placeLayoutParams = binding.bgPlaceholder.layoutParams
        placeLayoutParams.height = (724 * scale).toInt()
        binding.bgPlaceholder.layoutParams = placeLayoutParams
        roomRecommendAdapter = RoomRecommendAdapter(null)
        binding.rvRecommend.layoutManager = LinearLayoutManager(context)
        binding.rvRecommend.adapter = roomRecommendAdapter

        // Item types other than 8 and 7 ignore taps. Type 8 is assumed to always be a
        // AdItem.
        roomRecommendAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as HomeItem
            // 8：主播推荐项，7：随机进房
            if (item.itemType == 8) {
                val info = (item as AdItem).info
                if (!info?.schemaUrl.isNullOrEmpty()) {
                    // The scheme URL is used as an ARouter path and opened with this fragment's
                    // context.
                    ARouter.getInstance().build(info?.schemaUrl).navigation(requireContext())
                }
            } else if (item.itemType == 7) {
                viewModelLazy.randomEnterRoom()
            }
        }
        binding.refreshLayout.setOnRefreshListener { viewModelLazy.loadHomePage() }
        viewModelLazy.resultLiveData.observe(this) {
            when (it) {
                is ResultState.Loading -> {
                }
                is ResultState.Success -> {
                    // setNewData replaces the whole list, so each reload shows only the latest
                    // response.
                    roomRecommendAdapter.setNewData(it.data)
                    binding.refreshLayout.finishRefresh()
                    removeEmptyView()
                }
                is ResultState.Error -> {
                    it.err
                    binding.refreshLayout.finishRefresh()
                    showEmptyState()
                }
            }
        }

        viewModelLazy.loadHomePage()
    }

    private fun removeEmptyView() {
        // Removal waits 200 ms and checks the parent again, so repeated successes remove the empty
        // view at most once; with no handler nothing is removed.
        handler?.postDelayed({
            if (binding.clEmpty.parent != null) {
                binding.clRoot.removeView(binding.clEmpty)
            }
        }, 200)
    }

    private fun showEmptyState() {
        //未曾展示
        if (binding.clEmpty.parent != null) {
            // Once a success has detached clEmpty, later errors skip this branch and show no
            // failure page.
            binding.bgPlaceholder.visibility = View.GONE
            showFailurePage(binding.clEmpty)
        }
    }

    override fun onReloadData() {
        viewModelLazy.loadHomePage()
    }
}
