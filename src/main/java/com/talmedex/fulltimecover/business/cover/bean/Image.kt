/*
 * Describes one image entry by name, image URL and address string.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class Image(val name: String, val imgUrl: String, val address: String)
