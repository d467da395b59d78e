/*
 * Lists users as either the fans of a given user or the people the signed-in user follows, chosen
 * by the arg2 extra, with fans as the default. RefreshRecyclerView calls load, load picks the
 * matching FollowListPresenter query, and the pages come back through showUserList. Tapping a
 * row's child view calls presenter.toggleFollow with the row position and current status.
 * onFollowed then flips that row's followStatus in the adapter's own data and redraws only that
 * row. Tapping a row opens UserDetailsActivity, which can in turn open this list again.
 */
package com.talmedex.fulltimecover.business.my.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.base.UserSession
import com.talmedex.fulltimecover.business.find.bean.Author
import com.talmedex.fulltimecover.business.find.bean.UserListData
import com.talmedex.fulltimecover.business.my.adapter.UserListAdapter
import com.talmedex.fulltimecover.business.my.presenter.FollowListPresenter
import com.talmedex.fulltimecover.my.view.UserListView
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import app.util.ToastUtils

class UserListActivity : CommonActivity<FollowListPresenter>(), UserListView, PullListListener<Author> {
    private val mUserListRRV by lazy { contentView.findViewById<RefreshRecyclerView<Author>>(R.id.baseRecyclerView) }
    /**
     * Read once, lazily; a missing extra means the fans list.
     */
    private val mIsFansList by lazy { intent.getBooleanExtra(AppConfig.arg2, true) }
    /**
     * Its data list is the one onFollowed edits in place, so row state lives only in the adapter.
     */
    private val userListAdapter by lazy { UserListAdapter(R.layout.holder_user_item, arrayListOf()) }

    override fun getLayoutId() = R.layout.activity_base_recycler

    /**
     * followStatus is the value before the toggle. For example, 0 sets the row to 1 and shows the
     * follow toast, while 1 sets it to 0 and shows the unfollow toast. Any other value, such as 2,
     * also sets 0 with the unfollow toast. position must still index the same row in
     * userListAdapter.data when the callback arrives.
     */
    override fun onFollowed(position: Int, followStatus: Int) {
        when (followStatus) {
            0 -> userListAdapter.data[position].followStatus = 1
            1 -> userListAdapter.data[position].followStatus = 0
            else -> userListAdapter.data[position].followStatus = 0
        }
        userListAdapter.notifyItemChanged(position)
        if (followStatus == 0) {
            ToastUtils.showToast("关注成功")
        } else {
            ToastUtils.showToast("取消关注")
        }
    }

    override fun initData() {
        // The title is one of two fixed labels, chosen by mIsFansList.
        setToolbarTitle(if (mIsFansList) "粉丝" else "关注")
        mUserListRRV.setEnableRefresh(true)
        mUserListRRV.setOnPullListActionListener(this)
        mUserListRRV.setOnRefreshListener { mUserListRRV.refresh() }
        mUserListRRV.setLayoutManager(LinearLayoutManager(this))
        mUserListRRV.bindAdapter(userListAdapter, this)
        userListAdapter.setEmptyView(R.layout.empty_works_view)
        mUserListRRV.refreshWithType(101)
        userListAdapter.setOnItemChildClickListener { _, _, position ->
            val author = userListAdapter.data[position]
            // The current followStatus is sent along so the presenter can return it to onFollowed
            // together with the position.
            presenter.toggleFollow(author.id, position, author.followStatus)
        }
    }

    override fun onReload(v: View) {
        super.onReload(v)
        mUserListRRV.refreshWithType(101)
    }

    override fun showUserList(type: Int, user: UserListData?) {
        showContent()
        // user must be non-null; a null value throws NullPointerException at the !!.
        mUserListRRV.setData(type, user!!.list, user.pager.last)
    }

    override fun onItemSelected(view: View?, item: Author?, position: Int) {
        val intent = Intent(this, UserDetailsActivity::class.java)
        // UserDetailsActivity reads arg1 as the user id and, with no arg2 given, shows its profile
        // header.
        intent.putExtra(AppConfig.arg1, item?.id)
        startActivity(intent)
    }

    override fun load(type: Int, pageIndex: Int, other: String?) {
        if (mIsFansList) {
            // The fans list uses the arg1 user id, which is 0 when the extra is missing.
            presenter.loadFans(type, intent.getIntExtra(AppConfig.arg1, 0), pageIndex)
        } else {
            // The following list is keyed by UserSession.userId (the signed-in user) rather than
            // the id from the intent, so the first argument extra is ignored here.
            presenter.loadFollowing(type, UserSession.userId, pageIndex)
        }
    }

    override fun createPresenter(): FollowListPresenter {
        return FollowListPresenter()
    }
}
