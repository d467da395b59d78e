/*
 * Saves the current cover editor state as a draft in Realm. On a background thread, each sticker
 * becomes a Cover bean inside a CoverTemplateBean. BitmapSaver then scales and stores the view
 * bitmap. In BitmapSaver's callback, the template is serialized to JSON with Gson and written to
 * the DraftDataBean row for the draft id, and then the listener is called.
 */
package com.talmedex.fulltimecover.sticker

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.annotation.RequiresApi
import app.util.DimenUtils
import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.talmedex.fulltimecover.utils.BitmapSaver
import com.google.gson.Gson
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.bean.Background
import com.xiaopo.flying.sticker.bean.Cover
import com.xiaopo.flying.sticker.bean.CoverTemplateBean
import com.xiaopo.flying.sticker.utils.StickerCoverMapper
import io.realm.Realm
import org.jetbrains.anko.doAsync

object SaveToDraftUtils {
    /**
     * 保存到草稿箱
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun saveToDraft(context: Context, backgroundUrl: String, stickerList: List<Sticker?>,
                    draftId: String?, viewBitmap: Bitmap, listener: () -> Unit) {
        // Everything below runs inside Anko's doAsync, off the calling thread, so saveToDraft
        // returns before the draft is written.
        doAsync {
            val coverList = ArrayList<Cover>()
            val coverTemplateBean = CoverTemplateBean(Background(backgroundUrl), coverList)
            // 按图层顺序遍历贴纸，转换为 Cover 数据
            for (i in stickerList!!.indices) {
                val sticker = stickerList[i]
                // Null entries are skipped, so coverList can be shorter than stickerList while
                // still following layer order.
                if (sticker != null) {
                    val values = FloatArray(9)
                    sticker.getMatrix().getValues(values)
                    // Text stickers need their own mapper so their text data is kept; every other
                    // sticker goes through the generic mapper.
                    if (sticker is TextSticker) {
                        val cover = StickerCoverMapper.textStickerToCover(sticker)
                        coverList.add(cover)
                    } else {
                        val cover = StickerCoverMapper.stickerToCover(sticker)
                        coverList.add(cover)
                    }
                }
            }
            // The stored image is sized to 220 by 293 dp, converted to pixels for the current
            // screen density.
            val coverWidth = DimenUtils.dipToPixels(220f).toInt()
            val coverHeight = DimenUtils.dipToPixels(293f).toInt()
            // A null draftId and an empty draftId both reach compressAndSave as an empty string.
            val draftImage = if (draftId.isNullOrEmpty()) "" else draftId
            // Inside the callback, draftId is the value BitmapSaver passes back, which shadows the
            // parameter; it is used both as the row key and as showImg.
            BitmapSaver.compressAndSave(context, viewBitmap,
                    coverWidth, coverHeight, true, draftImage){isSuccess,draftId ->
                val realm = Realm.getDefaultInstance()
                realm.executeTransaction {
                    // Looks up the row with this draftId and creates one with it as primary key if
                    // none exists, so saving the same draft again updates that single row.
                    var draftDataBean:DraftDataBean? = it.where(DraftDataBean::class.java).equalTo("draftId",draftId).findFirst()
                    if (draftDataBean == null){
                        draftDataBean = it.createObject(DraftDataBean::class.java,draftId)
                    }
                    draftDataBean?.coverJsonData = Gson().toJson(coverTemplateBean)
                    draftDataBean?.showImg = draftId
                    draftDataBean?.saveTime = System.currentTimeMillis()
                }
                // The instance from getDefaultInstance is closed after the transaction, and the
                // listener is called only after that.
                if (!realm.isClosed) {
                    realm.close()
                }
                listener.invoke()
            }
        }
    }
}
