/*
 * Wraps a cover template's contents together with its integer id.
 */
package com.xiaopo.flying.sticker.bean

data class CoverTemplateData(
    val data: CoverTemplateBean,
    val id: Int
)
