/*
 * Startup task that initializes the GDT ad SDK with the application and an app id; isAsync returns
 * true.
 */
package com.talmedex.fulltimecover.task

import app.util.AppContext
import com.talmedex.fulltimecover.launch.task.InitTask
import com.qq.e.comm.managers.GDTAdSdk

class GdtInitTask : InitTask() {
    override fun run() {
        GDTAdSdk.init(AppContext.application, "YOUR_GDT_APP_ID")
    }

    override fun isAsync(): Boolean {
        return true
    }
}
