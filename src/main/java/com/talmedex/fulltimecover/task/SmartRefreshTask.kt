/*
 * Startup task that registers global default header and footer creators for SmartRefreshLayout,
 * both classic styles themed from app color resources; isAsync returns true.
 */
package com.talmedex.fulltimecover.task

import app.util.AppContext
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.launch.task.InitTask
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class SmartRefreshTask : InitTask() {
    override fun run() {
        // The header creator also sets the layout's primary colors from two color resources, and
        // takes the accent color from colorPrimary.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.smartRefreshPrimaryColor, R.color.splashLayoutBackgroundColor)
            //经典刷新头
            ClassicsHeader(context).setAccentColor(AppContext.application.resources.getColor(R.color.colorPrimary))
        }
        // The footer sets its own primary color, where the header sets the layout's colors
        // instead.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            //指定为经典Footer
            ClassicsFooter(context).setAccentColor(AppContext.application.resources.getColor(R.color.colorPrimary))
                    .setPrimaryColor(AppContext.application.resources.getColor(R.color.splashLayoutBackgroundColor))
        }
    }

    override fun isAsync(): Boolean {
        return true
    }

}
