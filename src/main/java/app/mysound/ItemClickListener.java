/*
 * Long-press handler for the sound list. Outside edit mode it stops playback, looks up the pressed
 * item, and posts an action on the RecyclerView that opens the operation menu after 100 ms. That
 * menu gets the pressed view, position and item. It returns true once the menu is scheduled. It
 * returns false in edit mode or when the position has no item, so those presses are left
 * unconsumed.
 */
package app.mysound;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.permission.HandlerHelper;
import app.result.AudioFile;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import funny.effect.sounds.mysound.MySoundActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickListener implements OnItemLongClickListener {
    public final MySoundActivity activity;
    public final RecyclerView recyclerView;

    public ItemClickListener(MySoundActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // In edit mode a long press does nothing here and returns false, so selection handling
        // stays with other listeners.
        if (!activity.getSoundAdapter().isEditing) {
            activity.getSoundAdapter().stopPlayback();
            AudioFile item = activity.getSoundAdapter().getItem(position);
            if (item != null) {
                final class OperationMenuAction extends Lambda implements Function1 {
                    OperationMenuAction() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object recycler) {
                        // Uses the view, position and item captured at press time, so the menu
                        // refers to that row even though it opens after the delay.
                        MySoundActivity.Companion.createOperationMenu(activity, view, position, item);
                        return Unit.INSTANCE;
                    }
                }

                // Opens the item menu after a short delay on the list
                HandlerHelper.postCallbackDelayed(recyclerView, 100L, new OperationMenuAction());
                return true;
            }
        }
        return false;
    }
}
