package com.fenlador.timeline.upload

/**
 * One file's upload result: the key and image size the storage answered with. The placeholder
 * put in the result map before the upload has no key and counts as invalid.
 */
class FileUploadResult {
    var responseKey: String? = null
    var width: Int = 0
    var height: Int = 0

    val isValid: Boolean
        get() = !responseKey.isNullOrEmpty()
}
