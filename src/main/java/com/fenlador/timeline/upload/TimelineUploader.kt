/*
 * Uploads timeline audio, photos and video to Qiniu storage and wraps each upload in an RxJava
 * Observable; the upload host is taken from the API base URL. Each public upload first fetches an
 * upload token for its media type from TimelineApi when none is cached, then stores it in a field
 * for later calls. Photo keys are "upload/" plus a UUID plus the source file's extension, while
 * audio and video keys are "audio/" or "video/" plus a UUID. Before upload, images are turned
 * upright by their EXIF rotation: file paths get a rotated temporary copy, and content URIs on the
 * Android 10 branch are copied into the app's external "image" folder and rotated there. The batch
 * photo methods share resultMap: each upload adds a placeholder under its key, and the batch then
 * stores server results there and emits them.
 */
package com.fenlador.timeline.upload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.text.TextUtils
import androidx.exifinterface.media.ExifInterface
import cn.fenlador.baselib.utils.AppUtil
import cn.fenlador.baselib.utils.BussinessUtil
import cn.fenlador.baselib.utils.JsonUtil
import cn.fenlador.baselib.utils.PathUtils
import cn.fenlador.baselib.net.HttpService
import cn.fenlador.baselib.utils.RxSchedulers
import com.fenlador.environmentservice.EnvironmentServiceImpl as EnvironmentService
import com.fenlador.timeline.data.api.TimelineApi
import com.qiniu.android.collect.Config
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object TimelineUploader {
    /**
     * Tokens are cached per media type and reused for the life of this object; nothing here clears
     * them, so a fetch happens only while the field is null or empty.
     */
    private var audioToken: String? = null
    private var photoToken: String? = null
    private var videoToken: String? = null
    // 创建uploadmanager：上传主机取自接口地址（HttpService 的 baseUrl），每次上传按当前地址创建
    private val uploadManager
        get() = HttpService.getInstance().retrofit.baseUrl().let { api ->
            Config.preQueryHost = "${api.host}:${api.port}"
            // The getter runs on every access, so each put builds a fresh UploadManager whose
            // single fixed zone is "host:port" of the current base URL. For example, host "h" and
            // port 8443 give "h:8443", and HTTPS is used only when the base URL is HTTPS;
            // Config.preQueryHost is written as a side effect.
            UploadManager(Configuration.Builder().zone(FixedZone(arrayOf(Config.preQueryHost))).useHttps(api.isHttps).build())
        }
    /**
     * mutableMapOf keeps insertion order, so a server result stored under a placeholder's key
     * takes that placeholder's position in the emitted list.
     */
    private val resultMap = mutableMapOf<String, FileUploadResult>()// 上传结果集合

    private lateinit var uploadOptions: UploadOptions


    private const val uploadDirPrefix = "upload/"
    private const val audioDirPrefix = "audio/"
    private const val videoDirPrefix = "video/"


    init {
        // No extra params, no MIME type and no CRC check are set, progress is ignored, and the
        // cancellation check answers false, so uploads are never cancelled through these options.
        uploadOptions = UploadOptions(
            null,
            null,
            false,
            { _, _ ->
                // 不处理进度
            },
            {
                false
            }
        )
    }

    @JvmStatic
    fun uploadAudio(path: String): Observable<FileUploadResult> {
        // The map step stores the token and emits Unit, and flatMap then reads the field back.
        // Concurrent calls made before the first fetch finishes each fetch their own token.
        return if (audioToken.isNullOrEmpty()) {
            TimelineApi.fetchAudioUploadToken()
                .map {
                    audioToken = it.UploadToken
                }
                .flatMap {
                    uploadPath(audioToken, path, newAudioKey())
                        .compose(RxSchedulers.transformer())
                }
        } else {
            uploadPath(audioToken, path, newAudioKey())
                .compose(RxSchedulers.transformer())
        }
    }

    @JvmStatic
    fun uploadPhoto(path: String): Observable<FileUploadResult> {
        // The key keeps the path's extension, so "/x/IMG_1.jpg" becomes "upload/<uuid>.jpg"; the
        // file itself goes through uploadPath and is uploaded from a rotated copy when needed.
        return if (photoToken.isNullOrEmpty()) {
            TimelineApi.fetchPhotoUploadToken()
                .map {
                    photoToken = it.UploadToken
                }
                .flatMap {
                    uploadPath(photoToken, path, newPhotoKey(path))
                        .compose(RxSchedulers.transformer())
                }
        } else {
            uploadPath(photoToken, path, newPhotoKey(path))
                .compose(RxSchedulers.transformer())
        }
    }

    fun uploadVideo(uri: Uri): Observable<FileUploadResult> {
        return if (videoToken.isNullOrEmpty()) {
            TimelineApi.fetchVideoUploadToken()
                .map {
                    videoToken = it.UploadToken
                }
                .flatMap {
                    uploadUri(videoToken, uri, newVideoKey())
                        .compose(RxSchedulers.transformer())
                }
        } else {
            uploadUri(videoToken, uri, newVideoKey())
                .compose(RxSchedulers.transformer())
        }
    }

    fun uploadPhotoUris(paths: List<Uri>): Observable<List<FileUploadResult>> {
        // Clearing drops results from any earlier batch before this batch's placeholders are
        // added.
        resultMap.clear()
        return Observable.fromIterable(paths)
            .flatMap { path ->
                uploadPhotoUri(path)
            }
            .toList().flatMapObservable {
                Observable.create<List<FileUploadResult>> { emitter ->
                    it.forEach { result ->
                        if (result.responseKey != null) {
                            resultMap[result.responseKey!!] = result
                        }
                    }
                    emitter.onNext(resultMap.values.toList())
                    emitter.onComplete()
                }
            }.compose(RxSchedulers.transformer())
    }

    fun uploadPhotoUri(uri: Uri): Observable<FileUploadResult> {
        return if (photoToken.isNullOrEmpty()) {
            TimelineApi.fetchPhotoUploadToken()
                .map {
                    photoToken = it.UploadToken
                }
                .flatMap {
                    // The path is resolved only to choose the key's extension; a null path gives a
                    // key with no extension.
                    val path = PathUtils.getPath(EnvironmentService.getInstance().context, uri)
                    uploadUri(photoToken, uri, newPhotoKey(path))
                        .compose(RxSchedulers.transformer())
                }
        } else {
            val path = PathUtils.getPath(EnvironmentService.getInstance().context, uri)
            uploadUri(photoToken, uri, newPhotoKey(path))
                .compose(RxSchedulers.transformer())
        }
    }

    @JvmStatic
    fun clearResults() {
        // Empties the shared result map, including placeholders left by uploads that never
        // finished.
        resultMap.clear()
    }

    /**
     * Works like uploadPhotoUris, but takes file paths and passes each one through uploadPhoto.
     */
    fun uploadPhotoPaths(paths: List<String>): Observable<List<FileUploadResult>> {
        resultMap.clear()
        return Observable.fromIterable(paths)
            .flatMap { path ->
                uploadPhoto(path)
            }
            .toList().flatMapObservable {
                Observable.create<List<FileUploadResult>> { emitter ->
                    it.forEach { result ->
                        if (result.responseKey != null) {
                            resultMap[result.responseKey!!] = result
                        }
                    }
                    emitter.onNext(resultMap.values.toList())
                    emitter.onComplete()
                }
            }.compose(RxSchedulers.transformer())
    }

    private fun uploadPath(token: String?, path: String, key: String?): Observable<FileUploadResult> {
        val tempResult = FileUploadResult()// 文件上传结果的占位
        // The placeholder is stored when the Observable is built, before subscription and before
        // the token check, so it stays even if the upload later fails. key must be non-null; every
        // caller passes a generated key.
        resultMap[key!!] = tempResult
        return Observable.create { emitter ->
            if (token.isNullOrEmpty()) {
                emitter.onError(RuntimeException("token is null"))
                return@create
            }
            // 按EXIF方向矫正图片后再上传
            val uploadFilePath = rotatedCopy(path)
            uploadManager.put(
                uploadFilePath, // 文件路径
                key,// 文件key
                token, // token
                UpCompletionHandler { responseKey, info, response ->
                    if (info.isOK) {
                        // The success result is read from the response JSON fields "key", "w" and
                        // "h".
                        val uploadResult = FileUploadResult()
                        uploadResult.responseKey = JsonUtil.getString(response, "key")
                        uploadResult.width = JsonUtil.getInt(response, "w")
                        uploadResult.height = JsonUtil.getInt(response, "h")
                        emitter.onNext(uploadResult)
                        emitter.onComplete()
                    } else {
                        // A failed upload is not retried here; the status code and error text go
                        // to the subscriber.
                        emitter.onError(RuntimeException("upload errorCode: ${info.statusCode}, errorMsg: ${info.error}"))
                    }
                },
                uploadOptions
            )
        }
    }

    private fun uploadUri(token: String?, uri: Uri, key: String?): Observable<FileUploadResult> {
        // When AppUtil.isAndroid10() is false, the URI is resolved to a file path and sent through
        // uploadPath, which leaves the original file unchanged.
        if (!AppUtil.isAndroid10()) {
            val path = PathUtils.getPath(EnvironmentService.getInstance().context, uri)
            return uploadPath(token, path, key)
        }

        val tempResult = FileUploadResult()// 文件上传结果的占位
        resultMap[key!!] = tempResult
        return Observable.create { emitter ->
            if (token.isNullOrEmpty()) {
                emitter.onError(RuntimeException("token is null"))
                return@create
            }

            // Otherwise the content is first copied into an app-owned file, and that copy is
            // rotated in place, so the source behind the URI is never written.
            val path = copyUriToFile(uri)
            // 按EXIF方向矫正图片后再上传
            rotateImageFile(path)
            uploadManager.put(
                path, // 文件路径
                key,// 文件key
                token, // token
                UpCompletionHandler { responseKey, info, response ->
                    if (info.isOK) {
                        val uploadResult = FileUploadResult()
                        uploadResult.responseKey = JsonUtil.getString(response, "key")
                        uploadResult.width = JsonUtil.getInt(response, "w")
                        uploadResult.height = JsonUtil.getInt(response, "h")
                        emitter.onNext(uploadResult)
                        emitter.onComplete()
                    } else {
                        emitter.onError(RuntimeException("upload errorCode: ${info.statusCode}, errorMsg: ${info.error}"))
                    }
                },
                uploadOptions
            )
        }
    }

    private fun newAudioKey(): String {
        return audioDirPrefix + BussinessUtil.getUUID()
    }

    private fun newVideoKey(): String {
        return videoDirPrefix + BussinessUtil.getUUID()
    }

    private fun newPhotoKey(path: String?): String {
        return uploadDirPrefix + BussinessUtil.getUUID() + getFileExtension(path)
    }

    /**
     * The extension is everything from the last "." onward: "a/IMG_1.jpg" gives ".jpg", and a null
     * or empty path, or one with no dot, gives "".
     */
    private fun getFileExtension(path: String?): String {
        if (TextUtils.isEmpty(path)) return ""
        val index = path!!.lastIndexOf(".")
        if (index > -1) {
            return path.substring(index)
        }
        return ""
    }

    private fun rotatedCopy(path: String): String {
        // The original path is returned when there is no rotation, when the external "image"
        // directory is unavailable, or when the copy fails; in that last case the image is
        // uploaded unrotated.
        if (getRotationDegrees(path) == 0) return path
        val imageDir = EnvironmentService.getInstance().context.getExternalFilesDir("image") ?: return path
        return try {
            // Overwrite is needed because createTempFile has already created the empty target
            // file, and copyTo would fail on an existing file without it.
            val copy = File(path).copyTo(File.createTempFile("upload", ".jpg", imageDir), true)
            rotateImageFile(copy.absolutePath)
            copy.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            path
        }
    }

    private fun rotateImageFile(path: String) {
        // The image is rotated in place: the file is decoded, rotated and written back over
        // itself. If decoding fails, the exception is caught and the file is left as it was.
        val degrees = getRotationDegrees(path)
        if (degrees == 0) {
            return
        }

        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        var bitmap: Bitmap
        try {
            bitmap = BitmapFactory.decodeFile(path)
            // The filter flag smooths the rotated pixels, and 90 or 270 degrees swap the output
            // width and height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, true)
            saveBitmap(bitmap, path)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun getRotationDegrees(path: String): Int {
        val exifOrientation = readExifOrientation(path)
        // Only the three pure rotations map to non-zero values; normal, flipped, transposed and
        // unknown orientations give 0, and those files are left unrotated.
        val degrees: Int = when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        return degrees
    }

    private fun readExifOrientation(path: String): Int {
        var orientation = 0
        // An empty path, such as the "" that copyUriToFile returns on failure, reads as
        // orientation 0 and so gives no rotation.
        if (path.isNullOrEmpty()) {
            return orientation
        }

        try {
            val exif = ExifInterface(path)
            // A missing tag defaults to ORIENTATION_NORMAL, and an IOException keeps 0; both mean
            // no rotation.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return orientation
    }

    fun copyUriToFile(uri: Uri): String {
        val context = EnvironmentService.getInstance().context
        // Returns "" when the external directory is unavailable, when the resolver gives no
        // stream, or when any exception occurs during the copy.
        val imageDir = context.getExternalFilesDir("image") ?: return ""
        if (!imageDir.exists()) {
            imageDir.mkdir()
        }
        try {
            // The file name is the current time in milliseconds plus ".jpg", whatever the source
            // type.
            val file = File(imageDir.absolutePath+ File.separator+System.currentTimeMillis()+".jpg")
            val inputStream = context.contentResolver.openInputStream(uri) ?: return ""
            inputStream.use {
                FileOutputStream(file).use { ops ->
                    val buffer = ByteArray(1024)
                    var cnt = 0
                    // Data is copied in 1024-byte chunks until read returns -1, and only the cnt
                    // bytes actually read are written each time.
                    while (-1 != inputStream.read(buffer).also { cnt = it }) {
                        ops.write(buffer, 0, cnt)
                    }
                    ops.flush()
                }
            }
            return file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun saveBitmap(b: Bitmap, path: String) {
        val f = File(path)
        try {
            // Overwrites the file with JPEG at quality 100; any exception is printed and
            // swallowed.
            FileOutputStream(f).use { fOut ->
                b.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
