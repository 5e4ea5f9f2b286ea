/*
 * Gives typed access to the five views of the call-end layout: a note button, a note text field, a
 * choices list, a progress spinner and a note container. Either inflate overload builds the layout
 * and passes its root to bind. bind looks up each view below that root and constructs the binding
 * only when every lookup succeeds; otherwise it throws a NullPointerException that names the
 * missing resource.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.R.ViewId;
import jumpforward.foundation.resources.widget.JFButtonRectangle;

public final class CallEndBinding implements RootViewProvider
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final JFButtonRectangle noteButton;

    @NonNull
    public final EditText noteEdit;

    @NonNull
    public final ListView choicesList;

    @NonNull
    public final ProgressBarCircularIndeterminate progressBar;

    @NonNull
    public final RelativeLayout noteLayout;

    /**
     * Only bind calls this constructor, so every instance holds views that were all found under
     * the same root.
     */
    private CallEndBinding(@NonNull LinearLayout rootView,
                           @NonNull JFButtonRectangle noteButton,
                           @NonNull EditText noteEdit,
                           @NonNull ListView choicesList,
                           @NonNull ProgressBarCircularIndeterminate progressBar,
                           @NonNull RelativeLayout noteLayout) {
        this.rootView = rootView;
        this.noteButton = noteButton;
        this.noteEdit = noteEdit;
        this.choicesList = choicesList;
        this.progressBar = progressBar;
        this.noteLayout = noteLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallEndBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallEndBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from the
        // parent while leaving attachment to the explicit addView below. A true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_call_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallEndBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can report it.
        int id;
        // Each step sets id before its lookup and breaks out on null, so the throw after the block
        // reports the first missing view in lookup order. If the note field and the progress bar
        // are both absent, the message names callend_et_note.
        missingId: {
            id = ViewId.callend_btn_note;
            JFButtonRectangle noteButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (noteButton == null) {
                break missingId;
            }

            id = ViewId.callend_et_note;
            EditText noteEdit = ViewFinder.findViewByIdRecursive(rootView, id);
            if (noteEdit == null) {
                break missingId;
            }

            id = ViewId.callend_lv_choices;
            ListView choicesList = ViewFinder.findViewByIdRecursive(rootView, id);
            if (choicesList == null) {
                break missingId;
            }

            id = ViewId.callend_progress;
            ProgressBarCircularIndeterminate progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewId.callend_rl_note;
            RelativeLayout noteLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (noteLayout == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null. The cast requires the layout
            // root to be a LinearLayout; any other root throws ClassCastException here instead of
            // reaching the missing-view report.
            return new CallEndBinding((LinearLayout) rootView, noteButton, noteEdit,
                    choicesList, progressBar, noteLayout);
        }
        // Runs only after a break, while id still holds the view that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
