/*
 * Adapts Gson conversion for Retrofit so that an ApiResult reply whose isOk check fails becomes a
 * CodedException instead of a value. Request bodies and every other response type go through Gson
 * unchanged.
 */
package com.app.maskparty.api

import com.app.maskparty.error.CodedException
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Gson conversion of the API's bodies; a reply whose meta reports a failure becomes a
 * CodedException carrying the server's code and message.
 */
class ApiConverterFactory private constructor() : Converter.Factory() {
    companion object {
        fun create(): Converter.Factory = ApiConverterFactory()
    }

    private val gson = GsonConverterFactory.create()

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // Returning null when Gson offers no converter lets Retrofit try the next registered
        // factory.
        val converter = gson.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            val result = converter.convert(body)
            // Example: a meta code of 401 is thrown as CodedException("401", meta.error_message),
            // so the call fails instead of yielding the body.
            if (result is ApiResult<*> && !result.isOk()) {
                throw CodedException(result.meta.code.toString(), result.meta.error_message)
            }
            result
        }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>,
                                      retrofit: Retrofit): Converter<*, RequestBody>? =
        gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
