/*
 * Drives CoverStickerActivity the way a user would, with Robolectric, real MotionEvents and
 * clicks, against TestServer, which each test starts and stops. touch builds events with a clock
 * that moves forward. tap, drag and slide combine touches into gestures, and item and find look
 * views up in lists and trees. addText and addImage click the add buttons and wait for the sticker
 * list to grow by one, then return the new last sticker. Each test then checks sticker state
 * (paints, matrix, list order, undo history) or a visible result: a pixel, a saved file, a toast
 * or a chooser intent.
 */
package com.talmedex.fulltimecover.business.cover.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.text.Layout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xw.repo.BubbleSeekBar
import kotlinx.android.synthetic.main.activity_cover_template.*
import kotlinx.android.synthetic.main.include_image_panel.*
import kotlinx.android.synthetic.main.include_special_text_panel.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.TestServer
import java.io.File
import java.time.Duration

/** The cover editor as a user works it: a blank cover from the centre button's intent, then each panel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoverEditorTest {
    private lateinit var act: CoverStickerActivity
    private lateinit var sv: StickerView
    /**
     * Event time, in ms. Each touch adds 20, so the events of a gesture have increasing times, and
     * the two taps in editTextByDoubleTap land 40 ms apart.
     */
    private var clock = 1000L

    @Before
    fun setUp() {
        // Started before the activity so its first requests can be answered.
        TestServer.start()
        // visible() gives the views real sizes, which the centre and seek-bar arithmetic needs.
        act = Robolectric.buildActivity(CoverStickerActivity::class.java,
                Intent().putExtra(AppConfig.arg1, "blank")).setup().visible().get()
        sv = act.mStickerView
        idle()
    }

    @After
    fun tearDown() = TestServer.stop()

    /**
     * Moves the main looper's clock on by 500 ms, running posted and delayed tasks that fall
     * inside that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Fails the test unless TestServer.waitFor reports the condition met within its 10000 limit.
     */
    private fun waitFor(done: () -> Boolean) = assertTrue(TestServer.waitFor(10000) { done() })

    private fun touch(action: Int, x: Float, y: Float, view: View = sv) {
        clock += 20
        val e = MotionEvent.obtain(clock, clock, action, x, y, 0)
        // Dispatch is synchronous, so the event can be recycled right after.
        view.dispatchTouchEvent(e)
        e.recycle()
    }

    private fun tap(s: Sticker) {
        val c = s.mappedCenterPoint
        touch(MotionEvent.ACTION_DOWN, c.x, c.y)
        touch(MotionEvent.ACTION_UP, c.x, c.y)
        idle()
    }

    private fun drag(x: Float, y: Float, toX: Float, toY: Float) {
        touch(MotionEvent.ACTION_DOWN, x, y)
        // A midpoint move comes before the final one, so the view sees movement in two steps.
        touch(MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2)
        touch(MotionEvent.ACTION_MOVE, toX, toY)
        touch(MotionEvent.ACTION_UP, toX, toY)
        idle()
    }

    /** Slides a seek bar by touch to the given fraction of its track. */
    private fun slide(bar: BubbleSeekBar, fraction: Float) {
        idle()
        // Maps the fraction onto the track between the paddings: with width 400 and 20 px padding
        // on each side, 0.5 gives 20 + 0.5 × 360 = 200.
        val x = bar.paddingLeft + fraction * (bar.width - bar.paddingLeft - bar.paddingRight)
        val y = bar.height / 2f
        touch(MotionEvent.ACTION_DOWN, x, y, bar)
        // Moves one pixel away and back, so the bar sees a drag that ends at x.
        touch(MotionEvent.ACTION_MOVE, x + 1, y, bar)
        touch(MotionEvent.ACTION_MOVE, x, y, bar)
        touch(MotionEvent.ACTION_UP, x, y, bar)
        idle()
    }

    private fun item(rv: RecyclerView, pos: Int, id: Int = 0): View {
        idle()
        // Idling first lets the RecyclerView bind the row; the !! fails the test if the row is not
        // laid out.
        val holder = rv.findViewHolderForAdapterPosition(pos)!!
        // An id of 0 means the whole row.
        return if (id == 0) holder.itemView else holder.itemView.findViewById(id)
    }

    private inline fun <reified T : View> find(root: View): T? = findOf(T::class.java, root)

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findOf(type: Class<T>, root: View): T? {
        // Depth-first search, returning the first match and checking the root itself first.
        if (type.isInstance(root)) return root as T
        if (root is ViewGroup) for (i in 0 until root.childCount) findOf(type, root.getChildAt(i))?.let { return it }
        return null
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The colour picker: types the colour and confirms. */
    private fun pickColor(hex: String) {
        val dialog = latestDialog() as AlertDialog
        // Fills the first EditText in the picker dialog.
        find<EditText>(dialog.window!!.decorView)!!.setText(hex)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun addText(): TextSticker {
        val n = sv.stickerList.size
        act.edit_text_tvp.performClick()
        waitFor { sv.stickerList.size == n + 1 }
        return sv.stickerList.last() as TextSticker
    }

    /** Opens the image panel with the given button and taps the first server picture. */
    private fun pickServerImage(button: View) {
        button.performClick()
        // Waits for more than one item, because position 1 is the one tapped.
        waitFor { act.image_fl?.visibility == View.VISIBLE && (act.mbgImage().adapter?.itemCount ?: 0) > 1 }
        item(act.mbgImage(), 1).performClick()
    }

    /**
     * Returns image_rv itself if it is a RecyclerView, otherwise the first RecyclerView inside it.
     */
    private fun CoverStickerActivity.mbgImage(): RecyclerView = find(image_rv)!!

    private fun addImage(): DrawableSticker {
        val n = sv.stickerList.size
        pickServerImage(act.edit_sticker_tvp)
        waitFor { sv.stickerList.size == n + 1 }
        return sv.stickerList.last() as DrawableSticker
    }

    /**
     * Reads the x and y translation entries of the sticker's 3×3 matrix.
     */
    private fun translation(s: Sticker) = FloatArray(9).also { s.matrix.getValues(it) }.let { it[Matrix.MTRANS_X] to it[Matrix.MTRANS_Y] }

    @Test
    fun addTextStickerCentred() {
        val s = addText()
        assertEquals("请输入文字", s.text)
        assertEquals(Color.RED, s.textPaint.color)
        val c = s.mappedCenterPoint
        // The new sticker's centre lies within 1 px of the view's centre.
        assertEquals(sv.width / 2f, c.x, 1f)
        assertEquals(sv.height / 2f, c.y, 1f)
    }

    @Test
    fun editTextByDoubleTap() {
        val s = addText()
        // Two taps 40 ms apart in event time open the text dialog.
        tap(s)
        tap(s)
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.et_input).setText("封面标题")
        dialog.findViewById<View>(R.id.btn_finish).performClick()
        idle()
        assertEquals("封面标题", s.text)
        // Editing the text leaves the font name empty.
        assertEquals("", s.typeFaceName)
    }

    @Test
    fun textColourFromPaletteAndPicker() {
        val s = addText()
        tap(s)
        assertEquals(View.VISIBLE, act.sticker_modify_ll.visibility)
        // In the palette, position 2 sets black and position 0 opens the colour picker.
        item(act.modify_rv, 2, R.id.v_color).performClick()
        assertEquals(Color.BLACK, s.textPaint.color)
        item(act.modify_rv, 0, R.id.v_color).performClick()
        pickColor("#00ff00")
        assertEquals(Color.GREEN, s.textPaint.color)
    }

    @Test
    fun fontOnDisk() {
        File(AppConfig.fontDir).mkdirs()
        // Puts a font file on disk under the listed font's name so the font list can load it; the
        // host must have this file.
        File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").copyTo(File(AppConfig.fontDir, "站酷快乐体"), true)
        val s = addText()
        tap(s)
        act.modify_font_rb.performClick()
        waitFor { (act.modify_rv.adapter?.itemCount ?: 0) > 0 }
        item(act.modify_rv, 0).performClick()
        assertEquals("站酷快乐体", s.typeFaceName)
        assertNotNull(s.textPaint.typeface)
    }

    @Test
    fun texture() {
        val s = addText()
        tap(s)
        act.modify_texture_rb.performClick()
        item(act.modify_rv, 0, R.id.iv_pic).performClick()
        assertTrue(s.textPaint.shader is BitmapShader)
        assertEquals("ic_font_text_bg_bounty", s.shaderName)
    }

    @Test
    fun textStyleToggles() {
        val s = addText()
        tap(s)
        act.modify_style_rb.performClick()
        item(act.modify_rv, 1, R.id.iv_style).performClick()   // 加粗
        assertTrue(s.textPaint.isFakeBoldText)
        item(act.modify_rv, 2, R.id.iv_style).performClick()   // 斜体
        assertEquals(-0.5f, s.textPaint.textSkewX)
        item(act.modify_rv, 3, R.id.iv_style).performClick()   // 下划线
        assertTrue(s.textPaint.isUnderlineText)
        item(act.modify_rv, 0, R.id.iv_style).performClick()   // 对齐: centre -> opposite
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, s.alignment)
    }

    @Test
    fun sizeAlphaAndSpacing() {
        val s = addText()
        tap(s)
        act.modify_style_rb.performClick()
        item(act.modify_rv, 4, R.id.iv_style).performClick()   // 更多
        assertEquals(View.VISIBLE, act.text_style_rl.visibility)
        // The width before resizing, kept for comparison after the size change.
        val width = s.width
        slide(act.text_size_bsb, 0.5f)
        assertEquals(105f, act.text_size_bsb.progressFloat, 1f)
        assertEquals(act.text_size_bsb.progressFloat, s.textSize, 0.01f)
        // Bigger text makes the sticker wider, which shows that the text was laid out again.
        assertTrue(s.width > width)
        slide(act.text_alpha_bsb, 0.5f)
        assertEquals(act.text_alpha_bsb.progressFloat.toInt().toFloat(), s.textAlpha.toFloat(), 1f)
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        // Alpha is now under 255, so draw pushes a layer as well as the matrix.
        s.draw(canvas)
        assertEquals(1, canvas.saveCount)   // a see-through sticker leaves the canvas as it found it
        slide(act.text_line_spacin_bsb, 0.5f)
        assertEquals(act.text_line_spacin_bsb.progressFloat, s.lineInterval, 0.01f)
        slide(act.text_word_spacing_bsb, 0.5f)
        assertEquals(act.text_word_spacing_bsb.progressFloat, s.textPaint.letterSpacing, 0.01f)
    }

    @Test
    fun outlineShadowGradient() {
        val s = addText()
        tap(s)
        act.modify_special_rb.performClick()
        idle()
        item(act.special_color_rv, 2, R.id.v_color).performClick()
        assertEquals(Color.BLACK, s.borderPaint.color)
        // The outline is drawn with FILL_AND_STROKE, so the stroke width widens the glyphs.
        assertEquals(Paint.Style.FILL_AND_STROKE, s.borderPaint.style)
        slide(act.special_bsb1, 0.5f)
        assertEquals(act.special_bsb1.progressFloat, s.borderPaint.strokeWidth, 0.01f)

        act.special_shadow_rb.performClick()
        item(act.special_color_rv, 1, R.id.v_color).performClick()
        assertEquals(Color.WHITE, s.shadowLayerColor)
        slide(act.special_bsb1, 0.5f)
        assertEquals(act.special_bsb1.progressFloat, s.shadowLayerRadius, 0.01f)

        act.special_gradient_rb.performClick()
        act.special_start_btn.performClick()
        pickColor("#0000ff")
        act.special_end_btn.performClick()
        pickColor("#ffff00")
        slide(act.special_bsb3, 0.9f)
        assertEquals(listOf(Color.BLUE, Color.YELLOW), s.gradientColors.toList())
        // Index 2 is x1, the gradient's end x.
        assertEquals(act.special_bsb3.progressFloat, s.gradientPosition[2], 0.01f)
        assertTrue(s.textPaint.shader is LinearGradient)
    }

    @Test
    fun backgroundFromServer() {
        pickServerImage(act.edit_background_tvp)
        assertTrue(sv.backgroundUrl.endsWith("/images/bg-1.png"))
        waitFor {
            val bmp = com.talmedex.fulltimecover.utils.PhotoUtils.createViewBitmap(sv)
            // The picture loads asynchronously, so this polls the rendered view until pixel (5, 5)
            // shows the picture's colour.
            bmp.getPixel(5, 5) == Color.parseColor("#5C6BC0")
        }
    }

    @Test
    fun imageStickerFromServerTintAndAlpha() {
        val s = addImage()
        assertTrue(s.drawable.intrinsicWidth > 0)
        tap(s)
        assertEquals(View.VISIBLE, act.sticker_image_ll.visibility)
        item(act.modify_color_rv, 3, R.id.v_color).performClick()   // "", 透明, #ffffff, #000000
        assertEquals("#000000", s.color)
        assertNotNull(s.drawable.colorFilter)
        slide(act.image_alpha_bsb, 0.5f)
        // The drawable's alpha follows the bar's value, to within 1.
        assertEquals(act.image_alpha_bsb.progressFloat, s.drawable.alpha.toFloat(), 1f)
    }

    @Test
    fun moveZoomRotateDelete() {
        val s = addText()
        val (x0, y0) = translation(s)
        val c = s.mappedCenterPoint
        drag(c.x, c.y, c.x + 30, c.y + 40)
        val (x1, y1) = translation(s)
        assertEquals(x0 + 30, x1, 1f)
        assertEquals(y0 + 40, y1, 1f)
        // the zoom icon sits at the left-top corner: drag it away from the centre and round
        val scale = s.currentScale
        val p = s.mappedBoundPoints
        val m = s.mappedCenterPoint
        // The target keeps the corner on the same horizontal side at twice the distance and flips
        // it vertically. With centre (200, 300) and corner (150, 280), the target is (100, 340),
        // about twice as far from the centre at a new angle, so both scale and angle change.
        drag(p[0], p[1], m.x - 2 * (m.x - p[0]), m.y + 2 * (m.y - p[1]))
        assertTrue(s.currentScale > scale * 1.5f)
        assertNotEquals(0f, s.currentAngle)
        act.delete_btn.performClick()
        // Delete removes the selected sticker, and here it was the only one.
        assertTrue(sv.stickerList.isEmpty())
    }

    @Test
    fun layersUpAndDown() {
        val a = addText()
        val b = addText()
        // The newly added sticker becomes the current one.
        assertEquals(b, sv.currentSticker)
        act.next_level_btn.performClick()
        // Moving a level down shifts the current sticker one place towards the start of the list.
        assertEquals(listOf<Sticker>(b, a), sv.stickerList)
        act.upper_level_btn.performClick()
        assertEquals(listOf<Sticker>(a, b), sv.stickerList)
    }

    @Test
    fun undoRedoInOrder() {
        // Nothing is in the history yet, so undo is disabled.
        assertFalse(act.undo_btn.isEnabled)
        val s = addText()
        tap(s)
        item(act.modify_rv, 2, R.id.v_color).performClick()        // black
        val c = s.mappedCenterPoint
        val before = translation(s)
        drag(c.x, c.y, c.x + 50, c.y)
        assertTrue(act.undo_btn.isEnabled)
        assertFalse(act.redo_btn.isEnabled)

        // Three undos reverse the move, the colour change and the add, in that reverse order; the
        // three redos then replay them forwards.
        act.undo_btn.performClick()
        assertEquals(before.first, translation(s).first, 1f)
        assertEquals(Color.BLACK, s.textPaint.color)
        act.undo_btn.performClick()
        assertEquals(Color.RED, s.textPaint.color)
        act.undo_btn.performClick()
        assertTrue(sv.stickerList.isEmpty())
        assertFalse(act.undo_btn.isEnabled)
        assertTrue(act.redo_btn.isEnabled)

        act.redo_btn.performClick()
        assertEquals(listOf<Sticker>(s), sv.stickerList)
        act.redo_btn.performClick()
        assertEquals(Color.BLACK, s.textPaint.color)
        act.redo_btn.performClick()
        assertEquals(before.first + 50, translation(s).first, 1f)
        assertFalse(act.redo_btn.isEnabled)
    }

    @Test
    fun saveAtChosenSize() {
        pickServerImage(act.edit_background_tvp)
        addImage()
        // resizeText makes the size follow the new text, and invalidate redraws the view.
        addText().let { it.setText("我的封面").resizeText(); sv.invalidate() }
        act.cover_save_btn.performClick()
        latestDialog().findViewById<View>(R.id.btn_save_overwrite).performClick()
        val sizeDialog = latestDialog()
        sizeDialog.findViewById<RadioButton>(R.id.rb_size_900).performClick()
        sizeDialog.findViewById<View>(R.id.btn_dialog_size_save).performClick()
        idle()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // Takes the newest file in the cover folder.
        val saved = File(AppConfig.coverDir).listFiles()!!.maxByOrNull { it.lastModified() }!!
        val bmp = saved.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(900, bmp.width)
        // The 900 choice saves 900 × 1200.
        assertEquals(1200, bmp.height)
        // An optional system property copies the saved picture out for inspection.
        System.getProperty("editor.png")?.let { saved.copyTo(File(it), true) }
    }

    @Test
    fun share() {
        addText()
        act.cover_save_btn.performClick()
        latestDialog().findViewById<View>(R.id.btn_save_new).performClick()
        // Saving as new opens a chooser that wraps a SEND intent with an image type.
        val chooser = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
    }
}
