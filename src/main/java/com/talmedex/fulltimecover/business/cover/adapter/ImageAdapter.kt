/*
 * Binds the image picker grid. An entry whose name matches the album label becomes an add-picture
 * tile on a gray background. Every other entry loads its address, with a blurred placeholder while
 * loading and a default image if the load fails.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.widget.ImageView

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.cover.bean.Image
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

//图片適配器
class ImageAdapter(layoutResId: Int, data: List<Image>) : BaseQuickAdapter<Image, BaseViewHolder>(layoutResId, data) {

    override fun convert(viewHolder: BaseViewHolder, image: Image) {
        val imageView = viewHolder.getView<ImageView>(R.id.iv_image)
        // The album entry is matched by exact name. Both branches set the background so that a
        // recycled tile never keeps the other kind's color.
        if (image.name == "相册") {
            imageView.setBackgroundResource(R.color.theme_background_gray)
            StrategyFactory.forContext(mContext)
                .loadResource(R.mipmap.ic_add_picture)
                .setPlaceholder(R.mipmap.placeholder_blur_squre)
                .into(imageView)
        } else {
            imageView.setBackgroundResource(R.color.background_choose_image)
            StrategyFactory.forContext(mContext)
                .load(image.address)
                .setPlaceholder(R.mipmap.placeholder_blur_squre)
                .setError(R.drawable.ic_default_image)
                .into(imageView)
        }
    }
}
