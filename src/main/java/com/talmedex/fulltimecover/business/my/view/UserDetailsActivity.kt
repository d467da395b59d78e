/*
 * Shows one user's profile header above a two-column grid of their works, or only the grid when
 * the arg2 extra is false. The RefreshRecyclerView drives paging: it calls load, load asks
 * UserDetailPresenter for a page, and the presenter answers through showUserDetails, which fills
 * the header and hands the page to the list. Following works the same way: a tap on the follow
 * button calls presenter.toggleFollow, and the result comes back through onFollowChanged. initData
 * must run before any page arrives, because showHeader decides both whether the header is added
 * and whether showUserDetails fills it.
 */
package com.talmedex.fulltimecover.business.my.view

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.business.find.adapter.FindListAdapter
import com.talmedex.fulltimecover.business.find.bean.FindData
import com.talmedex.fulltimecover.business.find.view.FindDetailsActivity
import com.talmedex.fulltimecover.business.my.bean.UserDetailsData
import com.talmedex.fulltimecover.business.my.presenter.UserDetailPresenter
import com.talmedex.fulltimecover.my.view.UserDetailsView
import com.talmedex.fulltimecover.utils.CornerRadiusTransform
import com.talmedex.fulltimecover.widget.MarginDecoration
import com.ixnetro.bjlib.picture.factory.StrategyFactory
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import kotlinx.android.synthetic.main.header_user_details.view.*
import app.util.DimenUtils
import app.util.ToastUtils

class UserDetailsActivity : CommonActivity<UserDetailPresenter>(), UserDetailsView, PullListListener<FindData> {
    private val moreTv by lazy { mToolbarMoreTv }
    /**
     * Inflated once, with no parent, on first use; the same instance is added as the list header,
     * filled in showUserDetails and restyled in updateAttentionButton.
     */
    private val headerView by lazy { LayoutInflater.from(this).inflate(R.layout.header_user_details, null, false) }
    /**
     * Found in the activity_base_recycler layout that getLayoutId returns.
     */
    private val mWorksRRV by lazy { contentView.findViewById<RefreshRecyclerView<FindData>>(R.id.baseRecyclerView) }
    /**
     * Starts as true and is changed only in initData, from the arg2 extra, which also defaults to
     * true when the extra is absent.
     */
    var showHeader = true
        private set

    /**
     * The label set here is what the click handler in showUserDetails compares against, so the
     * button text itself records whether the author is followed.
     */
    private fun updateAttentionButton(isAttentioned: Boolean) {
        if (isAttentioned) {
            headerView.user_attention_tv.setBackgroundResource(R.drawable.shape_button_gradient)
            headerView.user_attention_tv.text = "已关注"
        } else {
            headerView.user_attention_tv.setBackgroundResource(R.drawable.shape_button_stroke)
            headerView.user_attention_tv.text = "关注"
        }
    }

    /**
     * Called by the presenter once a toggle finishes; the button is restyled from the returned
     * state, not from the state before the tap.
     */
    override fun onFollowChanged(isAttentioned: Boolean) {
        updateAttentionButton(isAttentioned)
        ToastUtils.showToast(if (isAttentioned) "关注成功" else "取消关注")
    }

    override fun getLayoutId() = R.layout.activity_base_recycler
    override fun initData() {
        showHeader = intent.getBooleanExtra(AppConfig.arg2, true)
        if (!showHeader) {
            setToolbarTitle("我的作品")
        }
        mWorksRRV.setEnableRefresh(true)
        mWorksRRV.setOnPullListActionListener(this)
        mWorksRRV.setOnRefreshListener { mWorksRRV.refresh() }
        // Two columns that stack vertically, with staggered item heights.
        mWorksRRV.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        mWorksRRV.addItemDecoration(MarginDecoration(10, showHeader))
        val findListAdapter = FindListAdapter(R.layout.holder_find_item, arrayListOf(), true)
        mWorksRRV.bindAdapter(findListAdapter, this)
        // Shown by the adapter while the works list holds no items.
        findListAdapter.emptyView = LayoutInflater.from(mWorksRRV.context).inflate(R.layout.empty_works_view, null, false)
        // The header is added only with showHeader; showUserDetails fills it only then too,
        // so the two checks must stay in step.
        if (showHeader) mWorksRRV.addHeaderView(headerView)
        // Type 101 is passed on to loadPage and then to the presenter; onReload repeats the same
        // request.
        mWorksRRV.refreshWithType(101)
    }

    override fun onReload(v: View) {
        super.onReload(v)
        mWorksRRV.refreshWithType(101)
    }

    /**
     * refreshType is whatever load received, returned unchanged to setData. The header and its
     * click listeners are set again on every page that arrives.
     */
    override fun showUserDetails(refreshType: Int, user: UserDetailsData) {
        showContent()
        if (showHeader) {
            // With no userinfo, the header is left as it was, but the works page below is still
            // delivered.
            user.userinfo?.let { author ->
                StrategyFactory.forActivity(this).load(author.avatar)
                        .setTransforms(CornerRadiusTransform(DimenUtils.dp2px(5f)))
                        .into(headerView.head_iv)
                headerView.user_name_tv.text = author.username
                headerView.user_labels_tv.text = author.introduction
                headerView.works_tv.text = author.explore_amount.toString()
                headerView.collection_tv.text = author.collected_amount.toString()
                headerView.fans_tv.text = author.fans_amount.toString()

                // Opens UserListActivity with the author id in arg1 and no arg2, so that activity
                // defaults to showing this author's fans.
                headerView.fansContainer.setOnClickListener {
                    val intent = Intent(this, UserListActivity::class.java)
                    intent.putExtra(AppConfig.arg1, author.id)
                    startActivity(intent)
                }
                // The first button state comes from the author's isAttention flag.
                updateAttentionButton(author.isAttention)
                headerView.user_attention_tv.setOnClickListener {
                    // Passes true when the label currently reads as not followed, so the request
                    // is to follow; otherwise it asks to unfollow.
                    presenter.toggleFollow(headerView.user_attention_tv.text.toString() == "关注", author.id)
                }
            }
        }
        // user.pager.last goes in with the page so the list can tell whether more pages remain.
        mWorksRRV.setData(refreshType, user.list, user.pager.last)
    }

    override fun load(type: Int, pageIndex: Int, other: String?) {
        // The profile id comes from the arg1 extra and is 0 when the extra is missing; type and
        // pageIndex come from RefreshRecyclerView.
        presenter.loadUserDetails(type, intent.getIntExtra(AppConfig.arg1, 0), pageIndex)
    }

    override fun onItemSelected(view: View?, item: FindData?, position: Int) {
        // Opens the detail screen for the tapped work, passing its id under arg1.
        val intent = Intent(this, FindDetailsActivity::class.java)
        intent.putExtra(AppConfig.arg1, item?.id)
        startActivity(intent)
    }

    override fun createPresenter() = UserDetailPresenter()
}
