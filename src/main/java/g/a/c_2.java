package g.a;

import androidx.activity.OnBackPressedDispatcher;

import g.n.g_2;

/**
 * Adds access to an OnBackPressedDispatcher on top of g_2.
 */
public interface c_2 extends g_2 {

    OnBackPressedDispatcher c();
    
}
