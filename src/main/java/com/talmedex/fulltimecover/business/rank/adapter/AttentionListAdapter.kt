/*
 * Binds one ranked user per row. The constructor's listType picks what each row shows: the active
 * value when it is 1, and the fans count for any other value. The rank number is offset from the
 * row's layout position, and the avatar loads through StrategyFactory with a default placeholder.
 */
package com.talmedex.fulltimecover.business.rank.adapter

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.find.bean.Author
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

class AttentionListAdapter(layoutResId: Int, data: MutableList<Author>,
                           private var listType: Int) :
        BaseQuickAdapter<Author, BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder, item: Author) {
        if (listType == 1) {
            helper.setVisible(R.id.attention_user_active_tvp, true)
            helper.setVisible(R.id.attention_user_count_tvp, false)
            helper.setText(R.id.attention_user_active_tvp, "活跃值：${item.active}")
        }else {
            helper.setVisible(R.id.attention_user_active_tvp, false)
            helper.setVisible(R.id.attention_user_count_tvp, true)
            helper.setText(R.id.attention_user_count_tvp, item.fans_amount.toString())
        }
        // Adds 3 to layoutPosition, so a row at layout position 1 shows 4. The fragment shows the
        // top three users in its own header.
        helper.setText(R.id.attention_user_order_tv, (helper.layoutPosition+3).toString())
        helper.setText(R.id.attention_user_username_tv, item.username)
        helper.setText(R.id.attention_ind_tv,item.introduction)
        StrategyFactory
                .forContext(mContext)
                .load(item.avatar)
                .setPlaceholder(R.drawable.icon_default_avatar)
                .into(helper.getView(R.id.attention_avatar_civ))
        // Registers the fans-count view for child clicks, which reach the listener set with
        // setOnItemChildClickListener. When listType is 1 that view is hidden.
        helper.addOnClickListener(R.id.attention_user_count_tvp)
    }
}
