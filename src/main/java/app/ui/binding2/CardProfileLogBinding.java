/*
 * Binds the card_profile_log_view layout, whose LinearLayout root holds views with the prefixes
 * contacts, evals, notes and manual, plus current-period and dual-header views and a warning
 * message. inflate builds the tree and hands it to bind, which looks up all 29 children by ID in a
 * fixed order and passes them with the root to a private constructor. The result is an immutable
 * holder of public final references; a missing child stops binding with a NullPointerException
 * naming the first absent ID in lookup order.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFButtonRectangle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardProfileLogBinding implements ViewBinding
{
    /**
     * The layout's top view, returned by getRoot; the cast in bind requires it to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * First of seven contacts-prefixed views; like every field here they are found anywhere
     * beneath the root, so layout nesting is not reflected in the fields.
     */
    @NonNull
    public final JFButtonRectangle contactsAddButton;

    @NonNull
    public final LinearLayout contactsButtonsLayout;

    @NonNull
    public final LinearLayout contactsHeaderLayout;

    @NonNull
    public final TextView contactsHeaderTitle;

    @NonNull
    public final LinearLayout contactsHeaderTitleLayout;

    @NonNull
    public final TextView contactsLoggedCount;

    @NonNull
    public final JFButtonRectangle contactsViewButton;

    /**
     * Fields, constructor parameters and lookups all follow the alphabetical order of the IDs,
     * which is why the current-period views sit between the contacts and dual-header groups.
     */
    @NonNull
    public final LinearLayout currentPeriodLayout;

    @NonNull
    public final TextView currentPeriodName;

    @NonNull
    public final LinearLayout dualHeaderContainer;

    @NonNull
    public final LinearLayout dualHeaderLayout;

    /**
     * Evals group: seven views, whose count field is named evaluationsLoggedCount and so sorts
     * after evalsViewButton instead of with the other evals IDs.
     */
    @NonNull
    public final JFButtonRectangle evalsAddButton;

    @NonNull
    public final LinearLayout evalsButtonsLayout;

    @NonNull
    public final LinearLayout evalsHeaderLayout;

    @NonNull
    public final TextView evalsHeaderTitle;

    @NonNull
    public final LinearLayout evalsHeaderTitleLayout;

    @NonNull
    public final JFButtonRectangle evalsViewButton;

    @NonNull
    public final TextView evaluationsLoggedCount;

    /**
     * Manual group: two JFButtonRectangle buttons, each with its own title TextView, plus a
     * buttons-layout reference and no header views.
     */
    @NonNull
    public final LinearLayout manualButtonsLayout;

    @NonNull
    public final JFButtonRectangle manualCallButton;

    @NonNull
    public final TextView manualCallTitle;

    @NonNull
    public final JFButtonRectangle manualTextButton;

    @NonNull
    public final TextView manualTextTitle;

    /**
     * A single TextView outside the named groups; binding fails if the layout lacks it, as for
     * every other field.
     */
    @NonNull
    public final TextView midYearTransferWarningMsg;

    /**
     * Notes group: five views, without the title-layout and logged-count fields that the contacts
     * and evals groups have.
     */
    @NonNull
    public final JFButtonRectangle notesAddButton;

    @NonNull
    public final LinearLayout notesButtonsLayout;

    @NonNull
    public final LinearLayout notesHeaderLayout;

    @NonNull
    public final TextView notesHeaderTitle;

    @NonNull
    public final JFButtonRectangle notesViewButton;

    /**
     * Private, so bind is the only source of instances. With twelve LinearLayouts, nine TextViews
     * and eight JFButtonRectangles among the parameters, arguments of one type can be swapped
     * without a compile error; the call in bind must keep this exact order.
     */
    private CardProfileLogBinding(
            @NonNull LinearLayout root,
            @NonNull JFButtonRectangle contactsAddButton,
            @NonNull LinearLayout contactsButtonsLayout,
            @NonNull LinearLayout contactsHeaderLayout,
            @NonNull TextView contactsHeaderTitle,
            @NonNull LinearLayout contactsHeaderTitleLayout,
            @NonNull TextView contactsLoggedCount,
            @NonNull JFButtonRectangle contactsViewButton,
            @NonNull LinearLayout currentPeriodLayout,
            @NonNull TextView currentPeriodName,
            @NonNull LinearLayout dualHeaderContainer,
            @NonNull LinearLayout dualHeaderLayout,
            @NonNull JFButtonRectangle evalsAddButton,
            @NonNull LinearLayout evalsButtonsLayout,
            @NonNull LinearLayout evalsHeaderLayout,
            @NonNull TextView evalsHeaderTitle,
            @NonNull LinearLayout evalsHeaderTitleLayout,
            @NonNull JFButtonRectangle evalsViewButton,
            @NonNull TextView evaluationsLoggedCount,
            @NonNull LinearLayout manualButtonsLayout,
            @NonNull JFButtonRectangle manualCallButton,
            @NonNull TextView manualCallTitle,
            @NonNull JFButtonRectangle manualTextButton,
            @NonNull TextView manualTextTitle,
            @NonNull TextView midYearTransferWarningMsg,
            @NonNull JFButtonRectangle notesAddButton,
            @NonNull LinearLayout notesButtonsLayout,
            @NonNull LinearLayout notesHeaderLayout,
            @NonNull TextView notesHeaderTitle,
            @NonNull JFButtonRectangle notesViewButton)
    {
        // Each field is assigned once here and is final, so a binding always points at the views
        // found by a single bind call.
        this.root = root;
        this.contactsAddButton = contactsAddButton;
        this.contactsButtonsLayout = contactsButtonsLayout;
        this.contactsHeaderLayout = contactsHeaderLayout;
        this.contactsHeaderTitle = contactsHeaderTitle;
        this.contactsHeaderTitleLayout = contactsHeaderTitleLayout;
        this.contactsLoggedCount = contactsLoggedCount;
        this.contactsViewButton = contactsViewButton;
        this.currentPeriodLayout = currentPeriodLayout;
        this.currentPeriodName = currentPeriodName;
        this.dualHeaderContainer = dualHeaderContainer;
        this.dualHeaderLayout = dualHeaderLayout;
        this.evalsAddButton = evalsAddButton;
        this.evalsButtonsLayout = evalsButtonsLayout;
        this.evalsHeaderLayout = evalsHeaderLayout;
        this.evalsHeaderTitle = evalsHeaderTitle;
        this.evalsHeaderTitleLayout = evalsHeaderTitleLayout;
        this.evalsViewButton = evalsViewButton;
        this.evaluationsLoggedCount = evaluationsLoggedCount;
        this.manualButtonsLayout = manualButtonsLayout;
        this.manualCallButton = manualCallButton;
        this.manualCallTitle = manualCallTitle;
        this.manualTextButton = manualTextButton;
        this.manualTextTitle = manualTextTitle;
        this.midYearTransferWarningMsg = midYearTransferWarningMsg;
        this.notesAddButton = notesAddButton;
        this.notesButtonsLayout = notesButtonsLayout;
        this.notesHeaderLayout = notesHeaderLayout;
        this.notesHeaderTitle = notesHeaderTitle;
        this.notesViewButton = notesViewButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        // Returns the LinearLayout that bind cast, typed narrower than ViewBinding's View so
        // callers need no cast.
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
     * until the caller adds it to a container.
     */
    @NonNull
    public static CardProfileLogBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardProfileLogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Passing the parent with attachToRoot false makes the inflater build LayoutParams from it
        // while still returning the layout's own root; returning the parent instead would make
        // bind cast the parent.
        View root = inflater.inflate(R.layout.card_profile_log_view, parent, false);
        if (attachToParent)
        {
            // Reached only when attachToParent is true; with a null parent this addView throws
            // NullPointerException. The root is added after inflation and before bind.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also accepts a root inflated elsewhere; it neither inflates nor attaches, and each call
     * builds a new holder over the same views.
     */
    @NonNull
    public static CardProfileLogBinding bind(@NonNull View rootView)
    {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A failed check breaks out of this labeled block past the return, with id still set to
        // the ID just tried, so the throw below reports exactly that view.
        missingId:
        {
            id = R.id.contactsAddButton;
            // findChildViewById searches beneath rootView and returns null when nothing matches; a
            // match of the wrong class fails the implicit cast with ClassCastException before the
            // null check runs.
            JFButtonRectangle contactsAddButton = ViewBindings.findChildViewById(rootView, id);
            if (contactsAddButton == null)
            {
                break missingId;
            }

            id = R.id.contactsButtonsLayout;
            LinearLayout contactsButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactsButtonsLayout == null)
            {
                break missingId;
            }

            id = R.id.contactsHeaderLayout;
            LinearLayout contactsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactsHeaderLayout == null)
            {
                break missingId;
            }

            id = R.id.contactsHeaderTitle;
            TextView contactsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (contactsHeaderTitle == null)
            {
                break missingId;
            }

            id = R.id.contactsHeaderTitleLayout;
            LinearLayout contactsHeaderTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactsHeaderTitleLayout == null)
            {
                break missingId;
            }

            // Each step reassigns id before its lookup; that reassignment keeps the error message
            // in step with the lookup that failed.
            id = R.id.contactsLoggedCount;
            TextView contactsLoggedCount = ViewBindings.findChildViewById(rootView, id);
            if (contactsLoggedCount == null)
            {
                break missingId;
            }

            id = R.id.contactsViewButton;
            JFButtonRectangle contactsViewButton = ViewBindings.findChildViewById(rootView, id);
            if (contactsViewButton == null)
            {
                break missingId;
            }

            id = R.id.currentPeriodLayout;
            LinearLayout currentPeriodLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentPeriodLayout == null)
            {
                break missingId;
            }

            id = R.id.currentPeriodName;
            TextView currentPeriodName = ViewBindings.findChildViewById(rootView, id);
            if (currentPeriodName == null)
            {
                break missingId;
            }

            // dualHeaderContainer and dualHeaderLayout are separate IDs and both are required;
            // removing either from the layout makes every bind throw.
            id = R.id.dualHeaderContainer;
            LinearLayout dualHeaderContainer = ViewBindings.findChildViewById(rootView, id);
            if (dualHeaderContainer == null)
            {
                break missingId;
            }

            id = R.id.dualHeaderLayout;
            LinearLayout dualHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (dualHeaderLayout == null)
            {
                break missingId;
            }

            id = R.id.evalsAddButton;
            JFButtonRectangle evalsAddButton = ViewBindings.findChildViewById(rootView, id);
            if (evalsAddButton == null)
            {
                break missingId;
            }

            id = R.id.evalsButtonsLayout;
            LinearLayout evalsButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (evalsButtonsLayout == null)
            {
                break missingId;
            }

            id = R.id.evalsHeaderLayout;
            LinearLayout evalsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (evalsHeaderLayout == null)
            {
                break missingId;
            }

            id = R.id.evalsHeaderTitle;
            TextView evalsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (evalsHeaderTitle == null)
            {
                break missingId;
            }

            id = R.id.evalsHeaderTitleLayout;
            LinearLayout evalsHeaderTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (evalsHeaderTitleLayout == null)
            {
                break missingId;
            }

            id = R.id.evalsViewButton;
            JFButtonRectangle evalsViewButton = ViewBindings.findChildViewById(rootView, id);
            if (evalsViewButton == null)
            {
                break missingId;
            }

            id = R.id.evaluationsLoggedCount;
            TextView evaluationsLoggedCount = ViewBindings.findChildViewById(rootView, id);
            if (evaluationsLoggedCount == null)
            {
                break missingId;
            }

            id = R.id.manualButtonsLayout;
            LinearLayout manualButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (manualButtonsLayout == null)
            {
                break missingId;
            }

            // Buttons and titles interleave only because the IDs sort that way: manualCallButton,
            // manualCallTitle, manualTextButton, manualTextTitle.
            id = R.id.manualCallButton;
            JFButtonRectangle manualCallButton = ViewBindings.findChildViewById(rootView, id);
            if (manualCallButton == null)
            {
                break missingId;
            }

            id = R.id.manualCallTitle;
            TextView manualCallTitle = ViewBindings.findChildViewById(rootView, id);
            if (manualCallTitle == null)
            {
                break missingId;
            }

            id = R.id.manualTextButton;
            JFButtonRectangle manualTextButton = ViewBindings.findChildViewById(rootView, id);
            if (manualTextButton == null)
            {
                break missingId;
            }

            id = R.id.manualTextTitle;
            TextView manualTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (manualTextTitle == null)
            {
                break missingId;
            }

            // Looked up between the manual and notes groups, matching alphabetical ID order; a
            // layout missing both this view and a notes view reports this one.
            id = R.id.midYearTransferWarningMsg;
            TextView midYearTransferWarningMsg = ViewBindings.findChildViewById(rootView, id);
            if (midYearTransferWarningMsg == null)
            {
                break missingId;
            }

            id = R.id.notesAddButton;
            JFButtonRectangle notesAddButton = ViewBindings.findChildViewById(rootView, id);
            if (notesAddButton == null)
            {
                break missingId;
            }

            id = R.id.notesButtonsLayout;
            LinearLayout notesButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (notesButtonsLayout == null)
            {
                break missingId;
            }

            id = R.id.notesHeaderLayout;
            LinearLayout notesHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (notesHeaderLayout == null)
            {
                break missingId;
            }

            id = R.id.notesHeaderTitle;
            TextView notesHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (notesHeaderTitle == null)
            {
                break missingId;
            }

            // Last lookup; it runs only after the 28 before it have all found their views.
            id = R.id.notesViewButton;
            JFButtonRectangle notesViewButton = ViewBindings.findChildViewById(rootView, id);
            if (notesViewButton == null)
            {
                break missingId;
            }

            // Reached only when all 29 lookups succeed; the root cast throws ClassCastException if
            // the layout's root is some other ViewGroup, and the argument order must match the
            // constructor's.
            return new CardProfileLogBinding(
                    (LinearLayout) rootView,
                    contactsAddButton,
                    contactsButtonsLayout,
                    contactsHeaderLayout,
                    contactsHeaderTitle,
                    contactsHeaderTitleLayout,
                    contactsLoggedCount,
                    contactsViewButton,
                    currentPeriodLayout,
                    currentPeriodName,
                    dualHeaderContainer,
                    dualHeaderLayout,
                    evalsAddButton,
                    evalsButtonsLayout,
                    evalsHeaderLayout,
                    evalsHeaderTitle,
                    evalsHeaderTitleLayout,
                    evalsViewButton,
                    evaluationsLoggedCount,
                    manualButtonsLayout,
                    manualCallButton,
                    manualCallTitle,
                    manualTextButton,
                    manualTextTitle,
                    midYearTransferWarningMsg,
                    notesAddButton,
                    notesButtonsLayout,
                    notesHeaderLayout,
                    notesHeaderTitle,
                    notesViewButton);
        }
        // Reached only by break. Example: a layout without notesViewButton passes 28 lookups,
        // leaves id at R.id.notesViewButton, and yields the message Missing required view with ID:
        // followed by the app package and :id/notesViewButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
