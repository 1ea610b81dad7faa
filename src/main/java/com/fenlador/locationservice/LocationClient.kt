/*
 * Thin wrapper over LocationHelper. addListener passes the callback to the helper's locateOnce,
 * and stop calls the helper's destroy.
 */
package com.fenlador.locationservice

import android.content.Context

class LocationClient(context: Context) {

    private var provider: LocationHelper = LocationHelper(context)

    fun addListener(listener: LocationCallback) {
        provider.locateOnce(listener)
    }

    fun stop() {
        provider.destroy()
    }

    companion object LocationClientCompanion {
        fun create(context: Context): LocationClient {
            return LocationClient(context)
        }
    }
}
