package com.talmedex.fulltimecover.business.cover.bean

/**
 * 封面模板
 */
data class CoverTemplateBean(
    val background: Background,
    val cover: List<Cover>,
)
