package cn.fenlador.core.affinity

/**
 * 亲密关系页面的事件：关系变化、亲密值变化、已发出邀请（由 AffinityManager 分发）
 */
interface AffinityEventListener {

    /** 关系建立或解除后重新加载 */
    fun onRelationChanged()

    /** 给 userId 送礼后亲密值增加 delta */
    fun onIntimacyChanged(userId: String, delta: Int)

    /** 已向 userId 发出关系邀请 */
    fun onInvited(userId: String)
}
