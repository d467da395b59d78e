/*
 * Startup task that calls WeChatUtils.registerWeChat; isAsync returns true.
 */
package com.talmedex.fulltimecover.task

import com.talmedex.fulltimecover.launch.task.InitTask
import com.talmedex.fulltimecover.utils.WeChatUtils

class WeChatRegistrationTask : InitTask() {
    override fun run() {
        WeChatUtils.registerWeChat()
    }

    override fun isAsync(): Boolean {
        return true
    }
}
