/*
 * Binds each Author to a user row: the name, a line with the works and fans counts, an avatar
 * loaded with a placeholder image, and a follow button whose icon comes from followStatus. The
 * button is registered for child clicks, so the host can act on the tapped position.
 */
package com.talmedex.fulltimecover.business.my.adapter

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.find.bean.Author
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

class UserListAdapter(layoutResId: Int,
                      dataList: MutableList<Author>) :
    BaseQuickAdapter<Author, BaseViewHolder>(layoutResId,dataList) {
    override fun convert(helper: BaseViewHolder, item: Author) {
        helper.setText(R.id.userItem_name,item.username)
        helper.setText(
            R.id.userItem_followInfo,
            "作品：${item.explore_amount}    粉丝：${item.fans_amount}"
        )
        //头像占位图
        val placeholder = R.mipmap.ic_avatar_placeholder
        StrategyFactory.forContext(mContext)
            .load(item.avatar)
            .setPlaceholder(placeholder)
            .into(helper.getView(R.id.userItem_head))
        // A value of 0 shows the follow icon and 1 shows the unfollow icon. Any other value, such
        // as 2 or a negative number, falls through to the mutual-follow icon.
        when(item.followStatus){
            0 -> {
                helper.setImageResource(R.id.userItem_followBtn,R.mipmap.ic_btn_follow)
            }
            1 -> {
                helper.setImageResource(R.id.userItem_followBtn,R.mipmap.ic_btn_unfollow)
            }
            else -> {
                helper.setImageResource(R.id.userItem_followBtn,R.mipmap.ic_btn_followeach)
            }
        }
        helper.addOnClickListener(R.id.userItem_followBtn)

    }
}
