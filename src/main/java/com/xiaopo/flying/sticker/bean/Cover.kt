/*
 * Describes one element placed on a cover template: its content, position, size, rotation, alpha
 * (default 255) and an optional transform matrix. Only type has no default.
 */
package com.xiaopo.flying.sticker.bean

data class Cover(
    val content: String = "",
    val coordinate: MutableList<Float> = mutableListOf(),
    val width: Float = 0f,
    val height: Float = 0f,
    var imgUrl: String = "",
    val imagName: String = "",
    val textType: TextType? = null,
    val type: Int,
    val backgroundUrl: String = "",
    val imageColor: String = "",
    val rotate: Float = 0f,
    val alpha: Int = 255,
    var martixFloats: FloatArray? = FloatArray(0),
)
