package app.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import kotlin.random.Random

/**
 * The application, set by StartupManager.init when the app starts, for code that has no context
 * of its own.
 */
object AppContext {
    /**
     * Reading any member before StartupManager.init sets this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    val instance: Application
        get() = application

    /**
     * Java sees this getter as context(), because the default name getContext() would clash with
     * the function below.
     */
    @get:JvmName("context")
    val context: Context
        get() = application

    val appContext: Context
        get() = application

    @JvmStatic
    fun getContext(): Context = application

    /** versionName from the manifest, or "" when it has none. */
    @JvmStatic
    fun getAppVersion(): String =
            application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""

    /** The active network's type name (WIFI, MOBILE ...), or NONE. */
    @JvmStatic
    fun getNetworkType(): String {
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network, which gives NONE.
        return manager.activeNetworkInfo?.typeName ?: "NONE"
    }

    /** Four random digits. */
    @JvmStatic
    fun getRandomSuffix(): String = Random.nextInt(1000, 10000).toString()
}
