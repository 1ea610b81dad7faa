/*
 * Hosts one fragment for the chat room home, created from the tabId route extra and placed into
 * the R.id.fl_root container of the view-bound layout.
 */
package cn.fenlador.core.main.chatroom

import android.os.Bundle
import android.view.LayoutInflater
import cn.fenlador.baselib.baseui.VBBaseActivity
import cn.fenlador.core.R
import cn.fenlador.core.databinding.ActivityChatRoomListBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import common.utils.fragment.ext.replaceFragment

@Route(path = "/chatroomhome/list")
class ChatRoomListActivity : VBBaseActivity<ActivityChatRoomListBinding>() {

    /**
     * Filled by ARouter from the "tabId" extra, and stays empty when that extra is absent.
     */
    @Autowired(name = "tabId")
    @JvmField
    var tabId: String = ""

    override fun initView() {
        supportFragmentManager.replaceFragment(null, fragment = ChatRoomHomeFragment.newInstance(tabId), rid = R.id.fl_root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so tabId is already set before any base-class
        // creation code runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun createViewBinding(inflater: LayoutInflater): ActivityChatRoomListBinding =
        ActivityChatRoomListBinding.inflate(inflater)
}
