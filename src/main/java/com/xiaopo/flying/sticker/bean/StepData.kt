package com.xiaopo.flying.sticker.bean

import com.xiaopo.flying.sticker.Sticker

/**
 *
 * 每次步骤都会生成对应 hashcode 和对应贴纸的记录
 *
 */
data class StepData(
    val hashCode: Int = 0,
    val cover: Cover? = null,
    val sticker: Sticker? = null
)
