/*
 * Holds one position's coordinates, city name and address, with zero and empty defaults.
 */
package com.fenlador.locationservice

data class Location (
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var cityName: String = "",
    var address: String = ""
)
