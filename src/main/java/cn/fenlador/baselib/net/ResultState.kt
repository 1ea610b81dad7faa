/*
 * Three request states: shared Loading, Success with data, or Error with a throwable.
 */
package cn.fenlador.baselib.net

/**
 * Helper for result
 */
sealed class ResultState<out T> {
    object Loading : ResultState<Nothing>()

    data class Success<out R>(val data: R) : ResultState<R>()

    data class Error(val err: Throwable) : ResultState<Nothing>()

}
