package com.xiaopo.flying.sticker.bean

/**
 * Pairs template data with its id.
 */
data class CoverTemplaten(
    val data: CoverTemplateBean,
    val id: Int
)
