package cn.fenlador.baselib.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Always reports itself as focused, because TextView runs a marquee only while focused or
 * selected; this lets the text scroll without real focus.
 */
class HorizontalMarqueeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle)

    override fun isFocused(): Boolean {
        return true
    }
}
