/*
 * Pairs a template's background with the mutable list of covers placed over it.
 */
package com.xiaopo.flying.sticker.bean

data class CoverTemplateBean(
    val background: Background,
    var cover: ArrayList<Cover>
)
