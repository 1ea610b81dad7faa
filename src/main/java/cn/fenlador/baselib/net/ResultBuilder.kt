package cn.fenlador.baselib.net

/**
 * Helper for result
 */
class ResultBuilder<T>(
    val onLoading: () -> Unit = {},
    val onSuccess: (data: T) -> Unit = {},
    val onError: (err: Throwable) -> Unit = {}
)
