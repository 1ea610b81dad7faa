/*
 * Lets the user pick a birthday, shows the resulting age and star sign, and saves it through the
 * presenter. parseIntent reads the incoming "birthday" extra into selectedDate. Clicking either
 * row opens a bottom picker that writes an accepted date back into selectedDate and refreshes both
 * rows. The toolbar save action formats selectedDate, sends it as "EditInfoType_Birthday", and
 * updateUserInoSuccess returns the saved string to the caller with RESULT_OK.
 */
package cn.fenlador.core.profile.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.data.entity.user.Hobby
import cn.fenlador.baselib.utils.time.DateUtil
import cn.fenlador.chatroom.util.ToastHelper
import cn.fenlador.core.R
import cn.fenlador.core.contract.ProfileEditView
import cn.fenlador.core.presenter.UserInfoEditPresenter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import kotlinx.android.synthetic.main.activity_edit_age.*
import java.util.Calendar

class EditAgeActivity : BaseActivity(), ProfileEditView {

    companion object

    /**
     * This one Calendar instance is shown, edited by the picker and saved. It is lateinit, so
     * reading it before parseIntent has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedDate: Calendar

    /**
     * This starts as the intent extra and is replaced at save time by the formatted selectedDate.
     * That replaced value is what goes back in the result intent.
     */
    private var birthday: String? = null
    private var presenter: UserInfoEditPresenter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_edit_age
    }

    override fun getV4FragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    override fun getContext(): Context {
        return this
    }

    override fun setPresenter(presenter: Any) {
    }

    override fun initPresenter() {
        presenter = UserInfoEditPresenter(this)
    }

    override fun initToolbar() {
        ToolbarWrapper.wrapper(this).centerTitle("年龄").rightText(getString(R.string.save)) {
            // The value comes from selectedDate, not the original extra, so a picked date is what
            // gets saved; for example, 3 March 2000 becomes "2000-03-03".
            birthday = DateUtil.fomatforCalendar(selectedDate, "yyyy-MM-dd")
            if (!TextUtils.isEmpty(birthday)) {
                updateBirthday(birthday)
            }
        }.showNavIcon()
    }


    override fun initView() {
        // The rows are filled only when a birthday was passed in. Otherwise they stay blank until
        // a date is accepted in the picker.
        if (!TextUtils.isEmpty(birthday)) {
            updateAgeDisplay()
        }

        viewAge.setOnClickListener { showBirthdayPicker() }
        viewXingZuo.setOnClickListener { showBirthdayPicker() }
    }

    override fun initData() {
    }

    override fun parseIntent(intent: Intent?) {
        birthday = intent?.getStringExtra("birthday")
        selectedDate = DateUtil.getCalendarWithString(birthday)
    }

    override fun loadHobbies(model: List<Hobby>) {

    }

    /**
     * This presenter callback hands the saved birthday back to the caller and closes the screen.
     * If birthday is empty the screen stays open with no result set.
     */
    override fun updateUserInoSuccess() {
        if (!TextUtils.isEmpty(birthday)) {
            val intent = Intent()
            intent.putExtra("birthday", birthday)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun updateBirthday(birthday: String?) {
        presenter?.updateUserInfo("EditInfoType_Birthday", birthday)
    }

    private fun updateAgeDisplay() {
        val age = DateUtil.getAge(selectedDate)
        viewAge.setEndText(age.toString())

        // Calendar.MONTH is zero-based, so March reaches getConstellation as 2.
        val month = selectedDate.get(Calendar.MONTH)
        val day = selectedDate.get(Calendar.DAY_OF_MONTH)
        viewXingZuo.setEndText(DateUtil.getConstellation(month, day))
    }

    private var timePickView: TimePickerView? = null
    /**
     * A new picker is built on every click. The button lambdas read timePickView only when tapped,
     * so they act on the newest picker.
     */
    private fun showBirthdayPicker() {

        timePickView = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            val calender = Calendar.getInstance()
            calender.time = date
            val age = DateUtil.getAge(calender)
            // A date DateUtil.getAge rates as 17 shows the toast and returns early, so
            // selectedDate and the rows keep their old values.
            if (age < 18) {
                ToastHelper.showToastIfMainThread("年龄不能小于18岁")
                return@OnTimeSelectListener
            }

            // This writes into the existing instance instead of replacing it, so the toolbar save
            // action formats the newly picked date.
            selectedDate.time = date

            updateAgeDisplay()
        })
                .setDate(selectedDate)
                .setLayoutRes(R.layout.dialog_select_birthday, CustomListener { v ->
                    v?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener { timePickView?.dismiss() }
                    v?.findViewById<Button>(R.id.btn_confirm)?.setOnClickListener {
                        // returnData passes the wheel's date to the select listener above, which
                        // may still reject it. The dialog is dismissed in both cases.
                        timePickView?.returnData()
                        timePickView?.dismiss()
                    }
                })
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .isDialog(true)
                .build()

        // These settings make the picker a full-width sheet anchored at the bottom, sliding in
        // over a 30% dim.
        timePickView?.dialog?.let { dialog ->
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            timePickView?.dialogContainerLayout?.layoutParams = params

            val dialogWindow = dialog.window
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setDimAmount(0.3f)
            }
        }


        timePickView?.show()
    }

}
