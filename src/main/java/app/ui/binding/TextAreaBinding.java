/*
 * Binds the activity_text_area layout to its FrameLayout root and to one required EditText with id
 * note_editor, created by inflate or attached to an existing root through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class TextAreaBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final EditText noteEditor;

    private TextAreaBinding(@NonNull FrameLayout root, @NonNull EditText noteEditor) {
        this.root = root;
        this.noteEditor = noteEditor;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params during inflation. The one-argument overload passes
        // null and never attaches the view.
        View root = inflater.inflate(R.layout.activity_text_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextAreaBinding bind(@NonNull View rootView) {
        // If note_editor is absent, the message carries the resource name from getResourceName
        // rather than the raw integer id.
        EditText noteEditor = ViewBindings.findChildViewById(rootView, R.id.note_editor);
        if (noteEditor == null) {
            String missingId = rootView.getResources().getResourceName(R.id.note_editor);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException when the root is not a FrameLayout, and it runs only
        // after the editor was found.
        return new TextAreaBinding((FrameLayout) rootView, noteEditor);
    }
}
