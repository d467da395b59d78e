/*
 * Startup task that initializes Bugly with the application, an app id and the AppConfig debug
 * flag; isAsync returns false.
 */
package com.talmedex.fulltimecover.task

import app.util.AppContext
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.launch.task.InitTask
import com.tencent.bugly.Bugly

class BuglyInitTask : InitTask() {
    override fun run() {
        Bugly.init(AppContext.application, "YOUR_BUGLY_APP_ID", AppConfig.isDebug)
    }

    override fun isAsync(): Boolean {
        return false
    }
}
