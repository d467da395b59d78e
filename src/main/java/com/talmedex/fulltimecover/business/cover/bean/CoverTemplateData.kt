package com.talmedex.fulltimecover.business.cover.bean

/**
 * 封面模板
 */
data class CoverTemplateData(
    val data: CoverTemplateBean,
    val id: Int,
)
