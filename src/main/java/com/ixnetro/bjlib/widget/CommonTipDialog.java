/*
 * Shows an AlertDialog with a title, a message and cancel/confirm buttons, styled from theme
 * attributes with built-in colours and backgrounds as fallbacks. The constructor reads the theme
 * once. The layout is set in onCreate, which show triggers, so setters that look up views need the
 * dialog to be created first. Every public method returns early unless the Context is a running
 * Activity. hasCancel and hasConfirm, set by the button setters, decide which backgrounds
 * updateButtons applies.
 */
package com.ixnetro.bjlib.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import lib.common.res.Layouts;
import lib.common.res.Styleables;

/**
 * <p>
 * 基础提示框，统一配色，可通过参数自定义
 */
public class CommonTipDialog extends AlertDialog {
    /**
     * Theme used by the one-argument constructor.
     */
    private static int defaultThemeRes = lib.common.res.Styles.lib_common_tip_dialog_theme;
    private Context context;
    /**
     * Each flag becomes true once its button gets non-empty text; empty text clears it, and
     * updateButtons reads both flags.
     */
    private boolean hasCancel;
    private boolean hasConfirm;
    /**
     * For each colour and background read from the theme, 0 means absent and the built-in default
     * is used, so an attribute explicitly set to 0 is treated as missing.
     */
    private int titleColor;
    private int messageColor;
    private int cancelColor;
    private int confirmColor;
    private int cancelBackground;
    private int confirmBackground;
    private int singleCancelBackground;
    private int singleConfirmBackground;

    public CommonTipDialog(Context context) {
        this(context, defaultThemeRes);
    }

    public CommonTipDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        applyStyle(themeResId);
    }

    /**
     * 用户自定义样式
     *
     * @param themeResId 主题资源Id
     */
    private void applyStyle(@StyleRes int themeResId) {
        // Reads the dialog attribute set from the given style; each attribute the style does not
        // define yields 0.
        TypedArray ta = context.obtainStyledAttributes(
            themeResId,
            Styleables.lib_common_dialog_attrs);
        titleColor = ta.getColor(Styleables.lib_common_dialog_attrs_lib_dialog_title_text_color, 0);
        messageColor = ta.getColor(Styleables.lib_common_dialog_attrs_lib_dialog_content_text_color, 0);
        cancelColor = ta.getColor(Styleables.lib_common_dialog_attrs_lib_dialog_cancel_button_text_color, 0);
        confirmColor = ta.getColor(Styleables.lib_common_dialog_attrs_lib_dialog_confirm_button_text_color, 0);
        cancelBackground = ta.getResourceId(Styleables.lib_common_dialog_attrs_lib_dialog_cancel_button_bg, 0);

        singleCancelBackground = ta.getResourceId(Styleables.lib_common_dialog_attrs_lib_dialog_single_cancel_button_bg, 0);

        confirmBackground = ta.getResourceId(Styleables.lib_common_dialog_attrs_lib_dialog_confirm_button_bg, 0);
        singleConfirmBackground = ta.getResourceId(Styleables.lib_common_dialog_attrs_lib_dialog_single_confirm_button_bg, 0);

        // All values are already copied into fields, so the TypedArray is released here and must
        // not be read afterwards.
        ta.recycle();
    }

    /**
     * Runs after each button text is set, so the backgrounds match the buttons flagged at that
     * moment. With both buttons, each gets its paired background. With one button, it gets its
     * single background if the theme has one, otherwise the paired one.
     */
    private void updateButtons() {
        // Shows the button row and the divider line whenever either button text is set.
        findViewById(lib.common.res.Ids.dialog_lly).setVisibility(View.VISIBLE);
        findViewById(lib.common.res.Ids.line1).setVisibility(View.VISIBLE);

        if (hasCancel && hasConfirm) {
            applyCancelBackground();
            applyConfirmBackground();
        } else {
            if (hasCancel) {
                if (singleCancelBackground != 0) {
                    findViewById(lib.common.res.Ids.btnCancel).setBackgroundResource(singleCancelBackground);
                } else {
                    applyCancelBackground();
                }
            }

            if (hasConfirm) {
                if (singleConfirmBackground != 0) {
                    findViewById(lib.common.res.Ids.btnOk).setBackgroundResource(singleConfirmBackground);
                } else {
                    applyConfirmBackground();
                }
            }
        }
    }

    private void applyCancelBackground() {
        if (cancelBackground != 0) {
            findViewById(lib.common.res.Ids.btnCancel).setBackgroundResource(cancelBackground);
        } else {
            findViewById(lib.common.res.Ids.btnCancel).setBackgroundResource(lib.common.res.Drawables.lib_bg_bottom_left_rounded_box_selector);
        }
    }

    private void applyConfirmBackground() {
        if (confirmBackground != 0) {
            findViewById(lib.common.res.Ids.btnOk).setBackgroundResource(confirmBackground);
        } else {
            findViewById(lib.common.res.Ids.btnOk).setBackgroundResource(lib.common.res.Drawables.lib_bg_bottom_right_rounded_box_selector);
        }
    }

    /**
     * 设置倒计时
     *
     * @param view   显示倒计时的按钮
     * @param format 按钮文字
     * @param time   倒计时秒数
     */
    private CommonTipDialog startCountdown(final TextView view, final CharSequence format, int time) {
        // Counts down through messages: each holds the seconds left under "time", shows "(n)"
        // after the text and posts the next value one second later. At 0 it restores the plain
        // text and re-enables the button. For time 3, the button shows (3) at once, then (2), then
        // (1), and plain text after three seconds. The no-argument Handler binds to the calling
        // thread's Looper, so this must run on a thread that has one, normally the UI thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    int time = bundle.getInt("time", 0);
                    if (time > 0) {
                        view.setText(format + "(" + time + ")");
                        time -= 1;
                        Message newMsg = new Message();
                        Bundle newBundle = new Bundle();
                        newBundle.putInt("time", time);
                        newMsg.setData(newBundle);
                        sendMessageDelayed(newMsg, 1000);
                    } else {
                        view.setText(format);
                        view.setEnabled(true);
                    }
                }
            }
        };

        // Disabled at once, so the button cannot be clicked until the count reaches 0.
        view.setEnabled(false);
        view.setText(format + "(" + time + ")");
        Message newMsg = new Message();
        Bundle newBundle = new Bundle();
        // The first message already carries time − 1 because the current second was shown just
        // above.
        newBundle.putInt("time", time - 1);
        newMsg.setData(newBundle);
        handler.sendMessageDelayed(newMsg, 1000);
        return this;
    }

    /**
     * Only an Activity that is not finishing passes. Any other Context, such as the application
     * Context, fails, which turns every public method into a no-op.
     */
    protected boolean isContextValid() {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    public CommonTipDialog showCancelable(boolean cancelable) {
        // One flag controls both back-key cancelling and cancelling on a touch outside.
        return showDialog(cancelable, cancelable);
    }

    public CommonTipDialog showDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        if (!isContextValid()) {
            return this;
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // show creates the dialog and runs onCreate, which sets the layout, so the views exist for
        // the call below.
        show();
        // Installs listeners that only dismiss; a ClickListener set before showDialog is replaced
        // here, so set it afterwards.
        setClickListener(null);
        return this;
    }

    /**
     * @param content 取消按钮的内容，如果内容为空则设置不显示
     */
    public CommonTipDialog setCancelText(CharSequence content) {
        if (!isContextValid()) {
            return this;
        }
        // Empty or null text only clears hasCancel; it does not hide the button or refresh the
        // backgrounds.
        if (TextUtils.isEmpty(content)) {
            hasCancel = false;
            return this;
        }
        hasCancel = true;
        TextView btnCancel = findViewById(lib.common.res.Ids.btnCancel);
        btnCancel.setText(content);
        btnCancel.setVisibility(View.VISIBLE);
        if (cancelColor != 0) {
            btnCancel.setTextColor(cancelColor);
        } else {
            btnCancel.setTextColor(0xFF212121);
        }

        updateButtons();
        return this;
    }

    /**
     * @param content 确认按钮的内容，如果内容为空则设置不显示
     */
    public CommonTipDialog setConfirmText(CharSequence content) {
        // A countdown of 0 sets the text without starting the timer.
        return setConfirmTextWithCountdown(content, 0);
    }

    /**
     * @param content 确认按钮的内容，如果内容为空则设置不显示
     */
    public CommonTipDialog setConfirmTextWithCountdown(CharSequence content, int countdownTime) {
        if (!isContextValid()) {
            return this;
        }
        // Empty or null text only clears hasConfirm and returns, leaving the button and
        // backgrounds as they were.
        if (TextUtils.isEmpty(content)) {
            hasConfirm = false;
            return this;
        }
        hasConfirm = true;
        TextView btnConfirm = findViewById(lib.common.res.Ids.btnOk);
        btnConfirm.setVisibility(View.VISIBLE);
        if (confirmColor != 0) {
            btnConfirm.setTextColor(confirmColor);
        } else {
            btnConfirm.setTextColor(0xFFFF4757);
        }
        btnConfirm.setText(content);
        // The countdown overwrites the text just set with the content followed by "(n)" and
        // disables the button; a count of 0 or below skips it.
        if (countdownTime > 0) {
            startCountdown(btnConfirm, content, countdownTime);
        }
        updateButtons();
        return this;
    }

    /**
     * 设置提示消息，居中显示。如果提示消息的内容为空则设置不显示
     */
    public CommonTipDialog setMessageText(CharSequence content) {
        return setMessageTextWithGravity(content, Gravity.CENTER);
    }

    public CommonTipDialog setMessageTextWithGravity(CharSequence content, int gravity) {
        if (!isContextValid()) {
            return this;
        }
        // Empty content returns early, leaving the message view as it was.
        if (TextUtils.isEmpty(content)) {
            return this;
        }
        TextView txtMessage = findViewById(lib.common.res.Ids.txtMessage);
        txtMessage.setGravity(gravity);
        if (messageColor != 0) {
            txtMessage.setTextColor(messageColor);
        } else {
            txtMessage.setTextColor(0xFF212121);
        }
        txtMessage.setText(content);
        txtMessage.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置标题。如果标题的内容为空则设置不显示
     */
    public CommonTipDialog setTitleText(CharSequence content) {
        return setTitleTextWithTypeface(content, null);
    }

    public CommonTipDialog setTitleTextWithTypeface(CharSequence content, Typeface typeface) {
        if (!isContextValid()) {
            return this;
        }
        if (TextUtils.isEmpty(content)) {
            return this;
        }
        TextView txtTitle = findViewById(lib.common.res.Ids.txtTitle);
        if (titleColor != 0) {
            txtTitle.setTextColor(titleColor);
        } else {
            txtTitle.setTextColor(0xFF212121);
        }
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(content);
        // A null typeface keeps the title view's current typeface.
        if (typeface != null) {
            txtTitle.setTypeface(typeface);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here rather than in the constructor, so findViewById in the setters
        // finds views only after the dialog has been created.
        setContentView(Layouts.lib_dialog_tips_layout);
    }

    public CommonTipDialog setClickListener(final ClickListener listener) {
        if (!isContextValid()) {
            return this;
        }
        findViewById(lib.common.res.Ids.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener runs after the dialog is already
                // closing; a null listener just closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        findViewById(lib.common.res.Ids.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        return this;
    }

    /**
     * Callbacks that run after either button has dismissed the dialog.
     */
    public interface ClickListener {
        /**
         * 点击了取消按钮
         */
        void onCancel();

        /**
         * 点击了确定按钮
         */
        void onConfirm();
    }

}
