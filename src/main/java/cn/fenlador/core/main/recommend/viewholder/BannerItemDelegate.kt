/*
 * Binds the banner row of the recommend list: each bind sets up the Banner view, gives it the
 * image URLs of the item's entries and starts it. A click opens the tapped entry's scheme through
 * ARouter. The delegate also ties the view model's refresh and scroll events to the banner bound
 * most recently, so a refresh restarts playback and a scroll stops auto-play.
 */
package cn.fenlador.core.main.recommend.viewholder

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.fenlador.baselib.utils.BannerImageLoaderImpl
import cn.fenlador.core.R
import cn.fenlador.core.main.recommend.RecommendViewModel
import cn.fenlador.core.main.recommend.item.BannerItem
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider
import com.fenlador.ui.widget.banner.Banner
import com.fenlador.ui.widget.banner.listener.OnBannerListener

class BannerItemDelegate(private val viewModel: RecommendViewModel) : ItemProvider<BannerItem> {

    // SingleLiveData wraps each observer, so removeObserver can't find one: the events are
    // observed once per host and act on the banner bound last.
    private var banner: Banner? = null
    /**
     * Host fragment the events are observed on; a new observer pair is added only when the view
     * model's host fragment differs from it.
     */
    private var observedOwner: Fragment? = null

    override fun getLayoutId(): Int = R.layout.item_recommend_banner

    override fun convert(holder: BaseViewHolder, item: BannerItem, position: Int) {
        val banner = holder.itemView.findViewById<Banner>(R.id.banner)
        banner.setImageLoader(BannerImageLoaderImpl())
        banner.setDelayTime(5000)
        banner.setBannerStyle(7)
        banner.setOnBannerListener(BannerClickListener(item))
        // 更新Banner数据
        val bannerUrlList = item.bannerList.map { it.ImageUrl }
        banner.setImages(bannerUrlList)
        banner.start()
        // 监听数据刷新
        this.banner = banner
        viewModel.hostFragment?.takeIf { it !== observedOwner }?.let { owner ->
            observedOwner = owner
            viewModel.refreshEvent.observe(owner, Observer { this.banner?.start() })
            viewModel.scrollEvent.observe(owner, Observer { this.banner?.stopAutoPlay() })
        }
    }

    private class BannerClickListener(private val item: BannerItem) : OnBannerListener {

        override fun onBannerClick(position: Int) {
            // Ignores a position that falls outside the bound list before indexing it.
            if (position < 0 || position >= item.bannerList.size) return
            val scheme = item.bannerList[position].Scheme
            if (scheme.isNullOrEmpty()) return
            ARouter.getInstance().build(item.bannerList[position].Scheme).navigation()
        }
    }
}
