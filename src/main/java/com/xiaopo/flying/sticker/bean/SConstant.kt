package com.xiaopo.flying.sticker.bean

/**
 *
 *  SDK 常量
 *
 */
object SConstant {

    /**
     * 记录默认的屏幕密度
     */
    var mOldDensity: Int = 0
}
