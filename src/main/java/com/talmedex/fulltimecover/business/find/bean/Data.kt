/*
 * Carries a single boolean result and nothing else.
 */
package com.talmedex.fulltimecover.business.find.bean

data class Data(
        val result: Boolean
)
