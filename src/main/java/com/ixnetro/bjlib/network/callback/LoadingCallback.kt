/*
 * LoadSir callback that shows the loading layout and leaves the root view's visibility to the
 * library default. It returns true from onReloadEvent for every click, so LoadSir treats the click
 * as handled by this callback.
 */
package com.ixnetro.bjlib.network.callback

import android.content.Context
import android.view.View

import base.lib.res.Layouts

import com.kingja.loadsir.callback.Callback

class LoadingCallback : Callback() {

    override fun onCreateView():Int{
        return Layouts.layout_loading
    }
    override fun getSuccessVisible(): Boolean {
        //加载成功后是否显示根布局，即loading展示时根布局是否隐藏
        return super.getSuccessVisible()
    }
    override fun onReloadEvent(context: Context?, view: View?):Boolean { //是否支持内置异常事件回调，即背景view也可以点击回调
        return true
    }

}
