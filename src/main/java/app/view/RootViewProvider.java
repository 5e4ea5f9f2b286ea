package app.view;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * ViewProvider interface
 */

public interface RootViewProvider {
    /* Interface method to return the view containing all views in the xml.
     @return View root view
       */
    @NonNull
    View getRoot();
}
