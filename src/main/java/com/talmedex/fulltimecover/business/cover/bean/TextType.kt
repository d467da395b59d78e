/*
 * Text styling for a cover element; every field has a default, so a partly filled instance can
 * still be built.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class TextType(
    val color: String = "",
    val font: String = "",
    val isBold: Boolean = false,
    val isUnderline: Boolean = false,
    val italic: Boolean = false,
    val shader: String = "", //渲染
    val textAlign: Int = 0,
    val textSize: Float = 0f,
    val fontUrl: String = "",
    val size: Float = 0f,
    val letterSpacing: Float = 0f,
    val lineSpacing: Float = 0f
)
