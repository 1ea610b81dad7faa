/*
 * Row view that copies a start text, hint and end icon from XML attributes into children of a
 * layout it inflates into itself. The constructor fills the fields before initView runs, so the
 * children receive these values; setStartText later replaces the text by looking the view up
 * again.
 */
package cn.fenlador.baselib.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.fenlador.baselib.R

class ItemLayout : FrameLayout {

    private var startText: String? = ""
    private var startHint: String? = ""
    private var showDivider = true
    private var endIcon: Drawable? = null
    private var dividerColor = 0

    constructor(context: Context) : this(context, null)

    /**
     * Missing attributes give a null text, hint and icon; the one-argument constructor passes a
     * null attribute set and so gets exactly these.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.ItemLayout)
        startText = typedArray.getString(R.styleable.ItemLayout_itemStartText)
        startHint = typedArray.getString(R.styleable.ItemLayout_itemStartHint)
        endIcon = typedArray.getDrawable(R.styleable.ItemLayout_itemEndIcon)
        showDivider = typedArray.getBoolean(R.styleable.ItemLayout_itemShowDivider, true)
        dividerColor = typedArray.getColor(R.styleable.ItemLayout_itemDividerColor, 0)

        typedArray.recycle()

        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_item_layout, this)
        val startView = findViewById<TextView>(R.id.txv_start)
        startView.text = startText
        startView.hint = startHint

        val endView = findViewById<ImageView>(R.id.iv_end)
        // A null icon leaves the image view empty.
        endView.setImageDrawable(endIcon)
    }

    fun setStartText(text: String) {
        val startView = findViewById<TextView>(R.id.txv_start)
        startView.text = text
    }
}
