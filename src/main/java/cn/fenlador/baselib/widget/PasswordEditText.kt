/*
 * Password field built from an inflated layout holding an edit text, a clear button and a
 * show/hide toggle, all looked up by id on each use. Every constructor inflates the layout first
 * and then wires three listeners: a text watcher that shows both buttons only while text exists
 * and reports non-emptiness to the registered listener, a clear action that empties and refocuses
 * the field and raises the keyboard, and a toggle that flips masking. Callers read the value with
 * getPassword and check the length rule with passwordIsValid.
 */
package cn.fenlador.baselib.widget

import android.content.Context
import android.text.Selection
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton

import cn.fenlador.baselib.R
import cn.fenlador.baselib.constant.Constant
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks
import cn.fenlador.baselib.utils.KeyBoardUtil
import cn.fenlador.baselib.utils.MTEmptyWatcher

class PasswordEditText : FrameLayout {
    /**
     * Receives true whenever the field holds at least one character, spaces included; it does not
     * apply the minimum length that passwordIsValid uses.
     */
    interface PasswordValidListener {
        fun onPasswordChanged(isValid: Boolean)
    }

    private var passwordValidListener: PasswordValidListener? = null

    /**
     * Holds at most one listener; setting another replaces it, and null stops notifications.
     */
    fun setPasswordValidListener(listener: PasswordValidListener?) {
        passwordValidListener = listener
    }

    /**
     * Leading and trailing whitespace is dropped, so "  abc " yields "abc"; the field's own text
     * stays as typed.
     */
    fun getPassword(): String {
            val pwd = findViewById<EditText>(R.id.edt_pwd)
            return pwd.text?.trim()?.toString() ?: ""
        }

    /**
     * Trims before counting, so surrounding spaces never count toward
     * Constant.PASSWORD_MIN_LENGTH.
     */
    fun passwordIsValid(): Boolean {
        val pwd = findViewById<EditText>(R.id.edt_pwd)
        val pwdText = pwd.text?.trim().toString()
        return pwdText.length >= Constant.PASSWORD_MIN_LENGTH
    }

    /**
     * The hint is only set through this call; the constructors read no attributes for it.
     */
    fun setHint(hint: String) {
        val pwd = findViewById<EditText>(R.id.edt_pwd)
        pwd.hint = hint
    }

    /**
     * Inflation must come before any findViewById here, because all three ids live in the inflated
     * layout; the other two constructors repeat this wiring unchanged.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_pwd_edt, this)

        findViewById<EditText>(R.id.edt_pwd).addTextChangedListener(object : MTEmptyWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The watcher fires for every edit, including setText from code, so both buttons
                // track the current content.
                if (s?.isNotEmpty() == true) {
                    findViewById<ImageButton>(R.id.btn_clear_pwd).visibility =
                        View.VISIBLE
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).visibility =
                        View.VISIBLE
                } else {
                    findViewById<ImageButton>(R.id.btn_clear_pwd).visibility = View.GONE
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).visibility = View.GONE
                }

                // Sent after the visibility change, using the same non-empty test.
                passwordValidListener?.onPasswordChanged(s?.isNotEmpty() == true)
            }
        })

        findViewById<ImageButton>(R.id.btn_clear_pwd).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                // setText("") runs the watcher above, which hides both buttons and sends false to
                // the listener before focus moves back.
                findViewById<EditText>(R.id.edt_pwd).setText("")
                findViewById<EditText>(R.id.edt_pwd).requestFocus()
                // The keyboard is shown against the top activity tracked by the lifecycle
                // callbacks rather than this view's context.
                KeyBoardUtil.showKeyBoard(
                    MTActivityLifecycleCallbacks.getInstance().getTopActivity(),
                    findViewById<EditText>(R.id.edt_pwd)
                )
            }
        })

        findViewById<ImageButton>(R.id.btn_toggle_pwd).setOnClickListener(object :
            OnClickListener {

            // Toggle state lives in this listener object, one per view, and starts false, so the
            // first tap switches to plain text and shows ic_show_pwd.
            var pwdIsShow = false

            override fun onClick(v: View?) {
                pwdIsShow = !pwdIsShow
                if (pwdIsShow) {
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).setImageResource(
                        R.drawable.ic_show_pwd
                    )
                    findViewById<EditText>(R.id.edt_pwd).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).setImageResource(
                        R.drawable.ic_hide_pwd
                    )
                    findViewById<EditText>(R.id.edt_pwd).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                // Moves the cursor to the end after the display mode changes, so typing continues
                // after the last character.
                Selection.setSelection(
                    findViewById<EditText>(R.id.edt_pwd).text,
                    findViewById<EditText>(R.id.edt_pwd).text.length
                )
            }
        })
    }

    /**
     * Same inflation and listeners as the one-argument constructor; attrs is only handed to
     * FrameLayout and nothing is read from it here.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_pwd_edt, this)

        findViewById<EditText>(R.id.edt_pwd).addTextChangedListener(object : MTEmptyWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s?.isNotEmpty() == true) {
                    findViewById<ImageButton>(R.id.btn_clear_pwd).visibility =
                        View.VISIBLE
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).visibility =
                        View.VISIBLE
                } else {
                    findViewById<ImageButton>(R.id.btn_clear_pwd).visibility = View.GONE
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).visibility = View.GONE
                }

                // Text of only spaces counts as non-empty here, even though getPassword would
                // return an empty string for it.
                passwordValidListener?.onPasswordChanged(s?.isNotEmpty() == true)
            }
        })

        findViewById<ImageButton>(R.id.btn_clear_pwd).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.edt_pwd).setText("")
                // Focus is requested before the keyboard call so the keyboard opens for this
                // field.
                findViewById<EditText>(R.id.edt_pwd).requestFocus()
                KeyBoardUtil.showKeyBoard(
                MTActivityLifecycleCallbacks.getInstance().getTopActivity(),
                    findViewById<EditText>(R.id.edt_pwd)
                )
            }
        })

        findViewById<ImageButton>(R.id.btn_toggle_pwd).setOnClickListener(object :
            OnClickListener {

            var pwdIsShow = false

            override fun onClick(v: View?) {
                // Flip first, then apply: false to true shows plain text via
                // HideReturnsTransformationMethod, and true to false masks again with
                // PasswordTransformationMethod.
                pwdIsShow = !pwdIsShow
                if (pwdIsShow) {
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).setImageResource(
                        R.drawable.ic_show_pwd
                    )
                    findViewById<EditText>(R.id.edt_pwd).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).setImageResource(
                        R.drawable.ic_hide_pwd
                    )
                    findViewById<EditText>(R.id.edt_pwd).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                Selection.setSelection(
                    findViewById<EditText>(R.id.edt_pwd).text,
                    findViewById<EditText>(R.id.edt_pwd).text.length
                )
            }
        })
    }

    /**
     * Third copy of the same wiring; a change to the watcher or either button has to be made in
     * all three constructors to keep them alike.
     */
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_pwd_edt, this)

        findViewById<EditText>(R.id.edt_pwd).addTextChangedListener(object : MTEmptyWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s?.isNotEmpty() == true) {
                    findViewById<ImageButton>(R.id.btn_clear_pwd).visibility =
                        View.VISIBLE
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).visibility =
                        View.VISIBLE
                } else {
                    findViewById<ImageButton>(R.id.btn_clear_pwd).visibility = View.GONE
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).visibility = View.GONE
                }

                passwordValidListener?.onPasswordChanged(s?.isNotEmpty() == true)
            }
        })

        findViewById<ImageButton>(R.id.btn_clear_pwd).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                findViewById<EditText>(R.id.edt_pwd).setText("")
                findViewById<EditText>(R.id.edt_pwd).requestFocus()
                KeyBoardUtil.showKeyBoard(
                    MTActivityLifecycleCallbacks.getInstance().getTopActivity(),
                    findViewById<EditText>(R.id.edt_pwd)
                )
            }
        })

        findViewById<ImageButton>(R.id.btn_toggle_pwd).setOnClickListener(object :
            OnClickListener {

            var pwdIsShow = false

            override fun onClick(v: View?) {
                pwdIsShow = !pwdIsShow
                if (pwdIsShow) {
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).setImageResource(
                        R.drawable.ic_show_pwd
                    )
                    findViewById<EditText>(R.id.edt_pwd).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    findViewById<ImageButton>(R.id.btn_toggle_pwd).setImageResource(
                        R.drawable.ic_hide_pwd
                    )
                    findViewById<EditText>(R.id.edt_pwd).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
                Selection.setSelection(
                    findViewById<EditText>(R.id.edt_pwd).text,
                    findViewById<EditText>(R.id.edt_pwd).text.length
                )
            }
        })
    }

}
