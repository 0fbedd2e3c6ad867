package app.audio.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes SearchView events to optional callbacks; a null callback makes that event do nothing.
 */
public final class SearchListener implements SearchView.m, View.OnClickListener, SearchView.l {
    public SearchView searchView;
    public l<? super String, m> onQuerySubmitted;
    public l<? super Boolean, m> onVisibilityChanged;

    @Override
    public boolean a(String str) {
        if (str != null) {
            l<? super String, m> lVar = this.onQuerySubmitted;
            if (lVar != null) {
                lVar.k(str);
            }
            // Returns true for any non-null query, whether or not a callback is set.
            return true;
        }
        throw null;
    }

    @Override
    public boolean b(String str) {
        return false;
    }

    @Override
    public boolean c() {
        // Reports FALSE here and returns false; onClick reports TRUE.
        l<? super Boolean, m> lVar = this.onVisibilityChanged;
        if (lVar != null) {
            m k = lVar.k(Boolean.FALSE);
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        l<? super Boolean, m> lVar = this.onVisibilityChanged;
        if (lVar != null) {
            m k = lVar.k(Boolean.TRUE);
        }
    }
}
