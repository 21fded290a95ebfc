/*
 * Builds a POST request with a URL-encoded form body.
 */
package com.yandex.passport.common.network

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody

open class FormRequestBuilder(
    url: String
) : BaseRequestBuilder(url) {
    private val formBuilder = FormBody.Builder()

    /**
     * Calls buildBody, so subclasses can swap the body type while reusing URL and header setup.
     */
    override fun build(): Request {
        requestBuilder.url(urlBuilder.build())
            .post(buildBody())
        return requestBuilder.build()
    }

    protected open fun buildBody(): RequestBody {
        return formBuilder.build()
    }

    /**
     * Open, so that subclasses can send fields somewhere else. The helper methods below all route
     * through it.
     */
    open fun addFormField(name: String, value: String?) {
        if (value != null) formBuilder.add(name, value)
    }

    fun addFormFields(map: Map<String, String>) {
        map.forEach { (key, value) ->
            addFormField(name = key, value = value)
        }
    }

    /**
     * Repeats the same name once per value. For example, "scope" with ["a","b"] gives
     * scope=a&scope=b.
     */
    fun addFormValues(name: String, values: List<String>) {
        values.forEach { value ->
            addFormField(name = name, value = value)
        }
    }
}
