/*
 * Click handler for the toolbar delete action used in multi-select mode. It shows a confirmation
 * dialog with the delete hint text. The dialog's Boolean answer gates the work through runIf, and
 * when it is true, deleteSelected runs with the activity and toolbar. The click is always reported
 * as handled.
 */
package app.mysound;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.android.util.CommonUtils;

import funny.effect.sounds.mysound.MySoundActivity;

import inmix.voice.master.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteMenuListener implements MenuItem.OnMenuItemClickListener {
    public final MySoundActivity activity;
    public final Toolbar toolbar;

    public DeleteMenuListener(MySoundActivity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem operationMenuItem) {
        Activity host = this.activity;

        final class DeleteConfirmCallback extends Lambda implements Function1 {
            DeleteConfirmCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object clickResult) {
                // The dialog passes a Boolean, and the cast fails on any other type; only a true
                // value leads to deleteSelected.
                boolean positiveClick = ((Boolean) clickResult).booleanValue();
                CommonUtils.runIf(positiveClick, new Function0() {
                    @Override
                    public Object invoke() {
                        MySoundActivity.Companion.deleteSelected(activity, toolbar);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        }

        // The dialog only schedules the work, so deletion happens later inside the callback rather
        // than during this click.
        CommonUtils.showAlertDialog(host, host.getString(R.string.delete_hint), new DeleteConfirmCallback());
        return true;
    }
}
