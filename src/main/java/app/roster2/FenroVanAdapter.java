/*
 * Binds roster entries to swipeable list rows and turns touches on those rows into either a quick
 * action or a checked or unchecked state. The SwipeDetector made in attachListView calls the
 * press, drag, cancel and release handlers, which read each row's ViewHolder from the row tag and
 * move its content, quick-action and multi-check layers with translationX. Checked state is kept
 * in two ways: with selectionMode off, selectedPositions lists the checked rows; after selectAll,
 * selectionMode is on and every row counts as checked except those in deselectedPositions. Each
 * time getView binds a row, it brings that row's holder in line with this state.
 */
package app.roster2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import app.model.prospect.FenroVanModels;
import app.profile.listener.PhoneEditListener;

import java.util.ArrayList;

import jumpforward.feature.coach.R;
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout;

import jumpforward.foundation.resources.widget.swipeframe.SwipeDetector;

import androidx.core.content.ContextCompat;

import me.grantland.widget.AutofitTextView;

import org.apache.commons.lang3.StringUtils;

import androidx.annotation.NonNull;

import app.dialog.IconGlyph;

/**
 * Each row root is cast to SwipeFrameLayout in getView, so the inflated layout must have one as
 * its root; the adapter is also the handler its own SwipeDetector reports to.
 */
public class FenroVanAdapter extends ArrayAdapter<FenroVanModels.FenroVan> implements SwipeDetector.SwipeActionHandler {

    /**
     * Duration in milliseconds for every animated row slide, read once from resources.
     */
    private final int animateTime;
    /**
     * Width of the bar left showing on a checked row: the content layer moves right by this much,
     * and the check layer stops this far short of fully hidden.
     */
    private final float selectedBarWidth;
    private Context context;
    private int layoutResId;
    private ListView listView;
    private SwipeDetector swipeListener;
    /**
     * Checked positions while selectionMode is false; selectAll and clearSelection reset it.
     */
    private ArrayList<Integer> selectedPositions;
    /**
     * Positions unchecked while selectionMode is true; other code reads it only in that mode.
     */
    private ArrayList<Integer> deselectedPositions;
    /**
     * True after selectAll, meaning every position counts as checked unless it is listed in
     * deselectedPositions.
     */
    private boolean selectionMode;
    /**
     * Gates only the left-to-right check gesture; right-to-left quick actions and toggling on
     * release run whatever its value.
     */
    private boolean swipeEnabled = false;
    private OnItemCheckedListener selectionListener;
    private PhoneEditListener actionListener;

    public FenroVanAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        Resources resources = context.getResources();
        animateTime = resources.getInteger(R.integer.row_animate_time_full);
        selectedBarWidth = resources.getDimension(R.dimen.list_selected_bar_width);
        this.context = context;
        layoutResId = layoutResourceId;
        selectedPositions = new ArrayList<>();
        deselectedPositions = new ArrayList<>();
    }

    /**
     * On touch down, the quick-action layer is made visible before any drag so that later drag
     * updates have something to move; the check layer is shown only when swiping is enabled.
     */
    @Override
    public void onPressDown(View view, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.showQuickActionsLayout(view);
        if (swipeEnabled) {
            holder.showMultiCheckLayout(view);
        }
    }

    /**
     * Snaps a swiped row back when the gesture is cancelled: a right-to-left swipe hides the quick
     * actions, and any other swiped direction runs revealMultiCheck, which moves the check layer
     * off and the content to zero.
     */
    @Override
    public void onCancel(View view, int position) {
        if (swipeListener.isSwiped()) {
            ViewHolder holder = (ViewHolder) view.getTag();
            if (swipeListener.getAction() == SwipeDetector.SwipeAction.RTL) {
                holder.slideItem(view, false, true);
            } else {
                holder.slideItem(view, true, true);
            }
        }
    }

    @Override
    public void onRightToLeft(View view, float deltaX, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.updateQuickActionDrag(view, deltaX);
    }

    /**
     * Left-to-right drags are dropped entirely when swipeEnabled is false, so the check layer
     * never moves.
     */
    @Override
    public void onLeftToRight(View view, float deltaX, int position) {
        if (swipeEnabled) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.updateCheckDrag(view, deltaX);
        }
    }

    /**
     * On release, a right-to-left swipe fires the quick action picked during the drag, and any
     * other action toggles the row's checked state.
     */
    @Override
    public void onPressUp(View view, int position) {
        if (swipeListener.getAction() == SwipeDetector.SwipeAction.RTL) {
            performQuickAction(view, position);
        } else {
            toggleSelection(view, position);
        }
    }

    /**
     * Rows are reused: only a new row is inflated and wired to swipeListener, so attachListView
     * must already have run or the rows get a null listener.
     */
    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.studentathletes_list_item, parent, false);
            RelativeLayout layout = rowView.findViewById(R.id.contentViewLayout);
            RelativeLayout quickActionsLayout = rowView.findViewById(R.id.quickActionsLayout);
            RelativeLayout multiCheckLayout = rowView.findViewById(R.id.multiCheckLayout);
            multiCheckLayout.setVisibility(View.INVISIBLE);
            quickActionsLayout.setVisibility(View.INVISIBLE);
            final ViewHolder holder = new ViewHolder();
            holder.headshotView = rowView.findViewById(R.id.sa_headshot);
            holder.nameView = rowView.findViewById(R.id.athlete_name);
            holder.positionView = rowView.findViewById(R.id.athlete_position);
            holder.statusView = rowView.findViewById(R.id.athlete_status);
            holder.jerseyView = rowView.findViewById(R.id.athlete_jersey);
            holder.quickActionIcon = rowView.findViewById(R.id.quickActionIcon);
            holder.headshotView.setTag(getItem(position));
            holder.contentLayout = layout;
            holder.quickActionsLayout = quickActionsLayout;
            holder.multiCheckLayout = multiCheckLayout;
            final SwipeFrameLayout swipeFrameLayout = (SwipeFrameLayout) rowView;
            swipeFrameLayout.setSwipeTouchListener(swipeListener);
            rowView.setTag(holder);
        } else {
            ((ViewHolder) rowView.getTag()).headshotView.setTag(getItem(position));
        }

        final ViewHolder holder = (ViewHolder) rowView.getTag();

        // Placeholder or missing headshots fall back to the default image
        String listNames = "https://media.example/headshots/mobile_undefined.png";
        String responseHeadshotUrl = StringUtils.containsIgnoreCase(((FenroVanModels.FenroVan) getItem(position)).highSchool, "/undefined.jpg") ?
                "https://media.example/headshots/mobile_undefined.png" :
                ((FenroVanModels.FenroVan) getItem(position)).highSchool;

        if (StringUtils.isEmpty(responseHeadshotUrl) || StringUtils.isWhitespace(responseHeadshotUrl)) {
            responseHeadshotUrl = listNames;
        }

        // Picasso shows headshot_gray while loading and on failure, and crops the image to a
        // square of list_headshot_image_size.
        Picasso.with(getContext())
                .load(app.net.ServerOverride.rewrite(responseHeadshotUrl))
                .noFade()
                .placeholder(R.drawable.headshot_gray)
                .error(R.drawable.headshot_gray)
                .resizeDimen(R.dimen.list_headshot_image_size, R.dimen.list_headshot_image_size)
                .centerCrop()
                .into(holder.headshotView);

        // Shown as "LAST, FIRST" in upper case; the other text fields use defaultString so a null
        // shows as empty.
        holder.nameView
                .setText(StringUtils.upperCase(String.format("%s, %s",
                        ((FenroVanModels.FenroVan) getItem(position)).lastName,
                        ((FenroVanModels.FenroVan) getItem(position)).firstName)));

        holder.positionView
                .setText(StringUtils.defaultString(((FenroVanModels.FenroVan) getItem(position)).position));

        holder.statusView
                .setText(StringUtils.defaultString(((FenroVanModels.FenroVan) getItem(position)).playerLevel));

        holder.jerseyView
                .setText(StringUtils.defaultString(((FenroVanModels.FenroVan) getItem(position)).jerseyNumber));

        // holder.checked may still describe the row's previous item, so it is compared with the
        // state this position should have. With selectionMode on, a position is checked unless it
        // is in deselectedPositions; with it off, only if it is in selectedPositions.
        if (holder.checked) {
            if ((!selectionMode && !selectedPositions.contains(position)) ||
                    (selectionMode && deselectedPositions.contains(position))) {
                setItemUnchecked(rowView, false);
            }
        } else {
            if ((selectionMode && !deselectedPositions.contains(position)) ||
                    (!selectionMode && selectedPositions.contains(position))) {
                // The checked layout uses the row width (for a 1080 px row and a 24 px bar, the
                // check layer goes to -1056), so a row not yet laid out has width 0 and is checked
                // only after its first layout, and the listener then removes itself.
                if (rowView.getWidth() == 0) {
                    rowView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            setItemChecked(v, false);
                            v.removeOnLayoutChangeListener(this);
                        }
                    });
                } else {
                    setItemChecked(rowView, false);
                }
            }
        }

        return rowView;
    }

    private int countItems() {
        return getCount();
    }

    /**
     * Maps an adapter position to its attached child view, or null when it is off screen: with
     * rows 10 to 15 visible, position 12 gives child 2 and position 9 gives null.
     */
    private View getVisibleItemView(int position) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();

        return (position < first || position > last) ?
                null : listView.getChildAt(position - first);
    }

    /**
     * The quick-action type set by the last updateQuickActionDrag picks the listener call: call
     * goes to onPhoneAdded, text to onPhoneDefaultChanged and email to onPhoneRemoved. TYPE_NONE,
     * a missing listener or a null item fires nothing, and the row always slides back.
     */
    private void performQuickAction(View view, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (null != actionListener) {
            FenroVanModels.FenroVan student = ((FenroVanModels.FenroVan) getItem(position));
            if (student != null) {
                switch (holder.quickActionType) {
                    case ViewHolder.TYPE_CALL:
                        actionListener.onPhoneAdded(student);
                        break;
                    case ViewHolder.TYPE_TEXT:
                        actionListener.onPhoneDefaultChanged(student);
                        break;
                    case ViewHolder.TYPE_EMAIL:
                        actionListener.onPhoneRemoved(student);
                        break;
                }
            }
        }
        holder.slideItem(view, false, true);
    }

    /**
     * Resets the headshot border to gray and slides the check layer off. Rows without a holder are
     * skipped.
     */
    private void setItemUnchecked(View rowView, boolean animate) {
        ViewHolder holder = (ViewHolder) rowView.getTag();
        if (holder == null) return;
        holder.checked = false;
        holder.headshotView.setBorderColor(ContextCompat.getColor(context, R.color.JFHeadshotGray));
        holder.slideItem(rowView, true, animate);
    }

    /**
     * Marks the holder checked before setCheckedState, because later layout code reads
     * holder.checked to choose the content offset.
     */
    private void setItemChecked(View rowView, boolean animate) {
        ViewHolder holder = (ViewHolder) rowView.getTag();
        if (holder == null) return;
        holder.checked = true;
        holder.setCheckedState(rowView, animate);
    }

    /**
     * Flips the row and updates whichever list tracks the current mode. In selectionMode,
     * unchecking adds to deselectedPositions and re-checking removes from it. In any other case
     * the position is added to or removed from selectedPositions, with no duplicates. The listener
     * is told after each change.
     */
    private void toggleSelection(View rowView, int position) {
        ViewHolder holder = (ViewHolder) rowView.getTag();
        if (holder.checked) {
            setItemUnchecked(rowView, true);
            if (selectionMode && !deselectedPositions.contains(position)) {
                deselectedPositions.add(position);
            } else if (selectedPositions.contains(position)) {
                selectedPositions.remove(Integer.valueOf(position));
            }
            if (selectionListener != null) {
                selectionListener.onItemChecked(position, false);
            }
        } else {
            setItemChecked(rowView, true);
            if (selectionMode && deselectedPositions.contains(position)) {
                deselectedPositions.remove(Integer.valueOf(position));
            } else if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            }
            if (selectionListener != null) {
                selectionListener.onItemChecked(position, true);
            }
        }
    }

    /**
     * Returns true whenever selectionMode is on; otherwise it compares the length of
     * selectedPositions with the item count.
     */
    public boolean isAllSelected() {
        return selectionMode || (getSelectedCount() == countItems());
    }

    /**
     * Unchecks without animation only rows that are attached now. Off-screen rows are brought in
     * line by getView when next bound. deselectedPositions is left as it is, since it is read only
     * while selectionMode is true.
     */
    public void clearSelection() {
        if (selectionMode) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                final View rowView = listView.getChildAt(i);
                if (rowView == null || !(rowView instanceof SwipeFrameLayout)) {
                    continue;
                }
                setItemUnchecked(rowView, false);
            }
        } else if (selectedPositions.size() > 0) {
            for (Integer position : selectedPositions) {
                final View rowView = getVisibleItemView(position);
                if (rowView == null || !(rowView instanceof SwipeFrameLayout)) {
                    continue;
                }
                setItemUnchecked(rowView, false);
            }
        }
        selectedPositions.clear();
        selectionMode = false;
    }

    /**
     * Returns the adapter's own list, so changes made by a caller alter the selection state.
     */
    public ArrayList<Integer> getDeselectedPositions() {
        return deselectedPositions;
    }

    public ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public FenroVanAdapter setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        return this;
    }

    /**
     * Must be called before the list creates rows and before any touch, since getView, onCancel,
     * onPressUp and clearSelection use swipeListener or listView.
     */
    public FenroVanAdapter attachListView(@NonNull ListView lv) {
        listView = lv;
        swipeListener = new SwipeDetector(lv, this);
        listView.setOnTouchListener(swipeListener);
        return this;
    }

    public FenroVanAdapter setSelectionListener(OnItemCheckedListener listener) {
        selectionListener = listener;
        return this;
    }

    public FenroVanAdapter setActionListener(PhoneEditListener listener) {
        actionListener = listener;
        return this;
    }

    /**
     * When the count of selected positions differs from the item count, the old selection is
     * cleared first. Only visible rows are checked here; rows bound later are checked by getView
     * because selectionMode is now true. selectedPositions is not filled in.
     */
    public void selectAll() {
        int total = countItems();
        if (total != selectedPositions.size()) {
            clearSelection();
        }
        for (int i = 0; i < total; i++) {
            View rowView = getVisibleItemView(i);
            if (rowView == null || !(rowView instanceof SwipeFrameLayout)) {
                continue;
            }
            setItemChecked(rowView, false);
        }
        deselectedPositions.clear();
        selectionMode = true;
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, boolean isChecked);
    }

    /**
     * Holds one row's views and its gesture state. quickActionType records the band reached by the
     * last right-to-left drag, and checked records whether the row is shown checked.
     */
    private class ViewHolder {
        final static int TYPE_NONE = 0;
        final static int TYPE_CALL = 1;
        final static int TYPE_TEXT = 2;
        final static int TYPE_EMAIL = 3;
        int quickActionType;
        ImageView quickActionIcon;
        boolean checked;
        RoundedImageView headshotView;
        AutofitTextView nameView;
        TextView positionView;
        TextView statusView;
        TextView jerseyView;
        RelativeLayout contentLayout;
        RelativeLayout quickActionsLayout;
        RelativeLayout multiCheckLayout;

        public ViewHolder() {
            quickActionType = TYPE_NONE;
            checked = false;
        }

        /**
         * Moves the check layer a full row width to the left, off the row, and returns the content
         * to zero, either animated or at once.
         */
        private void revealMultiCheck(final View rowView, boolean animate) {
            if (animate) {
                multiCheckLayout.animate().translationX(-1 * rowView.getWidth()).alpha(1).setDuration(animateTime);
                contentLayout.animate().translationX(0).alpha(1).setDuration(animateTime);
            } else {
                multiCheckLayout.setTranslationX(-1 * rowView.getWidth());
                contentLayout.setTranslationX(0);
            }
        }

        /**
         * Moves the quick-action layer a full row width to the right and puts the content back at
         * its resting offset, the bar width if checked or zero if not. The quick-action layer is
         * hidden once this finishes.
         */
        private void revealQuickActions(final View rowView, boolean animate) {
            if (animate) {
                quickActionsLayout.animate().translationX(rowView.getWidth()).alpha(1).setDuration(animateTime);
                contentLayout.animate().translationX(checked ? selectedBarWidth : 0).alpha(1).setDuration(animateTime)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                quickActionsLayout.setVisibility(View.INVISIBLE);
                            }
                        });
            } else {
                quickActionsLayout.setTranslationX(rowView.getWidth());
                contentLayout.setTranslationX(checked ? selectedBarWidth : 0);
                quickActionsLayout.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Places the check layer just left of the content at its resting offset, so a drag starts
         * from the row's current checked look.
         */
        void showMultiCheckLayout(View rowView) {
            multiCheckLayout.setVisibility(View.VISIBLE);
            multiCheckLayout.setTranslationX((-1 * rowView.getWidth()) + (checked ? selectedBarWidth : 0));
            contentLayout.setTranslationX(checked ? selectedBarWidth : 0);
        }

        void showQuickActionsLayout(View rowView) {
            quickActionsLayout.setVisibility(View.VISIBLE);
            quickActionsLayout.setTranslationX(-1 * rowView.getWidth());
        }

        void slideItem(View rowView, boolean toCheck, boolean animate) {
            if (toCheck) {
                revealMultiCheck(rowView, animate);
            } else {
                revealQuickActions(rowView, animate);
            }
        }

        /**
         * Paints the check layer and headshot border green and leaves a bar of selectedBarWidth
         * showing. For a 1080 px row and a 24 px bar, the check layer sits at -1056 and the
         * content at 24. Passing 0 to setVisibility is View.VISIBLE.
         */
        void setCheckedState(final View rowView, boolean animate) {
            multiCheckLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.JFFilterGreen));
            headshotView.setBorderColor(ContextCompat.getColor(getContext(), R.color.JFFilterGreen));
            if (animate) {
                multiCheckLayout.animate()
                        .translationX((-1 * rowView.getWidth()) + selectedBarWidth)
                        .alpha(1)
                        .setDuration(animateTime);

                contentLayout.animate()
                        .translationX(selectedBarWidth)
                        .alpha(1)
                        .setDuration(animateTime)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                multiCheckLayout.setVisibility(View.VISIBLE);
                            }
                        });

            } else {
                multiCheckLayout.setTranslationX((-1 * rowView.getWidth()) + selectedBarWidth);
                contentLayout.setTranslationX(selectedBarWidth);
                multiCheckLayout.setVisibility((int) 0);
            }
        }


        /**
         * Drags are capped at one third of the width and previewed against one sixth of the width.
         * For a 900 px row, the cap is 300 and the preview threshold is 150. A drag of 1 to 150
         * shows the current state; a drag past 150, or exactly 0, shows the toggled state, green
         * for check and gray for uncheck.
         */
        void updateCheckDrag(final View rowView, float deltaX) {
            final float dragLimit = (rowView.getWidth() / 3f);
            deltaX = deltaX > dragLimit ? dragLimit : deltaX;
            multiCheckLayout.setTranslationX(deltaX - rowView.getWidth());
            contentLayout.setTranslationX(deltaX);
            final float absDeltaX = Math.abs(deltaX);
            final float dragCommit = rowView.getWidth() / 6f;
            IconDrawable draw1 = new IconDrawable(getContext(), IconGlyph.ic_check).sizeDp(45).colorRes(R.color.checkGray);
            IconDrawable draw2 = new IconDrawable(getContext(), IconGlyph.ic_check).sizeDp(45).colorRes(R.color.JFWhite);
            if (absDeltaX > 0 && absDeltaX <= dragCommit) {
                if (checked) {
                    multiCheckLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.JFFilterGreen));
                    quickActionIcon.setImageDrawable(draw2);
                } else {
                    multiCheckLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quick_action_call_grey));
                    quickActionIcon.setImageDrawable(draw1);
                }
            } else if (checked) {
                multiCheckLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quick_action_call_grey));
                quickActionIcon.setImageDrawable(draw1);
            } else {
                multiCheckLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.JFFilterGreen));
                quickActionIcon.setImageDrawable(draw2);
            }
        }

        /**
         * The drag distance is split into bands of one fifth of the width. For a 1000 px row: up
         * to 200 is none, up to 400 is call, up to 600 is text, and anything beyond, including
         * exactly 0, is email. Each band sets the background, the icon and quickActionType for
         * performQuickAction.
         */
        void updateQuickActionDrag(View rowView, float deltaX) {
            quickActionsLayout.setTranslationX(rowView.getWidth() + deltaX);
            contentLayout.setTranslationX(deltaX);
            final float absDeltaX = Math.abs(deltaX);
            final float widthCommit = rowView.getWidth() / 5f;
            Drawable draw;
            if (absDeltaX > 0 && absDeltaX <= widthCommit) {
                quickActionsLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quick_action_call_grey));
                draw = IconGlyph.ic_phone.getDrawable(getContext(), 45, R.color.quickActionGray);
                quickActionIcon.setImageDrawable(draw);
                quickActionType = ViewHolder.TYPE_NONE;
            } else if (absDeltaX > widthCommit && absDeltaX <= widthCommit * 2) {
                quickActionsLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.JFBlue));
                draw = IconGlyph.ic_phone.getDrawable(getContext(), 45, R.color.JFWhite);
                quickActionIcon.setImageDrawable(draw);
                quickActionType = ViewHolder.TYPE_CALL;
            } else if (absDeltaX > widthCommit * 2 && absDeltaX <= widthCommit * 3) {
                quickActionsLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quick_action_sms));
                draw = IconGlyph.ic_message.getDrawable(getContext(), 45, R.color.JFWhite);
                quickActionIcon.setImageDrawable(draw);
                quickActionType = ViewHolder.TYPE_TEXT;
            } else {
                quickActionsLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.quick_action_email));
                draw = IconGlyph.ic_mail.getDrawable(getContext(), 45, R.color.JFWhite);
                quickActionIcon.setImageDrawable(draw);
                quickActionType = ViewHolder.TYPE_EMAIL;
            }
        }

    }
}
