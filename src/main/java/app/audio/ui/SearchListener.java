/*
 * Forwards a SearchView's events to two optional callbacks set by the owner: a submitted query
 * goes to onQuerySubmitted, while a click reports true and closing reports false to
 * onVisibilityChanged. A callback left null simply skips that notification.
 */
package app.audio.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchListener implements SearchView.OnQueryTextListener, View.OnClickListener, SearchView.OnCloseListener {
    public SearchView searchView;
    public Function1<? super String, Unit> onQuerySubmitted;
    public Function1<? super Boolean, Unit> onVisibilityChanged;

    @Override
    public boolean onQueryTextSubmit(String str) {
        // A null query throws NullPointerException instead of reaching the callback.
        if (str != null) {
            Function1<? super String, Unit> lVar = this.onQuerySubmitted;
            if (lVar != null) {
                lVar.invoke(str);
            }
            // True marks the submit as handled even when no callback is set.
            return true;
        }
        throw null;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // Returning false leaves text changes to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onClose() {
        Function1<? super Boolean, Unit> lVar = this.onVisibilityChanged;
        if (lVar != null) {
            lVar.invoke(Boolean.FALSE);
        }
        // False lets the SearchView carry on with its own close behaviour.
        return false;
    }

    @Override
    public void onClick(View view) {
        Function1<? super Boolean, Unit> lVar = this.onVisibilityChanged;
        if (lVar != null) {
            lVar.invoke(Boolean.TRUE);
        }
    }
}
