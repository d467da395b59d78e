/* Stand-in for AgentWeb (com.just.agentweb): the builder chain and the members WebViewActivity calls,
 * on the platform WebView. The progress indicator is not drawn. */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    private final Activity activity;
    private WebView webView;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private int errorLayout = -1;
    private int errorClickId = -1;
    private View errorView;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the library, where with() returns a builder and the WebView is made only when
     * createAgentWeb() runs, the view exists from this point. setAgentWebParent adds it at once,
     * and createAgentWeb and ready do nothing.
     */
    public static AgentWeb with(Activity activity) {
        AgentWeb agentWeb = new AgentWeb(activity);
        agentWeb.webView = new WebView(activity);
        return agentWeb;
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        parent.addView(webView, index, layoutParams);
        return this;
    }

    public AgentWeb useDefaultIndicator(int color, int heightDp) {
        return this;
    }

    public AgentWeb setAgentWebWebSettings(IAgentWebSettings<?> settings) {
        settings.toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        client.agentWeb = this;
        webView.setWebViewClient(client);
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
        return this;
    }

    /**
     * The security type is ignored, so no check is applied.
     */
    public AgentWeb setSecurityType(SecurityType type) {
        return this;
    }

    public AgentWeb setMainFrameErrorView(int layoutRes, int clickViewId) {
        errorLayout = layoutRes;
        errorClickId = clickViewId;
        return this;
    }

    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        return this;
    }

    public AgentWeb createAgentWeb() {
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return this;
    }

    /** Shows the error layout in the web view's place; a click on it (or on its clickViewId) reloads. */
    void showErrorPage() {
        if (errorLayout == -1 || parent == null) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, parent, false);
            parent.addView(errorView, parent.indexOfChild(webView), layoutParams);
            View clickView = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            clickView.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.reload();
            });
        }
        errorView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /** Goes one page back in the history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        return this;
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void postUrl(String url, byte[] params) {
            webView.postUrl(url, params);
        }

        public void reload() {
            webView.reload();
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class WebLifeCycle {
        /**
         * Only the view's own pause and resume run here; the library's lifecycle also pauses and
         * resumes the WebView timers.
         */
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }
    }
}
