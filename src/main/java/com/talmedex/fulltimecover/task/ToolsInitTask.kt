/*
 * Sets up LoadSir's loading, empty and error pages and starts the Tiny image compressor with the
 * application. Being sync, it runs on the starting thread in its place in the task order.
 */
package com.talmedex.fulltimecover.task

import com.ixnetro.bjlib.network.callback.EmptyCallback
import com.ixnetro.bjlib.network.callback.ErrorCallback
import com.ixnetro.bjlib.network.callback.LoadingCallback
import com.kingja.loadsir.core.LoadSir
import com.talmedex.fulltimecover.launch.task.InitTask
import app.util.AppContext
import com.zxy.tiny.Tiny

/**
 * Registers the LoadSir pages (loading, empty, error), loading first, and starts the image
 * compressor.
 */
class ToolsInitTask : InitTask() {
    override fun run() {
        // setDefaultCallback makes the loading page the one LoadSir shows first on each target it
        // registers.
        LoadSir.beginBuilder()
                .addCallback(LoadingCallback())
                .addCallback(EmptyCallback())
                .addCallback(ErrorCallback())
                .setDefaultCallback(LoadingCallback::class.java)
                .commit()
        Tiny.getInstance().init(AppContext.application)
    }

    override fun isAsync(): Boolean {
        return false
    }
}
