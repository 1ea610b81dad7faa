/*
 * Phone number input assembled from an inflated layout with a styled container, a MobileEditText,
 * a region code label and a clear button. Both constructors set the background and hint fields
 * before initView, which reads them. The edit text's input listener forwards completion to
 * InputCompleteListener and toggles the clear button; tapping the code label only asks
 * RegionListener to show a dialog, and the label text comes from RegionCodeCache or setRegionCode.
 */
package cn.fenlador.baselib.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.fenlador.baselib.R
import cn.fenlador.baselib.manager.activitylife.MTActivityLifecycleCallbacks
import cn.fenlador.baselib.utils.KeyBoardUtil
import cn.fenlador.baselib.view.MobileEditText

/**
 * Phone input with a region code label and a clear button. initView is called from both
 * constructors and builds the children and listeners.
 */
class PhoneNumberEditText : FrameLayout {
    interface RegionListener {
        fun onShowRegionDialog()
    }

    interface InputCompleteListener {
        fun onInputComplete(complete: Boolean)
    }

    private var regionListener: RegionListener? = null
    private var inputCompleteListener: InputCompleteListener? = null

    fun setRegionListener(listener: RegionListener?) {
        regionListener = listener
    }

    fun setInputCompleteListener(listener: InputCompleteListener?) {
        inputCompleteListener = listener
    }

    private var hint: String? = ""
    private var editBackground: Drawable? = null

    /**
     * Trims, then removes every remaining space, so " 123 4567 8901 " becomes "12345678901"; a
     * null text gives an empty string.
     */
    val phoneNumber: String
        get() {
            val edtMobile = findViewById<MobileEditText>(R.id.edt_mobile)
            return edtMobile.text?.trim()?.toString()?.replace(" ", "") ?: ""
        }

    /**
     * Replaces the field content through setText; null is passed straight to the edit text.
     */
    fun setPhoneNumber(phoneNumber: String?) {
        val edtMobile = findViewById<MobileEditText>(R.id.edt_mobile)
        edtMobile.setText(phoneNumber)
    }

    /**
     * No attributes here, so editBackground stays null and the container gets no background, and
     * the hint from the layout is kept.
     */
    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.PhoneNumberEditText)
        editBackground = typedArray.getDrawable(R.styleable.PhoneNumberEditText_editBackground)
        hint = typedArray.getString(R.styleable.PhoneNumberEditText_editHint)

        // Falls back to the rounded default drawable only when the attribute is absent.
        if (editBackground == null) {
            editBackground = ContextCompat.getDrawable(context, R.drawable.common_round15_f6f7f8)
        }

        typedArray.recycle()

        initView()
    }

    fun initView() {
        val root = LayoutInflater.from(context).inflate(R.layout.view_phone_num_edt, this)

        val clRoot = root.findViewById<ConstraintLayout>(R.id.cl_root)
        clRoot.background = editBackground

        // An empty or missing hint attribute leaves the hint defined in the layout in place.
        if (!this.hint.isNullOrEmpty()) {
            root.findViewById<MobileEditText>(R.id.edt_mobile).hint = this.hint
        }

        root.findViewById<MobileEditText>(R.id.edt_mobile)
            .setInputListener(object : MobileEditText.InputListener {
                override fun onInputComplete(isComplete: Boolean) {
                    inputCompleteListener?.onInputComplete(isComplete)
                }

                // Clear button visibility follows emptiness as reported by MobileEditText, not by
                // a watcher here.
                override fun onTextChange(isEmpty: Boolean) {
                    if (isEmpty) {
                        findViewById<ImageButton>(R.id.btn_clear_no).visibility = View.GONE
                    } else {
                        findViewById<ImageButton>(R.id.btn_clear_no).visibility = View.VISIBLE
                    }
                }
            })

        root.findViewById<TextView>(R.id.txv_code).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                regionListener?.onShowRegionDialog()
            }
        })

        root.findViewById<ImageButton>(R.id.btn_clear_no).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                findViewById<MobileEditText>(R.id.edt_mobile).setText("")
                findViewById<MobileEditText>(R.id.edt_mobile).requestFocus()
                KeyBoardUtil.showKeyBoard(
                    MTActivityLifecycleCallbacks.getInstance().getTopActivity(),
                    findViewById<MobileEditText>(R.id.edt_mobile)
                )
            }
        })

        // The cache starts as "+86" and ignores empty writes, so this label is set from it at each
        // construction.
        val cachedRegionCode = RegionCodeCache.regionCode
        if (cachedRegionCode.isNotEmpty()) {
            root.findViewById<TextView>(R.id.txv_code).text = cachedRegionCode
        }
    }

    /**
     * Only changes this label; RegionCodeCache is not written, so views built later still show the
     * cached value.
     */
    fun setRegionCode(regionCode: String?) {
        findViewById<TextView>(R.id.txv_code).text = regionCode
    }
}
