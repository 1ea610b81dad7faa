/*
 * Provides the search box and result list for finding users, and lets the user follow or unfollow
 * each result. The search type arrives through the arguments in parseIntent. The keyword tracks
 * the text field and is used when the keyboard's search action or the search button fires. Results
 * replace the adapter's data. The follow button on a row sends a follow or unfollow request. When
 * the request succeeds, that row is updated in place, but only if it still holds the same user.
 */
package cn.fenlador.core.relations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import cn.fenlador.baselib.baseui.VBBaseFragment
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.KeyBoardUtil
import cn.fenlador.baselib.utils.MTEmptyWatcher
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.core.R
import cn.fenlador.core.api.relation.RelationApi
import cn.fenlador.core.api.search.SearchApi
import cn.fenlador.core.databinding.FragmentSearchUserBinding
import cn.fenlador.core.entity.search.SimpleUserModel
import cn.fenlador.core.profile.home.UserHomePageActivity
import cn.fenlador.core.relations.adapter.SearchFollowUserAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter

class SearchUserFragment : VBBaseFragment<FragmentSearchUserBinding>() {

    private var adapter: SearchFollowUserAdapter? = null
    /**
     * "ALL" is used only when the "searchType" argument is missing or null.
     */
    private var searchType: String = "ALL"
    private var keyword: String = ""

    companion object Factory {
        /**
         * searchType may be null here. parseIntent then falls back to "ALL".
         */
        fun create(searchType: String?): SearchUserFragment {
            val fragment = SearchUserFragment()
            val args = Bundle()
            args.putString("searchType", searchType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchUserBinding {
        return FragmentSearchUserBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        KeyBoardUtil.showKeyBoard(activity, binding.edtSearch, 400)
        binding.btnBack.setOnClickListener {
            activity?.finishAfterTransition()
        }
        binding.edtSearch.addTextChangedListener(object : MTEmptyWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // keyword mirrors the field on every edit, so search() never reads the EditText
                // directly. The delete button shows only while there is text.
                if (s != null && s.isNotEmpty()) {
                    keyword = s.toString()
                    binding.btnDelete.visibility = View.VISIBLE
                } else {
                    keyword = ""
                    binding.btnDelete.visibility = View.GONE
                }
            }
        })

        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else false
        }

        binding.btnDelete.setOnClickListener {
            binding.btnDelete.visibility = View.GONE
            binding.edtSearch.setText("")
            // keyword is cleared here as well as in the watcher, so it is empty even if the
            // watcher does not fire.
            keyword = ""
            KeyBoardUtil.showKeyBoard(activity, binding.edtSearch, 200)
        }

        binding.btnSearch.setOnClickListener {
            search()
        }

        adapter = SearchFollowUserAdapter(R.layout.item_follow, null)
        binding.rvResult.adapter = adapter
        adapter?.setOnItemClickListener { adapter, _, position ->
            val simpleModel = adapter.data[position] as SimpleUserModel
            UserHomePageActivity.start(requireActivity(), simpleModel.UserId)
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as SimpleUserModel
            when (view.id) {
                // 关注
                R.id.btn_follow -> {
                    // Following is sent at once, but unfollowing needs the user to confirm in a
                    // dialog first.
                    if (data.IAmFollowTa()) {
                        // 确认取消关注
                        MaterialDialog.Builder(requireContext())
                                .content(R.string.un_follow_confirm)
                                .positiveText(R.string.confirm)
                                .negativeText(R.string.cancel)
                                .onPositive { _, _ -> unfollowUser(data.UserId, position) }
                                .contentColorRes(R.color.mainThemeContentColor)
                                .positiveColorRes(R.color.mainThemeTextColor)
                                .titleColorRes(R.color.mainThemeDescriptionColor)
                                .show()
                    } else {
                        followUser(data.UserId, position)
                    }
                }

                // 进入用户所在房间
                R.id.iv_decoration -> {
                    val context = context
                    // The row's InRoomSchema is used as the ARouter path. This opens whatever
                    // destination that schema names.
                    ARouter.getInstance()
                            .build(data.InRoomSchema)
                            .navigation(context)
                }
            }
        }
        // This must run after the adapter is created. Otherwise adapter would still be null and
        // the empty view would never be attached.
        showEmptyView()
    }

    private fun search() {
        // With an empty keyword nothing is sent, and the current results stay on screen.
        if (keyword.isEmpty()) {
            return
        }
        KeyBoardUtil.hideKeyBoard(activity)
        val disposable = SearchApi.searchFollowUser(searchType, keyword)
            .subscribeWith(object: ApiSubscriber<List<SimpleUserModel>>() {
                override fun onSuccess(t: List<SimpleUserModel>?) {
                    // setNewData replaces the whole list. Any row positions captured before this
                    // may now point to different users.
                    adapter?.setNewData(t)
                }
            })
        register(disposable)
    }

    private fun showEmptyView() {
        val inflater = LayoutInflater.from(requireContext())
        // The view is inflated without a parent and handed to the adapter, which shows it while
        // the list has no rows.
        val emptyView = inflater.inflate(R.layout.layout_simple_img_empty, null)
        adapter?.emptyView = emptyView
        val descView: TextView? = emptyView?.findViewById(R.id.tvEmptyDesc)
        descView?.text = "没有找到你搜索的内容哦～"
    }

    override fun parseIntent(bundle: Bundle?) {
        // A present but empty value is kept as is. Only null becomes "ALL".
        searchType = bundle?.getString("searchType") ?: "ALL"
    }

    /**
     * position is the row index captured at click time, and the row at that index is updated when
     * the call succeeds if it still holds the same user.
     */
    fun unfollowUser(userId: String, position: Int) {
        val disposable = RelationApi.unFollowUser(userId)
            .subscribeWith(object : ApiSubscriber<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    adapter?.let {
                        // getOrNull together with the UserId check guards against the list having
                        // changed since the click. For example, tap row 3 for user A, then a new
                        // search puts user B at row 3: the check fails, no row changes, and the
                        // toast still shows.
                        val simpleModel = it.data.getOrNull(position)
                        if (simpleModel != null && simpleModel.UserId == userId) {
                            // The row is marked as not followed, and notifyItemChanged redraws
                            // just that row.
                            simpleModel.IsFollowTa = "0"
                            it.notifyItemChanged(position)
                        }
                    }
                    ToastUtil.show(ResourceUtils.getString(R.string.unfollow_success))
                }
            })
        register(disposable)
    }

    fun followUser(userId: String, position: Int) {
        val disposable = RelationApi.followUser(userId)
            .subscribeWith(object : ApiSubscriber<Boolean>(false) {
                override fun onSuccess(t: Boolean?) {
                    adapter?.let {
                        val simpleModel = it.data.getOrNull(position)
                        if (simpleModel != null && simpleModel.UserId == userId) {
                            // This mirrors unfollowUser: the row is marked as followed only when
                            // the same user is still at that position.
                            simpleModel.IsFollowTa = "1"
                            it.notifyItemChanged(position)
                        }
                    }
                    ToastUtil.show(ResourceUtils.getString(R.string.follow_success))
                }
            })
        register(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
