/*
 * Keeps one shared stack of activities that callers register, so the app can finish a single
 * tracked activity or every tracked one at once; the instance is created lazily on first use.
 */
package com.talmedex.fulltimecover.utils

import android.app.Activity
import java.util.Stack

class ActivityManager private constructor() {
    private val activities = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun finishAllActivities() {
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
    }

    fun removeActivity(activity: Activity) {
        if (activities.contains(activity)) {
            activity.finish()
            activities.remove(activity)
        }
    }

    companion object {
        val instance: ActivityManager by lazy { ActivityManager() }
    }
}
