/*
 * Builds the about screen: it titles the toolbar, puts a round app icon above the version text,
 * fills in the app name and installed version, and puts a scaled logo above a second text view.
 * View lookups go through findCachedView, which keeps each view found by id in a map created on
 * first use. Any exception raised during setup is rethrown unchanged through sneakyThrow,
 * including checked ones.
 */
package funny.effect.sounds.about;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.launch.ViewIds;
import app.android.util.CommonUtils;

import inmix.voice.master.R;

import java.util.HashMap;

import ui.widget.BaseActivity;

public final class AboutActivity extends BaseActivity {
   public HashMap viewCache;

   /**
    * Returns the view for an id and remembers it. A null result is stored too, but get cannot tell
    * it from a missing entry, so an id with no view is looked up again on every call.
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
      try {
         super.onCreate(savedInstanceState);
         this.setContentView(R.layout.activity_about);
         ((Toolbar) this.findViewById(R.id.toolbar)).setTitle(R.string.about);
         TextView versionView = (TextView) this.findCachedView(ViewIds.version);
         // Round colored background with the launcher foreground on top
         Drawable[] layers = new Drawable[2];
         GradientDrawable background = new GradientDrawable();
         background.setSize(CommonUtils.dpToPx(108), CommonUtils.dpToPx(108));
         // OVAL turns the 108 dp square into a circle.
         background.setShape(GradientDrawable.OVAL);
         background.setColor(CommonUtils.getColor(R.color.colorPrimary));
         layers[0] = background;
         // Layer 0 is drawn first, so the launcher foreground paints over the coloured circle.
         layers[1] = this.getDrawable(R.mipmap.ic_launcher_foreground);
         LayerDrawable icon = new LayerDrawable(layers);
         // The whole layered icon is scaled by 0.6 and then placed in the second of the four
         // compound drawable slots of the version text.
         CommonUtils.scaleBounds(icon, 0.6F);
         CommonUtils.setCompoundDrawables(versionView, null, icon, null, null);
         // getPackageInfo declares a checked exception, which is why this setup sits inside the
         // try that rethrows through sneakyThrow.
         String versionText = this.getString(R.string.app_name) + " v"
                 + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
         ((TextView) this.findCachedView(ViewIds.version)).setText(versionText);
         TextView fmodView = (TextView) this.findCachedView(ViewIds.fmod);
         Drawable fmodLogo = CommonUtils.getDrawable(R.drawable.icon_fmod_logo);
         CommonUtils.scaleBounds(fmodLogo, 0.5F);
         CommonUtils.setCompoundDrawables(fmodView, null, fmodLogo, null, null);
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so the throw keyword here only satisfies the compiler and
         // nothing is ever returned.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
