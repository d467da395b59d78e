package com.talmedex.fulltimecover.business.login.bean

/**
 * The auth code WeChat returned for a sign-in, posted on EventBus for LoginActivity.
 */
class WeChatCodeEvent(val code: String?)
