/* Stand-in for AgentWeb (com.just.agentweb): the settings contract WebSettingsConfigurator implements. */
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings<T> {
    IAgentWebSettings<?> toSetting(WebView webView);

    T getWebSettings();
}
