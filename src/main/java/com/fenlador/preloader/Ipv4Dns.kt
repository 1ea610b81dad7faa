/*
 * Resolves a host name and keeps only IPv4 addresses for OkHttp; inserting each at index 0
 * reverses the resolver's order.
 */
package com.fenlador.preloader

import java.net.Inet4Address
import java.net.InetAddress

import okhttp3.Dns

/**
 *
 * ipv4 dns解析
 */
class Ipv4Dns : Dns {

    override fun lookup(hostname: String): MutableList<InetAddress> {
        val addresses = InetAddress.getAllByName(hostname)
        val result = mutableListOf<InetAddress>()
        addresses.forEach {
            if (it is Inet4Address) {
                result.add(0, it)
            }
        }
        return result
    }

}
