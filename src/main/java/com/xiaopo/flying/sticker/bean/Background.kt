/*
 * Holds the URL of a cover template's background image.
 */
package com.xiaopo.flying.sticker.bean

data class Background(
    var url: String
)
