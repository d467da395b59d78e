/*
 * Describes one font entry by name, image, address and a floating-point size.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class Font(val name: String, val img: String, val address: String,val size : Float)
