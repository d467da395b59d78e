/*
 * Holds an integer code and a msg string together with an UploadData payload named data.
 */
package com.talmedex.fulltimecover.business.find.bean

data class UploadImageBean(
    val code: Int,
    val data: UploadData,
    val msg: String
)
