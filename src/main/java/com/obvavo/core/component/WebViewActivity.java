/*
 * open packs the URL and title into the intent; onCreate reads them back and loads the page in a
 * WebView built in code, with no layout file.
 */
package com.obvavo.core.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a web page, such as the privacy policy, under its title.
 */
public class WebViewActivity extends Activity {

    public static void open(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras use the keys that open writes; starting the activity any other way leaves
        // them null.
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
