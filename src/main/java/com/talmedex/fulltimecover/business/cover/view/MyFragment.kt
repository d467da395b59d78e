/*
 * Shows the user's profile and a three-column grid of saved cover drafts, with a settings menu and
 * an empty-state button. DraftPresenter, created through createPresenter, delivers Realm draft
 * results to showDrafts, which stores them and feeds the grid. MyProfilePresenter is attached by
 * hand in onCreateContentView and reports back through showProfile and showDraftList. A selected
 * draft opens the sticker editor, and a child click opens a dialog whose confirm edits the draft
 * and whose cancel deletes it. All view lookups go through requireView, so setup runs only after
 * the layout stub is inflated.
 */
package com.talmedex.fulltimecover.business.cover.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.my.view.DraftView
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.PageUrls
import com.talmedex.fulltimecover.base.UserSession
import com.talmedex.fulltimecover.business.my.adapter.DraftListAdapter
import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.talmedex.fulltimecover.business.my.bean.Profile
import com.talmedex.fulltimecover.business.my.presenter.DraftPresenter
import com.talmedex.fulltimecover.business.my.presenter.MyProfilePresenter
import com.talmedex.fulltimecover.my.view.MyView
import com.talmedex.fulltimecover.utils.CacheUtils
import com.talmedex.fulltimecover.utils.DialogUtils
import com.talmedex.fulltimecover.webview.WebViewActivity
import com.talmedex.fulltimecover.widget.MarginDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.mvp.base.AbstractLazyFragment
import com.ixnetro.bjlib.widget.OnPullListActionListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.lzy.okgo.OkGo
import com.tencent.bugly.beta.Beta
import app.util.AppContext
import com.ixnetro.bjlib.picture.factory.StrategyFactory
import io.realm.Realm
import io.realm.RealmResults
import java.io.File
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MyFragment : AbstractLazyFragment<DraftPresenter>(), DraftView, MyView, OnPullListActionListener<DraftDataBean> {
    /**
     * Set only in showDrafts; the edit and delete handlers index into it by adapter position, so
     * they rely on showDrafts having run first.
     */
    private lateinit var mDraftDataBeanLists: RealmResults<DraftDataBean>
    /**
     * Starts empty; rows arrive through mMyDraftRrv.setData in showDrafts.
     */
    private val draftListAdapter = DraftListAdapter(R.layout.item_draft, ArrayList<DraftDataBean>(), 0)
    private val profilePresenter = MyProfilePresenter()
    /**
     * Resolved on first use, which is in initViews, after onCreateContentView has inflated the
     * layout containing this view.
     */
    private val mMyDraftRrv by lazy {
        mView.findViewById<RefreshRecyclerView<DraftDataBean>>(R.id.my_draft_rrv)
    }

    private fun initViews() {
        requireView().findViewById<ImageButton>(R.id.my_setting_ibtn).apply {
            setOnClickListener {
                activity?.also {
                    DialogUtils.showSideDialog(it, object : DialogUtils.StringCallback {
                        override fun onResult(content: String) {
                            // The dialog returns the chosen label, matched against localized
                            // string resources, so each label must equal one of these strings; any
                            // other value does nothing.
                            when (content) {
                                getString(R.string.about_us) -> {
                                    val intent = Intent(hostActivity, WebViewActivity::class.java)
                                    intent.putExtra(AppConfig.arg1, PageUrls.aboutUrl())
                                    startActivity(intent)
                                }
                                getString(R.string.help_guide) -> {
                                    val intent = Intent(hostActivity, WebViewActivity::class.java)
                                    intent.putExtra(AppConfig.arg1, PageUrls.helpUrl())
                                    startActivity(intent)
                                }
                                getString(R.string.clean_cache) -> {
                                    CacheUtils.clearCache()
                                }
                                getString(R.string.check_latest_version) -> {
                                    Beta.checkAppUpgrade()

                                }
                            }
                        }
                    })
                }
            }
        }


        // With auto load-more off, new pages come only from a pull refresh. That refresh calls the
        // view's refresh(), and this fragment's load and onItemSelected receive the list actions.
        mMyDraftRrv.apply {
            setEnableAutoLoadMore(false)
            setOnPullListActionListener(this@MyFragment)
            setOnRefreshListener(PullRefreshListener(this))
            setLayoutManager(GridLayoutManager(activity, 3))
            addItemDecoration(MarginDecoration(8))
            bindAdapter(draftListAdapter, activity)
            draftListAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {

                override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    activity?.also {
                        DialogUtils.showDraftActionDialog(it, object : DialogUtils.DialogButtonListener {
                            override fun onConfirm() {
                                // Position indexes the stored Realm results, the same list that
                                // was handed to the grid.
                                startCoverEditor(mDraftDataBeanLists[position])
                            }

                            override fun onCancel() {
                                // deleteFromRealm needs a write transaction. The draft file at the
                                // draftId path is removed first, then the Realm record.
                                Realm.getDefaultInstance().executeTransaction(object : Realm.Transaction {
                                    override fun execute(realm: Realm) {
                                        val file = File(mDraftDataBeanLists[position]?.draftId)
                                        if (file.exists()) {
                                            file.delete()
                                        }
                                        mDraftDataBeanLists[position]?.deleteFromRealm()
                                        // Size is read after the delete, so removing the last
                                        // draft switches to the empty view.
                                        if (mDraftDataBeanLists.size <= 0) {
                                            showEmptyView()
                                        }
                                    }
                                })
                            }
                        })
                    }
                }

            })
            // Triggers the first load as soon as the list is configured.
            refreshWithType(101)

            /*
            * 设置字体
            */
            val app = AppContext.instance
            // Loaded from the app's assets through the app-wide context each time initViews runs.
            val csound = Typeface.createFromAsset(app.resources.assets, "moban.ttf")
            requireView().findViewById<TextView>(R.id.draft_title_tv).typeface = csound
        }
    }

    override fun onCreateContentView(): View {
        // Inflation must come before initViews, because initViews looks up these views.
        mViewStub.setLayoutResource(R.layout.fragment_main_draft)
        val view = mViewStub.inflate()
        initViews()
        // This second presenter is separate from the base-class DraftPresenter. It is detached in
        // onDestroy.
        profilePresenter.attachView(this)
        profilePresenter.watchDrafts()
        return view
    }

    override fun onVisibleChanged(visible: Boolean, first: Boolean) {
        // Read again each time the tab shows, so a sign-in or profile edit made meanwhile shows.
        if (visible) {
            profilePresenter.loadProfile(0)
        }
    }

    override fun showProfile(profile: Profile?) {
        // With a null profile, the name falls back to the session's user name, the intro goes
        // blank, and the avatar loads from an empty string.
        requireView().findViewById<TextView>(R.id.my_username_tv).text = profile?.username ?: UserSession.userName
        requireView().findViewById<TextView>(R.id.my_intro_tv).text = profile?.sign ?: ""
        StrategyFactory.forContext(hostActivity).load(profile?.avatar ?: "")
            .into(requireView().findViewById(R.id.my_avatar_civ))
    }

    override fun showDraftList(drafts: List<DraftDataBean>, draftCount: Int) {
        // Only the count label is updated here; the grid itself is filled from showDrafts.
        requireView().findViewById<TextView>(R.id.my_drat_count_tv).text = draftCount.toString()
    }

    override fun onDestroy() {
        // Detaches the view before cancelling OkGo requests tagged with the profile presenter,
        // then lets the base class finish.
        profilePresenter.detachView()
        OkGo.getInstance().cancelTag(profilePresenter)
        super.onDestroy()
    }

    /**
     * Each call sets the button's click listener again, replacing the previous one.
     */
    fun showEmptyView() {
        requireView().findViewById<LinearLayout>(R.id.draft_empty_rl).visibility = View.VISIBLE
        /*
        * 空白页面直接制作封面的点击
        */
        requireView().findViewById<Button>(R.id.draft_made_btn).setOnClickListener {
            val intent = Intent(context, CoverStickerActivity::class.java)
            // Here arg1 carries a plain String, whereas startCoverEditor puts a Bundle under the
            // same key, so the editor must tell the two apart by type.
            intent.putExtra(AppConfig.arg1, "blank")
            startActivity(intent)
        }
    }


    override fun createPresenter(): DraftPresenter {
        return DraftPresenter()
    }

    override fun load(page: Int, pageSize: Int, key: String?) {
        // Only the page number is passed on to the draft presenter.
        presenter.watchDrafts(page)
    }

    override fun showDrafts(page: Int, draftDataBeanLists: RealmResults<DraftDataBean>) {
        hideLoading()
        mDraftDataBeanLists = draftDataBeanLists
        // Stores the live results before handing them to the grid, so later clicks index the same
        // list.
        mMyDraftRrv.setData(page, draftDataBeanLists, 1)
        // An empty result shows the empty-state layout, and a non-empty one hides it, for example
        // after a new draft appears.
        if (mDraftDataBeanLists.size <= 0) {
            showEmptyView()
        } else {
            requireView().findViewById<LinearLayout>(R.id.draft_empty_rl).visibility = View.GONE
        }
    }

    override fun onItemSelected(view: View?, t: DraftDataBean?, position: Int) {
        startCoverEditor(t)
    }

    /**
     * Wraps the draft's id and cover JSON in a Bundle under arg1. A null draft yields null values
     * for both.
     */
    private fun startCoverEditor(draftDataBean: DraftDataBean?) {
        val intent = Intent(context, CoverStickerActivity::class.java)
        val bundle = Bundle().apply {
            putString(AppConfig.arg1, draftDataBean?.draftId)
            putString(AppConfig.arg2, draftDataBean?.coverJsonData)
        }
        intent.putExtra(AppConfig.arg1, bundle)
        startActivity(intent)
    }


    /**
     * Adapts the refresh layout's pull callback into a refresh of the recycler view.
     */
    private class PullRefreshListener internal constructor(private val view: RefreshRecyclerView<DraftDataBean>) : OnRefreshListener {

        override fun onRefresh(refreshlayout: RefreshLayout) {
            view.refresh()
        }
    }


}
