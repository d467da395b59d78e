package com.talmedex.fulltimecover.business.find.bean

/**
 * 图片参数
 */
data class UploadImgData(val path: String, var width: Int, var height: Int)
