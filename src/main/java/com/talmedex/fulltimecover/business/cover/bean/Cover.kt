/*
 * Describes one element of a cover template: text or image content with its position, size,
 * rotation, opacity and transform matrix.
 */
package com.talmedex.fulltimecover.business.cover.bean

/**
 * Only type has no default, so every instance must supply it.
 */
data class Cover(
    val content: String = "", //内容
    val coordinate: List<Float> = ArrayList(),//坐标
    val width: Float = 0f,//　宽
    val height: Float = 0f, //高
    val imgUrl: String = "",//图片链接
    val imagName: String = "", //图片名字
    val textType: TextType? = null, //文字相关设置
    val type: Int,//类型
    val backgroundUrl: String = "",
    val imageColor: String = "",
    val rotate: Float = 0f,
    val alpha: Int = 255,
    var martixFloats: FloatArray = floatArrayOf() //矩阵
)
