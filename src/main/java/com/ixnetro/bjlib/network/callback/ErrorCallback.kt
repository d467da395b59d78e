/*
 * LoadSir callback whose state view is inflated from the error-state layout resource.
 */
package com.ixnetro.bjlib.network.callback

import base.lib.res.Layouts

import com.kingja.loadsir.callback.Callback

class ErrorCallback : Callback(){

    override fun onCreateView():Int{
        return Layouts.layout_error
    }
}
