package com.talmedex.fulltimecover.launch.task

/**
 * One start-up step, run by StartupManager: on the starting thread, or on its pool when async.
 */
abstract class InitTask {
    abstract fun run()

    /**
     * When true, run executes on StartupManager's pool, off the starting thread, so it must not
     * touch views.
     */
    abstract fun isAsync(): Boolean
}
