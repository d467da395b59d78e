/*
 * Builds a fresh JobScope on every call, as a plain function object.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.talmedex.fulltimecover.scope.JobScope

object CoverWithLifecycleFactory : () -> JobScope {
    override fun invoke(): JobScope = JobScope()
}
