/*
 * Shows the details of one item. initData asks the presenter to load it with 101 and the int extra
 * under AppConfig.arg1, and the presenter answers through showFindDetails, which fills the author,
 * cover, text and time views and wires the buttons. Follow and collect clicks go back to the
 * presenter, whose results arrive in onFollowChanged and onCollectChanged, which update the
 * matching button and show a toast. Tapping the avatar opens the author's details, and the
 * collection button opens the cover sticker screen with the item's template.
 */
package com.talmedex.fulltimecover.business.find.view

import app.util.ToastUtils

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.find.view.FindDetailsView
import com.talmedex.fulltimecover.find.presenter.FindDetailsPresenter
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.cover.view.CoverStickerActivity
import com.talmedex.fulltimecover.business.find.bean.FindDetailsData
import com.talmedex.fulltimecover.business.my.view.UserDetailsActivity

import com.ixnetro.bjlib.picture.factory.StrategyFactory

import de.hdodenhof.circleimageview.CircleImageView

class FineDetailsActivity : CommonActivity<FindDetailsPresenter>(), FindDetailsView {
    private lateinit var viewCache: HashMap<Int, View?>

    override fun getLayoutId(): Int {
        return R.layout.activity_find_details
    }

    override fun createPresenter(): FindDetailsPresenter {
        return FindDetailsPresenter()
    }

    override fun initData() {
        // The extra falls back to 0 when the launching intent does not carry it; the 101 is passed
        // through as it stands.
        presenter.loadFindDetails(
            101,
            intent.getIntExtra(
                AppConfig.arg1,
                0
            )
        )
    }

    override fun showFindDetails(findDetailsData: FindDetailsData) {
        showContent()
        StrategyFactory.forActivity(this).load(findDetailsData.author.avatar)
            .into(getCachedView(R.id.find_avatar_iv) as CircleImageView)
        StrategyFactory.forActivity(this).load(findDetailsData.detail.coverUrl)
            .into(getCachedView(R.id.find_cover_iv) as ImageView)
        (getCachedView(R.id.find_username_tv) as TextView).text = findDetailsData.author.username
        (getCachedView(R.id.find_content_tv) as TextView).text = findDetailsData.detail.content
        (getCachedView(R.id.find_time_tv) as TextView).text = findDetailsData.detail.time

        (getCachedView(R.id.find_avatar_iv) as CircleImageView).setOnClickListener {
            val intent = Intent(this, UserDetailsActivity::class.java)
            // The author's id travels under the same arg1 key that this screen reads its own id
            // from.
            intent.putExtra(
                AppConfig.arg1,
                findDetailsData.author.id
            )
            startActivity(intent)
        }

        // The follow button starts from the loaded author state; after that only onFollowChanged
        // changes it.
        updateAttentionButton(findDetailsData.author.isAttention)
        (getCachedView(R.id.find_attention_tv) as TextView).setOnClickListener {
            // The action comes from the label: if it still shows the not-following text, true
            // (follow) is sent, otherwise false. The button text is therefore the only record of
            // the current follow state.
            presenter.setFollow(
                (getCachedView(R.id.find_attention_tv) as TextView).text.toString() == "关注",
                findDetailsData.author.id
            )
        }

        (getCachedView(R.id.find_edit_ibtn) as ImageButton).isActivated =
            findDetailsData.detail.isCollection

        (getCachedView(R.id.find_edit_ibtn) as ImageButton).setOnClickListener {
            // Requests the opposite of the button's current activated state; the state itself only
            // changes when onCollectChanged reports back.
            presenter.setCollect(
                !(getCachedView(R.id.find_edit_ibtn) as ImageButton).isActivated,
                findDetailsData.detail.id
            )
        }

        (getCachedView(R.id.find_collection_ibtn) as ImageButton).setOnClickListener {
            //轉向確認改封面頁面
            val intent = Intent(this, CoverStickerActivity::class.java)
            // The extras travel nested in a Bundle under arg1, with arg1 inside it set to
            // "share" and arg2 holding the template.
            val bundle = Bundle()
            bundle.putString(AppConfig.arg1, "share")
            bundle.putString(
                AppConfig.arg2,
                findDetailsData.detail.template
            )
            // The receiver gets these values under arg1 as one Bundle rather than as separate
            // top-level extras.
            intent.putExtra(AppConfig.arg1, bundle)
            startActivity(intent)
        }
    }

    /**
     * Background and label switch together. The click handler in showFindDetails reads this label
     * back, so the not-following text here must stay identical to the one it compares with.
     */
    private fun updateAttentionButton(isAttention: Boolean) {
        if (isAttention) {
            (getCachedView(R.id.find_attention_tv) as TextView).setBackgroundResource(R.drawable.shape_grey_stroke)
            (getCachedView(R.id.find_attention_tv) as TextView).text = "已关注"
        } else {
            (getCachedView(R.id.find_attention_tv) as TextView).setBackgroundResource(R.drawable.shape_color_primary_rect)
            (getCachedView(R.id.find_attention_tv) as TextView).text = "关注"
        }
    }

    override fun onFollowChanged(isAttention: Boolean) {
        updateAttentionButton(isAttention)
        ToastUtils.showToast(if (isAttention) "关注成功" else "取消关注")
    }

    override fun onCollectChanged(isCollection: Boolean) {
        // The activated state is set only here, from the presenter's reported result, so a click
        // by itself never flips the button.
        ToastUtils.showToast(if (isCollection) "收藏成功" else "取消收藏")
        (getCachedView(R.id.find_edit_ibtn) as ImageButton).isActivated = isCollection
    }

    fun getCachedView(id: Int): View? {
        // A lateinit property has no value until its first assignment, and reading it earlier
        // throws, so the map is created here on first use.
        if (!::viewCache.isInitialized) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an ID that was not found is looked up again on later
        // calls.
        var selectedView: View? = viewCache[id]
        if (selectedView == null) {
            selectedView = findViewById(id)
            viewCache[id] = selectedView
        }
        return selectedView
    }
}
