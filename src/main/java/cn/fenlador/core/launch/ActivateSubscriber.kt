/*
 * Subscriber for the activation report, passing its flag straight to ApiSubscriber.
 */
package cn.fenlador.core.launch

import cn.fenlador.baselib.net.ApiSubscriber

class ActivateSubscriber(flag: Boolean) : ApiSubscriber<String?>(flag)
