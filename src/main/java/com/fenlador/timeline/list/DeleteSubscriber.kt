package com.fenlador.timeline.list

import cn.fenlador.baselib.net.ApiSubscriber

/**
 * Result of deleting one's own post. The row is already gone from the list, so success needs no
 * work; a failure is shown by ApiSubscriber's toast.
 */
class DeleteSubscriber : ApiSubscriber<String>()
