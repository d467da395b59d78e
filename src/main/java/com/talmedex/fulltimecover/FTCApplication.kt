/*
 * Sets up the application process on start. On Android P and later, any secondary process gets its
 * own WebView data directory. Startup tasks are then registered with StartupManager, started, and
 * awaited. A StrictMode VM policy is set last.
 */
package com.talmedex.fulltimecover

import android.os.Build
import android.os.StrictMode
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.multidex.MultiDexApplication
import com.talmedex.fulltimecover.startup.StartupManager
import com.talmedex.fulltimecover.task.BuglyInitTask
import com.talmedex.fulltimecover.task.CoreInitTask
import com.talmedex.fulltimecover.task.EmptyTask
import com.talmedex.fulltimecover.task.GdtInitTask
import com.talmedex.fulltimecover.task.MmkvInitTask
import com.talmedex.fulltimecover.task.OkGoInitTask
import com.talmedex.fulltimecover.task.PoetryLogTask
import com.talmedex.fulltimecover.task.RealmInitTask
import com.talmedex.fulltimecover.task.SmartRefreshTask
import com.talmedex.fulltimecover.task.ToolsInitTask
import com.talmedex.fulltimecover.task.WeChatRegistrationTask

class FTCApplication : MultiDexApplication() {
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    override fun onCreate() {
        super.onCreate()

        //非主进程的 WebView 使用独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getProcessName exists only from API 28, which the surrounding version check
            // guarantees.
            val processName = getProcessName()
            if (packageName != processName) {//判断不等于默认进程名称
                // Since Android P, WebView will not share one data directory across processes, so
                // each non-main process adds its own name as a suffix; this must run before any
                // WebView is used in that process.
                WebView.setDataDirectorySuffix(processName)
            }
        }

        //初始化启动器
        StartupManager.init(this)
        //启动器
        val startupManager = StartupManager.getInstance()
        //添加任务
        startupManager.addTask(PoetryLogTask())
        startupManager.addTask(OkGoInitTask())
        startupManager.addTask(ToolsInitTask())
        startupManager.addTask(BuglyInitTask())
        startupManager.addTask(GdtInitTask())
        startupManager.addTask(RealmInitTask())
        startupManager.addTask(SmartRefreshTask())
        startupManager.addTask(CoreInitTask())
        startupManager.addTask(MmkvInitTask())
        startupManager.addTask(EmptyTask())
        startupManager.addTask(WeChatRegistrationTask())

        //启动所有任务
        startupManager.start()
        //阻塞
        startupManager.await()

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

    }

    companion object

}
