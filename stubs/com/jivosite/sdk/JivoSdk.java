// Stand-in for the JivoSite mobile SDK (com.jivosite.sdk), which no registry serves. The chat
// service itself is not reached: prepare() only readies the WebView the chat would run in, and
// links opened in it reach the delegate as "url.click" events, as the SDK reports them.
package com.jivosite.sdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class JivoSdk {

    public JivoDelegate delegate;

    private final WebView webView;

    public JivoSdk(WebView webView, String language) {
        this.webView = webView;
    }

    public void prepare() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (delegate != null) delegate.onEvent("url.click", url);
                return true;
            }
        });
    }
}
