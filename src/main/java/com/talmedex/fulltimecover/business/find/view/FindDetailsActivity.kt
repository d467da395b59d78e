/*
 * Shows one discovery post and lets the user follow its author, collect it, edit its cover or
 * share it. initData asks the presenter for the post whose id came in AppConfig.arg1, and
 * showFindDetails fills the views and wires every click handler. Follow and collect taps go to the
 * presenter, which answers through onFollowChanged and onCollectChanged. The collected field and
 * the text of the follow and count labels hold the on-screen state that these handlers read and
 * update.
 */
package com.talmedex.fulltimecover.business.find.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import app.util.DimenUtils
import app.util.ToastUtils
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.business.cover.view.CoverStickerActivity
import com.talmedex.fulltimecover.business.find.bean.FindDetailsData
import com.talmedex.fulltimecover.business.my.view.UserDetailsActivity
import com.talmedex.fulltimecover.find.presenter.FindDetailsPresenter
import com.talmedex.fulltimecover.find.view.FindDetailsView
import com.talmedex.fulltimecover.utils.BitmapSaver
import com.ixnetro.bjlib.picture.factory.StrategyFactory
import kotlinx.android.synthetic.main.activity_details_find.*

/**
 * description : 发现详情
 */
class FindDetailsActivity : CommonActivity<FindDetailsPresenter>(), FindDetailsView {
    // Last known collection state, set from the loaded data and from each presenter reply; the
    // collect button sends its opposite.
    private var collected = false

    override fun getLayoutId(): Int {
        return R.layout.activity_details_find
    }

    // The label text is also the follow state: the click handler compares it with "关注", so these
    // two texts must match that check.
    private fun updateAttentionState(attention: Boolean) {
        if (attention) {
            find_attention_tv.setBackgroundResource(R.drawable.ic_attention_blue)
            find_attention_tv.text = "已关注"
        } else {
            find_attention_tv.setBackgroundResource(R.drawable.ic_attention_bg)
            find_attention_tv.text = "关注"
        }
    }

    // Changes the shown count by one from the label's own text, e.g. "12" becomes "13" when
    // collected; toInt throws if the text is not a plain integer.
    private fun updateCollectionCount(collected: Boolean) {
        val countText = details_collection_tvp.text.toString()
        if (collected) {
            details_collection_tvp.text = (countText.toInt() + 1).toString()
        } else {
            details_collection_tvp.text = (countText.toInt() - 1).toString()
        }
    }

    // Swaps the drawable at index 0 between the selected and outline icons, then sets that slot to
    // 20dp by 20dp.
    private fun updateCollectionIcon(collected: Boolean) {
        if (collected) {
            details_collection_tvp.setDrawableAt(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_collection_selected
                ), 0
            )
        } else {
            details_collection_tvp.setDrawableAt(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_collection_line
                ), 0
            )
        }
        details_collection_tvp.setDrawableSize(
            0,
            DimenUtils.dp2px(20f),
            DimenUtils.dp2px(20f)
        )
    }


    // Updates the label from the reported state, so the next tap reads the new text and asks for
    // the reverse.
    override fun onFollowChanged(attention: Boolean) {
        updateAttentionState(attention)
        ToastUtils.showToast(if (attention) "关注成功" else "取消关注")
    }

    override fun initData() {
        // Requests with refresh type 101; a missing id extra gives 0.
        presenter.loadFindDetails(101, intent.getIntExtra(AppConfig.arg1, 0))
    }

    override fun showFindDetails(findDetailsData: FindDetailsData) {
        showContent()

        StrategyFactory.forActivity(this)
            .load(findDetailsData.author.avatar)
            .into(find_avatar_iv)

        StrategyFactory.forActivity(this)
            .load(findDetailsData.detail.coverUrl)
            .into(find_cover_iv)

        find_username_tv.text = findDetailsData.author.username
        find_content_tv.text = findDetailsData.detail.content

        find_time_tv.text = findDetailsData.detail.time

        // The avatar opens the author's profile, passing the author id under AppConfig.arg1.
        find_avatar_iv.setOnClickListener {
            val intent = Intent(this, UserDetailsActivity::class.java)
            intent.putExtra(AppConfig.arg1, findDetailsData.author.id)
            startActivity(intent)
        }

        updateAttentionState(findDetailsData.author.isAttention)

        find_attention_tv.setOnClickListener {
            // The label shows "关注" when the author is not followed, so that tap asks to follow;
            // any other text asks to unfollow.
            val isFollow = find_attention_tv.text.toString() == "关注"
            presenter.setFollow(isFollow, findDetailsData.author.id)
        }

        // The listener reads the field at tap time, so it always asks for the inverse of the
        // latest state, not the state at load.
        collected = findDetailsData.detail.isCollection
        details_collection_tvp.setOnClickListener {
            presenter.setCollect(!collected, findDetailsData.detail.id)
        }

        // The count is written before any reply arrives, because updateCollectionCount later
        // parses this text.
        details_collection_tvp.text = findDetailsData.detail.collentionCount.toString()
        updateCollectionIcon(collected)

        // Editing opens CoverStickerActivity with one Bundle under arg1, holding "share" under
        // arg1 and the post's template under arg2.
        find_edit_ibtn.setOnClickListener {
            val intent  = Intent(this, CoverStickerActivity::class.java)
            val bundle = Bundle()
            bundle.putString(AppConfig.arg1, "share")
            bundle.putString(AppConfig.arg2, findDetailsData.detail.template)
            intent.putExtra(AppConfig.arg1, bundle)
            startActivity(intent)
        }

        details_share_ibtn.setOnClickListener {
            // Renders the cover view into a bitmap, so the shared image is what the screen shows.
            val bitmap = BitmapSaver.createBitmapFromView(find_cover_iv)
            // insertImage returns null when the save fails; nothing is shared then and the user is
            // told.
            val url: String? = MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null)
            if (url == null) {
                ToastUtils.showToast("图片保存失败")
                return@setOnClickListener
            }
            // insertImage returns a content URI string, which is parsed and attached as the stream
            // to share.
            val uri = Uri.parse(url)
            //分享图片
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uri) //Uri就是文件流
            intent.type = "image/*"
            val chooser = Intent.createChooser(intent, "选择图片")
            startActivity(chooser)
        }
    }

    override fun createPresenter(): FindDetailsPresenter {
        return FindDetailsPresenter()
    }

    override fun onCollectChanged(collected: Boolean) {
        ToastUtils.showToast(if (collected) "收藏成功" else "取消收藏")
        // A reply that repeats the state already shown (a second tap before the first reply)
        // leaves the count as it is.
        val changed = this.collected != collected
        this.collected = collected
        // The icon is redrawn on every reply, even a repeated one, so it always matches the
        // reported state.
        updateCollectionIcon(collected)
        if (changed) updateCollectionCount(collected)
    }


}
