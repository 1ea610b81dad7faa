package cn.fenlador.chatroom.entity

/**
 * Snatch records keep the envelope id in RedEnvelopeId, while send records keep it in Id.
 */
fun SnatchRedEnvelopeHistoryItem.toRedEnvelope() = RedEnvelope(RedEnvelopeId)

fun SendRedEnvelopeHistoryItem.toRedEnvelope() = RedEnvelope(Id)
