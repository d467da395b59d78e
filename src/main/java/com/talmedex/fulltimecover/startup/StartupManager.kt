package com.talmedex.fulltimecover.startup

import android.app.Application
import app.util.AppContext
import com.talmedex.fulltimecover.launch.task.InitTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Runs the start-up tasks: sync ones in order on the caller's thread, async ones on a pool;
 * await() blocks until every task has finished.
 */
class StartupManager private constructor() {
    private val tasks = ArrayList<InitTask>()
    private var latch = CountDownLatch(0)

    fun addTask(task: InitTask) {
        tasks.add(task)
    }

    fun start() {
        latch = CountDownLatch(tasks.count { it.isAsync() })
        for (task in tasks) {
            if (task.isAsync()) {
                pool.execute {
                    try {
                        task.run()
                    } finally {
                        latch.countDown()
                    }
                }
            } else {
                task.run()
            }
        }
    }

    fun await() {
        latch.await()
    }

    companion object {
        private val pool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()) { r ->
            Thread(r, "startup").apply { isDaemon = true }
        }
        private lateinit var instance: StartupManager

        /** Keeps the application for AppContext and begins a new set of tasks. */
        @JvmStatic
        fun init(application: Application) {
            AppContext.application = application
            instance = StartupManager()
        }

        @JvmStatic
        fun getInstance(): StartupManager = instance
    }
}
