package com.talmedex.fulltimecover.business.find.bean

/**
 * A draft picked for publishing: its template JSON and its cover picture.
 */
class PublishEvent(json: String?, coverUrl: String?) {
    /**
     * null becomes "", so readers never get a null json or coverUrl.
     */
    val json = json ?: ""
    val coverUrl = coverUrl ?: ""
}
