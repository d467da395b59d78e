/*
 * Publishes a chosen draft with an intro text. Tapping the cover opens DraftFragment in a sliding
 * panel, and a PublishEvent on EventBus then sets draftJson and coverUrl and parses coverTemplate.
 * On publish, local images are compressed into sparseArray and uploaded one at a time through the
 * presenter. Each onUploadSuccess swaps in the remote URL and starts the next upload; after the
 * last one, the rebuilt template is published. Events arrive only between onStart and onStop.
 */
package com.talmedex.fulltimecover.business.find.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.SparseArray
import androidx.core.util.forEach
import app.util.ToastUtils
import app.util.ViewSlideUtils
import app.lib.core.util.hide
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.business.find.bean.PublishEvent
import com.talmedex.fulltimecover.business.my.view.DraftFragment
import com.talmedex.fulltimecover.find.presenter.PublishPresenter
import com.talmedex.fulltimecover.find.view.PublishView
import com.ixnetro.bjlib.picture.factory.StrategyFactory
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.xiaopo.flying.sticker.bean.CoverTemplateBean
import com.zxy.tiny.Tiny
import java.io.File
import kotlinx.android.synthetic.main.activity_publish.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PublishActivity : CommonActivity<PublishPresenter>(), PublishView {

    /**
     * Holds the raw JSON of the draft chosen through PublishEvent. It stays empty until an event
     * arrives, and validateInput rejects it while empty.
     */
    private var draftJson = ""

    override fun createPresenter(): PublishPresenter {
        return PublishPresenter()
    }

    private var coverUrl = ""

    private var coverTemplate: CoverTemplateBean? = null

    /**
     * Maps each local image to upload by key: -2 is the cover, -1 the background, and any other
     * key a sticker index. SparseArray keeps keys sorted, so position and key differ. With a local
     * cover and local stickers 0 and 3, the keys are [-2, 0, 3], and positions 0, 1 and 2 upload
     * keys -2, 0 and 3.
     */
    private val sparseArray by lazy { SparseArray<File>() }

    override fun initData() {
        setToolbarTitle("发表作品")
        publish_rl.setOnClickListener { hide(publish_rl) }
        publish_cover_iv.setOnClickListener {
            hide(publish_rl)
            ViewSlideUtils.slide(draft_rl, true, 3)
            // The draft fragment is added once under the tag "draft"; later taps only slide the
            // existing panel back in.
            if (supportFragmentManager.findFragmentByTag("draft") == null)
                supportFragmentManager.beginTransaction().add(R.id.draft_fl, DraftFragment.newInstance(true), "draft").commit()
        }
        draft_clost_ibtn.setOnClickListener { ViewSlideUtils.slide(draft_rl, false, 3) }
        publish_ensure_btn.setOnClickListener {
            if (!validateInput()) return@setOnClickListener
            showLoading("上传中，请稍后")
            sparseArray.clear()
            // 键 -2 为封面图，-1 为背景图，其余为贴纸图片下标
            if (!coverUrl.startsWith("http"))
                sparseArray.put(-2, compressImage(coverUrl))
            val url = coverTemplate?.background?.url ?: ""
            if (!url.startsWith("http") && url.isNotEmpty())
                sparseArray.put(-1, compressImage(url))
            // Only type 1 entries are treated as images. Their list index becomes the key, so
            // onUploadSuccess writes the URL back into the same entry.
            coverTemplate?.cover?.forEachIndexed { index, cover ->
                if (cover.type == 1 && !cover.imgUrl.startsWith("http"))
                    sparseArray.put(index, compressImage(cover.imgUrl, cover.width.toInt(), cover.height.toInt()))
            }
            // When nothing is local, draftJson is published unchanged. Otherwise uploads start at
            // position 0 and chain through onUploadSuccess.
            if (sparseArray.size() <= 0)
                presenter.publish(coverUrl, publish_intro_et.text.toString(), draftJson)
            else
                uploadAt(0, sparseArray)
        }
        showContent()
    }

    private fun validateInput(): Boolean {
        return when {
            draftJson.isEmpty() -> {
                ToastUtils.showToast("请选择要发表的作品")
                false
            }
            publish_intro_et.length() < 5 -> {
                ToastUtils.showToast("请输入不少于5个字的想法介绍")
                false
            }
            else -> true
        }
    }


    /** 上传单个图片  */
    private fun uploadAt(i: Int, sparseArray: SparseArray<File>) {
        val keyAt = sparseArray.keyAt(i)
        presenter.uploadImage(i, keyAt, sparseArray.get(keyAt))
    }

    /** 压缩图片  */
    @SuppressLint("CheckResult")
    private fun compressImage(path: String, w: Int = 0, h: Int = 0): File {
        val opt = Tiny.FileCompressOptions()
        // A zero width keeps Tiny's default size. Stickers pass their own width and height,
        // truncated by toInt.
        if (w != 0) {
            opt.width = w
            opt.height = h
        }
        opt.config = Bitmap.Config.RGB_565
        // compressSync runs on the calling thread, so the publish tap waits for every compression
        // before the first upload starts.
        val result = Tiny.getInstance().source(path).asFile().withOptions(opt).compressSync().outfile
        return File(result)
    }

    /**
     * A failed upload stops the chain; the next tap on publish starts again from an empty
     * sparseArray, with the draft then selected.
     */
    override fun onUploadError(index: Int, message: String, imgPath: String) {
        ToastUtils.showToast(message)
        hideLoading()
    }

    override fun onUploadSuccess(index: Int, coverIndex: Int, imgUrl: String, imgPath: String) {
        when (coverIndex) {
            -2 -> coverUrl = imgUrl
            -1 -> coverTemplate?.background?.url = imgUrl
            else -> {
                // The entry is changed in place and written back, and the list is reassigned to
                // coverTemplate; nothing happens if coverTemplate is null.
                val covers = coverTemplate?.cover
                covers?.get(coverIndex)?.let {
                    it.imgUrl = imgUrl
                    covers.set(coverIndex, it)
                }
                covers?.let { coverTemplate?.cover = it }
            }
        }
        // Publishing happens once the last position succeeds. With three entries, success at index
        // 2 gives 3 <= 3, so coverTemplate, now holding remote URLs, is serialised and published
        // instead of draftJson.
        if (sparseArray.size() <= index + 1) {
            val json = Gson().toJson(coverTemplate)
            presenter.publish(coverUrl, publish_intro_et.text.toString(), json)
        } else {
            uploadAt(index + 1, sparseArray)
        }
    }

    override fun onPublished() {
        ToastUtils.showToast("发表成功")
        // Deletes the compressed files before the activity finishes.
        sparseArray.forEach { _, value ->
            value.delete()
        }
        finish()
    }

    override fun onDismissed() {
        super.onDismissed()
        // Cancels OkGo requests tagged with the presenter, so dismissing stops any pending upload
        // or publish.
        OkGo.getInstance().cancelTag(presenter)
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PublishEvent) {
        draftJson = event.json
        coverUrl = event.coverUrl
        ViewSlideUtils.slide(draft_rl, false, 3)
        StrategyFactory.forActivity(this).load(coverUrl)
                .setPlaceholder(0).build().into(publish_cover_iv)
        // The URLs in coverTemplate are the ones the upload chain replaces.
        coverTemplate = Gson().fromJson(draftJson, CoverTemplateBean::class.java)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
