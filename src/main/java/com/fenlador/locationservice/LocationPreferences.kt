/*
 * Keeps the last known coordinates and address in a preferences file of their own for each
 * signed-in user. The coordinates are stored as strings and parsed back on read.
 */
package com.fenlador.locationservice

import android.content.Context
import cn.fenlador.baselib.BaseModule
import cn.fenlador.baselib.manager.LoginUserManager
import cn.fenlador.baselib.utils.sp.BaseSharePreferences

class LocationPreferences(
    context: Context,
    fileName: String
) : BaseSharePreferences(context, fileName) {

    /**
     * Returns [latitude, longitude]. With nothing saved, both default to "0" and the result is
     * [0.0, 0.0]. After saveLastLocation(31.2, 121.5), it reads back as [31.2, 121.5].
     */
    val lastLocation: DoubleArray
        get() {
            val lat = getValue("last_location_lat", "0")
            val lng = getValue("last_location_lng", "0")
            return doubleArrayOf(lat.toDouble(), lng.toDouble())
        }

    fun saveLastLocation(latitude: Double, longitude: Double) {
        setValue("last_location_lat", latitude.toString())
        setValue("last_location_lng", longitude.toString())
    }

    var lastAddress: String
        get() = getValue(SP_LAST_LOCATION_ADDRESS, "全国")
        set(address) {
            setValue(SP_LAST_LOCATION_ADDRESS, address)
        }

    companion object LocationPreferencesCompanion {
        @JvmStatic
        fun getInstance(): LocationPreferences {
            return LocationPreferences(BaseModule.getContext(),
                SP_LOCATION + LoginUserManager.getInstance().getCurrentUserId())
        }

        private const val SP_LOCATION: String = "sp_location_"
        private const val SP_LAST_LOCATION_ADDRESS: String = "last_location_address"
    }
}
