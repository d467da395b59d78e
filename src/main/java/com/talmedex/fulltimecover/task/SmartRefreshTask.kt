package com.talmedex.fulltimecover.task

import app.util.AppContext
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.launch.task.InitTask
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class SmartRefreshTask : InitTask() {
    override fun run() {
        // Creators only register defaults; they run later whenever a refresh layout needs a header
        // or footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.b(2131034201, R.color.splashLayoutBackgroundColor)
            //经典刷新头
            ClassicsHeader(context).t(AppContext.application.resources.getColor(R.color.colorPrimary))
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            //指定为经典Footer
            ClassicsFooter(context).t(AppContext.application.resources.getColor(R.color.colorPrimary))
            // Only this second footer is returned; the one given the primary colour on the line
            // above is discarded.
            ClassicsFooter(context).s(AppContext.application.resources.getColor(R.color.splashLayoutBackgroundColor))
        }
    }

    override fun isAsync(): Boolean {
        return true
    }

}
