/*
 * Bundles a loaded Typeface with its name, file path and size, where the size is kept as text.
 */
package com.talmedex.fulltimecover.business.cover.bean

import android.graphics.Typeface

data class DownLoadFont(
    val name: String,
    val tf: Typeface,
    val path: String,
    val size: String
)
