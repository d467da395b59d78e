/*
 * Lists saved drafts from Realm in a three-column grid, and lets the user open, delete or, in
 * publish mode, hand one over. The presenter's watchDrafts result arrives in showDrafts, which
 * stores the RealmResults that the item dialog and the delete path index by position, so those
 * clicks rely on showDrafts having run. Tapping an item either posts a PublishEvent over EventBus
 * in publish mode or opens CoverStickerActivity with the draft's id and cover JSON. An empty list
 * shows a button that starts a blank cover.
 */
package com.talmedex.fulltimecover.business.my.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonLazyFragment
import com.talmedex.fulltimecover.business.cover.view.CoverStickerActivity
import com.talmedex.fulltimecover.business.find.bean.PublishEvent
import com.talmedex.fulltimecover.business.my.adapter.DraftListAdapter
import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.talmedex.fulltimecover.business.my.presenter.DraftPresenter
import com.talmedex.fulltimecover.my.view.DraftView
import com.talmedex.fulltimecover.utils.DialogUtils
import com.talmedex.fulltimecover.widget.MarginDecoration
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import io.realm.Realm
import io.realm.RealmResults
import org.greenrobot.eventbus.EventBus
import java.io.File

class DraftFragment : CommonLazyFragment<DraftPresenter>(), DraftView,
    PullListListener<DraftDataBean?> {
    private val mMyDraftRrv by lazy { mView.findViewById<RefreshRecyclerView<DraftDataBean>>(R.id.my_draft_rrv) }
    /**
     * The mode is fixed when this lazy value is first read, at bindAdapter in initList, which sets
     * publishMode beforehand; publish mode gives 1 and normal mode gives 0.
     */
    private val mDraftListAdapter by lazy { DraftListAdapter(R.layout.item_draft, ArrayList(), if (publishMode) 1 else 0) }
    /**
     * Holds the results from showDrafts; the positions passed to the dialog callbacks index into
     * it.
     */
    private lateinit var mDraftDataBeanLists: RealmResults<DraftDataBean>
    private var publishMode = false

    private fun initList() {
        // A missing argument bundle falls back to normal mode.
        publishMode = arguments?.getBoolean("type") ?: false
        with(mMyDraftRrv) {
            setEnableRefresh(false)
            setOnPullListActionListener(this@DraftFragment)
            setOnRefreshListener { refresh() }
            layoutManager = GridLayoutManager(activity, 3)
            addItemDecoration(MarginDecoration(8))
            bindAdapter(mDraftListAdapter, activity)
            mDraftListAdapter.setOnItemChildClickListener { adapter, view, position ->
                activity?.let {
                    DialogUtils.showDraftActionDialog(it, object : DialogUtils.DialogButtonListener {
                        override fun onConfirm() {
                            openCoverSticker(mDraftDataBeanLists[position])
                        }

                        // 删除草稿及其文件
                        override fun onCancel() {
                            // The draft's file is removed first, using draftId as its path, and
                            // then the Realm row is deleted, which must happen inside a write
                            // transaction.
                            val realm = Realm.getDefaultInstance()
                            realm.executeTransaction {
                                val dataBean = mDraftDataBeanLists[position]
                                val file = File(dataBean?.draftId)
                                if (file.exists()) {
                                    file.delete()
                                }
                                mDraftDataBeanLists[position]?.deleteFromRealm()
                                // When the remaining count is zero or less, the empty layout and
                                // its new-cover button appear.
                                if (mDraftDataBeanLists.size <= 0) {
                                    showEmptyView()
                                }
                            }
                            // Closing pairs with the getDefaultInstance call above so this
                            // instance is not kept open.
                            realm.close()
                        }
                    })
                }
            }
            // Starts the first load; the 101 passes through load and watchDrafts and is returned
            // to showDrafts as the state given to setData.
            refreshWithType(101)
        }
    }

    override fun onCreateContentView(): View {
        mViewStub.layoutResource = R.layout.fragment_draft
        val view = mViewStub.inflate()
        // initList runs after the stub is inflated so the recycler view can be found in it.
        initList()
        return view
    }

    /**
     * In publish mode the chosen draft's cover JSON and image go out as a PublishEvent and nothing
     * is opened; otherwise the draft opens for editing.
     */
    override fun onItemSelected(view: View?, bean: DraftDataBean?, position: Int) {
        if (publishMode) {
            EventBus.getDefault().post(PublishEvent(bean?.coverJsonData, bean?.showImg))
            return
        }
        openCoverSticker(bean)
    }

    override fun createPresenter(): DraftPresenter {
        return DraftPresenter()
    }

    override fun showDrafts(state: Int, draftDataBeanLists: RealmResults<DraftDataBean>) {
        hideLoading()
        mDraftDataBeanLists = draftDataBeanLists
        mMyDraftRrv.setData(state, draftDataBeanLists, 1)
        // Empty results show the empty layout; otherwise it is hidden so a layout shown earlier
        // does not stay over a refilled list.
        if (mDraftDataBeanLists.size <= 0)
            showEmptyView()
        else
            (view?.findViewById<View>(R.id.draft_empty_rl) as LinearLayout).visibility = View.GONE
    }

    override fun load(refreshType: Int, pageIndex: Int, other: String) {
        // The list's first load and each refresh watch the drafts; the type comes back with them.
        presenter.watchDrafts(refreshType)
    }

    private fun openCoverSticker(bean: DraftDataBean?) {
        val intent = Intent(context, CoverStickerActivity::class.java)
        val args = Bundle()
        args.putString(AppConfig.arg1, bean?.draftId)
        args.putString(AppConfig.arg2, bean?.coverJsonData)
        // The extras travel as one Bundle under arg1, so the receiver must read a Bundle, not
        // a String.
        intent.putExtra(AppConfig.arg1, args)
        startActivity(intent)
    }

    /**
     * Each call sets the button listener again, which replaces the previous one.
     */
    fun showEmptyView() {
        (view?.findViewById<View>(R.id.draft_empty_rl) as LinearLayout).visibility = View.VISIBLE
        val draftMadeBtn = view?.findViewById<View>(R.id.draft_made_btn) as Button
        draftMadeBtn.setOnClickListener {
            val intent = Intent(context, CoverStickerActivity::class.java)
            // Here arg1 carries the string "blank" instead of a Bundle, marking a new cover
            // with no draft.
            intent.putExtra(AppConfig.arg1, "blank")
            startActivity(intent)
        }
    }

    companion object {
        //静态工厂-产生实例
        fun newInstance(publishMode: Boolean): DraftFragment {
            val fragment = DraftFragment()
            val bundle = Bundle()
            bundle.putBoolean("type", publishMode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
