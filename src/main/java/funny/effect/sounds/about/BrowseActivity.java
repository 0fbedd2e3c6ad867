/*
 * Shows a web page whose address and optional toolbar title come in as the intent extras key_url
 * and key_title. On API 28 and later, when running outside the main app process, it gives WebView
 * a per-process data directory suffix before the layout inflates any WebView. A static flag makes
 * sure this happens once. It then turns on JavaScript, DOM storage, the app cache and
 * wide-viewport fitting. Finally it attaches a plain chrome client and a ProgressWebViewClient
 * bound to this activity, and loads the address.
 */
package funny.effect.sounds.about;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.launch.ViewIds;

import inmix.voice.master.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import ui.widget.BaseActivity;

public final class BrowseActivity extends BaseActivity {
   public HashMap viewCache;
   // The suffix holds for the whole process, and WebView refuses it once in use: set it only once.
   private static boolean dataDirectorySuffixSet;

   /**
    * Returns the view for an id and remembers it in a map created on first use; a null result is
    * looked up again on the next call.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // WebView data directories may not be shared between processes
      if (Build.VERSION.SDK_INT >= 28) {
         // Application.getProcessName only exists from API 28, hence the version check around it.
         String processName = Application.getProcessName();
         // In the main process the name equals the package name, so the suffix is only set in
         // secondary processes.
         if (!dataDirectorySuffixSet && !Intrinsics.areEqual(this.getPackageName(), processName)) {
            WebView.setDataDirectorySuffix(processName);
            dataDirectorySuffixSet = true;
         }
      }

      // The suffix must be in place before this inflation creates the WebView, which is why the
      // block above runs first.
      this.setContentView(R.layout.activity_browse);
      Intent intent = this.getIntent();
      // Both extras come straight from the launching intent; title decides whether the toolbar is
      // shown.
      String url = intent.getStringExtra("key_url");
      String title = intent.getStringExtra("key_title");
      Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
      // The toolbar is hidden when no title is passed.
      toolbar.setVisibility(title != null ? View.VISIBLE : View.GONE);
      toolbar.setTitle(title);
      WebView webView = (WebView) this.findCachedView(ViewIds.web_view);
      WebSettings settings = webView.getSettings();
      settings.setDomStorageEnabled(true);
      settings.setJavaScriptEnabled(true);
      settings.setBlockNetworkImage(false);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      settings.setLoadsImagesAutomatically(true);
      settings.setAppCacheEnabled(true);
      // The app cache is written under this app's own cache directory.
      settings.setAppCachePath(this.getCacheDir().getAbsolutePath());
      settings.setDomStorageEnabled(true);
      settings.setAllowContentAccess(true);
      settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
      // A wide viewport together with overview mode makes pages load zoomed out to fit the screen
      // width.
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(true);
      webView.setWebChromeClient(new WebChromeClient());
      webView.setWebViewClient(new ProgressWebViewClient(this));
      ((WebView) this.findCachedView(ViewIds.web_view)).loadUrl(url);
   }
}
