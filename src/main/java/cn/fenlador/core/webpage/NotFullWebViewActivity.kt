/*
 * Shows a web page in an embedded fragment inside a window that is only partly covered, over a
 * lightly dimmed background. onCreate resizes the window before calling super. initView then reads
 * and parses the URL, sizes the content container from the page's hwrate parameter, and installs
 * H5WebViewFragment with that URL. A tap on the root layout closes the page.
 */
package cn.fenlador.core.webpage

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.utils.ActivityUtils
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.baselib.utils.NumberConvertUtils
import cn.fenlador.core.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_web_view_not_full.*

import kotlin.math.min

@Route(path = "/webpage/notfull")
class NotFullWebViewActivity : BaseActivity() {

    /**
     * 类型：String
     */
    var mUrl: String = ""

    /**
     * 类型： Float
     */
    private var screenRatio = 1.0f   // 屏幕高比

    // WebViewFragment
    private var webViewFragment: H5WebViewFragment? = null

    override fun getLayoutResId(): Int = R.layout.activity_web_view_not_full

    override fun initView() {
        val bundle = intent?.extras
        // The extra key must match the one the caller puts into the intent.
        val url = bundle?.getString("NTeRQWvye18AkPd6G")
        mUrl = H5UrlParser.parseUrl(url)
        // An empty parsed URL closes the page before any layout or fragment work is done.
        if (TextUtils.isEmpty(mUrl)) {
            finish()
            return
        }
        //获取页面的高宽比
        val parseParams = H5UrlParser.parseParams(mUrl)
        // The current value of 1.0 is passed as the fallback when hwrate is missing or not
        // numeric.
        screenRatio = NumberConvertUtils.toFloat(parseParams.getString("hwrate"), screenRatio)

        //动态设置webview的比例
        val widthNew = DeviceInfo.getScreenWidth() * screenRatio
        val heightNew = DeviceInfo.getScreenHeight() * 0.75f
        // The height is width times hwrate, capped at three quarters of the screen height. For a
        // 1080x1920 screen, hwrate 0.5 gives min(540, 1440) = 540, while hwrate 2 gives min(2160,
        // 1440) = 1440.
        val lastHeight = min(widthNew, heightNew)
        fl_content.apply {
            val layoutParams = layoutParams
            layoutParams.height = lastHeight.toInt()
            fl_content.layoutParams = layoutParams
        }
        webViewFragment = H5WebViewFragment().also {
            val bundle = Bundle()
            bundle.putString("url", mUrl)
            it.arguments = bundle
        }
        ActivityUtils.replaceFragment(supportFragmentManager, webViewFragment!!, R.id.fl_content)
        // Taps that reach the root layout close the page.
        cl_root.setOnClickListener {
            finish()
        }
    }

    override fun lightModelStatusBar(): Boolean {
        return false
    }

    override fun fullScreen(): Boolean {
        return false
    }

    override fun canDragBack(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        /** 去掉窗口的内边距  */
        val window = window
        window.decorView.setPadding(0, 0, 0, 0)
        val attrs = window?.attributes

        /** 设置Activity全屏，背景暗度为0.1  */
        attrs?.dimAmount = 0.1f
        attrs?.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs?.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attrs
        super.onCreate(savedInstanceState)
    }
}
