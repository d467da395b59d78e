/*
 * Startup task whose run does nothing; isAsync returns false.
 */
package com.talmedex.fulltimecover.task

import com.talmedex.fulltimecover.launch.task.InitTask

class EmptyTask : InitTask() {
    override fun isAsync(): Boolean {
        return false
    }

    override fun run() {
    }

}
