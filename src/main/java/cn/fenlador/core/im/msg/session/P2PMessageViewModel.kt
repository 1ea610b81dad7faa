/*
 * Holds the state of a one-to-one chat session. initFromIntent copies the peer's id, avatar and
 * name out of the intent's chat extra, and the two network methods use that userId to fetch the
 * relation or follow the user. Results come out through followState and relationLiveData, so
 * initFromIntent must run first, or requests go out with a null userId.
 */
package cn.fenlador.core.im.msg.session

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.fenlador.android.im.ChatExtra
import cn.fenlador.android.im.CustomAttachment
import cn.fenlador.baselib.baseui.RxViewModel
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.core.api.nim.NIMApi
import cn.fenlador.core.api.relation.RelationApi
import cn.fenlador.core.entity.nim.UserChatRelationModel
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class P2PMessageViewModel(application: Application) : RxViewModel(application) {

    var avatar: String? = null
        private set

    var userId: String? = null
        private set

    var name: String? = null
        private set

    var chatExtra: ChatExtra<CustomAttachment?>? = null
        private set

    var customization: SessionCustomization? = null
        private set

    var sessionType: SessionTypeEnum = SessionTypeEnum.P2P
        private set

    val followState = MutableLiveData<Boolean>()

    val relationLiveData = MutableLiveData<UserChatRelationModel>()

    fun initFromIntent(intent: Intent?) {
        customization = intent?.getSerializableExtra("customization") as? SessionCustomization?
        chatExtra = intent?.getSerializableExtra("CHAT_extra") as ChatExtra<CustomAttachment?>?
        chatExtra?.let {
            userId = it.userId
            avatar = it.avatar
            name = it.name
        }
    }

    fun loadUserRelation() {
        register(
            NIMApi.getUserRelationInfo(userId)
                .subscribeWith(object : ApiSubscriber<UserChatRelationModel>() {
                    override fun onSuccess(model: UserChatRelationModel?) {
                        // A null model posts nothing, so observers keep their last values;
                        // postValue allows this to run off the main thread.
                        if (model != null) {
                            followState.postValue(model.isMeFollowTa)
                            relationLiveData.postValue(model)
                        }
                    }

                })
        )
    }

    fun followUser() {
        register(
            RelationApi.followUser(userId)
                .subscribeWith(object : ApiSubscriber<Boolean?>(false) {
                    override fun onSuccess(b: Boolean?) {
                        // followState turns true at once, then the full relation is reloaded,
                        // which posts followState again from the server's answer.
                        followState.postValue(true)
                        loadUserRelation()
                    }
                })
        )
    }

}
