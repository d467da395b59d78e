/*
 * Binds a post card in the find list: author avatar and name, post text, collection count and
 * cover image. The showCollection flag chooses between showing the like counter and showing the
 * bottom bar.
 */
package com.talmedex.fulltimecover.business.find.adapter

import android.view.View
import android.widget.ImageView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.find.bean.FindData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

/**
 * showCollection applies to every row alike.
 */
class FindListAdapter(layoutResId: Int, data: List<FindData>, private var showCollection: Boolean) : BaseQuickAdapter<FindData, BaseViewHolder>(layoutResId, data) {
    private var hideDeleteButton = true
    override fun convert(helper: BaseViewHolder, item: FindData) {
        // hideDeleteButton starts true and nothing here changes it, so this branch stays off
        // unless that flag changes.
        if (!hideDeleteButton) {
            helper.setGone(R.id.ib_delete,true)
                    .addOnClickListener(R.id.ib_delete)
        }
        // When showCollection is true, the bottom bar is hidden and the like count is shown. When
        // it is false, only the bottom bar is made visible.
        when (showCollection) {
            true -> {
                helper.setGone(R.id.bottom, false)
                        .setGone(R.id.tv_like, true)
                        .setText(R.id.tv_like, item.like.toString())
            }
            false -> {
                helper.setGone(R.id.bottom, true)
            }
        }
        // A default avatar shows as a placeholder while the image loads.
        StrategyFactory.forContext(mContext)
                .load(item.avatarUrl)
                .setPlaceholder(R.drawable.default_avatar)
                .into(helper.getView(R.id.iv_avatar))
        helper.setText(R.id.tv_post_content, item.content)
                .setText(R.id.userName, item.userName)
                .setText(R.id.tv_collect_count, item.collentionCount.toString())
        // The cover loads without animation and falls back to a default image on error.
        StrategyFactory.forContext(mContext)
                .load(item.coverUrl).disableAnimation().setError(R.drawable.waimai_default)
                .into(helper.getView<View>(R.id.iv_cover) as ImageView)
    }

    override fun getItemViewType(position: Int): Int {

        return super.getItemViewType(position)
    }
}
