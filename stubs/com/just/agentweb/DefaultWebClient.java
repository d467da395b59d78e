/* Stand-in for AgentWeb (com.just.agentweb): only the option the activity passes. The activity's own
 * WebViewClient decides every link here, so the option changes nothing. */
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { DISALLOW }
}
