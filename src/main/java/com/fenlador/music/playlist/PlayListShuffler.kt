/*
 * Shuffles an int list in place, swapping each position i with a random index from i to the end,
 * seeded by the current time.
 */
package com.fenlador.music.playlist

import kotlin.random.Random

object PlayListShuffler {

    fun shuffle(list: MutableList<Int>) {
        //创建一个可重复产生不同int类型随机数的种子
        val random = Random(System.currentTimeMillis())
        val size = list.size

        var i = 0
        for (n in list) {
            val randomIndex = random.nextInt(i, size)

            list[i] = list[randomIndex]
            list[randomIndex] = n
            i++
        }
    }

}
