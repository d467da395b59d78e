/*
 * Startup task that sets up SimpleDownloader with the application context; isAsync returns true.
 */
package com.talmedex.fulltimecover.task

import app.util.AppContext
import com.talmedex.fulltimecover.launch.task.InitTask
import lib.core.SimpleDownloader

class CoreInitTask : InitTask() {
    override fun run() {
        SimpleDownloader.with(AppContext.application).setup()
    }

    override fun isAsync(): Boolean {
        return true
    }

}
