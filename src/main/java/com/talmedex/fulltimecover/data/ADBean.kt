/*
 * Holds a platform name with a mutable on/off status flag.
 */
package com.talmedex.fulltimecover.data

data class ADBean(var platform: String, var status: Boolean)
