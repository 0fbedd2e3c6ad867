/*
 * Handles the per-item popup menu. Delete asks for confirmation before calling deleteSound, rename
 * opens the rename dialog, and share passes the item's uri to shareAudio. Select switches the
 * screen into multi-select mode, starting with this item. It makes sure the toolbar has a delete
 * action, sets a white close icon and hides every other toolbar entry. It then marks the adapter
 * as editing with this item selected and rebinds adapter item clicks. Every menu id, including
 * unknown ones, returns true.
 */
package app.mysound;

import android.app.Activity;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import app.android.util.CommonUtils;
import app.audio.util.PreventRepeatClick;
import app.audio.util.RingtoneExtensionsKt;
import app.result.AudioFile;

import funny.effect.sounds.mysound.MySoundActivity;

import inmix.voice.master.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MySoundActivity activity;
    public final int position;
    public final AudioFile item;
    public final View view;

    public ItemMenuListener(MySoundActivity activity, int pos, AudioFile item, View view) {
        this.activity = activity;
        this.position = pos;
        this.item = item;
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Confirmation callback: the dialog's Boolean decides, through runIf, whether deleteSound
        // runs with the stored position and item.
        final class ItemDeleteCallback extends Lambda implements Function1 {
            ItemDeleteCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object clickResult) {
                boolean positiveClick = ((Boolean) clickResult).booleanValue();
                CommonUtils.runIf(positiveClick, new Function0() {
                    @Override
                    public Object invoke() {
                        MySoundActivity.deleteSound(activity, position, item);
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        }

        // Ids not listed fall to default and are still reported as handled.
        switch (menuItem.getItemId()) {
            case R.id.menu_delete: {
                Activity host = this.activity;
                CommonUtils.showAlertDialog(host, host.getString(R.string.delete_hint), new ItemDeleteCallback());
                break;
            }
            case R.id.menu_rename:
                MySoundActivity.showRenameDialog(activity, position, item);
                break;
            case R.id.menu_select: {
                Toolbar toolbar = this.activity.getToolbar();
                if (toolbar != null) {
                    MySoundActivity host = this.activity;
                    int selectedPosition = this.position;

                    // Reusing an existing delete entry means repeated selects never add a second
                    // one, and its listener is attached only when it is first created.
                    MenuItem deleteMenuItem = toolbar.getMenu().findItem(R.id.menu_delete);
                    if (deleteMenuItem == null) {
                        // Using the current menu size as the order value places the new entry
                        // after every existing one.
                        deleteMenuItem = toolbar.getMenu().add(0, R.id.menu_delete, toolbar.getMenu().size(), R.string.delete);
                        deleteMenuItem.setIcon(R.drawable.ic_delete_white_24dp);
                        // Keeps delete on the bar instead of in the overflow.
                        deleteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                        deleteMenuItem.setOnMenuItemClickListener(new DeleteMenuListener(host, toolbar));
                    }

                    // The navigation icon becomes a white-tinted close icon while selecting.
                    toolbar.setNavigationIcon(CommonUtils.tintDrawable(CommonUtils.getDrawable(R.drawable.ic_close), Color.WHITE));
                    // Only the delete action stays visible while selecting
                    Menu menu = toolbar.getMenu();
                    int size = menu.size();
                    for (int i = 0; i < size; i++) {
                        MenuItem entry = menu.getItem(i);
                        entry.setVisible(Intrinsics.areEqual(entry, deleteMenuItem));
                    }

                    MySoundAdapter adapter = host.getSoundAdapter();
                    // The item is looked up again by the stored position; if none is found, the
                    // adapter stays out of edit mode, although the toolbar changes above have
                    // already been made.
                    AudioFile audioItem = adapter.getItem(selectedPosition);
                    if (audioItem != null) {
                        adapter.stopPlayback();
                        // Playback stops before editing begins, this item becomes the first
                        // selection, and a full data-set refresh redraws every row in selection
                        // mode.
                        adapter.isEditing = true;
                        adapter.selectedItems.add(audioItem);
                        adapter.notifyDataSetChanged();
                    }

                    // Item clicks are bound again through PreventRepeatClick for the adapter and
                    // host.
                    PreventRepeatClick.bindAdapterItemClick(host.getSoundAdapter(), host, 0L);
                }
                break;
            }
            case R.id.menu_share:
                RingtoneExtensionsKt.shareAudio(this.activity, this.item.getUri());
                break;
            default:
                break;
        }

        return true;
    }
}
