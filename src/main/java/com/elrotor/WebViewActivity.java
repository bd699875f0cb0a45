/*
 * Shows a web page inside the app. onCreate reads the page link, an optional English link and a
 * title from the launching Intent's extras, then loads the page into the layout's WebView. While
 * the page loads, the activity title reads "Loading...", and it switches to the passed title when
 * progress reaches 100. When the WikiLocale string contains "zh", the options menu offers a button
 * that loads the English link; the menu is then rebuilt so the button goes away. Leaving the
 * screen stops any load still running.
 */
package com.elrotor;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.base.ChemistryBaseActivity;
import extras.ExtraKey;

public class WebViewActivity extends ChemistryBaseActivity {

    /**
     * Both are set in onCreate from the extras, and either may be null; a null url leaves the view
     * blank.
     */
    public String url, englishUrl;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setBackButtonEnabled(true);

        setContentView(R.layout.web_view_activity);

        Bundle extras = getIntent().getExtras();

        url = (String) extras.get(ExtraKey.URL.getKey());

        englishUrl = (String) extras.get(ExtraKey.ENGLISH_URL.getKey());

        webView = findViewById(R.id.web_view);

        final String title = (String) extras.get(ExtraKey.TITLE.getKey());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                setTitle("Loading...");
                // WebView reports progress from 0 to 100, but the activity progress scale runs
                // from 0 to 10000, hence the factor of 100: 45 becomes 4500.
                setProgress(newProgress * 100);

                if(newProgress == 100) {
                    setTitle(title);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView chemistryView, String chemistryUrl) {
                // Links open inside this same view rather than in another app: returning false lets
                // the view load them itself, once.
                return false;
            }
        });

        if(url != null) {
            // load URL
            webView.loadUrl(url);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the menu hidden. The button appears only when the locale string
        // contains "zh", an English link was passed, and the current page is not already that
        // link.
        if(getString(R.string.WikiLocale).contains("zh")
                && englishUrl != null
                && !englishUrl.equals(webView.getUrl())) {

            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.china_web_view, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case (R.id.english_url):
                if(englishUrl != null) {
                    webView.loadUrl(englishUrl);

                    // reinflate to remove button from the view
                    invalidateOptionsMenu();

                    return true;
                } else {
                    return false;
                }
            // The back arrow enabled in onCreate arrives as android.R.id.home and closes this
            // screen.
            case (android.R.id.home) :
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public void onStop() {
        super.onStop();
        //stop web view when activity is not visible
        webView.stopLoading();
    }
}
