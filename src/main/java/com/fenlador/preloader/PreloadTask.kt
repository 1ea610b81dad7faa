/*
 * Downloads one URL into a cache file on a background thread, resuming from the bytes already on
 * disk. run registers the task in TaskRegistry, sends a Range request through the shared client
 * and appends the body to the file. It reports progress, success or failure only by posting
 * LoadResult messages to the registry's main-thread handler, which fans them out to every callback
 * registered for the URL. The callback methods here do nothing by default.
 */
package com.fenlador.preloader

import android.text.TextUtils
import android.util.Log

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Request

/**
 *
 * 下载任务基类
 */
abstract class PreloadTask : PreloadCallback {

    override fun run() {
        // Registering first makes later submissions of the same URL attach to this download
        // instead of starting their own.
        TaskRegistry.getInstance().addTask(this)
        val url = getUrl()
        val cacheDir = cacheDir
        // An empty cache directory leaves nowhere to write, so failure is reported before any
        // request.
        if (TextUtils.isEmpty(cacheDir)) {
            TaskRegistry.getInstance().handler.obtainMessage(
                TaskRegistry.MESSAGE_ON_LOAD_FAILURE,
                LoadResult(getUrl(), exception = RuntimeException("cache dir not exists."))
            )
                .sendToTarget()
            return
        }
        val path = cacheDir + getFileName()
        var inputStream: InputStream? = null
        var outputStream: BufferedOutputStream? = null
        try {
            val requestBuilder = Request.Builder().url(url)
            val cacheFile = File(path)
            // Example: 400 bytes already on disk sends bytes=400- and starts the count at 400.
            var downloadLength = if (cacheFile.exists()) {
                val len = cacheFile.length()
                requestBuilder.addHeader("RANGE", "bytes=$len-")
                len
            } else {
                0L
            }
            TaskRegistry.getInstance().handler.obtainMessage(
                TaskRegistry.MESSAGE_UPDATE_PROGRESS,
                LoadResult(getUrl())
            )
                .sendToTarget()
            val response = PreloadExecutor.getInstance().getClient().newCall(requestBuilder.build()).execute()
            // An error page (404...) is no file; 416 answers a range past a complete file
            if (!response.isSuccessful && response.code != 416) { response.close(); throw IOException("HTTP ${response.code}") }
            val body = response.body
            if (body == null) {
                TaskRegistry.getInstance().handler.obtainMessage(
                    TaskRegistry.MESSAGE_ON_LOAD_FAILURE,
                    LoadResult(getUrl(), exception = RuntimeException("response body is null"))
                )
                    .sendToTarget()
            } else {
                // A plain 200 means the range was ignored and the whole file is sent again.
                if (response.code == 200) downloadLength = 0L
                // contentLength() is -1 when the length is unknown; a 206 body holds only the rest.
                val contentLength = body.contentLength().let { if (it < 0) -1L else downloadLength + it }
                // beginPos keeps the starting offset, so completeness is judged against what was
                // on disk rather than the growing count.
                val beginPos = downloadLength
                // 存在完整前置，直接返回
                if (response.code == 416 || contentLength in 0..beginPos) {
                    Log.d(TAG, "url: $url, path: $path has loaded")
                    TaskRegistry.getInstance().handler.obtainMessage(
                        TaskRegistry.MESSAGE_UPDATE_PROGRESS,
                        LoadResult(getUrl(), 100)
                    )
                        .sendToTarget()
                    TaskRegistry.getInstance().handler.obtainMessage(
                        TaskRegistry.MESSAGE_ON_LOAD_SUCCESS,
                        LoadResult(getUrl(), path = path)
                    )
                        .sendToTarget()
                    response.close()
                    return
                }
                // 启用断点续传的方式，将内容追加到path后面
                outputStream = BufferedOutputStream(FileOutputStream(path, downloadLength > 0))
                inputStream = body.byteStream()
                // Progress is a percentage of the full file: 400 on disk plus a 600-byte body
                // gives 1000, so the first update is 40. With an unknown length it stays 0 until
                // the final 100.
                inputStream?.let { inputstream ->
                    TaskRegistry.getInstance().handler.obtainMessage(
                        TaskRegistry.MESSAGE_UPDATE_PROGRESS,
                        LoadResult(getUrl(), if (contentLength > 0) (downloadLength * 100 / contentLength).toInt() else 0)
                    )
                        .sendToTarget()
                    val buffer = ByteArray(1024)
                    var len = 0
                    // read returns -1 at end of stream, which ends the loop; a zero-length read
                    // writes nothing.
                    while (len != -1) {
                        len = inputstream.read(buffer)
                        if (len > 0) {
                            outputStream?.write(buffer, 0, len)
                            // 更改下载进度
                            downloadLength += len
                            TaskRegistry.getInstance().handler.obtainMessage(
                                TaskRegistry.MESSAGE_UPDATE_PROGRESS,
                                LoadResult(getUrl(), if (contentLength > 0) (downloadLength * 100 / contentLength).toInt() else 0)
                            )
                                .sendToTarget()

                        }
                    }
                    outputStream?.run {
                        flush()
                    }
                    Log.d(TAG, "url: $url, path: $path load success")
                    TaskRegistry.getInstance().handler.obtainMessage(
                        TaskRegistry.MESSAGE_UPDATE_PROGRESS,
                        LoadResult(getUrl(), 100)
                    )
                        .sendToTarget()
                    // Success follows the final 100 progress; the registry then drops every
                    // callback for this URL.
                    TaskRegistry.getInstance().handler.obtainMessage(
                        TaskRegistry.MESSAGE_ON_LOAD_SUCCESS,
                        LoadResult(getUrl(), path = path)
                    )
                        .sendToTarget()
                } ?: kotlin.run {
                    TaskRegistry.getInstance().handler.obtainMessage(
                        TaskRegistry.MESSAGE_ON_LOAD_FAILURE,
                        LoadResult(getUrl(), exception = RuntimeException("inputStream is null"))
                    )
                        .sendToTarget()
                }
            }
        } catch (e: Exception) {
            // Any exception, including the IOException thrown for a non-success status, becomes a
            // failure message carrying that exception.
            e.printStackTrace()
            Log.d(TAG, "url: $url, path: $path load failure, e:${e.message}")
            TaskRegistry.getInstance().handler.obtainMessage(
                TaskRegistry.MESSAGE_ON_LOAD_FAILURE,
                LoadResult(getUrl(), exception = e)
            )
                .sendToTarget()
        } finally {
            // Each close step has its own try, so one failing stream does not stop the other from
            // closing.
            try {
                inputStream?.close()
            } catch (e: IOException) {

            }
            try {
                outputStream?.flush()
            } catch (e: IOException) {

            }
            try {
                outputStream?.close()
            } catch (e: IOException) {
            }
        }
    }

    override fun onUpdateProgress(progress: Int) {
    }

    override fun onLoadSuccess(filePath: String) {
    }

    override fun onLoadFailure(e: Exception?) {
    }

    /**
     * The default name is the URL's MD5, computed once and cached in fileName, so every run for a
     * URL targets the same file and can resume it.
     */
    open fun getFileName(): String {
        if (TextUtils.isEmpty(fileName)) {
            fileName = CacheDirUtil.getUrlMd5(getUrl())
        }
        return fileName
    }

    companion object {
        private const val TAG = "PreloadTask"
    }

    private var fileName: String = ""
}
