/*
 * Binds the comp_tickets_info_edit_text_view layout, a LinearLayout root with a title text view, a
 * QuestionEditText input and a text view named invalidInputPromptTextView. Either inflate overload
 * yields the root and passes it to bind. bind finds the three children in the order
 * invalidInputPromptTextView, questionEditText, questionTitleTextView, and throws naming the first
 * one absent.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.QuestionEditText;

public final class DordeTraInfoEditTextViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView invalidInputPromptTextView;

    /**
     * The QuestionEditText widget from the foundation resources package. bind's assignment throws
     * ClassCastException if the view under questionEditText is a plain EditText or any other class
     * that is not a QuestionEditText.
     */
    @NonNull
    public final QuestionEditText questionEditText;

    @NonNull
    public final TextView questionTitleTextView;

    private DordeTraInfoEditTextViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView invalidInputPromptTextView,
            @NonNull QuestionEditText questionEditText,
            @NonNull TextView questionTitleTextView) {
        this.rootView = rootView;
        this.invalidInputPromptTextView = invalidInputPromptTextView;
        this.questionEditText = questionEditText;
        this.questionTitleTextView = questionTitleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DordeTraInfoEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DordeTraInfoEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps inflation from attaching. The attachToParent branch attaches
        // instead and needs parent to be non-null.
        View root = inflater.inflate(R.layout.comp_tickets_info_edit_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DordeTraInfoEditTextViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order matters only for the error. With invalidInputPromptTextView present and
            // questionEditText absent, id is R.id.questionEditText at the break, and
            // questionTitleTextView is not searched.
            id = R.id.invalidInputPromptTextView;
            TextView invalidInputPromptTextView = ViewBindings.findChildViewById(rootView, id);
            if (invalidInputPromptTextView == null) {
                break missingId;
            }

            id = R.id.questionEditText;
            QuestionEditText questionEditText = ViewBindings.findChildViewById(rootView, id);
            if (questionEditText == null) {
                break missingId;
            }

            id = R.id.questionTitleTextView;
            TextView questionTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionTitleTextView == null) {
                break missingId;
            }

            return new DordeTraInfoEditTextViewBinding((LinearLayout) rootView, invalidInputPromptTextView,
                    questionEditText, questionTitleTextView);
        }
        // Runs only after a break. id names the view that was missing, resolved to its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
