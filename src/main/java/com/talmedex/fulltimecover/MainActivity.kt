/*
 * Hosts the two main tabs, home and my, through FragmentTabHelper, and a center action that opens
 * CoverStickerActivity with arg1 set to "blank". onSaveInstanceState stores both fragments in the
 * bundle under their class names. On recreation they are looked up under the same keys, so the
 * helper gets the restored instances. The NetView callbacks are empty and createPresenter returns
 * null. The activity registers with ActivityManager in onCreate and unregisters in onDestroy. A
 * second back press within 1.5 seconds ends the process.
 */
package com.talmedex.fulltimecover

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.util.DeviceUtils
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.UserSession
import com.talmedex.fulltimecover.business.cover.view.CoverStickerActivity
import com.talmedex.fulltimecover.business.find.view.HomeIndexFragment
import com.talmedex.fulltimecover.business.login.view.LoginActivity
import com.talmedex.fulltimecover.business.cover.view.MyFragment
import com.talmedex.fulltimecover.utils.ActivityManager
import com.ixnetro.bjlib.network.AbstractNetWorkActivity
import com.ixnetro.bjlib.network.NetPresenter
import com.ixnetro.bjlib.network.NetView
import com.ixnetro.bjlib.widget.tab.FragmentTabHelper

class MainActivity : AbstractNetWorkActivity<NetPresenter<*>>(), NetView {
    override fun hideLoading() {

    }

    override fun onSuccess(response: Any?) {

    }

    /**
     * No presenter is made, so the base class receives null for this screen.
     */
    override fun createPresenter(): NetPresenter<*>? {
        return null
    }

    override fun showLoading(message: String?) {
    }

    /**
     * Uptime in milliseconds of the last back press that showed the exit hint; 0 before any press.
     */
    private var lastBackPressTime: Long = 0
    private lateinit var mHomeFragment: HomeIndexFragment
    private lateinit var mMyFragment: MyFragment

    /**
     * Kept from onCreate so getFragmentList, called from initView, can restore fragments from it.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * titles, icons and selectedIcons are parallel by tab index: 0 is home, 1 is my.
     */
    private val titles = arrayOf("首页", "我的")


    private val icons = intArrayOf(R.mipmap.tab_home_gray,
            R.mipmap.tab_my_gray
        )

    private val selectedIcons = intArrayOf(R.mipmap.tab_home, R.mipmap.tab_my
        )






    /**
     * Looks up the fragment saved under clazz.name, the same key onSaveInstanceState writes; when
     * nothing was saved, as on first launch, it builds a new instance through the no-argument
     * constructor.
     */
    private fun <T : Fragment> getSavedInstanceFragment(clazz: Class<T>): T {
        var fragment: Fragment? = null
        if (savedInstanceState != null) {
            fragment = supportFragmentManager.getFragment(savedInstanceState!!,
                    clazz.name)
        }
        if (fragment == null) {
            try {
                fragment = clazz.newInstance()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        return fragment as T
    }

    /**
     * Also assigns mHomeFragment and mMyFragment, which onSaveInstanceState reads, so initView
     * must have run before any state save.
     */
    private fun getFragmentList(): List<Fragment> {
        mHomeFragment = getSavedInstanceFragment(HomeIndexFragment::class.java)
        mMyFragment = getSavedInstanceFragment(MyFragment::class.java)
        val list = ArrayList<Fragment>()
        list.add(mHomeFragment)
        list.add(mMyFragment)
        return list
    }

    /**
     * The view argument is not used; every center click opens the editor the same way.
     */
    private fun onCoverClick(view: View) {

        val intent=Intent(this@MainActivity, CoverStickerActivity::class.java)
        intent.putExtra(AppConfig.arg1,"blank")
        startActivity(intent)


    }

    private fun initView() {
        // Tabs are placed inside main_fl, and the fragment list order must match titles and both
        // icon arrays.
        val mainHelper = FragmentTabHelper(findViewById<FrameLayout>(R.id.main_fl), supportFragmentManager)
        mainHelper.setupTabs(getFragmentList(),
                titles,
                icons,
                selectedIcons,
                null, null, null)
        mainHelper.setEmptyView(View(this))
        mainHelper.setOnCenterClickListener { view -> onCoverClick(view) }
        mainHelper.getViewPager().addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Checked on each scroll callback rather than once per selection; with no stored
                // token it opens LoginActivity and shows a sign-in toast.
                if (position == 2) {
                    if (UserSession.userToken.isNullOrEmpty()) {
                        val intent = Intent(this@MainActivity, LoginActivity::class.java)
                        startActivity(intent)
                        showToast("请登录")
                    }

                }

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    /**
     * Ignores show and only sets a white status bar style; onCreate calls it once after the views
     * are built.
     */
    override fun showLoading(show: Boolean) {
        DeviceUtils.setStatusBarStyle(this, true, R.color.white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.instance.addActivity(this)
        setContentView(R.layout.activity_main)
        // Must be stored before initView, which restores the fragments from it.
        this.savedInstanceState = savedInstanceState
        initView()
        showLoading(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.instance.removeActivity(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10,000 ms records the time; one at 11,200 ms is 1,200 ms later,
            // under 1,500, so the app exits; one at 11,600 ms instead shows the hint again and
            // resets the time.
            if (SystemClock.uptimeMillis() - lastBackPressTime < 1500) {
                finish()
                // System.exit(0) ends the whole process after finish, not just this activity.
                System.exit(0)
            } else {
                lastBackPressTime = SystemClock.uptimeMillis()
                showToast("再点一次退出应用")
                // Returns without calling super, so the first press only records the time and
                // shows the hint.
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * putFragment throws IllegalStateException for a fragment not in the manager; catching it lets
     * super still save the rest of the state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            var key = HomeIndexFragment::class.java.name
            supportFragmentManager.putFragment(outState, key, mHomeFragment)

            key = MyFragment::class.java.name
            supportFragmentManager.putFragment(outState, key, mMyFragment)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        super.onSaveInstanceState(outState)
    }


}
