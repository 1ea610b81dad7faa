/*
 * Runs download tasks on a shared single-thread executor or a four-thread pool, and owns the
 * shared OkHttpClient. Before a PreloadCallback is queued, tryRegister checks TaskRegistry. If a
 * task for the same URL is already pending, the new one is only registered and receives that
 * download's results instead of starting another. Access goes through the lazily created
 * singleton.
 */
package com.fenlador.preloader

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

/**
 *
 * 下载线程处理类，包含以下功能：
 * 1、执行下载任务（在线程池中）
 * 2、获取OkHttpClient
 * 3、复用全局TaskRegistry对象，加入预下载任务
 *
 */
class PreloadExecutor {

    private val singlePool = Executors.newSingleThreadExecutor()
    private val fixedPool = Executors.newFixedThreadPool(4)
    private val client: OkHttpClient = OkHttpClient.Builder()
        .dns(Ipv4Dns())
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
        .build()

    fun getClient() = client

    /**
     * Returns true when the task was attached to an in-flight download for its URL, so callers
     * must not execute it.
     */
    private fun tryRegister(task: PreloadCallback): Boolean {
        return if (TaskRegistry.getInstance().hasPendingTask(task)) {
            TaskRegistry.getInstance().addTask(task)
            true
        } else {
            false
        }
    }

    fun executeOnSingleThread(task: Runnable) {
        try {
            singlePool?.execute(task)
        } catch (e: RejectedExecutionException) {
            e.printStackTrace()
        }
    }

    fun executeOnFixedPool(task: Runnable) {
        try {
            fixedPool?.execute(task)
        } catch (e: RejectedExecutionException) {
            e.printStackTrace()
        }
    }

    fun submitOnSingleThread(task: PreloadCallback) {
        if (tryRegister(task)) {
            return
        }

        try {
            singlePool?.execute(task)
        } catch (e: RejectedExecutionException) {
            e.printStackTrace()
        }
    }

    fun submitOnFixedPool(task: PreloadCallback) {
        if (tryRegister(task)) {
            return
        }

        try {
            fixedPool?.execute(task)
        } catch (e: RejectedExecutionException) {
            e.printStackTrace()
        }
    }

    companion object {

        private val instanceLazy: Lazy<PreloadExecutor> = lazy {
            PreloadExecutor()
        }

        fun getInstanceLazy() = instanceLazy

        fun getInstance(): PreloadExecutor {
            return getInstanceLazy().value
        }
    }
}
