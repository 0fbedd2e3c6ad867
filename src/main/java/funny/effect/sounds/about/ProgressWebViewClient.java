/*
 * WebView client for BrowseActivity that shows the activity's progress bar when created, hides it
 * when a page finishes, and keeps every link navigation inside the same WebView.
 */
package funny.effect.sounds.about;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.ContentLoadingProgressBar;

import app.launch.ViewIds;

public final class ProgressWebViewClient extends WebViewClient {
    public final BrowseActivity activity;

    /**
     * The bar is shown only here, so pages opened after the first one has finished load without it
     * reappearing.
     */
    public ProgressWebViewClient(BrowseActivity activity) {
        this.activity = activity;
        ((ContentLoadingProgressBar) activity.findCachedView(ViewIds.progress_bar)).show();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        ((ContentLoadingProgressBar) this.activity.findCachedView(ViewIds.progress_bar)).hide();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (webView == null || webResourceRequest == null) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        // Returning true after loadUrl marks the request as handled, so the URL opens in this
        // view; null arguments fall back to the default handling.
        webView.loadUrl(webResourceRequest.getUrl().toString());
        return true;
    }
}
