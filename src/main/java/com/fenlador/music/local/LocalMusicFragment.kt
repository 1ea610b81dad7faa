/*
 * Shows the tracks from MusicPlayer2.loadAllMusic and lets the user choose which go into the
 * playlist or delete them. Views and listeners are set up once in onFragmentFirstVisible. Each
 * time the fragment becomes visible it subscribes again to the full track list and to the
 * playlist, which drive the empty view, the bottom bar and the selected-count label. The toolbar's
 * right button toggles editMode, which the adapter uses to show delete buttons instead of
 * checkboxes.
 */
package com.fenlador.music.local

import android.view.View
import android.view.ViewStub
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.SimpleSubscriber
import com.fenlador.music.MusicPlayer2
import com.fenlador.music.R
import com.fenlador.music.data.entity.Music
import com.fenlador.preloader.PreloadExecutor
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.music_fragment_local.*

class LocalMusicFragment : BaseFragment() {

    private var adapter: LocalMusicAdapter? = null
    private var emptyView: View? = null
    private var editMode = false
    private var toolbar: ToolbarWrapper? = null
    // Shared by the click handlers and the playlist subscription; every change goes through
    // showSelectCount, which also updates txv_select_count.
    private var selectedCount = 0

    override fun getLayoutResId(): Int = R.layout.music_fragment_local

    override fun initToolbar() {
        toolbar = ToolbarWrapper
            .wrapper(this)
            .centerTitle(ResourceUtils.getString(R.string.music_local))
            .rightText("管理") {
                if (editMode) {
                    editMode = false
                    toolbar?.btnRight?.text = "管理"
                } else {
                    editMode = true
                    toolbar?.btnRight?.text = "完成"
                }
                applyEditMode()
            }
            .showNavIcon()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These views belong to the destroyed view hierarchy; clearing emptyView lets
        // updateEmptyView inflate the stub again for the next view.
        toolbar = null
        emptyView = null
    }

    override fun onFragmentFirstVisible() {
        adapter = LocalMusicAdapter(null)
        rv_music.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_music.adapter = adapter
        rv_music.setHasFixedSize(true)
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Guards against a stale position, for example a click delivered after the row was
                // removed.
                if (position in 0 until adapter.data.size) {
                    val music = adapter.data[position] as Music
                    // Tapping toggles membership. For example, with 3 selected, tapping a selected
                    // track removes it through the player and shows 2, while tapping an unselected
                    // one marks it and shows 4.
                    if (music.isInPlayList()) {
                        MusicPlayer2.getInstance().removeMusic(music)
                        showSelectCount(--selectedCount)
                    } else {
                        music.setInPlayList(true)
                        showSelectCount(++selectedCount)
                    }
                    this@LocalMusicFragment.adapter?.notifyItemChanged(position)
                }
            }
        })
        adapter?.setOnItemChildClickListener( object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                if (position in 0 until adapter.data.size) {
                    val music = adapter.data[position] as Music
                    // The row leaves the list at once, and the count drops only if the deleted
                    // track was in the playlist.
                    this@LocalMusicFragment.adapter?.remove(position)
                    if (music.isInPlayList()) showSelectCount(--selectedCount)
                    MusicPlayer2.getInstance().removeMusic(music)
                    // File and row deletion block, so they run on the pool.
                    PreloadExecutor.getInstance().executeOnFixedPool(DeleteMusicRunnable(music))
                }
            }
        })
        btn_add.setOnClickListener(ToRemoteClickListener)
    }

    override fun onFragmentVisible() {
        register(
            MusicPlayer2.getInstance().loadAllMusic().subscribeWith(object : SimpleSubscriber<List<Music>>() {
                override fun onNext(list: List<Music>?) {
                    if (list != null) {
                        // An empty list shows the empty view, clears adapter data and hides the
                        // bottom bar. A null list changes nothing.
                        if (list.isEmpty()) {
                            updateEmptyView(true)
                            cl_bottom.visibility = View.GONE
                            adapter?.setNewData(list)
                        } else {
                            updateEmptyView(false)
                            cl_bottom.visibility = View.VISIBLE
                            adapter?.setNewData(list)
                        }
                    }
                }
            })
        )

        register(
            MusicPlayer2.getInstance().loadPlayList().subscribeWith(object : SimpleSubscriber<List<Music>>() {
                override fun onNext(list: List<Music>?) {
                    // A null or empty playlist shows 0; otherwise the playlist size replaces
                    // whatever the click handlers had counted.
                    showSelectCount(if (list == null || list.isEmpty()) 0 else list.size)
                }
            })
        )
    }

    private fun updateEmptyView(show: Boolean) {
        // The empty view comes from a ViewStub that is inflated only the first time it must be
        // shown, so hiding it before then needs no inflation.
        if (emptyView == null) {
            if (!show) {
                return
            } else {
                emptyView = view!!.findViewById<ViewStub>(R.id.vs_empty).inflate()
            }
        }
        emptyView?.apply {
            if (!show) {
                visibility = View.GONE
            } else {
                findViewById<Button>(R.id.btn_func).setOnClickListener(EmptyToRemoteClickListener)
                visibility = View.VISIBLE
            }
        }
    }

    private fun showSelectCount(count: Int) {
        selectedCount = count
        txv_select_count.text = "$count"
    }

    private fun applyEditMode() {
        adapter?.setEditMode(editMode)
    }

}
