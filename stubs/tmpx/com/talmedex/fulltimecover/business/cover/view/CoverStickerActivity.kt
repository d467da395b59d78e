package com.talmedex.fulltimecover.business.cover.view
class CoverStickerActivity : android.app.Activity()
