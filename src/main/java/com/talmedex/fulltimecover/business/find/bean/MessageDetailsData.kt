/*
 * Wraps a single non-null MessageDetail under the property name message.
 */
package com.talmedex.fulltimecover.business.find.bean

data class MessageDetailsData(
    val message: MessageDetail
)
