package g.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

/**
 * Adds access to an OnBackPressedDispatcher on top of LifecycleOwner.
 */
public interface c_2 extends LifecycleOwner {

    OnBackPressedDispatcher c();
    
}
