/*
 * Fills a banner carousel from a BannerItem2, passing image URLs to the Banner view and opening
 * the matching banner's scheme through ARouter on click. The URL list is built in the same order
 * as the banner list, so a click position maps straight back to its banner.
 */
package cn.fenlador.core.main.home.adapter

import cn.fenlador.baselib.utils.BannerImageLoaderImpl
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.HomeBannerModel
import cn.fenlador.core.main.home.data.BannerItem2
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider
import com.fenlador.ui.widget.banner.Banner
import com.fenlador.ui.widget.banner.listener.OnBannerListener
import java.util.ArrayList

class RecommendBannerDelegate : ItemProvider<BannerItem2> {

    override fun getLayoutId(): Int {
        return R.layout.item_recommend_banner
    }

    override fun convert(holder: BaseViewHolder, item: BannerItem2, position: Int) {
        val banners = item.banners ?: return

        val imageView = holder.itemView.findViewById<Banner>(R.id.banner)
        // The loader, delay, indicator and listener are set again on every bind, before the images
        // are set and the carousel is started.
        imageView.setImageLoader(BannerImageLoaderImpl())
        //设置轮播间隔时间
        imageView.setDelayTime(5000)
        //设置指示器的位置
        imageView.setIndicatorGravity(7)
        //设置点击监听
        imageView.setOnBannerListener(BannerClickListener(banners))
        //获取图片集合
        val imageUrls = ArrayList<String>()
        for (i in banners.indices) {
            imageUrls.add(banners[i].ImageUrl)
        }
        imageView.setImages(imageUrls)
        imageView.start()
    }

    class BannerClickListener(
        private val banners: List<HomeBannerModel>
    ) : OnBannerListener {
        override fun onBannerClick(position: Int) {
            // Positions outside the list and banners with no scheme are ignored.
            if (position in 0 until banners.size) {
                val scheme = banners[position].Scheme
                if (!scheme.isNullOrEmpty()) {
                    ARouter.getInstance().build(scheme).navigation()
                }
            }
        }
    }
}
