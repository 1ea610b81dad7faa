/*
 * Collects a new user's nickname, gender, birthday, avatar and invite code, and hands them to
 * CompleteUserInfoViewModel for registration. initView connects the views to a birthday picker, a
 * gender dialog and a photo selector, and observes three results from the view model. Submission
 * has two stages: the nickname is verified first, and only a true check result sets the invite
 * code and submits the profile. A true register result opens the main entry and finishes. When
 * WeChat user info exists, the form is prefilled and the avatar is cached through the view model.
 */
package cn.fenlador.core.login

import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import butterknife.BindDrawable
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.BussinessUtil
import cn.fenlador.baselib.utils.CropConstant
import cn.fenlador.baselib.utils.NameLengthFilter
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.StringUtil
import cn.fenlador.baselib.utils.ToastUtil
import cn.fenlador.baselib.utils.time.DateUtil
import cn.fenlador.baselib.widget.SoftKeyboardSizeWatchLayout
import cn.fenlador.chatroom.util.ToastHelper
import cn.fenlador.core.R
import cn.fenlador.core.entity.wechat.WeChatUserInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.fenlador.album.BaseUploadActivity
import com.fenlador.album.SelectPhotoActivity
import kotlinx.android.synthetic.main.activity_complete_user_info.*
import java.util.Calendar
import java.util.Date

@Route(path = "/user/completeuserinfo")
class CompleteUserInfoActivity : BaseUploadActivity(), SoftKeyboardSizeWatchLayout.OnResizeListener {

    private lateinit var viewModel: CompleteUserInfoViewModel
    /**
     * Hollow-circle overlay on the avatar; showHeadImage swaps it for a transparent drawable once
     * a real image is shown.
     */
    @BindDrawable(R.drawable.hollow_circle)
    lateinit var headForeground: Drawable

    private var timePickerView: TimePickerView? = null

    /**
     * Default birthday, also the picker's starting date; updateBirthday at the end of initView
     * pushes this default into the view model.
     */
    private var selectedDate: Calendar = DateUtil.getCalendarWithString("1998-01-01")

    override fun getLayoutResId(): Int {
        return R.layout.activity_complete_user_info
    }

    override fun initView() {
        // The view model must exist before the observers are attached and before the prefill or
        // gender dialog below use it.
        viewModel = ViewModelProvider(this).get(CompleteUserInfoViewModel::class.java)
        cl_root.addOnResizeListener(this)
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        iv_head.foreground = headForeground
        iv_head.setOnClickListener { ARouter.getInstance().build("/photo/select").navigation(this@CompleteUserInfoActivity, SelectPhotoActivity.INTENT_REQUEST_CODE_ALBUM) }
        edt_nick_name.filters = arrayOf<InputFilter>(NameLengthFilter(20))
        item_birthday.setOnClickListener { showBirthdayPicker() }
        item_gender.setOnClickListener { showGenderDialog() }
        btn_commit.setOnClickListener { submitProfile() }
        // A false check closes the loading dialog so the user can edit; a true one keeps it open
        // until the register observer closes it.
        viewModel.getNicknameCheckResult().observe(this, { isvalid ->
            if (isvalid) {
                viewModel.setInviteCode(edt_invite_code.text?.trim().toString())
                viewModel.submitProfile()
            } else {
                closeLoadingDialog()
            }
        })
        // The loading dialog closes on both outcomes, but only success navigates.
        viewModel.getRegisterResult().observe(this, {
            closeLoadingDialog()
            if (it) {
                ARouter.getInstance().build("/main/entry").navigation(this@CompleteUserInfoActivity)
                finish()
            }
        })
        // The emitted value is ignored; the avatar path stored in the view model is shown, and
        // showHeadImage skips a null or empty path.
        viewModel.getAvatarCacheResult().observe(this, {
            closeLoadingDialog()
            showHeadImage(viewModel.getAvatarPath())
        })
        if (AccountManager.getInstance().hasWechatUserInfo()) { // 微信获取的用户信息
            val info = AccountManager.getInstance().wechatUserInfo
            fillWeChatInfo(info!!)
        } else {
            // Without WeChat info, the gender dialog opens at once.
            showGenderDialog()
        }
        updateBirthday()
    }

    private fun submitProfile() {
        // Checked before the view model's own validation.
        if (getTrimmedNickName().isEmpty()) {
            ToastUtil.show("请输入昵称")
            return
        }
        if (viewModel.validateInput()) {
            showLoadingDialog()
            // Passes true, unlike the WeChat prefill, which verifies without a second argument.
            viewModel.verifyNickname(getTrimmedNickName(), true)
        }
    }

    /**
     * Trims leading and trailing characters with codes up to 32, so "  Ann\t" becomes "Ann".
     */
    private fun getTrimmedNickName(): String = edt_nick_name.text.toString().trim { it <= ' ' }

    override fun onSoftPop(height: Int) {}

    override fun onSoftClose() {
        edt_nick_name.clearFocus()
    }

    override fun fullScreen(): Boolean {
        return false
    }

    override fun onSelectPhoto(path: String) {
        showHeadImage(path)
    }

    override fun onDestroy() {
        // Safe call, since the synthetic view reference may be null at teardown.
        cl_root?.removeOnResizeListener(this)
        super.onDestroy()
    }

    private fun showBirthdayPicker() {
        // The picker is rebuilt on each call and opens at selectedDate.
        timePickerView = TimePickerBuilder(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                // A date under CropConstant.Min_Age is rejected and selectedDate is left
                // unchanged.
                if (DateUtil.getAge(calendar) < CropConstant.Min_Age) {
                    ToastHelper.showToastIfMainThread("年龄不能小于18岁")
                    return
                }
                // selectedDate is mutated in place, so the next picker opens at the accepted date.
                selectedDate.time = date
                updateBirthday()
            }
        }).setDate(selectedDate)
                .setLayoutRes(R.layout.dialog_select_birthday, object : CustomListener {
                    override fun customLayout(v: View?) {
                        val btnCancel = v?.findViewById<Button>(R.id.btn_cancel)
                        // Dismisses without returning data, so the birthday stays as it was.
                        btnCancel?.setOnClickListener { v -> timePickerView?.dismiss() }
                        val btnConfirm = v?.findViewById<Button>(R.id.btn_confirm)
                        btnConfirm?.setOnClickListener { v ->
                            timePickerView?.returnData()
                            timePickerView?.dismiss()
                        }
                    }

                }).setLabel("年", "月", "日", "时", "分", "秒").setItemVisibleCount(5).setLineSpacingMultiplier(2f).isAlphaGradient(true).isDialog(true)
                .build()
        // Stretches the dialog container to full width, pins it to the bottom, and sets a slide
        // animation and a 0.3 dim on the window.
        timePickerView?.apply {
            val dialog = getDialog()
            if (dialog != null) {
                val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM)
                params.leftMargin = 0
                params.rightMargin = 0
                getDialogContainerLayout()?.layoutParams = params
                val dialogWindow = dialog.window
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.3f)
                }
            }
        }
        timePickerView?.show()
    }


    private fun showGenderDialog() {
        // Opens with the view model's current gender code preselected.
        val dialog = SelectGenderDialog(viewModel.genderCode)
        dialog.setListener(object : SelectGenderDialog.GenderSelectListener {
            override fun onGenderSelected(isFemale: Boolean) {
                // "0" = female, "1" = male
                val gender = if (isFemale) "0" else "1"
                viewModel.setGender(gender)
                // The placeholder avatar is set only while no avatar path is stored, so a chosen
                // photo is never overwritten.
                if (!viewModel.hasAvatarPath()) {
                    if (isFemale) {
                        iv_head.setImageResource(R.drawable.ic_select_girl_active)
                    } else {
                        iv_head.setImageResource(R.drawable.ic_select_boy_active)

                    }
                }
                // "0" becomes 0 (girl text) and "1" becomes 1 (boy text).
                setGenderText(NumberConvertUtils.toInt(gender))
            }
        })
        dialog.show(supportFragmentManager)
    }

    private fun updateBirthday() {
        // With the default date this yields "1998-01-01".
        val birthday = DateUtil.fomatforCalendar(selectedDate, "yyyy-MM-dd")
        if (BussinessUtil.isValid(birthday)) {
            viewModel.setBirthday(birthday)
            // Calendar.MONTH is zero-based (January is 0) and is passed to getConstellation
            // unchanged; the item then shows the date and the constellation, joined by ", ".
            val constellation = DateUtil.getConstellation(selectedDate[Calendar.MONTH], selectedDate[Calendar.DAY_OF_MONTH])
            item_birthday.startText = StringUtil.appendWithStrings(birthday, ", ", constellation)
        }
    }

    private fun fillWeChatInfo(info: WeChatUserInfo) {
        // Opens the loading dialog that the nickname-check or avatar-cache observer closes.
        showLoadingDialog()
        edt_nick_name.setText(info.nickname)
        // The WeChat sex value is used as-is: 1 shows the boy text, and any other value shows the
        // girl text.
        setGenderText(info.sex)
        viewModel.verifyNickname(info.nickname)
        viewModel.setGender(info.sex.toString())
        val headPath = info.headimgurl
        viewModel.cacheAvatar(headPath)
    }

    /**
     * Only 1 counts as male here; every other code, including 0, shows the girl text.
     */
    private fun setGenderText(gender: Int) {
        if (gender == 1) {
            item_gender.startText = ResourceUtils.getString(R.string.i_am_boy)
        } else {
            item_gender.startText = ResourceUtils.getString(R.string.i_am_girl)
        }
    }


    private fun showHeadImage(path: String?) {
        if (path.isNullOrEmpty()) return
        // Storing the path makes hasAvatarPath true, which stops the gender dialog from replacing
        // the image with a placeholder.
        viewModel.setAvatarPath(path)
        ImageLoader.displayCircleImage(iv_head, "file://$path")
        iv_head.foreground = ResourceUtils.getDrawable(R.color.transparent)
    }


}
