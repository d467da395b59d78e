package com.talmedex.fulltimecover.scope

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.request.PostRequest
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.UserSession
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The app's requests to the server: the path on [AppConfig.baseUrl], the presenter as tag (so its
 * requests end with it), the login token in the header "token". The callers choose the callback's
 * type, with or without a type argument.
 */
object ApiClient {
    /** Path of the image upload. */
    const val UPLOAD_PATH = "/upload/image"

    /**
     * The untyped form serves callers that give no type argument.
     */
    fun get(path: String, params: HttpParams?, tag: Any): GetRequest<Any> = get<Any>(path, params, tag)

    /**
     * Both get functions erase to the same JVM signature, so the typed one gets its own JVM name.
     */
    @JvmName("getAs")
    fun <T> get(path: String, params: HttpParams?, tag: Any): GetRequest<T> =
            OkGo.get<T>(AppConfig.baseUrl + path).tag(tag).headers("token", UserSession.userToken).params(params)

    fun post(path: String, params: HttpParams?, tag: Any): PostRequest<Any> = post<Any>(path, params, tag)

    @JvmName("postAs")
    fun <T> post(path: String, params: HttpParams?, tag: Any): PostRequest<T> =
            OkGo.post<T>(AppConfig.baseUrl + path).tag(tag).headers("token", UserSession.userToken).params(params)

    /**
     * Posts the params (the image file among them) as multipart to the upload path; the answer is
     * the image host's own shape, not the envelope.
     */
    fun upload(filePath: String, params: HttpParams, tag: Any): PostRequest<Any> = post(UPLOAD_PATH, params, tag)

    /**
     * Points the hosts written in the code (font downloads) at the server, see [AppConfig.standInUrl].
     */
    object StandInHosts : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = AppConfig.standInUrl(request.url().toString())
            // The request is rebuilt only when standInUrl changes the address; otherwise it goes
            // on as it is.
            return chain.proceed(if (url == request.url().toString()) request else request.newBuilder().url(url).build())
        }
    }
}
