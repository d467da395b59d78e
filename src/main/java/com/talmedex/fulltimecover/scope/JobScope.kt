/*
 * Coroutine scope on the main dispatcher where every launched coroutine is a child of one shared
 * job, so cancel stops all of them and the scope can start no new work afterwards.
 */
package com.talmedex.fulltimecover.scope

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class JobScope : CoroutineScope {
    private val job : CompletableJob = Job()

    fun cancel() {
        job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main+job
}
