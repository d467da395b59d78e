/*
 * Runs a cover editor in which the user builds a 3:4 canvas from text and image stickers over a
 * background, then exports it, shares it or keeps it as a draft. initData sizes the canvas and
 * wires the sticker view, panels and buttons, then loads a template from the intent: a blank
 * canvas, inline JSON in a bundle, or an int id that the presenter fetches and hands back through
 * showTemplateData. loadTemplate first checks that every font the template uses is on disk, and
 * addSticker then builds each sticker on the IO dispatcher and adds it on the main thread in list
 * order. The font, colour, texture, style, special-effect and image panels are built or inflated
 * on first use. Each of them edits mStickerView.currentSticker and calls refreshSticker
 * afterwards. The presenter answers through showFontList and showImageList. The overridden finish
 * offers a draft save whenever stickers remain.
 */
package com.talmedex.fulltimecover.business.cover.view

import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.log.AppLogger
import app.util.DimenUtils
import app.util.ToastUtils
import app.util.ViewSlideUtils

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.business.cover.adapter.ColorListAdapter
import com.talmedex.fulltimecover.business.cover.adapter.FontAdapter
import com.talmedex.fulltimecover.business.cover.adapter.ImageAdapter
import com.talmedex.fulltimecover.business.cover.adapter.StyleListAdapter
import com.talmedex.fulltimecover.business.cover.adapter.TextureListAdapter
import com.talmedex.fulltimecover.business.cover.bean.Font
import com.talmedex.fulltimecover.business.cover.bean.FontList
import com.talmedex.fulltimecover.business.cover.bean.Image
import com.talmedex.fulltimecover.business.cover.bean.ImageList
import com.talmedex.fulltimecover.cover.presenter.CoverTemplatePresenter
import com.talmedex.fulltimecover.cover.view.CoverTemplateView
import com.talmedex.fulltimecover.scope.JobScope
import com.talmedex.fulltimecover.sticker.CoverStickerFactory
import com.talmedex.fulltimecover.sticker.SaveToDraftUtils
import com.talmedex.fulltimecover.sticker.StickerMenuFactory
import com.talmedex.fulltimecover.utils.DialogUtils
import com.talmedex.fulltimecover.utils.FontManager
import com.talmedex.fulltimecover.utils.GlideImageEngine
import com.talmedex.fulltimecover.utils.PhotoUtils
import com.talmedex.fulltimecover.widget.LoadMoreFooter
import com.talmedex.fulltimecover.widget.MarginDecoration
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.bean.Cover
import com.xiaopo.flying.sticker.bean.CoverTemplateBean
import com.xiaopo.flying.sticker.utils.CoverStickerUtils
import com.xiaopo.flying.sticker.utils.StickerCoverMapper
import com.xw.repo.BubbleSeekBar

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.activity_cover_template.*
import kotlinx.android.synthetic.main.include_image_panel.*
import kotlinx.android.synthetic.main.include_special_text_panel.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.find
import org.jetbrains.anko.uiThread

/**
 * Serves as the presenter's CoverTemplateView and as the PullListListener of the image grid, so
 * the presenter's results and the grid's paging both come back into this activity.
 */
class CoverStickerActivity : CommonActivity<CoverTemplatePresenter>(), CoverTemplateView, PullListListener<Image> {

    /**
     * Set only from a bundle id that is not "share". It stays null for blank canvases and for
     * templates the presenter loads, and finish passes it to SaveToDraftUtils with the draft.
     */
    private var templateId: String? = null
    /**
     * Text colours for modify_rv. It is built on the first visit to the colour tab, and
     * showColorList tests isInitialized before building it.
     */
    private lateinit var mColorListAdapter: ColorListAdapter
    /**
     * Tint colours for image stickers in modify_color_rv. It is built once in
     * initDrawableColorList, with a "透明" entry inserted at index 1.
     */
    private lateinit var mDrawableColorListAdapter: ColorListAdapter
    /**
     * Built the first time the style tab is shown. The text seek bar listeners are wired at that
     * same moment.
     */
    private lateinit var mStyleListAdapter: StyleListAdapter
    private lateinit var mTextureListAdapter: TextureListAdapter
    /**
     * Created by initFontAdapter on the first visit to the font tab. Later visits only reattach it
     * to modify_rv.
     */
    private lateinit var mFontAdapter: FontAdapter

    /**
     * The find only succeeds after include_image_panel has been inflated into sicker_fl.
     * showImagePanel does that before its first access.
     */
    private val mbgImageRrv by lazy { find<RefreshRecyclerView<Image>>(R.id.image_rv) }
    /**
     * The tags pick the image category the presenter loads and what a pick does. A background pick
     * replaces the canvas background, while sticker and logo picks add a DrawableSticker.
     */
    private val backgroundTag = "BACKGROUND"
    private val stickersTag = "STICKERS"
    private val logoTag = "LOGO"
    /**
     * Starts empty, so the first showImagePanel call with any tag clears the grid and loads the
     * category.
     */
    private var currentTag = ""
    /**
     * The next font page to request. It starts at 1 and advances in showFontList only after a page
     * that may be followed by more.
     */
    private var currentPage = 1
    /**
     * Lazy. The first access builds the dialog and createLoadingDialogFor already shows it, so the
     * first showLoadingMessage call creates the dialog and displays it in one step.
     */
    private val mCoverLoading by lazy { createLoadingDialogFor("加载模板中……") }

    /**
     * Scope for the coroutines that turn template covers into stickers. onDestroy cancels it, so
     * stickers still loading are not added after the activity is gone.
     */
    private val mCoverWithLifecycle by lazy { JobScope() }

    override fun createPresenter() = CoverTemplatePresenter()

    override fun getLayoutId() = R.layout.activity_cover_template

    /**
     * Wires the bottom toolbar, the layer and delete buttons, save/share, back, and the undo/redo
     * pair to mStickerView.
     */
    private fun initClickListeners() {
        edit_background_tvp.setOnClickListener {
            showImagePanel(true, backgroundTag)
        }
        edit_sticker_tvp.setOnClickListener {
            showImagePanel(true, stickersTag)
        }
        edit_logo_tvp.setOnClickListener {
            showImagePanel(true, logoTag)
        }
        edit_text_tvp.setOnClickListener {
            addTextSticker()
        }
        // Moves the selected sticker up. It is detached first, so putOnTop does not leave a second
        // copy of it in the sticker list.
        upper_level_btn.setOnClickListener {
            val currentSticker = mStickerView.currentSticker
            mStickerView.detachSticker(currentSticker)
            mStickerView.putOnTop(currentSticker)
        }
        // Moves the selected sticker down: after detaching, it is reinserted at index 0, the start
        // of the list.
        next_level_btn.setOnClickListener {
            val currentSticker = mStickerView.currentSticker
            mStickerView.detachSticker(currentSticker)
            mStickerView.insertSticker(0, currentSticker)
        }
        cover_save_btn.setOnClickListener {
            // Clears the selection before the menu opens, so nothing is selected when saveCover or
            // shareCover later renders the view into a bitmap.
            mStickerView.clearSelection()

            // The bottom menu's two buttons map onto the listener: onConfirm saves to a file at a
            // chosen size and onCancel shares the image.
            DialogUtils.showBottomMenu(this, object : DialogUtils.DialogButtonListener {
                override fun onConfirm() {
                    //确定保存
                    saveCover()
                }

                override fun onCancel() {//分享

                    shareCover()
                }


            })
        }
        delete_btn.setOnClickListener {
            mStickerView.removeCurrentSticker()
        }
        back_btn.setOnClickListener { closeEditor() }
        // Undo is switched on every time the view reports an undoable step. Redo follows whatever
        // availability the view reports.
        mStickerView.setOnUndoListener(object : StickerView.OnUndoListener {
            override fun onRedoAvailable(available: Boolean) {
                redo_btn.isEnabled = available
            }

            override fun onUndoAvailable() {
                undo_btn.isEnabled = true
            }
        })
        // Both buttons start disabled. After each press, the Boolean returned by redo() or undo()
        // decides whether the button stays enabled.
        redo_btn.isEnabled = false
        redo_btn.setOnClickListener {
            redo_btn.isEnabled = mStickerView.redo()
        }
        undo_btn.isEnabled = false
        undo_btn.setOnClickListener {
            undo_btn.isEnabled = mStickerView.undo()
        }
    }

    /**
     * Sizes the canvas in code rather than in the layout so the ratio holds on every screen
     * density.
     */
    private fun initView() {

        // the editor canvas keeps a 3:4 ratio
        val layoutParams = mStickerView.layoutParams
        layoutParams.width = DimenUtils.dp2px(340f)
        // Height is width / 0.75. At a density of 2, for example, 340 dp is 680 px wide and 680 /
        // 0.75 = 906.67, which is truncated to 906 px high.
        layoutParams.height = (layoutParams.width / 0.75).toInt()
        mStickerView.layoutParams = layoutParams

    }

    /**
     * Creates a default text sticker off the UI thread with doAsync and adds it inside uiThread,
     * because the sticker view may only be touched on the main thread. The loading message covers
     * the gap.
     */
    private fun addTextSticker() {
        showLoadingMessage("添加中……")
        doAsync {
            val sticker = CoverStickerFactory.createTextSticker()
            uiThread {
                mStickerView.addSticker(sticker)
                dismissLoadingDialog()
            }
        }
    }

    private fun shareCover() {

        // Renders the current canvas to a bitmap. The bitmap is inserted into the device's
        // MediaStore image collection, and the returned content URI string is what the share
        // intent carries.
        val bitmap = PhotoUtils.createViewBitmap(mStickerView)
        val uri = Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null) ?: "")
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.type = "image/*"
        startActivity(Intent.createChooser(shareIntent, "选择图片"))

    }

    /**
     * Asks for an output size first. The loading overlay stays up from the size choice until
     * exportCover's save callback hides it.
     */
    private fun saveCover() {
        DialogUtils.showSaveSizeDialog(this, object : DialogUtils.SizeCallback {
            override fun onSize(width: Int, height: Int) {
                // showLoading comes from CommonActivity and is separate from the mCoverLoading
                // dialog used for template and sticker loading.
                showLoading("保存中……")

                exportCover(width, height)
            }

        })
    }

    /**
     * Captures the view at its on-screen size and hands the bitmap to PhotoUtils.saveBitmapToFile
     * with the chosen size. The callback's flag chooses the toast text, "保存成功" or "保存失败".
     */
    fun exportCover(newWidth: Int, newHeight: Int) {

        val bitmap = PhotoUtils.createViewBitmap(mStickerView)

        PhotoUtils.saveBitmapToFile(this, bitmap, newWidth, newHeight) { isSave, path ->
            ToastUtils.showToast("保存" + if (isSave) "成功" else "失败")
            hideLoading()
        }
    }


    /**
     * Goes through the overridden finish, so leaving by the back button still offers the draft
     * save when stickers exist.
     */
    private fun closeEditor() {
        finish()
    }

    /**
     * Each text tab loads a different adapter into the shared modify_rv. The special panel is a
     * separate overlay.
     */
    private fun initModifyTabs() {

        modify_rg.setOnCheckedChangeListener { _, checkedId ->
            if (special_rl != null && special_rl.visibility == View.VISIBLE) {
                special_rl.visibility = View.GONE
            }

            when (checkedId) {
                R.id.modify_font_rb -> {
                    showFontList()
                }
                R.id.modify_special_rb -> {
                    showSpecialPanel()
                }
                R.id.modify_style_rb -> {
                    showTextStyleList()
                }
                R.id.modify_texture_rb -> {
                    showTextureList()

                }
                else -> {
                    showColorList()
                }

            }
        }

        // One horizontal layout manager serves the font, colour, style and texture adapters, since
        // they all take turns in modify_rv.
        val tempLayoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }

        modify_rv.layoutManager = tempLayoutManager

    }

    /**
     * Sets up tinting and transparency for image stickers. Text stickers are ignored here because
     * their colours come from showColorList.
     */
    private fun initDrawableColorList() {
        val colors = StickerMenuFactory.getColorPalette()
        // Index 1 becomes "透明", which removes the tint. Every later palette entry shifts one place
        // to the right.
        colors.add(1, "透明")
        mDrawableColorListAdapter = ColorListAdapter(R.layout.item_color_palette, colors)
        mDrawableColorListAdapter.setOnItemChildClickListener { _, _, position ->
            val stickerSelected = mStickerView.currentSticker
            // Returns without changes when a text sticker is selected, so the casts below only run
            // on a non-text selection.
            if (stickerSelected is TextSticker) return@setOnItemChildClickListener
            // An empty palette entry opens the free colour picker instead of applying a preset.
            if (colors[position].isEmpty()) {
                ColorPickerDialogBuilder.with(this).setTitle("颜色选择").setNegativeButton("取消", null).setPositiveButton("确定") { _, selectedColor, _ ->
                    val currentSticker = mStickerView.currentSticker
                    if (currentSticker != null) {
                        currentSticker as DrawableSticker
                        // SRC_IN keeps the drawable's own alpha and replaces its colour, so a logo
                        // keeps its shape and transparent areas while taking the picked colour.
                        currentSticker.drawable.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
                        // The colour is also stored on the sticker as a hex string from
                        // StickerCoverMapper, so it can be written out with the sticker list when
                        // a draft is saved.
                        currentSticker.setColor(StickerCoverMapper.colorToHex(selectedColor))
                        mStickerView.refreshSticker(currentSticker)
                    }
                }.build().show()
            } else {

                // The transparent entry removes the colour filter and the stored colour, so the
                // drawable is shown with its own pixels again.
                if ("透明" == colors[position]) {
                    val currentSticker = mStickerView.currentSticker
                    if (currentSticker != null) {
                        (currentSticker as DrawableSticker).drawable.clearColorFilter()
                        currentSticker.setColor("")
                        mStickerView.refreshSticker(currentSticker)
                    }
                } else {
                    val currentSticker = mStickerView.currentSticker
                    if (currentSticker != null) {
                        (currentSticker as DrawableSticker).drawable.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_IN)
                        currentSticker.setColor(colors[position])
                        mStickerView.refreshSticker(currentSticker)
                    }
                }

            }

        }
        val tempLayoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }

        modify_color_rv.layoutManager = tempLayoutManager

        modify_color_rv.adapter = mDrawableColorListAdapter

        // Writes the bar value straight to the drawable's alpha and only invalidates the view.
        // refreshSticker is not called, unlike the text seek bars.
        image_alpha_bsb.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null && currentSticker is DrawableSticker) {
                    val drawable = currentSticker.drawable

                    // Drawable.setAlpha works on a 0–255 scale, and the touch handler reads
                    // drawable.alpha back into this bar.
                    drawable.alpha = progress
                    mStickerView.invalidate()

                }
            }

        })

    }

    /**
     * The image panel is inflated into sicker_fl on its first call. Later calls only switch
     * category and slide it in or out.
     */
    private fun showImagePanel(show: Boolean, tag: String) {

        if (image_fl == null) {
            LayoutInflater.from(this).inflate(R.layout.include_image_panel, sicker_fl)

            with(mbgImageRrv) {
                // Pull-to-refresh is off; pages load only through the grid's load-more. The
                // activity is both the load listener and the item-selection listener.
                setEnableRefresh(false)
                setOnPullListActionListener(this@CoverStickerActivity)
                // Four columns of thumbnails. The "相册" entry that showImageList prepends takes the
                // first cell.
                setLayoutManager(GridLayoutManager(this@CoverStickerActivity, 4))
                bindAdapter(ImageAdapter(R.layout.item_image, ArrayList()), this@CoverStickerActivity)
                addItemDecoration(MarginDecoration())
            }

            image_close_ibtn.setOnClickListener {
                // The close button only slides the panel away. The grid keeps its data and
                // currentTag, so reopening the same category does not reload.
                ViewSlideUtils.slide(image_fl, false, 3)

            }
        }
        if (!tag.isEmpty()) {
            // A different category clears the grid. currentTag is assigned before refresh() so
            // that load, which passes currentTag to the presenter, asks for the new category.
            if (tag !== currentTag) {
                currentTag = tag
                mbgImageRrv.clearData()
                mbgImageRrv.refresh()
                // Resets the end-of-data flag that the previous category may have set, so
                // load-more works again for the new one.
                mbgImageRrv.setNoMoreData(false)
            }

            // With a non-empty tag the title follows it: backgroundTag gives "背 景", stickersTag
            // gives "贴 纸", and any other tag gives "Logo".
            image_title_tv.text = if (tag == backgroundTag) "背 景" else if (tag == stickersTag) "贴 纸" else "Logo"
        }
        ViewSlideUtils.slide(image_fl, show, 3)

    }

    /**
     * Called once, when the style adapter is first built. Every text bar pairs onProgressChanged,
     * which runs during a user drag and calls refreshSticker with false, with
     * getProgressOnActionUp, which reapplies the value and calls refreshSticker with true once the
     * finger lifts.
     */
    private fun initSeekBarListeners() {
        // Closing only hides the panel. The sticker keeps every value already applied.
        style_close.setOnClickListener { text_style_rl.visibility = View.GONE }
        text_size_bsb.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat)
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    // The size is applied to both paints, textPaint and borderPaint, so the fill and the stroke
                    // or shadow layer stay aligned. resizeText() must run before the view is refreshed.
                    currentSticker.textPaint.textSize = progressFloat
                    currentSticker.borderPaint.textSize = progressFloat
                    currentSticker.resizeText()
                    mStickerView.refreshSticker(currentSticker, true)
                }
            }

            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?,
                           progress: Int,
                           progressFloat: Float,
                           fromUser: Boolean) {

                // Programmatic setProgress calls report fromUser as false. They are ignored so
                // that filling the bars with a sticker's values does not write back into the
                // sticker.
                if (!fromUser) {
                    return
                }
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    currentSticker.textPaint.textSize = progressFloat
                    currentSticker.borderPaint.textSize = progressFloat


                    currentSticker.resizeText()
                    mStickerView.refreshSticker(currentSticker, false)

                }

            }

        })
        text_alpha_bsb.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat)
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    // Alpha uses the integer progress, while the size and spacing bars use
                    // progressFloat.
                    currentSticker.setTextAlpha(progress)
                    mStickerView.refreshSticker(currentSticker, true)
                }

            }

            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?,
                           progress: Int,
                           progressFloat: Float,
                           fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    currentSticker.setTextAlpha(progress)
                    mStickerView.refreshSticker(currentSticker, false)
                }


            }

        })
        text_line_spacin_bsb.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat)
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    // The bar value goes in as the first argument with 1.0f as the second.
                    // resizeText runs next so the sticker's bounds follow the new line height.
                    currentSticker.setLineSpacing(progressFloat, 1.0f)

                    currentSticker.resizeText()
                    mStickerView.refreshSticker(currentSticker, true)
                }
            }

            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?,
                           progress: Int,
                           progressFloat: Float,
                           fromUser: Boolean) {
                if (!fromUser) {
                    return
                }

                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    // The live path mirrors the finger-up path above. The only difference is the
                    // false flag passed to refreshSticker.
                    currentSticker.setLineSpacing(progressFloat, 1.0f)
                    currentSticker.resizeText()
                    mStickerView.refreshSticker(currentSticker, false)
                }
            }

        })
        text_word_spacing_bsb.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat)
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    // setLetterSpacing is called only on API 21 and above. On older devices only the layout
                    // refresh runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        currentSticker.setLetterSpacing(progressFloat)
                    }

                    // resizeText still runs on every API level, so the sticker's bounds are
                    // recomputed even when the letter spacing call was skipped.
                    currentSticker.resizeText()
                    mStickerView.refreshSticker(currentSticker, true)
                }
            }

            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?,
                           progress: Int,
                           progressFloat: Float,
                           fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        currentSticker.setLetterSpacing(progressFloat)//设置文本间距
                    }

                    currentSticker.resizeText()
                    mStickerView.refreshSticker(currentSticker, false)

                }
            }

        })
    }

    /**
     * The same intent key is read three ways: as the string "blank", as a bundle holding an id and
     * JSON, or as an int template id. A key holding a bundle yields null from getStringExtra, so
     * the bundle branch is reached.
     */
    private fun loadIntentTemplate() {

        if ("blank" == intent.getStringExtra(AppConfig.arg1)) {
            showContent()
            // A blank canvas skips template parsing entirely. templateId stays null and no font
            // check runs.
            mStickerView.setBlankCanvas(true)
            return
        }
        val bundle = intent.getBundleExtra(AppConfig.arg1)
        if (bundle != null) {
            val id = bundle.getString(AppConfig.arg1)
            // A bundle id of "share" is not kept, so a draft saved from it is stored without a
            // template id.
            if (id != "share") {
                templateId = id
            }
            var json = bundle.getString(AppConfig.arg2)
            // The JSON under arg2 is parsed straight into a CoverTemplateBean, skipping the
            // network fetch that the int-id path uses.
            val coverJson = Gson().fromJson<CoverTemplateBean>(json, CoverTemplateBean::class.java)
            loadTemplate(coverJson)

        } else {
            // With no bundle, the int id goes to the presenter, which calls back into
            // showTemplateData. A missing extra defaults to 0.
            presenter.loadTemplateData(intent.getIntExtra(AppConfig.arg1, 0))

        }
    }

    /**
     * Turns the template's covers into stickers. cover.type 0 becomes a text sticker and any other
     * value a drawable sticker. The background is set and the loading dialog closed only after the
     * last sticker is added.
     */
    private fun addSticker(templateBean: CoverTemplateBean) {
        val millis = System.currentTimeMillis()
        showLoadingMessage("加载模板中……")
        Log.d("123", "加载开始：${System.currentTimeMillis() - millis}")

        // The coroutine runs on Main, but each getTextSticker or getDrawableSticker call suspends
        // onto IO. Covers therefore load one after another, and stickers are added in list order.
        mCoverWithLifecycle.launch(Dispatchers.Main) {
            templateBean.cover?.forEachIndexed { index, cover ->
                val sticker: Sticker = if (cover.type == 0) getTextSticker(cover, index) else getDrawableSticker(cover, index)
                mStickerView.addSticker(sticker)
            }
            // The background URL is applied after all stickers. A template with no background
            // passes null.
            mStickerView.setBackgroundImage(this@CoverStickerActivity, templateBean.background?.url)
            dismissLoadingDialog()
        }
    }

    /**
     * Lists the text fonts that are not yet on disk before any sticker is built. If any are
     * missing the user must download them first; otherwise the stickers load at once.
     */
    private fun loadTemplate(templateBean: CoverTemplateBean) {
        val cover = templateBean.cover
        val fontList = ArrayList<Font>()
        if (cover != null) {
            val iterator = cover.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // A text without a font name uses the default typeface: nothing to download.
                if (next.type == 0 && !next.textType?.font.isNullOrEmpty()) {
                    // Deduplicates by font name. Three text covers using the same missing font "A"
                    // add a single entry to fontList.
                    if (fontList.any { it.name == next.textType?.font }) {
                        continue
                    }
                    // only fonts missing on disk need a download
                    val findFont = File("${AppConfig.fontDir}/${next.textType?.font}").exists()
                    if (!findFont) {
                        // The download entry carries the font name, an empty second field, the URL
                        // that FontManager builds for that name, and the text size from the same
                        // cover.
                        fontList.add(Font((next.textType?.font ?: ""), "", FontManager.getFontUrl(next.textType?.font
                                ?: ""), next.textType?.size ?: 0f))
                    }
                }
            }
        }
        // showContent switches the activity from its loading state to the editor before any dialog
        // appears over it.
        showContent()
        if (fontList.isNotEmpty()) {


            DialogUtils.showFontDownloadDialog(this, fontList, object : DialogUtils.DialogButtonListener {
                override fun onConfirm() {

                    addSticker(templateBean)
                }

                override fun onCancel() {
                    // addSticker has not run at this point, so unless the view already holds
                    // stickers, the overridden finish finds none and closes without the draft
                    // prompt.
                    finish()
                }

            })
        } else {
            addSticker(templateBean)

        }
    }

    /**
     * Gradient and tile-mode controls of the special panel. The colour buttons fill gradientColors
     * slots 0 and 1, and the mode button cycles the tile mode.
     */
    private fun initSpecialButtons() {
        special_start_btn.setOnClickListener {
            ColorPickerDialogBuilder.with(this).setTitle("颜色选择").setNegativeButton("取消", null).setPositiveButton("确定") { _, selectedColor, _ ->
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    // The button is painted with the picked colour, so it shows the current start
                    // colour.
                    special_start_btn.setBackgroundColor(selectedColor)
                    currentSticker as TextSticker
                    // Slot 0 of gradientColors is the start colour and slot 1 is the end colour. The gradient
                    // is rebuilt with the current coordinates, stop positions and tile mode.
                    currentSticker.gradientColors[0] = selectedColor
                    val rect = floatArrayOf(currentSticker.gradientPosition[4], currentSticker.gradientPosition[5])

                    val shader = LinearGradient(currentSticker.gradientPosition[0],
                            currentSticker.gradientPosition[1],
                            currentSticker.gradientPosition[2],
                            currentSticker.gradientPosition[3],
                            currentSticker.gradientColors,
                            rect,
                            currentSticker.tileMode)

                    // The textPaint shadow layer is cleared before the gradient shader is set on
                    // textPaint.
                    currentSticker.textPaint.clearShadowLayer()
                    currentSticker.textPaint.shader = shader
                    mStickerView.refreshSticker(currentSticker)
                }

            }.build().show()
        }
        special_end_btn.setOnClickListener {
            ColorPickerDialogBuilder.with(this).setTitle("颜色选择").setNegativeButton("取消", null).setPositiveButton("确定") { _, selectedColor, _ ->
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    special_end_btn.setBackgroundColor(selectedColor)
                    currentSticker as TextSticker
                    // Slot 1 is the end colour. Slot 0 is left as it was, so picking only an end
                    // colour keeps whatever start colour the sticker already had.
                    currentSticker.gradientColors[1] = selectedColor
                    val rect = floatArrayOf(currentSticker.gradientPosition[4], currentSticker.gradientPosition[5])
                    val shader = LinearGradient(currentSticker.gradientPosition[0],
                            currentSticker.gradientPosition[1],
                            currentSticker.gradientPosition[2],
                            currentSticker.gradientPosition[3],
                            currentSticker.gradientColors,
                            rect,
                            currentSticker.tileMode)

                    currentSticker.textPaint.clearShadowLayer()
                    currentSticker.textPaint.shader = shader

                    mStickerView.refreshSticker(currentSticker)

                }

            }.build().show()
        }
        // The label names the mode now in effect. "模式1" moves to REPEAT and "模式2", "模式2" moves to
        // MIRROR and "模式3", and anything else moves to CLAMP and "模式1". setupSpecialControls uses
        // the same mapping when it fills in the label.
        special_style_btn.setOnClickListener {
            val text = special_style_btn.text
            if (text == "模式1") {
                special_style_btn.text = "模式2"
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    currentSticker.setTileMode(Shader.TileMode.REPEAT)
                    // Both slots at 0 mean no gradient colour has been chosen, which is also the
                    // state showColorList leaves. The tile mode is then only stored, and no shader
                    // is built.
                    if (currentSticker.gradientColors[0] != 0 || currentSticker.gradientColors[1] != 0) {
                        val rect = floatArrayOf(currentSticker.gradientPosition[4], currentSticker.gradientPosition[5])
                        val shader = LinearGradient(currentSticker.gradientPosition[0],
                                currentSticker.gradientPosition[1],
                                currentSticker.gradientPosition[2],
                                currentSticker.gradientPosition[3],
                                currentSticker.gradientColors,
                                rect,
                                currentSticker.tileMode)

                        currentSticker.textPaint.shader = shader
                        mStickerView.refreshSticker(currentSticker)
                    }
                }
            } else if (text == "模式2") {
                special_style_btn.text = "模式3"
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    currentSticker.setTileMode(Shader.TileMode.MIRROR)
                    if (currentSticker.gradientColors[0] != 0 || currentSticker.gradientColors[1] != 0) {
                        val rect = floatArrayOf(currentSticker.gradientPosition[4], currentSticker.gradientPosition[5])
                        val shader = LinearGradient(currentSticker.gradientPosition[0],
                                currentSticker.gradientPosition[1],
                                currentSticker.gradientPosition[2],
                                currentSticker.gradientPosition[3],
                                currentSticker.gradientColors,
                                rect,
                                currentSticker.tileMode)

                        currentSticker.textPaint.shader = shader
                        mStickerView.refreshSticker(currentSticker)
                    }
                }
            } else {
                special_style_btn.text = "模式1"
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    currentSticker.setTileMode(Shader.TileMode.CLAMP)

                    if (currentSticker.gradientColors[0] != 0 || currentSticker.gradientColors[1] != 0) {
                        val rect = floatArrayOf(currentSticker.gradientPosition[4], currentSticker.gradientPosition[5])
                        val shader = LinearGradient(currentSticker.gradientPosition[0],
                                currentSticker.gradientPosition[1],
                                currentSticker.gradientPosition[2],
                                currentSticker.gradientPosition[3],
                                currentSticker.gradientColors,
                                rect,
                                currentSticker.tileMode)
                        currentSticker.textPaint.shader = shader
                        mStickerView.refreshSticker(currentSticker)
                    }

                }
            }
        }
    }

    /**
     * Inflates the special panel into sicker_fl on first use and wires the three effect tabs.
     * Every later call just shows the panel and reselects the outline tab.
     */
    private fun showSpecialPanel() {
        if (special_rl == null) {
            LayoutInflater.from(this).inflate(R.layout.include_special_text_panel, sicker_fl)

            initSpecialButtons()

            special_rg.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    // Gradient shows the start and end colour buttons (special_ll) and bars 2 and
                    // 3, which move the gradient's y and x coordinates. Bar 1 and the palette are
                    // hidden.
                    R.id.special_gradient_rb -> {
                        special_color_rv.visibility = View.GONE
                        special_ll.visibility = View.VISIBLE
                        special_bsb1.visibility = View.GONE
                        special_title1.visibility = View.GONE
                        special_bsb2.visibility = View.VISIBLE
                        special_title2.visibility = View.VISIBLE
                        special_bsb3.visibility = View.VISIBLE
                        special_title3.visibility = View.VISIBLE

                        setupSpecialControls("渐变")
                    }
                    // Shadow shows the palette and all three bars: radius, dy and dx.
                    R.id.special_shadow_rb -> {
                        special_color_rv.visibility = View.VISIBLE
                        special_ll.visibility = View.GONE
                        special_bsb1.visibility = View.VISIBLE
                        special_title1.visibility = View.VISIBLE
                        special_bsb2.visibility = View.VISIBLE
                        special_title2.visibility = View.VISIBLE
                        special_bsb3.visibility = View.VISIBLE
                        special_title3.visibility = View.VISIBLE

                        setupSpecialControls("阴影")
                    }
                    // Outline shows the palette and bar 1, the stroke width. Bars 2 and 3 are
                    // hidden because updateEffectX and updateEffectY make no change for this tag.
                    R.id.special_broken_line_rb -> {
                        special_color_rv.visibility = View.VISIBLE
                        special_ll.visibility = View.GONE
                        special_bsb1.visibility = View.VISIBLE
                        special_title1.visibility = View.VISIBLE
                        special_bsb2.visibility = View.GONE
                        special_title2.visibility = View.GONE
                        special_bsb3.visibility = View.GONE
                        special_title3.visibility = View.GONE

                        setupSpecialControls("描边")

                    }
                }
            }

        }
        special_rl.visibility = View.VISIBLE
        // Checking the outline tab fires the listener above, also when it was left checked, as the
        // check is cleared first. That rebuilds the colour list and seek bars for "描边" and loads
        // the current sticker's stroke width into them.
        special_rg.clearCheck()
        special_rg.check(R.id.special_broken_line_rb)


    }

    /**
     * Rebuilds the palette adapter and all three bar listeners each time an effect tab is checked.
     * The tag captured by these closures decides which property they edit. The bars are then
     * filled from the selected sticker.
     */
    private fun setupSpecialControls(tag: String) {
        val colors = StickerMenuFactory.getColorPalette()
        val specialColorListAdapter = ColorListAdapter(R.layout.item_color_palette, colors)
        specialColorListAdapter.setOnItemChildClickListener { _, _, position ->

            if (colors[position].isNullOrEmpty()) {
                ColorPickerDialogBuilder.with(this).setTitle("颜色选择").setNegativeButton("取消", null).setPositiveButton("确定") { _, selectedColor, _ ->
                    val currentSticker = mStickerView.currentSticker
                    if (currentSticker != null) {
                        currentSticker as TextSticker
                        if ("阴影" == tag) {
                            //阴影
                            currentSticker.setShadowLayerColor(selectedColor)
                            // The shadow is drawn by borderPaint, not textPaint. The sticker's
                            // stored radius, dx and dy are reused, and only the colour changes.
                            currentSticker.borderPaint.setShadowLayer(currentSticker.shadowLayerRadius.toFloat(), currentSticker.shadowLayerDx.toFloat(), currentSticker.shadowLayerDy.toFloat(), selectedColor)


                            // A fully transparent borderPaint is switched to opaque red before the
                            // shadow is applied.
                            if (currentSticker.borderPaint.color == Color.TRANSPARENT) {
                                currentSticker.borderPaint.color = Color.parseColor("#ff0000")
                            }

                        } else {
                            // Any tag other than "阴影" reaches this branch, including "渐变". In
                            // practice the palette is visible only on the shadow and outline tabs.
                            currentSticker.borderPaint.style = Paint.Style.FILL_AND_STROKE
                            currentSticker.borderPaint.color = selectedColor
                        }
                        mStickerView.refreshSticker(currentSticker)
                    }
                }.build().show()
            } else {


                // Logs the active tag on each preset colour pick.
                AppLogger.logI("sepcial_colorListAdapter:$tag")
                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker
                    if ("阴影" == tag) {
                        currentSticker.setShadowLayerColor(Color.parseColor(colors[position]))
                        currentSticker.borderPaint.setShadowLayer(currentSticker.shadowLayerRadius.toFloat(), currentSticker.shadowLayerDx.toFloat(), currentSticker.shadowLayerDy.toFloat(), Color.parseColor(colors[position]))

                        if (currentSticker.borderPaint.color == Color.TRANSPARENT) {
                            currentSticker.borderPaint.color = Color.parseColor("#ff0000")
                        }

                    } else {//其他描边
                        currentSticker.borderPaint.style = Paint.Style.FILL_AND_STROKE
                        currentSticker.borderPaint.color = Color.parseColor(colors[position])
                    }
                    mStickerView.refreshSticker(currentSticker)

                }
            }

        }
        val tempLayoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }


        special_color_rv.layoutManager = tempLayoutManager
        special_color_rv.adapter = specialColorListAdapter

        // Bar 1 is the effect size. updateEffectSize changes the shadow radius or the stroke width
        // and leaves gradients alone.
        special_bsb1.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                val currentSticker = mStickerView.currentSticker
                if (currentSticker is TextSticker) {
                    mStickerView.refreshSticker(updateEffectSize(currentSticker, tag, progressFloat), false)
                }
            }

            // a live drag only redraws; the step is recorded once, when the finger is lifted
            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                val currentSticker = mStickerView.currentSticker
                if (currentSticker is TextSticker) {
                    mStickerView.refreshSticker(currentSticker, true)
                }
            }
        })
        // Bar 2 is the vertical value: shadow dy, or one of the gradient's y coordinates.
        special_bsb2.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                val currentSticker = mStickerView.currentSticker
                if (currentSticker is TextSticker) {
                    mStickerView.refreshSticker(updateEffectY(currentSticker, tag, progressFloat), false)
                }
            }

            // a live drag only redraws; the step is recorded once, when the finger is lifted
            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                val currentSticker = mStickerView.currentSticker
                if (currentSticker is TextSticker) {
                    mStickerView.refreshSticker(currentSticker, true)
                }
            }
        })
        // Bar 3 is the horizontal value: shadow dx, or one of the gradient's x coordinates.
        special_bsb3.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                val currentSticker = mStickerView.currentSticker
                if (currentSticker is TextSticker) {
                    mStickerView.refreshSticker(updateEffectX(currentSticker, tag, progressFloat), false)
                }
            }

            // a live drag only redraws; the step is recorded once, when the finger is lifted
            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                val currentSticker = mStickerView.currentSticker
                if (currentSticker is TextSticker) {
                    mStickerView.refreshSticker(currentSticker, true)
                }
            }
        })
        // These setProgress calls leave the sticker unchanged, because each bar listener returns
        // early when fromUser is false.
        val currentSticker = mStickerView.currentSticker


        if (currentSticker != null) {
            currentSticker as TextSticker
            if ("描边" == tag) {

                special_bsb1.setProgress(currentSticker.borderPaint.strokeWidth)
            } else if ("阴影" == tag) {
                special_bsb1.setProgress(currentSticker.shadowLayerRadius.toFloat())
                special_bsb2.setProgress(currentSticker.shadowLayerDy.toFloat())
                special_bsb3.setProgress(currentSticker.shadowLayerDx.toFloat())
            } else {
                //渐变属性
                special_style_btn.text =
                        "模式" + when (currentSticker.tileMode) {
                    Shader.TileMode.REPEAT -> "2"
                    Shader.TileMode.MIRROR -> "3"
                    else -> "1"
                }
                // The bar shows end y while start y is 0, and start y otherwise. With start y 0
                // and end y 50 it shows 50. After a drag to -30 has set start y to 30, it shows
                // 30.
                if (currentSticker.gradientPosition[1] == 0f) {
                    special_bsb2.setProgress(currentSticker.gradientPosition[3])
                } else {
                    special_bsb2.setProgress(currentSticker.gradientPosition[1])
                }
                // Same rule for x: end x while it is 0 … otherwise end x. When end x is 0 the bar
                // shows start x instead.
                if (currentSticker.gradientPosition[2] == 0f) {
                    special_bsb3.setProgress(currentSticker.gradientPosition[0])
                } else {
                    special_bsb3.setProgress(currentSticker.gradientPosition[2])
                }

            }

        }


    }

    // shadow radius, or stroke width for the outline effect
    private fun updateEffectSize(textSticker: TextSticker, tag: String, value: Float): TextSticker {
        if ("阴影" == tag) {
            textSticker.setShadowLayerRadius(value)
            textSticker.borderPaint.setShadowLayer(value, textSticker.shadowLayerDx.toFloat(), textSticker.shadowLayerDy.toFloat(), textSticker.shadowLayerColor)
            if (textSticker.borderPaint.color == Color.TRANSPARENT) {
                textSticker.borderPaint.color = Color.parseColor("#ff0000")
            }
        } else if ("渐变" != tag) {
            textSticker.borderPaint.strokeWidth = value
            if (textSticker.borderPaint.color == Color.TRANSPARENT) {
                textSticker.borderPaint.color = Color.parseColor("#ff0000")
            }
            // FILL_AND_STROKE makes the stroke width visible around filled glyphs. The transparent
            // check above switches a transparent outline to red.
            textSticker.borderPaint.style = Paint.Style.FILL_AND_STROKE
        }
        return textSticker
    }

    // shadow dx, or horizontal extent of the gradient
    private fun updateEffectX(textSticker: TextSticker, tag: String, value: Float): TextSticker {
        if ("阴影" == tag) {
            textSticker.setShadowLayerDx(value)
            // The shadow is re-applied with the new dx and the stored radius, dy and colour. Paint
            // holds the shadow as one setting, so all four values are passed each time.
            textSticker.borderPaint.setShadowLayer(textSticker.shadowLayerRadius.toFloat(), value, textSticker.shadowLayerDy.toFloat(), textSticker.shadowLayerColor)
            if (textSticker.borderPaint.color == Color.TRANSPARENT) {
                textSticker.borderPaint.color = Color.parseColor("#ff0000")
            }
        } else if ("渐变" == tag) {
            // A positive slide stretches the gradient end x (gradientPosition[2]). A negative slide moves the
            // start x (gradientPosition[0]) by its absolute value. For example, -30 sets the start x to 30 and
            // leaves the end x alone.
            if (value > 0f) {
                textSticker.gradientPosition[2] = value
            } else {
                textSticker.gradientPosition[0] = Math.abs(value)
            }
            // The shader is rebuilt because a LinearGradient keeps its coordinates fixed once
            // created. gradientPosition[4] and [5] are the colour stop positions, gradientColors holds the two colours
            // and tileMode is the tile mode.
            val shader = LinearGradient(textSticker.gradientPosition[0],
                    textSticker.gradientPosition[1],
                    textSticker.gradientPosition[2],
                    textSticker.gradientPosition[3],
                    textSticker.gradientColors,
                    floatArrayOf(textSticker.gradientPosition[4], textSticker.gradientPosition[5]),
                    textSticker.tileMode)
            textSticker.textPaint.clearShadowLayer()
            textSticker.textPaint.shader = shader
        }
        return textSticker
    }

    // shadow dy, or vertical extent of the gradient
    private fun updateEffectY(textSticker: TextSticker, tag: String, value: Float): TextSticker {
        if ("阴影" == tag) {
            textSticker.setShadowLayerDy(value)
            textSticker.borderPaint.setShadowLayer(textSticker.shadowLayerRadius.toFloat(), textSticker.shadowLayerDx.toFloat(), value, textSticker.shadowLayerColor)
            if (textSticker.borderPaint.color == Color.TRANSPARENT) {
                textSticker.borderPaint.color = Color.parseColor("#ff0000")
            }
        } else if ("渐变" == tag) {
            val rect = floatArrayOf(textSticker.gradientPosition[4], textSticker.gradientPosition[5])
            // This works like the x case. A positive value sets the end y (gradientPosition[3]), and a negative
            // value sets the start y (gradientPosition[1]) to its magnitude.
            if (value > 0f) {
                textSticker.gradientPosition[3] = value
            } else {
                textSticker.gradientPosition[1] = Math.abs(value)
            }
            val shader = LinearGradient(textSticker.gradientPosition[0],
                    textSticker.gradientPosition[1],
                    textSticker.gradientPosition[2],
                    textSticker.gradientPosition[3],
                    textSticker.gradientColors,
                    rect,
                    textSticker.tileMode)
            textSticker.textPaint.clearShadowLayer()
            textSticker.textPaint.shader = shader
        }
        return textSticker
    }

    /**
     * Builds the full-screen loading overlay and shows it straight away. The back key always
     * dismisses it. If its text is the template-loading message, back also closes the activity.
     */
    private fun createLoadingDialogFor(content: String): AlertDialog {
        val dialog = AlertDialog.Builder(this).create()
        // While the activity is finishing, the dialog is returned unshown and unconfigured, so
        // later show calls display a plain AlertDialog.
        if (isFinishing) {
            return dialog
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val window = dialog.window
        if (window != null) {
            // A transparent window background plus MATCH_PARENT size turns the dialog into a
            // full-screen layer, so the custom layout draws its own panel.
            window.setBackgroundDrawableResource(R.color.transparent)
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
        val view = LayoutInflater.from(this).inflate(R.layout.include_loading_dialog, null)
        val contentTV = view.find<TextView>(R.id.dialog_context_txt)
        contentTV.text = content
        // The custom view replaces the AlertDialog content after show(). showLoadingMessage later
        // finds dialog_context_txt inside this view to change the text.
        dialog.setContentView(view)
        dialog.setMessage(content)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (dialog.isShowing && keyCode == KeyEvent.KEYCODE_BACK) {
                // backing out while a template loads leaves the editor
                if (contentTV.text.toString() == "加载模板中……") {
                    dialog.dismiss()
                    // super.finish skips this class's override, so leaving during a template load
                    // shows no draft prompt.
                    super.finish()
                } else {
                    dialog.dismiss()
                }
            }
            // The activity's key handling result becomes the listener's return value, marking the
            // key as consumed or not.
            super.onKeyDown(keyCode, event)
        }
        return dialog
    }

    /**
     * Reuses the one lazy dialog for every message. The first call creates it, and creation
     * already shows it.
     */
    fun showLoadingMessage(content: String) {
        mCoverLoading.findViewById<TextView>(R.id.dialog_context_txt).text = content
        mCoverLoading.show()

    }


    fun dismissLoadingDialog() {
        // mCoverLoading is non-null, so the safe call always reaches dismiss(). Reading the
        // property forces the lazy dialog into existence, which also shows it.
        val mLoadingDialog = mCoverLoading
        mLoadingDialog?.dismiss()
    }

    /**
     * Builds an image sticker from a cover on the IO dispatcher and resumes on the caller's
     * dispatcher, Main in addSticker. A null cover throws at the !! operator.
     */
    suspend fun getDrawableSticker(cover: Cover?, index: Int): DrawableSticker = withContext(Dispatchers.IO) {
        CoverStickerUtils.createSticker(cover!!)
    }

    /**
     * Text counterpart of getDrawableSticker, also on IO and also requiring a non-null cover.
     */
    suspend fun getTextSticker(cover: Cover?, index: Int): TextSticker = withContext(Dispatchers.IO) {
        // The text, font, colour, effects and placement all come from the cover.
        CoverStickerUtils.createTextSticker(cover!!)
    }

    /**
     * Order matters. The canvas is sized and its listeners and panels wired before
     * loadIntentTemplate can start adding stickers, and the image colour list exists before a
     * touch can read image_alpha_bsb.
     */
    override fun initData() {
        removeToolbar()
        initView()
        initStickerView()
        initModifyTabs()
        initDrawableColorList()
        loadIntentTemplate()
        initClickListeners()
        // On API 19 and below, vector drawables are enabled from resources through AppCompat's
        // compat switch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * The presenter path ends here: a fetched template goes through the same font check as an
     * inline JSON template.
     */
    override fun showTemplateData(coverTemplateBean: CoverTemplateBean) {
        loadTemplate(coverTemplateBean)
    }

    /**
     * Intercepts every close that calls finish(). An empty canvas closes at once; otherwise the
     * user may save a draft before leaving.
     */
    override fun finish() {
        // Selection is cleared first so the thumbnail rendered for the draft has no sticker
        // selected.
        mStickerView.clearSelection()
        if (mStickerView.stickerList.size <= 0) {
            super.finish()
            return
        }
        DialogUtils.showSaveDraftDialog(this, object : DialogUtils.DialogButtonListener {
            @RequiresApi(21)
            override fun onConfirm() {
                showLoading("正在保存……")
                // The draft stores the background URL, the sticker list, templateId and a rendered
                // thumbnail. The activity closes only inside the save callback, after the save
                // completes.
                SaveToDraftUtils.saveToDraft(this@CoverStickerActivity,
                        mStickerView.backgroundUrl,
                        mStickerView.stickerList,
                        templateId,
                        PhotoUtils.createViewBitmap(mStickerView)) {
                    hideLoading()
                    // Calls the superclass finish directly. Calling this override again would show
                    // the draft dialog a second time.
                    super@CoverStickerActivity.finish()
                }
            }

            override fun onCancel() {
                super@CoverStickerActivity.finish()
            }
        })
    }

    /**
     * Retries the int-id template fetch after a load error, the same request loadIntentTemplate
     * makes when no bundle was passed.
     */
    override fun onReload(view: View) {
        super.onReload(view)
        presenter.loadTemplateData(intent.getIntExtra(AppConfig.arg1, 0))
    }

    override fun onDestroy() {
        // Cancels the sticker-loading coroutines before the activity tears down its views.
        mCoverWithLifecycle.cancel()
        super.onDestroy()
    }

    /**
     * The first visit builds the adapter and asks for page 1. Later visits reuse the fonts already
     * loaded.
     */
    private fun showFontList() {
        if (!this::mFontAdapter.isInitialized) {
            initFontAdapter()
        } else {
            modify_rv.adapter = mFontAdapter
        }
    }

    /**
     * Solid text colours. A pick removes any texture or gradient shader, zeroes gradientColors and
     * clears the shader name before setting the colour.
     */
    private fun showColorList() {
        if (!this::mColorListAdapter.isInitialized) {
            val colors = StickerMenuFactory.getColorPalette()
            mColorListAdapter = ColorListAdapter(R.layout.item_color_palette, colors)
            mColorListAdapter.setOnItemChildClickListener { _, _, position ->

                val sequence = colors[position]
                if (sequence.isNullOrEmpty()) {
                    ColorPickerDialogBuilder.with(this).setTitle("颜色选择").setNegativeButton("取消", null).setPositiveButton("确定") { _, selectedColor, _ ->

                        val currentSticker = mStickerView.currentSticker
                        if (currentSticker != null) {
                            currentSticker as TextSticker
                            currentSticker.textPaint.shader = null
                            // Zeroed gradient colours stop the special panel's mode button from
                            // rebuilding a gradient until new colours are chosen.
                            currentSticker.gradientColors.fill(0)
                            currentSticker.setShaderName("")
                            currentSticker.setTextColor(selectedColor)
                            mStickerView.refreshSticker(currentSticker)
                        }
                    }.build().show()
                } else {

                    val currentSticker = mStickerView.currentSticker
                    if (currentSticker != null) {
                        currentSticker as TextSticker
                        //默认无纹理
                        currentSticker.textPaint.shader = null
                        currentSticker.gradientColors.fill(0)
                        currentSticker.setShaderName("")
                        currentSticker.setTextColor(Color.parseColor(colors[position]))
                        mStickerView.refreshSticker(currentSticker)
                    }
                }
            }
        }
        modify_rv.adapter = mColorListAdapter
    }

    /**
     * Textures tile a drawable resource across the glyphs with a REPEAT/REPEAT BitmapShader on
     * textPaint.
     */
    private fun showTextureList() {
        if (!this::mTextureListAdapter.isInitialized) {
            val textureResIds = StickerMenuFactory.getTextureResIds()
            mTextureListAdapter = TextureListAdapter(R.layout.item_texture, textureResIds)
            mTextureListAdapter.setOnItemChildClickListener { _, _, position ->

                val currentSticker = mStickerView.currentSticker
                if (currentSticker != null) {
                    currentSticker as TextSticker

                    val bitmap = BitmapFactory.decodeResource(resources, textureResIds[position])
                    val bitmapShader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    currentSticker.textPaint.shader = bitmapShader
                    val resourceName = resources.getResourceName(textureResIds[position])
                    // getResourceName returns "package:type/entry", so only the entry name is
                    // stored. For example, "pkg:drawable/texture_1" is stored as "texture_1".
                    currentSticker.setShaderName(resourceName.substring(resourceName.indexOf("/", 0, false) + 1))
                    mStickerView.refreshSticker(currentSticker)

                }
            }
        }
        modify_rv.adapter = mTextureListAdapter
    }

    /**
     * Builds the adapter and wires the text seek bars once. Each call points the adapter at the
     * sticker now selected through a fresh StyleChangeListener.
     */
    private fun showTextStyleList() {
        if (!this::mStyleListAdapter.isInitialized) {
            initSeekBarListeners()
            val set = arrayListOf("对齐", "加粗", "斜体", "下划线", "更多")
            mStyleListAdapter = StyleListAdapter(R.layout.item_style, set)
        }
        // With nothing selected the method returns early, and modify_rv keeps whatever adapter it
        // had.
        val currentSticker = mStickerView.currentSticker ?: return
        currentSticker as TextSticker
        mStyleListAdapter.setTextSticker(currentSticker)
        // The sticker is wrapped in a Ref.ObjectRef and handed with this activity to
        // StyleChangeListener. A new listener replaces the old one on each call.
        mStyleListAdapter.setStyleCheckListener(StyleChangeListener(Ref.ObjectRef<Sticker>().apply { element = currentSticker }, this))



        modify_rv.adapter = mStyleListAdapter



    }

    /**
     * mStyleListAdapter is lateinit, so reading it before showTextStyleList has run throws
     * UninitializedPropertyAccessException.
     */
    fun getStyleListAdapter() = mStyleListAdapter

    /**
     * Installs the corner icons and routes sticker events to the panels. Selecting a sticker opens
     * the panel for its type, and deselecting hides it.
     */
    private fun initStickerView() {
        mStickerView.setIcons(StickerMenuFactory.getMenuItems(this))

        mStickerView.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            override fun onStickerDragFinished(sticker: Sticker?) {

            }

            override fun onStickerZoomFinished(sticker: Sticker?) {

            }

            override fun onStickerAdded(sticker: Sticker?) {
                AppLogger.logI("onStickerAdded")

            }

            override fun onStickerDeselected(sticker: Sticker?) {
                if (sticker is TextSticker) {
                    // INVISIBLE rather than GONE keeps the text panel's space in the layout, so
                    // the canvas does not shift when selection ends.
                    sticker_modify_ll.visibility = View.INVISIBLE
                    if (special_rl != null && special_rl.visibility == View.VISIBLE) {
                        special_rl.visibility = View.GONE
                    }
                } else if (sticker is DrawableSticker) {
                    sticker_image_ll.visibility = View.INVISIBLE
                }
            }

            override fun onStickerDoubleTapped(sticker: Sticker?) {
                if (sticker is TextSticker) {
                    // After the text changes, resizeText() lays it out again before the view saves the
                    // update.
                    DialogUtils.showEditDialog(this@CoverStickerActivity, sticker.text, StickerTextCallback(sticker, this@CoverStickerActivity))

                }
            }

            override fun onStickerDeleted(sticker: Sticker?) {

            }

            // Picks a panel from the sticker type. Text opens the modify tabs, images open the
            // alpha panel, and anything else closes every panel. The image browser slides away in
            // every case.
            override fun onStickerTouchedDown(sticker: Sticker?) {
                AppLogger.logI("onStickerTouchedDown")
                if (sticker is TextSticker) {
                    sticker_image_ll.visibility = View.GONE


                    if (sticker_modify_ll.visibility != View.VISIBLE) {
                        sticker_modify_ll.visibility = View.VISIBLE
                        // The colour tab becomes the default the first time the text panel opens.
                        // Checking it fires modify_rg's listener, which loads the colour list.
                        modify_rg.check(R.id.modify_color_rb)
                    } else {
                        // The text panel is already open. If the fourth tab in modify_rg is
                        // checked, the style list is rebound to the sticker that was just touched.
                        val childAt = modify_rg.getChildAt(3)
                        if ((childAt as RadioButton).isChecked) {
                            showTextStyleList()
                        }

                    }

                } else if (sticker is DrawableSticker) {
                    sticker_modify_ll.visibility = View.GONE
                    if (special_rl != null && special_rl.visibility == View.VISIBLE) {
                        special_rl.visibility = View.GONE
                    }
                    text_style_rl.visibility = View.GONE
                    if (sticker_image_ll.visibility != View.VISIBLE) {
                        sticker_image_ll.visibility = View.VISIBLE
                    }

                    // The bar starts at the touched image's current alpha, so the next drag
                    // continues from the drawable's own value.
                    image_alpha_bsb.setProgress(sticker.drawable.alpha.toFloat())
                } else {
                    sticker_modify_ll.visibility = View.GONE
                    if (special_rl != null && special_rl.visibility == View.VISIBLE) {
                        special_rl.visibility = View.GONE
                    }
                    sticker_image_ll.visibility = View.GONE
                    text_style_rl.visibility = View.GONE

                }


                if (image_fl != null && image_fl.visibility == View.VISIBLE) {
                    ViewSlideUtils.slide(image_fl, false, 3)
                }
            }

            override fun onStickerClicked(sticker: Sticker?) {

            }

        })
    }

    /**
     * Font list for modify_rv. A font that FontManager can load is applied to the selected text
     * sticker, and an unavailable one opens a download dialog with its address, name and size.
     */
    fun initFontAdapter() {
        mFontAdapter = FontAdapter(R.layout.item_font, arrayListOf())
        mFontAdapter.setOnItemClickListener { _, _, position ->
            val typeface = FontManager.loadTypeface(mFontAdapter.data[position].name)
            if (typeface != null) {
                val currentSticker = mStickerView.currentSticker

                if (currentSticker != null) {
                    currentSticker as TextSticker

                    val fontPath = AppConfig.fontDir + "/" + mFontAdapter.data[position].name

                    // For example, a 5,242,880-byte file gives 5,242,880 / 1024 / 1024 = 5.0.
                    val fontSize = File(fontPath).length() / 1024f / 1024f

                    // setFontFileSize is given the font file size in MB. Fonts that load
                    // are applied straight away. Fonts that do not load open the download dialog
                    // instead.
                    currentSticker.setFontFileSize(fontSize)
                    currentSticker.setTypeface(typeface)

                    currentSticker.setTypeFaceName(mFontAdapter.data[position].name)
                    // resizeText runs after the typeface changes because the new glyph widths
                    // change the sticker's bounds.
                    currentSticker.resizeText()
                    mStickerView.refreshSticker(currentSticker)
                }
            } else {

                DialogUtils.showDownloadDialog(this@CoverStickerActivity, mFontAdapter.data[position].address, mFontAdapter.data[position].name, mFontAdapter.data[position].size)
            }
        }
        mFontAdapter.setOnLoadMoreListener({
            // Page 1 is requested directly at the end of this method. Load-more fetches later
            // pages only, after showFontList has advanced currentPage.
            if (currentPage > 1) {
                presenter.loadFonts(currentPage)
            }

        }, modify_rv)

        mFontAdapter.setLoadMoreView(LoadMoreFooter())
        modify_rv.adapter = mFontAdapter


        presenter.loadFonts(currentPage)
    }

    override fun showFontList(fontList: FontList) {
        mFontAdapter.addData(fontList.list)
        // More pages are expected only if the pager reports a later page and this page was full.
        // With last = 3 and 20 fonts on page 1, currentPage moves to 2. A page of 12 ends loading
        // whatever the pager says.
        if (fontList.pager.last > currentPage && fontList.list.size >= 20) {
            mFontAdapter.loadMoreComplete()
            currentPage++
        } else {
            mFontAdapter.loadMoreEnd()
        }
    }

    override fun showImageList(action: Int, imageData: ImageList) {
        val pager = imageData.pager
        val list = imageData.list
        // the first entry opens the system album
        if (mbgImageRrv.adapter.itemCount == 0) {
            list.add(0, Image("相册", "", ""))
        }
        // The grid receives the action it was given along with pager.last as the final page
        // number.
        mbgImageRrv.setData(action, list, pager.last)
    }

    /**
     * The type argument is ignored. The category always comes from currentTag, which
     * showImagePanel sets before refreshing.
     */
    override fun load(action: Int, page: Int, type: String?) {
        presenter.loadImages(action, currentTag, page)
    }

    override fun onItemSelected(v: View?, item: Image?, position: Int) {
        // The album entry opens the single-image gallery picker with compression on and GIFs off.
        if (item?.name == "相册") {
            val pictureSelectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).imageEngine(GlideImageEngine.instance).isCompress(true).isGif(false)
                    .cutOutQuality(80)
            if (currentTag == stickersTag || currentTag == logoTag) {
                // Stickers and logos are taken uncropped from the compressed file and added as
                // stickers. Camera capture is not offered for them.
                pictureSelectionModel.isCamera(false).isEnableCrop(false).forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        result?.forEach { media -> addDrawableSticker(media.compressPath) }
                    }

                    override fun onCancel() {

                    }
                })



            } else {
                // The 75:100 crop ratio matches the 3:4 canvas set up in initView. Background
                // picks go to mStickerView.setBackgroundImage with the cropped path, not to a sticker.
                pictureSelectionModel.isEnableCrop(true).hideBottomControls(false).withAspectRatio(75, 100).freeStyleCropEnabled(true).forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {

                        result.forEach { mStickerView.setBackgroundImage(this@CoverStickerActivity, it.cutPath) }


                    }

                    override fun onCancel() {

                    }
                })


            }

        } else if (currentTag == stickersTag || currentTag == logoTag) {
            // A grid image for a sticker or logo is added from its address. An item with no
            // address passes an empty string.
            addDrawableSticker(item?.address ?: "")
        } else {

            // Any other category, the background, replaces the canvas background with the item's
            // address.
            mStickerView.setBackgroundImage(this@CoverStickerActivity, item?.address)
        }
    }

    /**
     * Builds an image sticker from a path or address on a background thread and adds it on the UI
     * thread. The loading message stays up until the sticker is in the view.
     */
    private fun addDrawableSticker(uri: String) {
        showLoadingMessage("添加中……")
        doAsync {
            val sticker = CoverStickerFactory.createImageSticker(uri)
            uiThread {
                mStickerView.addSticker(sticker)
                dismissLoadingDialog()
            }
        }
    }
}
