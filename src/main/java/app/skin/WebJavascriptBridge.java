/*
 * Keeps the MainActivity it was built with in a final field and declares no other members.
 */
package app.skin;

import id.welrinix.poppy.MainActivity;

/**
 * Handed to MainActivity's hidden page as "Android". It offers the page no methods: only methods
 * marked @JavascriptInterface would be callable from script.
 */
public class WebJavascriptBridge {
    public final MainActivity activity;

    public WebJavascriptBridge(MainActivity activity) {
        this.activity = activity;
    }
}
