/*
 * Shows the profile details section of a user's home page: user number, zodiac sign from the
 * birthday, hobby chips, signature, guild and a grid of received gifts. initView takes the view
 * model scoped to the host activity, saves the original colors of the sign and guild labels, and
 * sets up the gift grid. It then observes the user-info LiveData, and each non-null emission runs
 * bindUserInfo, which rewrites every section. When the view model says the profile is the viewer's
 * own, an empty signature or guild becomes an accent-colored prompt that leads to editing or
 * joining.
 */
package cn.fenlador.core.profile.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.BaseFragment
import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.utils.time.DateUtil
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.profile.activity.EditUserInfoActivity
import cn.fenlador.core.profile.adapter.GiftWallAdapter
import cn.fenlador.core.profile.home.UserHomePageViewModel
import cn.fenlador.core.utils.activityresult.ActivityResultHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexboxLayout

class HomeUserInfoFragment : BaseFragment() {
    private lateinit var viewModel: UserHomePageViewModel
    private lateinit var giftAdapter: GiftWallAdapter
    /**
     * Captured before any binding, so a label that was switched to the accent-colored prompt can
     * get its layout colors back once real text arrives.
     */
    private lateinit var signDefaultColors: ColorStateList
    private lateinit var guildDefaultColors: ColorStateList
    private fun initGiftWall() {
        giftAdapter = GiftWallAdapter(null)
        // Four columns per row, so ten gifts fill three rows.
        requireView().findViewById<RecyclerView>(R.id.rvReceiveGift).layoutManager =
            GridLayoutManager(activity, 4)
        requireView().findViewById<RecyclerView>(R.id.rvReceiveGift).adapter = giftAdapter
        // The empty view is attached right after the adapter is created, before any data arrives.
        setEmptyGiftView()
    }

    private fun setEmptyGiftView() {
        val emptyView =
            LayoutInflater.from(context).inflate(
                R.layout.layout_empty_no_recieve_gift,
                null
            )
        giftAdapter.setEmptyView(emptyView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_user_info
    }

    override fun initView() {
        // Scoped to the activity, so this fragment reads the same instance the activity filled
        // through setUserId.
        viewModel = ViewModelProvider(requireActivity()).get(UserHomePageViewModel::class.java)
        signDefaultColors = requireView().findViewById<TextView>(R.id.txvSign).textColors
        guildDefaultColors = requireView().findViewById<TextView>(R.id.txv_guild).textColors
        initGiftWall()

        // Null emissions are ignored, which leaves the last bound profile on screen.
        viewModel.userInfoLiveData.observe(this, Observer<MTUserInfo?> { info ->
            info?.let { bindUserInfo(it) }
        })
    }

    private fun bindUserInfo(userInfo: MTUserInfo) {
                requireView().findViewById<TextView>(R.id.txvIdNo).text = userInfo.UserNo
        requireView().findViewById<TextView>(R.id.txvXingZuo).text = DateUtil
            .getXingzuo(userInfo.Birthday)
        // A null or empty hobby list hides the chip row and shows the plain txvHobby label
        // instead.
        if (userInfo.Hobbies != null && userInfo.Hobbies.size > 0) {
            requireView().findViewById<TextView>(R.id.txvHobby).visibility = View.GONE
            requireView().findViewById<FlexboxLayout>(R.id.fbl_hobby).visibility = View.VISIBLE
            // Clears the chips from earlier emissions so that rebinding does not append
            // duplicates; three hobbies give exactly three chips.
            requireView().findViewById<FlexboxLayout>(R.id.fbl_hobby).removeAllViews()
            var item: TextView
            for (i in userInfo.Hobbies.indices) {
                item = TextView(context)
                item.text = userInfo.Hobbies[i].HobbyName
                item.setPadding(
                    ResourceUtils.getDimension(R.dimen.dp_4), ResourceUtils.getDimension(R.dimen.dp_2),
                    ResourceUtils.getDimension(R.dimen.dp_4), ResourceUtils.getDimension(R.dimen.dp_2)
                )
                item.background = ResourceUtils.getDrawable(R.drawable.bg_home_hobby)
                item.gravity = Gravity.CENTER
                item.textSize = 12f
                item.setTextColor(
                    ResourceUtils.getColor(
                        R.color.colorAccent
                    )
                )
                val lp =
                    FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                            .LayoutParams.WRAP_CONTENT
                    )
                // Only a start margin is set, so the chips are spaced apart while the flexbox
                // decides where each row breaks.
                lp.marginStart = ResourceUtils.getDimension(R.dimen.dp_6)
                requireView().findViewById<FlexboxLayout>(R.id.fbl_hobby).addView(item, lp)
            }
        } else {
            requireView().findViewById<TextView>(R.id.txvHobby).visibility = View.VISIBLE
            requireView().findViewById<FlexboxLayout>(R.id.fbl_hobby).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(userInfo.Sign)) {
            // Restores the saved colors and drops any prompt click listener, because the label may
            // have been a prompt on an earlier bind.
            requireView().findViewById<TextView>(R.id.txvSign).text = userInfo.Sign.trim()
            requireView().findViewById<TextView>(R.id.txvSign).setTextColor(signDefaultColors)
            requireView().findViewById<TextView>(R.id.txvSign).setOnClickListener(null)
        } else {
            // When another user's signature is empty, this label is left as it was.
            if (viewModel.isSelf()) {
                requireView().findViewById<TextView>(R.id.txvSign).text = "去填写签名>"
                requireView().findViewById<TextView>(R.id.txvSign).setTextColor(ResourceUtils.getColor(R.color.colorAccent))
                requireView().findViewById<TextView>(R.id.txvSign).setOnClickListener {
                    // 10003: request code for editing the profile
                    ActivityResultHelper(this).launchClass(
                        EditUserInfoActivity::class.java,
                        10003, object : ActivityResultHelper.ActivityResultCallback {
                        override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                            // Only a successful edit reloads the profile, and the new emission
                            // rebinds the signature. view? is used because the fragment's view may
                            // be gone by the time the result arrives.
                            if (resultCode == Activity.RESULT_OK) {
                                viewModel.loadUserDetail()
                                view?.findViewById<TextView>(R.id.txvSign)?.setOnClickListener(null)
                            }
                        }
                    })
                }
            }
        }

        if (!userInfo.guildName.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.txv_guild).text = userInfo.guildName
            requireView().findViewById<TextView>(R.id.txv_guild).setTextColor(guildDefaultColors)
        } else {
            // An empty guild on another user's profile leaves the label untouched.
            if (viewModel.isSelf()) {
                requireView().findViewById<TextView>(R.id.txv_guild).text = "加入公会>"
                requireView().findViewById<TextView>(R.id.txv_guild).setTextColor(ResourceUtils.getColor(R.color.colorAccent))
            }
        }
        // The click handler is attached only for the viewer's own profile. It routes by
        // guildScheme and does nothing when that scheme is null or empty.
        if (viewModel.isSelf()) {
            requireView().findViewById<TextView>(R.id.txv_guild).setOnClickListener {
                if (!userInfo.guildScheme.isNullOrEmpty()) {
                    ARouter.getInstance().build(userInfo.guildScheme).navigation(activity)
                }
            }
        }
        // Replaces the grid contents with this profile's gift list.
        giftAdapter.setNewData(userInfo.GiftWallList)
    }
}
