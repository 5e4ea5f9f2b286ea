/*
 * Watches the fragment's view for the soft keyboard and reacts when the current default input
 * method is not a system app. When that happens it hides the keyboard and offers a dialog that
 * leads to the keyboard settings. onViewCreated registers a global layout listener that estimates
 * the keyboard height from the visible window frame. That listener calls the third-party check,
 * then hideKeyboard, then the dialog method, in that order. onDestroyView removes the same
 * listener, so the two lifecycle callbacks must stay paired.
 */
package app.schoolprofile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import java.util.List;

import jumpforward.feature.zentezo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseFragment extends Fragment {
    /**
     * Package-private, so only classes in this package can subclass it.
     */
    BaseFragment() {}

    /**
     * Kept as a field so that onDestroyView can remove the exact instance that onViewCreated
     * added; a new anonymous listener would not match.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * The last dialog shown. It is checked before building another, so repeated layout passes
     * never stack warnings.
     */
    private AlertDialog keyboardWarningDialog;

    /**
     * Returns true only when the enabled input method whose id equals the secure-settings default
     * lacks FLAG_SYSTEM on its application. If no enabled method matches the default, or the match
     * is a system app, it returns false.
     */
    private boolean checkThirdPartyKeyboardSelected() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledInputMethods = inputMethodManager.getEnabledInputMethodList();

        int len = enabledInputMethods.size();
        for (int i = 0; i < len; i++) {
            InputMethodInfo imi = enabledInputMethods.get(i);
            // The default id is read from Settings.Secure on each pass of the loop and compared
            // with each enabled method's id.
            if (imi.getId().equals(Settings.Secure.getString(
                    requireContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD))) {
                // A zero result of the bitwise AND means the keyboard's package is not flagged as
                // a system app.
                if ((imi.getServiceInfo().applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // Third-party keyboard detected
                    return true;
                }
            }
        }

        return false;
    }


    private void showKeyboardWarningDialog() {
        // While an earlier dialog is still on screen, nothing new is built. A dismissed dialog
        // reports isShowing false, so a later keyboard appearance can show a fresh one.
        if (keyboardWarningDialog != null && keyboardWarningDialog.isShowing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(R.string.error_use_system_keyboard)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Go to keyboard settings
                        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                        // Opens the system input-method settings screen so the user can switch
                        // keyboards.
                        startActivity(intent);
                    }
                })
                .create();
        dialog.show();
        // Stored after show() so the guard at the top sees it on the next layout pass.
        keyboardWarningDialog = dialog;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up a listener for keyboard visibility changes
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // The visible frame excludes the area under the keyboard, so the root height minus
                // the frame bottom approximates the keyboard height.
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;

                // Example: root height 2000 px and frame bottom 1200 give 800 px, which is above
                // 300 (15%), so the keyboard counts as visible. A 100 px gap from system bars
                // stays below the threshold and is ignored.
                if (keypadHeight > screenHeight * 0.15) { // If keyboard is visible
                    // Check the selected keyboard and its settings
                    if (checkThirdPartyKeyboardSelected()) {
                        // Global layout fires on every layout pass. Hiding the keyboard may take
                        // several passes, so only one warning dialog is shown at a time.
                        hideKeyboard(view);
                        showKeyboardWarningDialog();
                    }
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        if (view != null && keyboardLayoutListener != null) {
            // Without this removal the listener would keep a reference to the destroyed view and
            // keep running on later layouts.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        // Cleared so that a later onDestroyView without a new onViewCreated does not try to remove
        // a stale listener.
        keyboardLayoutListener = null;
        super.onDestroyView();
    }

    // Clears focus and hides the soft keyboard
    public void hideKeyboard(View view) {
        // Focus is cleared first so the field does not immediately ask for the keyboard again. The
        // hide call needs the view's window token, so the view must be attached; flag 0 requests
        // an unconditional hide.
        view.clearFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
