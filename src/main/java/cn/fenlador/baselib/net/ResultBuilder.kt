package cn.fenlador.baselib.net

/**
 * Helper for result
 */
class ResultBuilder<T>(
    var onLoading: () -> Unit = {},
    var onSuccess: (data: T) -> Unit = {},
    var onError: (err: Throwable) -> Unit = {}
)
