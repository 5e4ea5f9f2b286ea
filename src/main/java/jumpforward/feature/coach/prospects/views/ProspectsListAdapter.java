/*
 * Binds prospect models into swipeable list rows and turns each horizontal swipe into either a
 * multi-selection toggle or a quick action. getView inflates or reuses a row, keeps a ViewHolder
 * in its tag, loads the headshot through Picasso and brings the row's shown selection in line with
 * the adapter's selection state. Selection is held either as an explicit selectedIndices list or,
 * after toggleAll, as a selectedAll flag with excludedIndices as its exceptions. getView hands
 * each new row the SwipeDetector, and onCancel and onPressUp read that detector's state, so
 * setListView has to be called before rows are bound or touched. The detector drives onPressDown,
 * then the swipe callbacks, then onPressUp or onCancel.
 */
package jumpforward.feature.coach.prospects.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.joanzapata.iconify.IconDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.listener.ProspectsListQuickActionListener;
import jumpforward.feature.coach.api.model.ProspectsModels;
import app.dialog.IconGlyph;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.swipeframe.SwipeDetector;
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout;

import me.grantland.widget.AutofitTextView;

import org.apache.commons.lang3.StringUtils;

public class ProspectsListAdapter extends ArrayAdapter<ProspectsModels.ProspectsModel>
        implements SwipeDetector.SwipeActionHandler {

    /**
     * Holds one row's subviews and its swipe state. Each row stacks three layers: the content, a
     * quick-action panel that slides in from the right, and a check panel that slides in from the
     * left. All movement is done by setting translationX on these layers.
     */
    private class ViewHolder {
        AutofitTextView pName;
        TextView hsName;
        TextView prospectGradYear;
        TextView prospectRating;
        TextView hsLoc;
        RoundedImageView headShot;
        ActiveIconView checkMarker;
        RelativeLayout contentLayout;
        RelativeLayout quickActionLayout;
        RelativeLayout multiCheckLayout;
        ImageView actionIcon;

        /**
         * 0 means no action, and 1 to 4 mean call, SMS, email and log, as dispatched in
         * performQuickAction. The value is written by swipeRightToLeft from the current drag
         * offset and read on release.
         */
        int currentQuickAction = 0;
        /**
         * Mirrors what the row currently shows. A recycled row carries this flag over to its new
         * position, which is why getView compares it with the adapter's selection.
         */
        boolean selected = false;

        /**
         * Puts the check panel just left of the content so its right edge meets the content's left
         * edge. An already selected row keeps its bar showing. For example, with a 1000px row and
         * a 40px bar, the panel sits at -960 and the content at 40.
         */
        void initLeftToRightSwiping(View row) {
            multiCheckLayout.setVisibility(View.VISIBLE);
            multiCheckLayout.setTranslationX((selected ? checkBarWidth : 0) + (-1 * row.getWidth()));
            contentLayout.setTranslationX(selected ? checkBarWidth : 0);
        }

        void swipeLeftToRight(View row, float offsetPercentage) {
            // Caps the drag at a third of the row width, so on a 900px row the content stops at
            // 300px.
            offsetPercentage = Math.min(offsetPercentage, ((float) row.getWidth() / 3));

            // Keeps the panel's right edge attached to the content's left edge while dragging.
            multiCheckLayout.setTranslationX(offsetPercentage - row.getWidth());
            contentLayout.setTranslationX(offsetPercentage);

            float offset = Math.abs(offsetPercentage);
            // One section is a sixth of the row, 150px on a 900px row. Within the first section
            // the panel shows the row's current state. Past it, the colours flip to the opposite
            // state: green with a white check for an unselected row, grey for a selected one.
            float sectionWidth = (row.getWidth() / 6.0f);

            int actionIconSize = 45;

            IconDrawable checkIcon = new IconDrawable(getContext(), IconGlyph.ic_check)
                    .sizeDp(actionIconSize)
                    .colorRes(R.color.checkGray);

            IconDrawable checkIconWhite = new IconDrawable(getContext(), IconGlyph.ic_check)
                    .sizeDp(actionIconSize)
                    .colorRes(R.color.JFWhite);

            // An offset of exactly 0 falls through to the else branch.
            if (offset > 0 && offset <= sectionWidth) {
                if (selected) {
                    multiCheckLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen));
                    actionIcon.setImageDrawable(checkIconWhite);
                } else {
                    multiCheckLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey));
                    actionIcon.setImageDrawable(checkIcon);
                }
            } else {
                if (selected) {
                    multiCheckLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey));
                    actionIcon.setImageDrawable(checkIcon);
                } else {
                    multiCheckLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen));
                    actionIcon.setImageDrawable(checkIconWhite);
                }
            }
        }

        void initRightToLeftSwiping(View row) {
            quickActionLayout.setVisibility(View.VISIBLE);
            // Parks the panel a full row width to the left, out of view. The first
            // swipeRightToLeft call moves it to the right side of the content.
            quickActionLayout.setTranslationX(-1 * row.getWidth());
        }

        void swipeRightToLeft(View row, float offsetPercentage) {
            // With a negative offset, for example -200 on a 900px row, the content moves to -200
            // and the panel sits at 700, directly right of it.
            quickActionLayout.setTranslationX(row.getWidth() + offsetPercentage);
            contentLayout.setTranslationX(offsetPercentage);

            float offset = Math.abs(offsetPercentage);
            float sectionWidth = (row.getWidth() / 6.0f);

            Drawable icon = null;
            // The offset picks a band, each one sixth of the row wide. On a 900px row, up to 150px
            // is grey with no action, up to 300 is call, up to 450 is SMS and up to 600 is email.
            // Anything beyond, such as 700, chooses log.
            if (offset > 0 && offset <= sectionWidth) {
                currentQuickAction = 0;

                quickActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey));
                icon = IconGlyph.ic_phone.getDrawable(context, 45, R.color.quickActionGray);
            } else if (offset > sectionWidth && offset <= (sectionWidth * 2)) { // call
                currentQuickAction = 1;

                quickActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.JFBlue));
                icon = IconGlyph.ic_phone.getDrawable(context, 45, R.color.JFWhite);
            } else if (offset > (sectionWidth * 2) && offset <= (sectionWidth * 3)) { // sms
                currentQuickAction = 2;

                quickActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_sms));
                icon = IconGlyph.ic_message.getDrawable(context, 45, R.color.JFWhite);
            } else if (offset > (sectionWidth * 3) && offset <= (sectionWidth * 4)) { // email
                currentQuickAction = 3;

                quickActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_email));
                icon = IconGlyph.ic_mail.getDrawable(context, 45, R.color.JFWhite);
            }
            else {
                currentQuickAction = 4;

                quickActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_log));
                icon = IconGlyph.ic_note.getDrawable(context, 45, R.color.JFWhite);
            }

            actionIcon.setImageDrawable(icon);
        }

        /**
         * leftToRight picks which panel to put away. For the check panel, the content returns to
         * 0.
         */
        void restore(View row, boolean leftToRight, boolean animate) {
            if (leftToRight) {
                restoreLeftToRight(row, animate);
            } else {
                restoreRightToLeft(row, animate);
            }
        }

        /**
         * Slides the quick-action panel back off the right edge and returns the content to its
         * resting spot, which is the bar width when selected. The panel is hidden only once the
         * content animation ends, so it stays visible while it slides out.
         */
        private void restoreRightToLeft(View row, boolean animate) {
            if (animate) {
                quickActionLayout.animate().translationX(row.getWidth())
                        .alpha(1)
                        .setDuration(animationTime);

                contentLayout.animate().translationX(selected ? checkBarWidth : 0)
                        .alpha(1)
                        .setDuration(animationTime)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                quickActionLayout.setVisibility(View.INVISIBLE);
                            }
                        });
            } else {
                quickActionLayout.setTranslationX(row.getWidth());
                contentLayout.setTranslationX(selected ? checkBarWidth : 0);
                quickActionLayout.setVisibility(View.INVISIBLE);
            }
        }

        private void restoreLeftToRight(View row, boolean animate) {
            if (animate) {
                multiCheckLayout.animate().translationX(-1 * row.getWidth())
                        .alpha(1)
                        .setDuration(animationTime);

                contentLayout.animate().translationX(0)
                        .alpha(1)
                        .setDuration(animationTime);
            } else {
                multiCheckLayout.setTranslationX((-1 * row.getWidth()));
                contentLayout.setTranslationX(0);
            }
        }

        /**
         * Colours the check panel and the headshot border green, then moves the layers so only
         * checkBarWidth of the panel shows. For example, with a 1000px row and a 40px bar, the
         * panel goes to -960 and the content to 40. Translations depend on row.getWidth(), so a
         * row that has not been laid out yet gets wrong positions.
         */
        void select(View row, boolean animate) {
            multiCheckLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen));
            headShot.setBorderColor(ContextCompat.getColor(context, R.color.JFFilterGreen));

                if (animate) {
                    multiCheckLayout.animate().translationX((-1 * row.getWidth()) + checkBarWidth)
                            .alpha(1)
                            .setDuration(animationTime);

                    contentLayout.animate().translationX(checkBarWidth)
                            .alpha(1)
                            .setDuration(animationTime)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);

                                    multiCheckLayout.setVisibility(View.VISIBLE);
                                }
                            });
                }
                else {
                    multiCheckLayout.setTranslationX((-1 * row.getWidth()) + checkBarWidth);
                    contentLayout.setTranslationX(checkBarWidth);
                    multiCheckLayout.setVisibility(View.VISIBLE);
                }
        }
    }

    private SwipeDetector swipeDetector;
    /**
     * Positions selected one by one while selectedAll is false.
     */
    private ArrayList<Integer> selectedIndices;
    /**
     * Positions deselected after a select-all. They only count while selectedAll is true.
     */
    private ArrayList<Integer> excludedIndices;
    /**
     * When true, every position counts as selected except those in excludedIndices.
     */
    private boolean selectedAll;
    private ListView listView;
    /**
     * Width in pixels of the visible check strip on a selected row, from a dimension resource.
     */
    private final float checkBarWidth;
    /**
     * Animation duration in milliseconds, from an integer resource, shared by every row animation.
     */
    private final int animationTime;

    private OnItemSwipeSelectedListener itemSwipeSelectedListener;
    private ProspectsListQuickActionListener quickActionListener;
    /**
     * Gates left-to-right swipes and selection toggles. It is false by default, so only quick
     * actions work until it is enabled.
     */
    private boolean enableToCheck = false;
    private int layoutResID;
    private Context context;

    public interface OnItemSwipeSelectedListener {
        void swipeSelectItem(int position, boolean selected);
    }

    /**
     * The list starts empty. Items are added through the ArrayAdapter methods.
     */
    public ProspectsListAdapter(Context context, int layoutResID) {
        super(context, layoutResID);

        this.animationTime = context.getResources().getInteger(R.integer.row_animate_time_full);
        this.checkBarWidth = context.getResources().getDimension(R.dimen.list_selected_bar_width);
        this.context = context;
        this.layoutResID = layoutResID;

        selectedIndices = new ArrayList<>();
        excludedIndices = new ArrayList<>();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View row = v;
        ViewHolder holder;

        // A fresh row is inflated with both panels hidden and gets its holder and swipe listener.
        // The layout's root has to be a SwipeFrameLayout, or the cast below throws.
        if(row == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(layoutResID, parent, false);

            RelativeLayout contentLayout = row.findViewById(R.id.contentViewLayout);
            RelativeLayout quickActionLayout = row.findViewById(R.id.quickActionsLayout);
            RelativeLayout multiCheckLayout = row.findViewById(R.id.multiCheckLayout);

            quickActionLayout.setVisibility(View.INVISIBLE);
            multiCheckLayout.setVisibility(View.INVISIBLE);

            holder = new ViewHolder();
            holder.headShot = row.findViewById(R.id.headshot);
            holder.pName = row.findViewById(R.id.prospect_name);
            holder.hsName = row.findViewById(R.id.prospect_hs_name);
            holder.prospectGradYear = row.findViewById(R.id.prospect_grad_year);
            holder.prospectRating = row.findViewById(R.id.prospect_rating);
            holder.hsLoc = row.findViewById(R.id.prospect_hs_location);
            holder.actionIcon = row.findViewById(R.id.quickActionIcon);
            holder.checkMarker = row.findViewById(R.id.checkMarkIcon);

            // The headshot view's tag records the item bound to this row, and it is refreshed when
            // the row is reused.
            holder.headShot.setTag(getItem(position));

            holder.contentLayout = contentLayout;
            holder.quickActionLayout = quickActionLayout;
            holder.multiCheckLayout = multiCheckLayout;

            SwipeFrameLayout swipeFrameLayout = (SwipeFrameLayout) row;
            swipeFrameLayout.setSwipeTouchListener(swipeDetector);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
            holder.headShot.setTag(getItem(position));
        }

        holder = (ViewHolder) row.getTag();

        // Headshot URLs that contain "/undefined.jpg" (any case), and blank URLs, are replaced by
        // the default image before loading.
        String headShot = StringUtils.containsIgnoreCase(getItem(position).headShot, "/undefined.jpg") ?
                "https://media.example/headshots/mobile_undefined.png" : getItem(position).headShot;

        String defaultHeadShot = "https://media.example/headshots/mobile_undefined.png";
        String imageUrl = StringUtils.isEmpty(headShot) || StringUtils.isWhitespace(headShot) ? defaultHeadShot : headShot;

        // Picasso loads into the holder's ImageView, shows the grey headshot while loading and on
        // error, and resizes and centre-crops the image to the headshot dimension.
        // ServerOverride.rewrite is applied to the final URL.
        Picasso.with(getContext())
                .load(app.net.ServerOverride.rewrite(imageUrl))
                .noFade()
                .placeholder(R.drawable.headshot_gray)
                .error(R.drawable.headshot_gray)
                .resizeDimen(R.dimen.list_headshot_image_size, R.dimen.list_headshot_image_size)
                .centerCrop()
                .into(holder.headShot);

        // Shows "LAST, FIRST" in upper case, so "Smith" and "Jo" become "SMITH, JO".
        holder.pName.setText(StringUtils.upperCase(String.format("%s, %s",
                getItem(position).lastName, getItem(position).firstName)));
        holder.hsName.setText(StringUtils.defaultString(getItem(position).highSchoolName));
        holder.prospectGradYear.setText(Integer.toString(getItem(position).projectedYear));
        holder.prospectRating.setText(StringUtils.defaultString(getItem(position).customField));

        // The location line is shown only when the city has non-whitespace text. Otherwise it is
        // cleared, so a recycled row does not keep an old location.
        if (!StringUtils.isEmpty(getItem(position).highSchoolCity) && !StringUtils.isWhitespace(getItem(position).highSchoolCity)) {
            holder.hsLoc.setText(String.format("%s, %s",
                    getItem(position).highSchoolCity,
                    getItem(position).highSchoolState));
        }
        else {
            holder.hsLoc.setText("");
        }

        // Rows are recycled, so holder.selected may describe a previous position. A row shown as
        // unselected is selected without animation if its position is explicitly selected, or if
        // select-all is on and the position is not excluded. A row shown as selected is deselected
        // when neither holds.
        if (!holder.selected) {
            if ((selectedAll && !excludedIndices.contains(position)) ||
                    selectedIndices.contains(position)) {

                // A newly inflated row has width 0, and select() positions the layers from the
                // width. Selection therefore waits for the first layout pass, and the listener
                // removes itself so it runs only once.
                if (row.getWidth() == 0) {
                    row.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            ProspectsListAdapter.this.selectView(v, false);
                            v.removeOnLayoutChangeListener(this);
                        }
                    });
                }
                else {
                    selectView(row, false);
                }
            }
        }
        else {
            if ((!selectedAll && !selectedIndices.contains(position)) ||
                    (selectedAll && excludedIndices.contains(position))) {
                deselectView(row, false);
            }
        }

        return  row;
    }

    /**
     * Creates the detector over this list and installs it as the list's touch listener. It returns
     * the adapter so setters can be chained.
     */
    public ProspectsListAdapter setListView(ListView listView) {
        this.listView = listView;

        this.swipeDetector = new SwipeDetector(listView, this);
        this.listView.setOnTouchListener(swipeDetector);

        return this;
    }

    public ProspectsListAdapter setOnQuickActionListener(ProspectsListQuickActionListener listener) {
        quickActionListener = listener;
        return this;
    }

    public ProspectsListAdapter setEnableToCheck(boolean enableToCheck) {
        this.enableToCheck = enableToCheck;
        return this;
    }

    public ProspectsListAdapter setOnItemSwipeSelectedListener(OnItemSwipeSelectedListener listener) {
        itemSwipeSelectedListener = listener;
        return this;
    }

    /**
     * Counts only explicit selections and ignores select-all mode and its exclusions.
     */
    public int getSwipedCheckedItemCount() {
        return selectedIndices.size();
    }

    /**
     * Unless the explicit list already holds as many entries as there are items, the current
     * selection is cleared first. Then the on-screen rows are selected, and the adapter switches
     * to select-all mode with no exclusions. Off-screen rows get selected by getView when they are
     * next bound, because getVisibleChildViewAt returns null for them.
     */
    public void toggleAll() {
        int totalCount = getTotalItemCount();
        if (totalCount != selectedIndices.size())
            clearAll();
        for (int index = 0; index < totalCount; index++) {
            View row = getVisibleChildViewAt(index);
            if (row instanceof SwipeFrameLayout)
                selectView(row, false);
        }
        excludedIndices.clear();
        selectedAll = true;
    }

    /**
     * In select-all mode, every attached child is deselected. Otherwise only the visible rows of
     * explicitly selected positions are. excludedIndices is left as is, since it only counts while
     * selectedAll is true and toggleAll empties it.
     */
    public void clearAll() {
        if (selectedAll) {
            for (int index = 0; index < listView.getChildCount(); index++) {
                View row = listView.getChildAt(index);
                if (row instanceof SwipeFrameLayout)
                    deselectView(row, false);
            }
        } else {
            if (selectedIndices.size() > 0) {
                for (Integer index : selectedIndices) {
                    View row = getVisibleChildViewAt(index);
                    if (row instanceof SwipeFrameLayout)
                        deselectView(row, false);
                }
            }
        }
        selectedIndices.clear();
        selectedAll = false;
    }

    /**
     * Returns true in select-all mode even when exclusions exist, or when the explicit count
     * equals the item count.
     */
    public boolean areAllItemsSelected() {
        return  (selectedAll || (getSwipedCheckedItemCount() == getTotalItemCount()));
    }

    /**
     * Returns the adapter's own list, so changes made by the caller change the selection state.
     */
    public ArrayList<Integer> getSelectedIndices() {
        return selectedIndices;
    }

    public ArrayList<Integer> getExcludedIndices() {
        return excludedIndices;
    }


    /**
     * ListView children cover only the visible positions, so an adapter position maps to the child
     * at index minus first visible. With first visible 10, position 12 is child 2. Positions
     * outside the visible range give null.
     */
    private View getVisibleChildViewAt(int index) {
        View vewItem = null;
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        if (index >= firstVisiblePosition && index <= lastVisiblePosition)
            vewItem = listView.getChildAt(index - firstVisiblePosition);

        return vewItem;
    }

    //////////////////////////////////////////////////////////////////////
    ///////////////////////// Swipe Action ////////////////////////////
    //////////////////////////////////////////////////////////////////////

    @Override
    public void onPressDown(View v, int position) {
        // Readies the panels as soon as the touch starts, so whichever direction the swipe takes
        // has a panel in place. The check panel is prepared only when checking is enabled.
        ViewHolder holder = (ViewHolder) v.getTag();

        holder.initRightToLeftSwiping(v);

        if (enableToCheck)
            holder.initLeftToRightSwiping(v);
    }

    @Override
    public void onLeftToRight(View v, float dX, int position) {
        if (enableToCheck) {
            ViewHolder holder = (ViewHolder) v.getTag();
            holder.swipeLeftToRight(v, dX);
        }
    }

    @Override
    public void onRightToLeft(View v, float dX, int position) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.swipeRightToLeft(v, dX);
    }

    /**
     * Only puts the row back if it actually moved. After a right-to-left swipe the quick panel
     * slides out. Otherwise a selected row settles back to its bar, and an unselected row hides
     * the check panel.
     */
    @Override
    public void onCancel(View v, int position) {
        if (swipeDetector.isSwiped()) {
            ViewHolder holder = (ViewHolder) v.getTag();
            if (swipeDetector.getAction() == SwipeDetector.SwipeAction.RTL)
                holder.restore(v, false, true);
            else if (holder.selected)
                holder.select(v, true);
            else
                holder.restore(v, true, true);
        }
    }

    @Override
    public void onPressUp(View v, int position) {
        // Any action other than RTL toggles selection when checking is enabled.
        if (swipeDetector.getAction() == SwipeDetector.SwipeAction.RTL) {
            performQuickAction(v, position);
        } else if (enableToCheck) {
            swipeSelectItem(v, position);
        }
    }

    /**
     * Fires the listener callback for the band last reached. Action 0, a missing listener or a
     * null item fires nothing. The panel is slid back in every case.
     */
    private void performQuickAction(View v, int position) {
        ViewHolder holder = (ViewHolder) v.getTag();

        if (quickActionListener != null) {
            ProspectsModels.ProspectsModel item = getItem(position);

            if (item != null) {
                switch (holder.currentQuickAction) {
                    case 1:
                        quickActionListener.onCall(item);
                        break;
                    case 2:
                        quickActionListener.onSms(item);
                        break;
                    case 3:
                        quickActionListener.onEmail(item);
                        break;
                    case 4:
                        quickActionListener.onLog(item);
                        break;
                }
            }
        }

        holder.restore(v, false, true);
    }

    /**
     * Toggles the row and updates the matching record. In select-all mode, deselecting adds an
     * exclusion and selecting removes one; otherwise the explicit list changes. The cast to
     * Integer makes remove() drop the value rather than the entry at that index. The listener is
     * told the new state afterwards.
     */
    private void swipeSelectItem(View v, int position) {
        ViewHolder holder = (ViewHolder) v.getTag();

        if (holder.selected) {
            deselectView(v, true);
            if (selectedAll && !excludedIndices.contains(position))
                excludedIndices.add(position);
            else if (selectedIndices.contains(position))
                selectedIndices.remove((Integer) position);

            if (itemSwipeSelectedListener != null)
                itemSwipeSelectedListener.swipeSelectItem(position, false);
        }
        else {
            selectView(v, true);
            if (selectedAll && excludedIndices.contains(position))
                excludedIndices.remove((Integer) position);
            else if (!selectedIndices.contains(position))
                selectedIndices.add(position);

            if (itemSwipeSelectedListener != null)
                itemSwipeSelectedListener.swipeSelectItem(position, true);
        }
    }

    /**
     * Rows without a ViewHolder tag are ignored. Deselecting resets the border to grey and returns
     * the content to 0.
     */
    private void deselectView(View v, boolean animate) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (holder == null)
            return;

        holder.selected = false;
        holder.headShot.setBorderColor(ContextCompat.getColor(context, R.color.JFHeadshotGray));

        holder.restore(v, true, animate);
    }

    private void selectView(View v, boolean animate) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (holder == null)
            return;

        holder.selected = true;
        holder.select(v, animate);
    }

    /**
     * The total is the adapter's item count, which is used to test whether every item is
     * explicitly selected.
     */
    private int getTotalItemCount() {
        return getCount();
    }
}
