/*
 * Wraps a single non-null Url value under the property name url.
 */
package com.talmedex.fulltimecover.business.find.bean

data class UploadData(
    val url: Url
)
