/*
 * Sends form fields and file parts as one multipart/form-data body.
 */
package com.yandex.passport.common.network

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MultipartRequestBuilder(
    url: String
) : FormRequestBuilder(url) {
    private val multipartBuilder = MultipartBody.Builder()
        .setType(MultipartBody.FORM)

    /**
     * The override sends every field, including those from the inherited helpers, into the
     * multipart body. The parent's form builder stays empty.
     */
    override fun addFormField(name: String, value: String?) {
        if (value != null) multipartBuilder.addFormDataPart(name, value)
    }

    /**
     * The inherited build calls this, which posts the multipart body in place of the URL-encoded
     * one.
     */
    override fun buildBody(): RequestBody {
        return multipartBuilder.build()
    }

    fun addFilePart(
        name: String,
        fileName: String,
        mediaType: MediaType?,
        body: ByteArray
    ) {
        // Wraps the raw bytes with the given media type as a part that carries a filename.
        multipartBuilder.addFormDataPart(
            name = name,
            filename = fileName,
            body = RequestBody.create(mediaType, body)
        )
    }
}
