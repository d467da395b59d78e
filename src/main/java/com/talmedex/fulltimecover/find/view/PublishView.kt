/*
 * Callbacks for a publish screen: a finished post, and each image upload's success or failure.
 */
package com.talmedex.fulltimecover.find.view

import com.ixnetro.bjlib.network.NetView

interface PublishView : NetView {
    fun onPublished()

    fun onUploadSuccess(tag: Int, index: Int, url: String, path: String)

    fun onUploadError(index: Int, msg: String, path: String)
}
