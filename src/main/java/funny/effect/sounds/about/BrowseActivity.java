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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.widget.BaseActivity;

/**
 * Loads the URL passed as "key_url" in a WebView, with the toolbar titled by "key_title".
 */
public final class BrowseActivity extends BaseActivity {
   public static final BrowseActivity.Companion Companion = new BrowseActivity.Companion(null);
   public HashMap _$_findViewCache;
   // The suffix holds for the whole process, and WebView refuses it once in use: set it only once.
   private static boolean dataDirectorySuffixSet;

   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap<>();
      }

      View view = (View) this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // WebView data directories may not be shared between processes
      if (Build.VERSION.SDK_INT >= 28) {
         String processName = Application.getProcessName();
         // Only a secondary process gets a suffix; the main process keeps the default directory.
         // This must run before setContentView inflates the first WebView.
         if (!dataDirectorySuffixSet && !Intrinsics.areEqual(this.getPackageName(), processName)) {
            WebView.setDataDirectorySuffix(processName);
            dataDirectorySuffixSet = true;
         }
      }

      this.setContentView(R.layout.activity_browse);
      Intent intent = this.getIntent();
      String url = intent.getStringExtra("key_url");
      String title = intent.getStringExtra("key_title");
      Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
      // 0 is View.VISIBLE and 8 is View.GONE, so the toolbar is hidden when no title is passed.
      toolbar.setVisibility(title != null ? 0 : 8);
      toolbar.setTitle(title);
      WebView webView = (WebView) this._$_findCachedViewById(ViewIds.web_view);
      WebSettings settings = webView.getSettings();
      settings.setDomStorageEnabled(true);
      settings.setJavaScriptEnabled(true);
      settings.setBlockNetworkImage(false);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      settings.setLoadsImagesAutomatically(true);
      settings.setAppCacheEnabled(true);
      settings.setAppCachePath(this.getCacheDir().getAbsolutePath());
      settings.setDomStorageEnabled(true);
      settings.setAllowContentAccess(true);
      settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(true);
      webView.setWebChromeClient(new WebChromeClient());
      webView.setWebViewClient(new ProgressWebViewClient(this));
      ((WebView) this._$_findCachedViewById(ViewIds.web_view)).loadUrl(url);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
