/*
 * Pairs a mutable ArrayList of images with the Pager that holds the paging counts for it.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class ImageList(val list: ArrayList<Image>, val pager: Pager)
