/*
 * Full-page failure view that inflates layout_load_failure into itself. It forwards back-button
 * and reload-button clicks to a PageListener. All three constructors repeat the same inflation and
 * wiring. Clicks before setPageListener is called are ignored, because the handlers read the
 * listener through a null-safe call. The back button's starting visibility comes from the layout;
 * showBackButton only ever turns it on.
 */
package cn.fenlador.baselib.baseui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import cn.fenlador.baselib.R
import com.google.android.material.button.MaterialButton

class LoadFailureView : FrameLayout {

    private var pageListener: PageListener? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_load_failure, this)
        findViewById<ImageButton>(R.id.btn_back_failure).setOnClickListener { pageListener?.onBack() }
        findViewById<MaterialButton>(R.id.btn_reload).setOnClickListener { pageListener?.onReload() }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_load_failure, this)
        findViewById<ImageButton>(R.id.btn_back_failure).setOnClickListener { pageListener?.onBack() }
        findViewById<MaterialButton>(R.id.btn_reload).setOnClickListener { pageListener?.onReload() }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_load_failure, this)
        findViewById<ImageButton>(R.id.btn_back_failure).setOnClickListener { pageListener?.onBack() }
        findViewById<MaterialButton>(R.id.btn_reload).setOnClickListener { pageListener?.onReload() }
    }


    interface PageListener {
        fun onBack()
        fun onReload()
    }

    /**
     * Replaces any earlier listener; only the latest receives clicks.
     */
    fun setPageListener(listener: PageListener) {
        this.pageListener = listener
    }

    fun showBackButton() {
        val btnBackFailure: ImageButton = findViewById(R.id.btn_back_failure)
        btnBackFailure.visibility = View.VISIBLE
    }
}
