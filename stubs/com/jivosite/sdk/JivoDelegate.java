// Stand-in for the JivoSite mobile SDK (com.jivosite.sdk), which no registry serves: the listener
// that hears of the chat's events.
package com.jivosite.sdk;

public interface JivoDelegate {
    void onEvent(String name, String data);
}
