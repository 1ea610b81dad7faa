/*
 * Shows one tab's chat rooms in a two-column paged grid and opens a room when it is tapped.
 * parseIntent reads the tab id from the arguments and creates the ViewModel. initView wires the
 * grid, spacing, click and load-more callbacks and observes the rooms LiveData. The first time the
 * fragment becomes visible, and on each refresh, page zero is requested. Each list that arrives
 * either replaces the data or is appended, depending on the ViewModel's page index, and its size
 * decides whether more pages can be loaded.
 */
package cn.fenlador.core.main.chatroom

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.AppConfig
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.chatroom.ChatRoomLauncher
import cn.fenlador.core.entity.home.ChatRoomListModel

class ChatRoomListFragment : BaseFragment() {
    private var tabId: String? = null
    /**
     * Assigned only in parseIntent; because it is lateinit, any use before that throws.
     */
    private lateinit var viewModel: ChatRoomListViewModel
    private lateinit var mLayoutManager: GridLayoutManager
    private lateinit var mAdapter: ChatRoomListAdapter
    private var emptyView: View? = null

    companion object Factory {
        /**
         * The template id goes into the arguments, but parseIntent reads only the tab id.
         */
        fun newInstance(listTabId: String, listTempleteId: String): ChatRoomListFragment {
            return ChatRoomListFragment().apply {
                arguments = Bundle().apply {
                    putString("List_TabId", listTabId)
                    putString("List_TempleteId", listTempleteId)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_chatroom_list
    }

    override fun initView() {
        mLayoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.rvChatroom).layoutManager = mLayoutManager
        mAdapter = ChatRoomListAdapter(null)
        requireView().findViewById<RecyclerView>(R.id.rvChatroom).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.rvChatroom).setHasFixedSize(true)
        val dimension = ResourceUtils.getDimension(R.dimen.dp_6)
        requireView().findViewById<RecyclerView>(R.id.rvChatroom).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // The first row (positions 0 and 1) gets no top spacing
                val viewLayoutParams = view.layoutParams as RecyclerView.LayoutParams
                if (viewLayoutParams.viewLayoutPosition > 1) {
                    outRect.top = dimension
                }
                // Every item also gets left, right and bottom spacing, so the gap between the two
                // columns is twice the dimension.
                outRect.left = dimension
                outRect.right = dimension
                outRect.bottom = dimension
            }
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.data[position] as ChatRoomListModel
            enterChatRoom(model)
        }

        // Reaching the end asks the ViewModel for the next page; load more stays off until a full
        // page has arrived.
        mAdapter.setOnLoadMoreListener({
            viewModel.loadNextPage()
        }, requireView().findViewById(R.id.rvChatroom))
        mAdapter.setEnableLoadMore(false)

        viewModel.getRooms().observe(viewLifecycleOwner, androidx.lifecycle.Observer { list ->
            mAdapter.loadMoreComplete()
            // pageIndex is advanced before a next-page request is made, so a result for page 1 or
            // later is appended and only a page-0 result replaces the data.
            if (viewModel.isFirstPage()) {
                mAdapter.setNewData(list)
            } else {
                list?.let {
                    mAdapter.addData(it)
                }
            }

            // More pages are offered only after a full batch. With a page size of 20, a batch of
            // 20 rooms enables load more, while 13 rooms or a failed (null) result disables it.
            mAdapter.setEnableLoadMore((list?.size ?: 0) >= AppConfig.PageSize)
            if (list.isNullOrEmpty() && viewModel.isFirstPage()) {
                setupEmptyView()
            }
        })
    }

    override fun onFragmentFirstVisible() {
        viewModel.refresh()
    }

    private fun setupEmptyView() {
        if (!isAdded) return

        // The empty view is inflated once and reused on later empty first pages.
        if (null == emptyView) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.layout_simple_chatroomlist_img_empty, null)
        }

        mAdapter.setEmptyView(emptyView)
    }

    override fun parseIntent(bundle: Bundle?) {
        tabId = bundle?.getString("List_TabId")
        viewModel = ViewModelProvider(this).get(ChatRoomListViewModel::class.java)
        viewModel.setTabId(tabId)
    }

    fun refresh() {
        if (!isAdded) return

        viewModel.refresh()
    }

    private fun enterChatRoom(model: ChatRoomListModel) {
        ChatRoomLauncher.enterChatRoomById(context, model.ChatroomId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
