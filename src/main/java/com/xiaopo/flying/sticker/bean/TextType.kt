/*
 * An immutable bundle of text styling values, with colour, font, stroke, shadow, spacing and
 * gradient settings, each given a default so callers can set only what they need.
 */
package com.xiaopo.flying.sticker.bean

/**
 * The generated equals and hashCode compare gradientPosition and gradientColor by array identity
 * rather than by content, and copy shares those same array instances.
 */
data class TextType (
    val color: String = "#000000",
    val font: String = "",
    val isBold: Boolean = false,
    val isUnderline: Boolean = false,
    val italic: Boolean = false,
    val shader: String = "",
    val textAlign: Int = 0,
    val textSize: Float = 0f,
    val fontUrl: String = "",
    val size: Float = 0f,
    val letterSpacing: Float = 0f,
    val lineSpacing: Float = 0f,
    val stroeWidth: Float = 0f,
    val stroeColor: String = "#000000",
    val shadowLayerRadius: Float = 0f,
    val shadowLayerDy: Float = 0f,
    val shadowLayerDx: Float = 0f,
    val shadowLayerColor: String = "#000000",
    val gradientPosition: FloatArray = floatArrayOf(),
    val gradientColor: IntArray = intArrayOf(),
    val gradientMode: Int = 0
)
