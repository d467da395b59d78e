/*
 * Startup task that turns AppLogger debug output for the BJ_POETRY tag on or off from
 * AppConfig.isDebug; isAsync returns false.
 */
package com.talmedex.fulltimecover.task

import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.launch.task.InitTask
import app.log.AppLogger

class PoetryLogTask : InitTask() {
    override fun run() {
        AppLogger.setDebugEnabled("BJ_POETRY", AppConfig.isDebug)
    }

    override fun isAsync(): Boolean {
        return false
    }
}
