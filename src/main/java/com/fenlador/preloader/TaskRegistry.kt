/*
 * Groups callbacks by URL so one download can serve every task asking for that URL. Workers post
 * LoadResult messages to a handler on the main looper, and ResultHandler dispatches them to
 * notifySuccess, notifyFailure or notifyProgress, so callbacks run on the main thread. Success and
 * failure remove all callbacks for the URL, letting the next submission start a fresh download;
 * progress leaves them in place.
 */
package com.fenlador.preloader

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 *
 * 全局任务注册信息
 */
class TaskRegistry {

    private val taskMap = ConcurrentHashMap<String, MutableSet<PreloadCallback>>()

    val handler = Handler(Looper.getMainLooper(), ResultHandler)

    @Synchronized
    fun addTask(task: PreloadCallback) {
        val url = task.getUrl()
        if (taskMap.containsKey(url)) {
            taskMap[url]?.add(task)
        } else {
            // A LinkedHashSet keeps registration order and ignores a task already present by
            // equals.
            val tasks: MutableSet<PreloadCallback> = LinkedHashSet()
            tasks.add(task)
            taskMap[url] = tasks
        }
    }

    @Synchronized
    fun hasPendingTask(task: PreloadCallback): Boolean {
        // True only while at least one callback waits on the URL; a set emptied by notification
        // counts as no pending task.
        return taskMap.containsKey(task.getUrl()) && taskMap[task.getUrl()]!!.isNotEmpty()
    }

    @Synchronized
    fun notifySuccess(url: String, filePath: String) {
        if (!taskMap.containsKey(url)) {
            return
        }

        val iterator: MutableIterator<PreloadCallback>? = taskMap[url]?.iterator()
        while (iterator?.hasNext() == true) {
            val task: PreloadCallback = iterator.next()
            // The file is checked for each callback, so a file missing at report time turns
            // success into a failure.
            if (File(filePath).exists()) {
                task.onLoadSuccess(filePath)
            } else {
                task.onLoadFailure(RuntimeException("No such file or directory"))
            }
            // Removing each callback once notified empties the set, so later results for the URL
            // reach no one.
            iterator.remove()
        }

    }

    @Synchronized
    fun notifyFailure(url: String, e: Exception?) {
        if (!taskMap.containsKey(url)) {
            return
        }

        val iterator: MutableIterator<PreloadCallback>? = taskMap[url]?.iterator()
        while (iterator?.hasNext() == true) {
            val task: PreloadCallback = iterator.next()
            task.onLoadFailure(e)
            iterator.remove()
        }
    }

    @Synchronized
    fun notifyProgress(url: String, progress: Int) {
        if (!taskMap.containsKey(url)) {
            return
        }

        taskMap[url]?.let {
            for (task in it) {
                task.onUpdateProgress(progress)
            }
        }
    }

    companion object {

        const val MESSAGE_ON_LOAD_SUCCESS = 1
        const val MESSAGE_ON_LOAD_FAILURE = 2
        const val MESSAGE_UPDATE_PROGRESS = 3

        private val instanceLazy: Lazy<TaskRegistry> = lazy {
            TaskRegistry()
        }

        fun getInstanceLazy() = instanceLazy

        fun getInstance(): TaskRegistry {
            return getInstanceLazy().value
        }
    }

    private object ResultHandler : Handler.Callback {
        /**
         * Messages without a LoadResult are ignored. Returning true marks every message as
         * handled, so the Handler's own handleMessage is not called.
         */
        override fun handleMessage(msg: Message): Boolean {
            if (msg.obj is LoadResult) {
                val result = msg.obj as LoadResult
                when (msg.what) {
                    MESSAGE_ON_LOAD_SUCCESS -> {
                        getInstance().notifySuccess(result.url, result.path)
                    }
                    MESSAGE_ON_LOAD_FAILURE -> {
                        getInstance().notifyFailure(result.url, result.exception)
                    }
                    MESSAGE_UPDATE_PROGRESS -> {
                        getInstance().notifyProgress(result.url, result.progress)
                    }
                }
            }
            return true
        }
    }



}
