/*
 * Shows the remote song list in a RecyclerView inside a refresh/load-more layout, with a search
 * field, and all of these drive RemoteMusicViewModel. ViewModel results arrive through LiveData: a
 * first page replaces the adapter data, a later page is appended, and each ends its spinner. On
 * first visibility the local database is read, and only its first emission triggers the
 * auto-refresh that fetches the first page. A tap on a row's download button starts a PreloadTask
 * that writes progress into the Music item and rebinds that row.
 */
package com.fenlador.music.remote

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import cn.fenlador.baselib.ApiConstants
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.utils.ClipboardUtil
import cn.fenlador.baselib.utils.KeyBoardUtil
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.fenlador.music.R
import com.fenlador.music.data.entity.Music
import com.fenlador.music.MusicPlayer2
import com.fenlador.preloader.PreloadExecutor
import com.fenlador.preloader.PreloadTask
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.music_fragment_remote.*
import java.io.FileNotFoundException

class RemoteMusicFragment : BaseFragment() {

    private lateinit var mRemoteMusicViewModel: RemoteMusicViewModel

    private lateinit var mMusicAdapter: RemoteMusicAdapter

    override fun getLayoutResId() = R.layout.music_fragment_remote

    override fun initToolbar() {
        ToolbarWrapper
                .wrapper(this)
                .centerTitle("曲库歌曲")
                .rightText("上传歌曲", object : View.OnClickListener {
                    // Opens a dialog that shows the upload address, and its positive button copies
                    // the address to the clipboard and shows a toast.
                    override fun onClick(view: View?) {
                        MaterialDialog.Builder(requireContext())
                                .contentGravity(GravityEnum.CENTER)
                                .content(ResourceUtils.getString(R.string.music_hint_upload, ApiConstants.StaticWeb.UploadMusic.url))
                                .negativeText(R.string.cancel)
                                .titleColorRes(R.color.mainThemeDescriptionColor)
                                .positiveText(R.string.copy)
                                .positiveColorRes(R.color.mainThemeTextColor)
                                .onPositive { _, _ ->
                                    ClipboardUtil.clipboardCopyText(context, ApiConstants.StaticWeb.UploadMusic.url)
                                    ToastUtil.show(ResourceUtils.getString(R.string.music_copy_success))
                                }
                                .show()
                    }
                })
                .showNavIcon()
    }

    override fun initView() {
        // The ViewModel is scoped to this fragment, so its paging state lives as long as the
        // fragment does.
        mRemoteMusicViewModel = ViewModelProvider(this).get(RemoteMusicViewModel::class.java)
        rv_music.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter starts with no list, and rows only arrive through the musicList and
        // moreMusicList observers.
        mMusicAdapter = RemoteMusicAdapter(null)
        rv_music.adapter = mMusicAdapter
        rv_music.setHasFixedSize(true)
        mMusicAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_download) {
                // The adapter position at click time is handed to the task, which later notifies
                // that same position.
                downloadMusic(position, adapter.data[position] as Music)
            }
        }

        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Asks the ViewModel for the next page with the current keyword.
                mRemoteMusicViewModel.loadNextPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // refresh also clears the keyword, so pulling down always reloads the unfiltered
                // first page.
                mRemoteMusicViewModel.refresh()
            }
        })

        edt_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search runs only on the IME search action, and a null text leaves the
                    // current list as it is.
                    mRemoteMusicViewModel.search(edt_search.text?.toString())
                    return true
                }
                return false
            }
        })

        mRemoteMusicViewModel.musicList.observe(this, object : Observer<List<Music>?> {
            override fun onChanged(t: List<Music>?) {
                // Results for page 0 replace the whole adapter list.
                mMusicAdapter.setNewData(t)
                refresh_layout.finishRefresh()
            }
        })

        mRemoteMusicViewModel.moreMusicList.observe(this, Observer<List<Music>> {
            // Results for later pages are appended below the rows already shown.
            mMusicAdapter.addData(it)
            refresh_layout.finishLoadMore()
        })

        // Fires on a failed page or a discarded stale page, so both spinners stop even though no
        // data arrived.
        mRemoteMusicViewModel.refreshCompleted.observe(this, object : Observer<Void?> {
            override fun onChanged(t: Void?) {
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
            }
        })
    }

    /**
     * Back clears the search field and hides the keyboard; with an active keyword it reloads the
     * unfiltered list and stays on screen, and otherwise it leaves the screen.
     */
    override fun onBackPressed() {
        edt_search.setText("")
        edt_search.clearFocus()
        KeyBoardUtil.hideKeyBoard(edt_search)
        if (mRemoteMusicViewModel.hasKeyword()) {
            mRemoteMusicViewModel.refresh()
        } else {
            Navigation.findNavController(rootView!!)
                    .popBackStack()
        }
    }

    override fun onFragmentFirstVisible() {
        // The observer is registered before loadLocalMusic so that it cannot miss the single
        // loadFinished signal, and autoRefresh then triggers onRefresh to fetch the first page.
        mRemoteMusicViewModel.loadFinished.observe(this, object : Observer<Void?> {
            override fun onChanged(t: Void?) {
                refresh_layout.autoRefresh()
            }
        })
        mRemoteMusicViewModel.loadLocalMusic()
    }

    /**
     * Skips items that are already downloading or stored, and an item with no MusicUrl returns
     * before it is ever flagged as downloading.
     */
    private fun downloadMusic(position: Int, it: Music) {
        if (it.downloading || !TextUtils.isEmpty(it.filePath)) {
            return
        }
        val url = it.MusicUrl ?: return
        // Flagging before the task is submitted makes a second tap on the same row return at the
        // guard above.
        it.downloading = true
        PreloadExecutor.getInstance().submitOnFixedPool(object : PreloadTask() {

            override fun getUrl(): String {
                return url
            }

            override fun getCacheDir(): String {
                return MusicPlayer2.getInstance().cacheDirectory
            }

            override fun getFileName(): String {
                // The base name from PreloadTask gets an .mp3 extension appended.
                return super.getFileName() + ".mp3"
            }

            override fun onUpdateProgress(progress: Int) {
                // The percent is written into the item, and the row rebind is what shows the
                // spinner and its sweep.
                it.percent = progress
                mMusicAdapter.notifyItemChanged(position)
            }

            override fun onLoadSuccess(filePath: String) {
                // The path is stored on the item and the song is saved through MusicPlayer2, while
                // this callback itself does not notify the adapter.
                it.filePath = filePath
                MusicPlayer2.getInstance().saveMusic(it)
            }

            override fun onLoadFailure(exception: Exception?) {
                // Clearing the flag and rebinding restores the button, so the user can tap it and
                // try again.
                it.downloading = false
                mMusicAdapter.notifyItemChanged(position)
                // A FileNotFoundException gets the missing-file message, and every other failure
                // gets the network message.
                if (exception is FileNotFoundException) {
                    ToastUtil.show("音乐下载失败，未找到音乐文件")
                } else {
                    ToastUtil.show("音乐下载失败，请检查网络后重试")
                }
            }
        })
    }
}
