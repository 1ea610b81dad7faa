/*
 * Shows a dialog for sending a relationship invite to the friend passed through newInstance.
 * initView takes the invite types from the shared view model and marks each one as allowed or not
 * from both users' genders. It preselects the first allowed type and wires up the send button.
 * Sending first calls the relation API. Only on success does it show a tip, send a custom P2P chat
 * message naming the relation, notify AffinityManager and dismiss.
 */
package cn.fenlador.core.affinity.dialog

import android.os.Bundle
import android.text.InputFilter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cn.fenlador.baselib.baseui.dialog.BaseDialogFragment
import cn.fenlador.baselib.data.entity.user.MTUserInfo
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.net.ApiSubscriber
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.ViewUtil
import cn.fenlador.chatroom.util.LengthLimitFilter
import cn.fenlador.core.R
import cn.fenlador.core.affinity.AffinityManager
import cn.fenlador.core.affinity.AffinityViewModel
import cn.fenlador.core.affinity.model.InviteType
import cn.fenlador.core.affinity.model.RelationFriend
import cn.fenlador.core.affinity.relation2.RelationApi2
import cn.fenlador.core.im.msg.attachment.RelationInviteAttachment
import cn.fenlador.core.message.MessageHelper
import cn.fenlador.core.util.CommonUtil
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 *    desc   : 发送邀请弹窗
 */
class InviteDialog : BaseDialogFragment() {
    companion object Factory {
        /**
         * Stores the friend under the "RelationFriend" key, which initView reads back with
         * getParcelable.
         */
        fun newInstance(relationFriend: RelationFriend): InviteDialog {
            val dialog = InviteDialog()
            dialog.arguments = Bundle()
            dialog.arguments?.putParcelable("RelationFriend", relationFriend)
            return dialog
        }
    }

    private lateinit var viewModel: AffinityViewModel
    private var relationFriend: RelationFriend? = null

    private var typeAdapter: InviteTypeAdapter? = null

    private var isMale: Boolean = false
    private var isTargetMale: Boolean = false

    override fun getLayoutId() = R.layout.dialog_invite

    override fun initView() {
        val fragmentActivity = requireActivity()
        // The view model is scoped to the activity, so inviteTypes is the list the activity's
        // AffinityViewModel already holds, not a new one.
        viewModel = ViewModelProvider(fragmentActivity).get(AffinityViewModel::class.java)
        relationFriend = arguments?.getParcelable("RelationFriend")

        val loginUser: MTUserInfo? = LoginUserManager.getInstance().getUserInfo()
        // Both flags come from CommonUtil.isFlagOn. A null user or friend gender is passed to it
        // as null.
        isMale = CommonUtil.isFlagOn(loginUser?.Gender)
        isTargetMale = CommonUtil.isFlagOn(relationFriend?.Gender)

        ViewUtil.initGridRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_category), 4)

        val inviteTypes = viewModel.inviteTypes
        var defPosition = -1
        // Each AllowType rule rewrites CanInvite in place on the shared list. Types with any other
        // AllowType keep their previous value. Example: a male user and a female friend make
        // OPPOSITE true and SAME, BOYS and GIRLS false.
        inviteTypes.forEachIndexed { index, inviteType ->
            when (inviteType.AllowType) {
                "SAME" -> {
                    inviteType.CanInvite = isMale == isTargetMale
                }
                "OPPOSITE" -> {
                    //异性
                    inviteType.CanInvite = isMale != isTargetMale
                }
                "BOYS" -> {
                    //男生
                    inviteType.CanInvite = isMale && isTargetMale
                }
                "GIRLS" -> {
                    //女生
                    inviteType.CanInvite = !isMale && !isTargetMale
                }
            }
            // Records the first allowed index. If no type is allowed it stays -1 and no item is
            // preselected.
            if (defPosition == -1 && inviteType.CanInvite) {
                defPosition = index
            }
        }
        typeAdapter = InviteTypeAdapter(inviteTypes)
        typeAdapter!!.setOnItemClickListener { adapter, _, position ->
            val type = adapter.data[position] as InviteType
            // Disabled types ignore taps, so the selection can only move between allowed types.
            if (!type.CanInvite) {
                return@setOnItemClickListener
            }
            typeAdapter?.selectedPosition = position
        }

        if (defPosition >= 0) {
            typeAdapter?.selectedPosition = defPosition
        }

        requireView().findViewById<RecyclerView>(R.id.rv_category).adapter = typeAdapter
        //描述字符过滤
        val filter = LengthLimitFilter(30)
        // noFull updates the counter shown as length/30. isFull leaves the counter unchanged.
        filter.setListener(object : LengthLimitFilter.InputLengthListener {
            override fun noFull() {
                requireView().findViewById<TextView>(R.id.txv_count).text =
                    "${requireView().findViewById<EditText>(R.id.edt_desc).text.length + 1}/30"
            }

            override fun isFull() {
            }
        })
        requireView().findViewById<EditText>(R.id.edt_desc).filters = arrayOf<InputFilter>(filter)
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btn_send).setOnClickListener {
            // The adapter wraps the same list as viewModel.inviteTypes, so its index maps directly
            // onto it. getOrNull returns null for -1 when nothing was selected, and the send is
            // dropped.
            val selectedType = viewModel.inviteTypes.getOrNull(typeAdapter!!.selectedPosition)
            if (selectedType == null || !selectedType.CanInvite) {
                return@setOnClickListener
            }
            requestInvite(
                selectedType.TypeId, selectedType.TypeName,
                relationFriend?.UserId,
                requireView().findViewById<EditText>(R.id.edt_desc).text.toString()
            )
        }
    }

    /**
     * 发送关系邀请请求
     */
    private fun requestInvite(typeId: String?, typeName: String?, userId: String?, desc: String?) {
        // A missing type id or friend user id ends the request silently, before any network call.
        if (typeId.isNullOrEmpty() || userId.isNullOrEmpty()) {
            return
        }
        register(
            RelationApi2.sendRelationRequest(typeId, userId, desc)
                .subscribeWith(object : ApiSubscriber<Any>() {
                    override fun onSuccess(result: Any?) {
                        // The tip is shown on the parent fragment manager so it stays visible
                        // after this dialog is dismissed below.
                        TipDialog.newInstance(R.drawable.icon_send_invite_success, ResourceUtils.getString(R.string.invite_send_success))
                            .show(parentFragmentManager)
                        sendRelationInvite(userId, typeName)
                        AffinityManager.instance.notifyMessage(userId)
                        dismiss()
                    }
                })
        )
    }

    /**
     * 发送消息给对方[RelationInviteAttachment]
     */
    private fun sendRelationInvite(userId: String?, typeName: String?) {
        val relationAttachment = RelationInviteAttachment()
        // The relation name is the one chosen when send was tapped.
        relationAttachment.relationName = typeName
        // Builds a P2P custom message to the friend. Its text says the sender wants to form the
        // chosen relation, and the attachment carries the relation name.
        val message = MessageBuilder.createCustomMessage(
            userId,
            SessionTypeEnum.P2P,
            "我想和你建立${relationAttachment.relationName}关系",
            relationAttachment
        )
        // Adds the friend's avatar and nickname (with an empty third value) and the sender's info
        // before the message is sent.
        MessageHelper.putTargetUserInfo(message, relationFriend?.Avatar, relationFriend?.Nickname, "")
        MessageHelper.attachSenderInfo(message, true)
        MessageHelper.sendMessage3(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
