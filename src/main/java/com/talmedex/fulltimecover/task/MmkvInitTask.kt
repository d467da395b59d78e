/*
 * Startup task that initializes MMKV storage for the application; isAsync returns true.
 */
package com.talmedex.fulltimecover.task

import app.util.AppContext
import com.talmedex.fulltimecover.launch.task.InitTask
import com.tencent.mmkv.MMKV

class MmkvInitTask : InitTask() {
    override fun run() {
        MMKV.initialize(AppContext.application)
    }

    override fun isAsync(): Boolean {
        return true
    }

}
