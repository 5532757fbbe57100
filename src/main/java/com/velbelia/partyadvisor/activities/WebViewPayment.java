/*
 * Shows a payment page in a JavaScript-enabled WebView, loaded from the urlPayment extra. The
 * caller learns the outcome from the result code: RESULT_FIRST_USER when a loaded page's URL holds
 * one of two markers, RESULT_OK when the user backs out of the page history.
 */
package com.velbelia.partyadvisor.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velbelia.partyadvisor.R;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewPayment extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onBackPressed() {
        // Back first steps through the page history, and closes the activity only from the first
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_payment_layout);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        String url = getIntent().getStringExtra("urlPayment");
        webView.loadUrl(url);

        webView.setWebViewClient(new PaymentWebViewClient());
    }

    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // These are plain substring tests, so a marker anywhere in the URL, including the
            // query, ends the activity.
            if (url.contains("pagoFinanet") || url.contains("Ds_SignatureVersion")) {
                setResult(RESULT_FIRST_USER);
                finish();
            }
        }
    }
}
