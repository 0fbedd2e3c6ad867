/*
 * Chooses the first screen at launch. onCreate reads a one-time guide flag and the storage
 * permission state: if either lets the user through, openChangerOrMain runs; otherwise a guide
 * layout is shown whose confirm button requests storage permission and whose skip button opens
 * MainActivity. openChangerOrMain reopens ChangerActivity on a file remembered in ForceStopPrefs
 * when its uri can still be read, and otherwise falls back to MainActivity. Both routes end by
 * starting another activity, and openMainActivity also finishes this one.
 */
package funny.effect.sounds.main;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.android.util.CommonUtils;

import app.base.BaseAppKt;
import ui.widget.BaseActivity;
import app.permission.PermissionHelper;
import app.launch.ViewIds;
import app.storage.FileHandlerActivity;
import app.main.GuideStoragePrefs;
import app.changer.ForceStopPrefs;
import app.audio.util.AnalyticsLogger;

import funny.effect.sounds.changer.ChangerActivity;

import inmix.voice.master.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class EntryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Maps a view id to the view found for it; the map is created on the first findCachedView
     * call.
     */
    public HashMap viewCache;

    public final void openChangerOrMain() {
        // A blank stored uri means there is nothing to resume, so control goes straight to
        // openMainActivity.
        if (!StringsKt.isBlank((String) ForceStopPrefs.uri.getValue(ForceStopPrefs.properties[0]))) {
            Uri outUri = Uri.parse((String) ForceStopPrefs.uri.getValue(ForceStopPrefs.properties[0]));
            String outName = (String) ForceStopPrefs.name.getValue(ForceStopPrefs.properties[1]);
            // Both prefs are cleared before the uri is checked, so a remembered file is tried at
            // most once and a failed check leaves nothing to retry on the next launch.
            ForceStopPrefs.setUri("");
            ForceStopPrefs.setName("");
            AnalyticsLogger.instance.logEvent(getString(R.string.event_changer_error));
            AssetFileDescriptor afd = null;
            if (outUri != null) {
                //if uri không còn hợp lệ thì mở mainactivity
                try {
                    // Opening a read-only descriptor is the validity test, and it is closed at
                    // once because only success matters. Example: if the uri's file was deleted,
                    // this throws, afd stays null and MainActivity opens instead.
                    afd = BaseAppKt.getAppContext().getContentResolver().openAssetFileDescriptor(outUri, "r");
                    if (afd != null) {
                        afd.close();
                    }
                } catch (Exception e) {
                    BaseAppKt.isDebuggable();
                }
                // afd is non-null only when the open succeeded; startWithDelay then launches
                // ChangerActivity with the uri and the saved name, and the return skips
                // openMainActivity.
                if (afd != null) {
                    FileHandlerActivity.Companion.startWithDelay(
                            this,
                            ChangerActivity.class,
                            outUri,
                            outName
                    );
                    return;
                }
            }
        }
        openMainActivity();
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen, so Back from MainActivity does not return here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Kiểm tra dữ liệu force stop theo guide storage trước
        //Rồi sau mới mở guide storage
        boolean guided = (Boolean) GuideStoragePrefs.guideStorageState.getValue(GuideStoragePrefs.properties[0]);
        // Once the guide flag is true, every later launch goes straight to openChangerOrMain; the
        // else branch sets it on the first pass whether or not the guide layout was shown.
        if (guided) {
            //Nếu đã qua bước guide storage thì mở changeractivity hoặc main
            openChangerOrMain();
        } else {
            //Hoặc nếu đã có đủ permissions thì cũng mở thẳng changeractivity hoặc main
            if (PermissionHelper.hasStoragePermissions()) {
                openChangerOrMain();
            } else {
                // Neither condition holds, so the guide layout is built, and its confirm and skip
                // views route to onClick.
                setContentView(R.layout.layout_guide_storage_permission);
                TextView txtDesc = (TextView) findCachedView(ViewIds.description);
                Drawable icoShield = getDrawable(R.drawable.ic_permission_48dp);
                if (icoShield != null) {
                    // The icon is enlarged and tinted white only when the drawable loads;
                    // otherwise null reaches setCompoundDrawables.
                    CommonUtils.scaleBounds(icoShield, 2.0F);
                    icoShield = CommonUtils.tintDrawable(icoShield, Color.WHITE);
                }
                CommonUtils.setCompoundDrawables(txtDesc, null, icoShield, null, null);
                txtDesc.setText(getString(R.string.init_storage_permission_guide, getString(R.string.app_name)));
                Button btnConfirm = (Button) findCachedView(ViewIds.confirm);
                GradientDrawable bgRound = new GradientDrawable();
                bgRound.setColor(CommonUtils.getColor(R.color.colorPrimaryLight));
                bgRound.setCornerRadius(CommonUtils.dpToPxFloat(20.0F));
                btnConfirm.setBackground(bgRound);
                btnConfirm.setOnClickListener(this);
                ((TextView) findCachedView(ViewIds.skip)).setOnClickListener(this);
            }
            //Ghi nhận đã qua bước guide storage
            GuideStoragePrefs.guideStorageState.setValue(null, GuideStoragePrefs.properties[0], Boolean.TRUE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by identity against the cached confirm and skip views.
        if (Intrinsics.areEqual(v, findCachedView(ViewIds.confirm))) {
            // Continues to the main screen once the permission request is done
            final class ConfirmCallback extends Lambda implements Function0 {
                ConfirmCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    openMainActivity();
                    return Unit.INSTANCE;
                }
            }
            // ConfirmCallback is the continuation that opens MainActivity. When it runs is up to
            // PermissionHelper, so this screen stays open until then.
            PermissionHelper.requestStoragePermissions(
                    this,
                    null,
                    null,
                    new ConfirmCallback(),
                    2);
        } else if (Intrinsics.areEqual(v, findCachedView(ViewIds.skip))) {
            openMainActivity();
        }
    }

    /**
     * Looks up a view once and then reuses it. A null result is stored but reads back as null, so
     * a missing id is searched again on each call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cv = (View) viewCache.get(id);
        if (cv == null) {
            cv = findViewById(id);
            viewCache.put(id, cv);
        }
        return cv;
    }

}
