/*
 * Pages through the selected items full screen and lets the user deselect the page on screen.
 * onCreate injects the starting page. initView points data and the adapter at the repository's
 * selected list. After a delete, the adapter rebuilds its pages and the position label is
 * recomputed from data.size. This relies on data reflecting the deselection.
 */
package com.fenlador.album.preview

import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ResourceUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.album.MediaItem
import com.fenlador.album.R
import com.fenlador.album.selection.SelectionManager

import kotlinx.android.synthetic.main.activity_select_preview.*

@Route(path = "/album/preview/select")
class SelectPreviewActivity : BaseActivity() {

    @JvmField @Autowired
    var selectPosition = 0

    // Holds the list that selectedItems returns, and the adapter receives the same list; the
    // delete handler rereads data.size after deselecting.
    private lateinit var data: List<MediaItem>

    override fun getLayoutResId(): Int = R.layout.activity_select_preview

    override fun initView() {

        data = SelectionManager.MediaRepository.getInstance().selectedItems
        val adapter = ImagePreviewAdapter(data)
        vp_image.adapter = adapter
        vp_image.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updatePosition(position)
            }
        })

        // The label is set directly because no page-selected event fires when the start page is
        // already current.
        vp_image.currentItem = selectPosition
        updatePosition(selectPosition)

        btn_back.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        btn_delete.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val currentPosition = vp_image.currentItem
                // This covers an empty list and any page index past its end, so nothing is
                // deselected twice.
                if (currentPosition >= data.size) {
                    return
                }
                val currentItem = data[currentPosition]
                SelectionManager.MediaRepository.getInstance().deselectItem(currentItem)
                // The adapter's getItemPosition answer makes the pager rebuild every page from the
                // now shorter list.
                adapter.notifyDataSetChanged()
                // Clamp to the last remaining page after removal
                val newPosition = if (currentPosition > data.size-1) {
                    data.size - 1
                } else {
                    currentPosition
                }
                updatePosition(newPosition)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    private fun updatePosition(position: Int) {
        // The total comes from data.size each time, so it follows deletions.
        txv_position.text = ResourceUtils.getString(R.string.format_position, position+1, data.size)
    }

    override fun fullScreen(): Boolean = true

    override fun lightModelStatusBar(): Boolean = false
}
