package com.talmedex.fulltimecover

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.AppContext
import com.kingja.loadsir.core.LoadSir
import com.lzy.okgo.OkGo
import com.tencent.mmkv.MMKV
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app with Robolectric as its host: Robolectric creates FTCApplication from the
 * manifest (its start-up tasks run), then this starts the manifest's launcher activity, prints
 * every text on the screen and writes the screen to target/screen.png. Not part of `mvn test`;
 * run it with `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // The stand-in server starts here, and the app's base URL is pointed at it.
        println("stand-in server: ${standin.server.TestServer.start().baseUrl}")

        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name} (AppContext set: ${AppContext.application === app})")
        println("OkGo: retry count ${OkGo.getInstance().retryCount}")
        println("LoadSir default page: ${LoadSir.getDefault().register(View(app), null).currentCallback.simpleName}")
        println("MMKV ready: ${MMKV.defaultMMKV() != null}")

        // Fails the run if the manifest declares no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        val activityClass = try {
            Class.forName(launcher).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("launcher $launcher is not in the build yet")
            return
        }
        val activity = Robolectric.buildActivity(activityClass).setup().get()
        // Runs posted work such as layout before the screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        println("launcher: $launcher")
        val decor = activity.window.decorView
        printTexts(decor)
        // With the qualifiers above, the screen is 720x1280 px: 360 by 640 dp at density 2.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // A relative path, so it resolves against the working directory the run starts in.
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    private fun printTexts(view: View) {
        // Stops at a hidden view, pruning its whole subtree.
        if (!view.isShown) return
        // getGlobalVisibleRect is false for a view scrolled or clipped fully off-screen.
        if (view is TextView && view.text.isNotEmpty() && view.getGlobalVisibleRect(Rect())) println("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
