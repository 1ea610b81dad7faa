/*
 * Shared region code, initially "+86"; empty assignments keep the previous value.
 */
package cn.fenlador.baselib.widget

object RegionCodeCache {

    var regionCode = "+86"
        set(value) {
            if (value.isNotEmpty()) {
                field = value
            }
        }
}
