/*
 * Shows the user's media in a full-screen pager, either the current selection or the whole media
 * list, and lets them select or deselect the item on screen. onCreate injects the route extras.
 * initView then copies the chosen list into data, wires the pager, and sets up the select, back
 * and complete buttons. The page listener and the select toggle both index data by the pager's
 * current page. Every label and check state is read back from the selection repository, which is
 * the state they share.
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

import kotlinx.android.synthetic.main.activity_album_preview.*

@Route(path = "/album/preview/image")
class AlbumPreviewActivity : BaseActivity() {

    // Starting page index, 0 when the extra is missing; it must be below the list size, because
    // updatePosition indexes data with it.
    @JvmField @Autowired
    var selectPosition = 0

    // True pages through only the selected items; false pages through the full media list.
    @JvmField @Autowired
    var previewSelected = false

    // Filled once in initView, so the pager's page list stays fixed while selections change.
    private var data = mutableListOf<MediaItem>()

    // Page total shown in the position label, taken from data right after it is filled.
    private var itemCount = 0

    private fun getDisplayList(): List<MediaItem> {
        return if (previewSelected) {
            SelectionManager.MediaRepository.getInstance().selectedItems
        } else {
            SelectionManager.MediaRepository.getInstance().getMediaItems()
        }
    }

    private fun updateCompleteButton() {
        // The label shows the repository's current selection count and is refreshed after each
        // select or deselect.
        btn_complete.text = ResourceUtils.getString(R.string.format_position_complete, SelectionManager.MediaRepository.getInstance().selectedItems.size)
    }

    override fun getLayoutResId(): Int = R.layout.activity_album_preview

    override fun initView() {

        data.addAll(getDisplayList())
        itemCount = data.size

        val adapter = ImagePreviewAdapter(data)
        vp_image.adapter = adapter
        vp_image.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updatePosition(position)
            }
        })

        // For page 0 no page-selected event fires, because that page is already current, so the
        // labels are set by hand on the next line.
        vp_image.currentItem = selectPosition
        updatePosition(selectPosition)

        txv_select.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Toggling first makes isChecked hold the state the user asked for, and the branch
                // below acts on that state.
                txv_select.toggle()
                val currentItem = data[vp_image.currentItem]
                if (txv_select.isChecked) {
                    // Selecting may be refused, so the check state follows the result
                    txv_select.isChecked = SelectionManager.MediaRepository.getInstance().selectItem(currentItem)
                } else {
                    SelectionManager.MediaRepository.getInstance().deselectItem(currentItem)
                }
                updateCompleteButton()
            }
        })

        btn_back.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        btn_complete.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // The complete button notifies the repository before closing; the back button
                // closes without this call.
                SelectionManager.MediaRepository.getInstance().notifySelectionCleared()
                finish()
            }
        })

        updateCompleteButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so selectPosition and previewSelected already hold
        // their extras during any setup the base class does.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    private fun updatePosition(position: Int) {
        // Indices are 0-based and the label is 1-based, so page index 2 of 5 items shows 3 and 5.
        txv_position.text = ResourceUtils.getString(R.string.format_position, position+1, itemCount)
        val currentItem = data[position]
        val selected = SelectionManager.MediaRepository.getInstance().isSelected(currentItem)
        // The check box follows the repository, so a swipe shows each item's real selection state.
        txv_select.isChecked = selected
    }

    override fun fullScreen(): Boolean = true

    override fun lightModelStatusBar(): Boolean = false
}
