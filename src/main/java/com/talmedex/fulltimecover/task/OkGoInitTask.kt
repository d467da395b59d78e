/*
 * Startup task that builds an OkHttpClient with a logging interceptor and ApiClient.StandInHosts,
 * then installs it as OkGo's global client with a cache time of -1 and three retries. isAsync
 * returns true.
 */
package com.talmedex.fulltimecover.task

import app.util.AppContext
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.launch.task.InitTask
import com.talmedex.fulltimecover.scope.ApiClient
import com.lzy.okgo.OkGo
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import java.util.logging.Level
import okhttp3.OkHttpClient

class OkGoInitTask : InitTask() {
    override fun run() {
        val builder = OkHttpClient.Builder()
        //log相关
        val loggingInterceptor = HttpLoggingInterceptor("OkGo")
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(if (AppConfig.isDebug) HttpLoggingInterceptor.Level.HEADERS else HttpLoggingInterceptor.Level.NONE)
        loggingInterceptor.setColorLevel(Level.INFO)
        // OkHttp runs interceptors in the order they are added, so logging sees each request
        // before StandInHosts handles it.
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(ApiClient.StandInHosts)
        OkGo.getInstance().init(AppContext.application)
                .setOkHttpClient(builder.build())
                .setCacheTime(-1)
                .setRetryCount(3)
    }

    override fun isAsync(): Boolean {
        return true
    }
}
