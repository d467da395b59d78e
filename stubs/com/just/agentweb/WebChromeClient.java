/* Stand-in for AgentWeb (com.just.agentweb): the chrome client the activity extends (the platform one). */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
