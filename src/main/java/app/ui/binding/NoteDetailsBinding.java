/*
 * Binds the note-details screen: a LinearLayout root holding a note editor with its error view, a
 * summary text, and a delete button. It also holds an obtained-on date picker with its value,
 * calendar icon and error view. bind resolves ten child ids in order, throwing with the resource
 * name of the first one missing, and fills noteEditorContainer from the root itself rather than by
 * id. inflateAndAttach inflates R.layout.activity_note_details, attaches it to the parent only
 * when asked, and always binds it. The binding keeps one final reference per view, fixed at
 * construction.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class NoteDetailsBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActiveIconView calendarIcon;

    @NonNull
    public final TextView datePickerErrorHint;

    @NonNull
    public final LinearLayout datePickerErrorView;

    @NonNull
    public final Button deleteNoteButton;

    /**
     * Same object as rootView; bind assigns the root here and performs no lookup for it.
     */
    @NonNull
    public final LinearLayout noteEditorContainer;

    @NonNull
    public final EditText noteEditor;

    @NonNull
    public final TextView noteEditorErrorHint;

    @NonNull
    public final LinearLayout noteEditorErrorView;

    /**
     * Looked up by R.ViewIds.note_summary_text_view, which differs from the field name.
     */
    @NonNull
    public final TextView noteSummaryText;

    @NonNull
    public final LinearLayout obtainedOnDatePicker;

    @NonNull
    public final TextView obtainedOnValue;

    /**
     * Takes eleven views after the root, in the order bind produces them. Several are TextView or
     * LinearLayout, so a swapped argument compiles and silently binds the wrong view.
     */
    private NoteDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull ActiveIconView calendarIcon,
            @NonNull TextView datePickerErrorHint,
            @NonNull LinearLayout datePickerErrorView,
            @NonNull Button deleteNoteButton,
            @NonNull LinearLayout noteEditorContainer,
            @NonNull EditText noteEditor,
            @NonNull TextView noteEditorErrorHint,
            @NonNull LinearLayout noteEditorErrorView,
            @NonNull TextView noteSummaryText,
            @NonNull LinearLayout obtainedOnDatePicker,
            @NonNull TextView obtainedOnValue) {
        this.rootView = rootView;
        this.calendarIcon = calendarIcon;
        this.datePickerErrorHint = datePickerErrorHint;
        this.datePickerErrorView = datePickerErrorView;
        this.deleteNoteButton = deleteNoteButton;
        this.noteEditorContainer = noteEditorContainer;
        this.noteEditor = noteEditor;
        this.noteEditorErrorHint = noteEditorErrorHint;
        this.noteEditorErrorView = noteEditorErrorView;
        this.noteSummaryText = noteSummaryText;
        this.obtainedOnDatePicker = obtainedOnDatePicker;
        this.obtainedOnValue = obtainedOnValue;
    }

    @NonNull
    public static NoteDetailsBinding bind(@NonNull View view) {
        int id;
        // id tracks the lookup underway, so leaving this block by break means the view with that
        // id was not found. For example, if the first four lookups succeed and note_editor is
        // absent, the message names note_editor; the root cast just before that lookup has already
        // passed.
        missingId: {
            id = R.ViewIds.calendar_icon;
            ActiveIconView calendarIcon = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, id);
            if (calendarIcon == null) {
                break missingId;
            }

            id = R.ViewIds.date_picker_error_hint;
            TextView datePickerErrorHint = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (datePickerErrorHint == null) {
                break missingId;
            }

            id = R.ViewIds.date_picker_error_view;
            LinearLayout datePickerErrorView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (datePickerErrorView == null) {
                break missingId;
            }

            id = R.ViewIds.delete_note_button;
            // The layout must provide a Button here; another class under this id throws
            // ClassCastException instead of the missing-view message.
            Button deleteNoteButton = (Button) ViewFinder.findViewByIdRecursive(view, id);
            if (deleteNoteButton == null) {
                break missingId;
            }

            // Unchecked cast of the argument: a root that is not a LinearLayout fails here, after
            // the first four lookups and before note_editor.
            LinearLayout noteEditorContainer = (LinearLayout) view;

            id = R.ViewIds.note_editor;
            EditText noteEditor = (EditText) ViewFinder.findViewByIdRecursive(view, id);
            if (noteEditor == null) {
                break missingId;
            }

            id = R.ViewIds.note_editor_error_hint;
            TextView noteEditorErrorHint = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (noteEditorErrorHint == null) {
                break missingId;
            }

            id = R.ViewIds.note_editor_error_view;
            LinearLayout noteEditorErrorView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (noteEditorErrorView == null) {
                break missingId;
            }

            id = R.ViewIds.note_summary_text_view;
            TextView noteSummaryText = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (noteSummaryText == null) {
                break missingId;
            }

            id = R.ViewIds.obtained_on_date_picker;
            LinearLayout obtainedOnDatePicker = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (obtainedOnDatePicker == null) {
                break missingId;
            }

            id = R.ViewIds.obtained_on_value;
            TextView obtainedOnValue = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (obtainedOnValue == null) {
                break missingId;
            }

            // Reached only when all ten lookups found their views. The root is passed twice, as
            // rootView and as noteEditorContainer.
            return new NoteDetailsBinding((LinearLayout) view, calendarIcon, datePickerErrorHint,
                    datePickerErrorView, deleteNoteButton, noteEditorContainer, noteEditor,
                    noteEditorErrorHint, noteEditorErrorView, noteSummaryText, obtainedOnDatePicker,
                    obtainedOnValue);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static NoteDetailsBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, supplies layout params only. addView below attaches the root
        // separately, so bind gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_note_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
