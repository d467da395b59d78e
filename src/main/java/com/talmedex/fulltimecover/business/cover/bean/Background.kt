/*
 * Holds the background image URL of a cover template.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class Background(
    val url: String//背景图
)
