package com.talmedex.fulltimecover.data

/**
 * 基础的返回数据封装
 */
data class BaseResponseBean<T>(val code: Int, val data: T, val message:String)
