/*
 * Adapter that shows student-athlete rows in a ListView and turns touch gestures on each row into
 * selection changes or contact quick actions. setListView creates a SwipeDetector for the list,
 * and getView attaches it to every inflated row. The detector then calls back onPressDown,
 * onLeftToRight or onRightToLeft, and onCancel or onPressUp, which move the row's layers through
 * its ViewHolder. Selection state is shared between getView, the swipe toggles and the bulk
 * toggleAll/clearAll. It is held in two ways: individually picked positions, or a select-all flag
 * with a list of excluded positions. Each ViewHolder also records whether its recycled row is
 * currently drawn as selected and which quick action the last right-to-left swipe reached.
 */
package jumpforward.feature.coach.studentathletes.views;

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
import jumpforward.feature.coach.api.listener.StudentAthletesListQuickActionListener;
import jumpforward.feature.coach.api.model.StudentAthletesModels;
import app.dialog.IconGlyph;
import jumpforward.foundation.resources.widget.swipeframe.SwipeDetector;
import jumpforward.foundation.resources.widget.swipeframe.SwipeFrameLayout;

import me.grantland.widget.AutofitTextView;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements SwipeDetector.SwipeActionHandler, so the detector created in setListView reports
 * gestures on rows to the on* callbacks below, passing the row view and its adapter position.
 */
public class StudentAthletesListAdapter extends ArrayAdapter<StudentAthletesModels.StudentAthletesModel> implements SwipeDetector.SwipeActionHandler {

    private Context context;
    private int layoutResID;
    private ListView listView;
    private SwipeDetector swipeDetector;
    private StudentAthletesListQuickActionListener quickActionListener;
    private OnItemSwipeSelectedListener itemSwipeSelectedListener;

    /**
     * Adapter positions selected one at a time by swipe or tap; emptied by clearAll and counted by
     * getSwipedCheckedItemCount.
     */
    private ArrayList<Integer> selectedIndices;
    /**
     * Positions deselected while selectedAll is true; getView treats a row as selected when
     * selectedAll holds and its position is not in this list.
     */
    private ArrayList<Integer> excludedIndices;
    /**
     * Select-all mode, set by toggleAll and reset by clearAll; while true, rows scrolled into view
     * are drawn selected unless excluded.
     */
    private boolean selectedAll;
    /**
     * Gates left-to-right swiping and release-to-toggle selection; false by default, so only
     * right-to-left quick actions respond until setEnableToCheck(true).
     */
    private boolean enableToCheck = false;
    /**
     * Duration of every slide animation in select and the restore methods, read from an integer
     * resource.
     */
    private final int animationTime;
    /**
     * Width of the green strip left showing at the row's left edge when it is selected; the
     * content layer is shifted right by this amount.
     */
    private final float checkBarWidth;

    public StudentAthletesListAdapter(Context context, int layoutResource) {
        super(context, layoutResource);
        this.animationTime = context.getResources().getInteger(R.integer.row_animate_time_full);
        this.checkBarWidth = context.getResources().getDimension(R.dimen.list_selected_bar_width);
        this.context = context;
        this.layoutResID = layoutResource;
        selectedIndices = new ArrayList<>();
        excludedIndices = new ArrayList<>();
    }

    /**
     * Rows are inflated once and recycled; the holder stored in the view's tag is the only link
     * between a row view and its layers and selection flag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.studentathletes_list_item, parent, false);
            RelativeLayout contentLayout = convertView.findViewById(R.id.contentViewLayout);
            RelativeLayout quickActionsLayout = convertView.findViewById(R.id.quickActionsLayout);
            RelativeLayout checkAllBG = convertView.findViewById(R.id.multiCheckLayout);

            // Both layers start hidden, and onPressDown reveals them when a touch begins.
            quickActionsLayout.setVisibility(View.INVISIBLE);
            checkAllBG.setVisibility(View.INVISIBLE);

            ViewHolder holder = new ViewHolder();
            holder.headShot = convertView.findViewById(R.id.sa_headshot);
            holder.saName = convertView.findViewById(R.id.athlete_name);
            holder.saPos = convertView.findViewById(R.id.athlete_position);
            holder.saStatus = convertView.findViewById(R.id.athlete_status);
            holder.saJersey = convertView.findViewById(R.id.athlete_jersey);
            holder.actionIcon = convertView.findViewById(R.id.quickActionIcon);
            // The headshot tag is refreshed on both the new and the recycled path so it always
            // points at the item now bound to this row.
            holder.headShot.setTag(getItem(position));
            holder.contentLayout = contentLayout;
            holder.quickActionLayout = quickActionsLayout;
            holder.multiCheckLayout = checkAllBG;
            ((SwipeFrameLayout) convertView).setSwipeTouchListener(swipeDetector);
            convertView.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.headShot.setTag(getItem(position));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Fall back to the placeholder headshot when the item has none or an undefined one
        String headShotUrl = "https://images.example/headshots/mobile_undefined.png";
        // An item whose headshot contains "/undefined.jpg" in any case, or whose headshot is null,
        // empty or only whitespace, keeps the placeholder URL; any other value replaces it.
        String headShuff = StringUtils.containsIgnoreCase(getItem(position).headShot, "/undefined.jpg") ?
            headShotUrl : getItem(position).headShot;
        if (!StringUtils.isEmpty(headShuff) && !StringUtils.isWhitespace(headShuff)) {
          headShotUrl = headShuff;
        }

        // The URL passes through ServerOverride.rewrite before loading; the gray drawable shows
        // while loading and on error, and the image is cropped to a square of the list headshot
        // dimension.
        Picasso.with(getContext())
                .load(app.net.ServerOverride.rewrite(headShotUrl))
                .noFade()
                .placeholder(R.drawable.headshot_gray)
                .error(R.drawable.headshot_gray)
                .resizeDimen(R.dimen.list_headshot_image_size, R.dimen.list_headshot_image_size)
                .centerCrop()
                .into(holder.headShot);

        // Example: lastName "Smith", firstName "Ann" gives "SMITH, ANN".
        holder.saName.setText(StringUtils.upperCase(String.format("%s, %s",
            getItem(position).lastName,
            getItem(position).firstName)));
        // Null fields become empty text, so a recycled row never keeps the previous athlete's
        // values.
        holder.saPos.setText(StringUtils.defaultString(getItem(position).position));
        holder.saStatus.setText(StringUtils.defaultString(getItem(position).playingStatus));
        holder.saJersey.setText(StringUtils.defaultString(getItem(position).jerseyNumber));

        // Reconciles the recycled row's drawn state with the model state, without animation; a row
        // counts as selected when select-all holds and it is not excluded, or when its position is
        // in selectedIndices.
        if (!holder.selected) {
            if ((selectedAll && !excludedIndices.contains(position)) ||
                    selectedIndices.contains(position)) {
                // A zero width means the row has not been laid out yet, and select positions its
                // layers from the width, so the selection waits for the first layout pass; the
                // listener then removes itself so it runs only once.
                if (convertView.getWidth() == 0) {
                    convertView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            selectView(v, false);
                            v.removeOnLayoutChangeListener(this);
                        }
                    });
                } else {
                    selectView(convertView, false);
                }
            }
        } else {
            // This is the exact negation of the selection test above, so a recycled selected row
            // is cleared whenever its new position is not selected.
            if ((!selectedAll && !selectedIndices.contains(position)) ||
                    (selectedAll &&excludedIndices.contains(position))) {
                deselectView(convertView, false);
            }
        }

        return convertView;
    }

    /**
     * Toggles one row based on its drawn state, then updates the stored state. Example: with
     * select-all on, releasing on selected row 4 adds 4 to excludedIndices; releasing on it again
     * removes 4 from excludedIndices.
     */
    private void swipeSelectItem(View view, int index) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder.selected) {
            deselectView(view, true);
            if(selectedAll && !excludedIndices.contains(index))
                excludedIndices.add(index);
            else if(selectedIndices.contains(index))
                selectedIndices.remove(Integer.valueOf(index));

            // The listener is told after the stored state has changed, with false for a deselect.
            if (itemSwipeSelectedListener != null) {
                itemSwipeSelectedListener.swipeSelectItem(index, false);
            }
        } else {
            selectView(view, true);
            if(selectedAll && excludedIndices.contains(index))
                excludedIndices.remove(Integer.valueOf(index));
            else if(!selectedIndices.contains(index))
                selectedIndices.add(index);

            if (itemSwipeSelectedListener != null) {
                itemSwipeSelectedListener.swipeSelectItem(index, true);
            }
        }
    }

    /**
     * Sets the headshot border back to gray and slides the check strip fully off the left edge; a
     * view with no holder is ignored.
     */
    private void deselectView(View view, boolean animated) {
        ViewHolder holder = (ViewHolder) view.getTag();

        if (holder == null) return;

        holder.selected = false;
        holder.headShot.setBorderColor(ContextCompat.getColor(context, R.color.JFHeadshotGray));
        holder.restore(view, true, animated);
    }

    /**
     * Marks the holder selected before drawing, so later gestures and getView see the new state.
     */
    private void selectView(View view, boolean animated) {
        ViewHolder holder = (ViewHolder) view.getTag();

        if (holder == null) return;

        holder.selected = true;
        holder.select(view, animated);
    }

    private int getTotalItemCount() {
        return getCount();
    }

    /**
     * Unless the item count equals the number of individually selected rows, clears all selection
     * first. It then draws only the on-screen rows selected, because getVisibleChildViewAt returns
     * null for positions outside the visible range; rows that scroll in later pick up selectedAll
     * in getView.
     */
    public void toggleAll() {
        int itemCount = getTotalItemCount();

        if(itemCount != selectedIndices.size())
            clearAll();

        View item = null;
        for (int i = 0; i < itemCount; i++) {
            item = getVisibleChildViewAt(i);
            if (item != null && (item instanceof SwipeFrameLayout))
                selectView(item, false);
        }

        // Clearing exclusions makes every position count as selected under select-all.
        excludedIndices.clear();
        selectedAll = true;
    }

    /**
     * In select-all mode every visible child may be drawn selected, so all are deselected;
     * otherwise only the visible rows in selectedIndices are. excludedIndices is left as is, and
     * toggleAll clears it.
     */
    public void clearAll() {

        View item;

        if (selectedAll) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                item = listView.getChildAt(i);
                if (item != null && (item instanceof SwipeFrameLayout))
                    deselectView(item, false);
            }
        }
        else if(selectedIndices.size() > 0) {
            for (int index : selectedIndices) {
                item = getVisibleChildViewAt(index);
                if (item != null && (item instanceof SwipeFrameLayout))
                    deselectView(item, false);
            }
        }

        selectedIndices.clear();
        selectedAll = false;
    }

    /**
     * True whenever select-all is set, or when the number of individually selected rows equals the
     * adapter's item count.
     */
    public boolean areAllItemsSelected() {
        return selectedAll || (getSwipedCheckedItemCount() == getTotalItemCount());
    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter the adapter's selection
     * state.
     */
    public ArrayList<Integer> getSelectedIndices(){
        return selectedIndices;
    }

    public ArrayList<Integer> getExcludedIndices(){
        return excludedIndices;
    }

    /**
     * Maps an adapter position to a visible child. Example: first visible 10, last 17; position 12
     * gives child 2, position 20 gives null.
     */
    private View getVisibleChildViewAt(int position) {
        final int first = listView.getFirstVisiblePosition();
        final int last = listView.getLastVisiblePosition();

        if (position < first || position > last)
            return null;

        return listView.getChildAt(position - first);
    }

    /**
     * The quick-action layer is prepared on every press, and the check layer only when checking is
     * enabled.
     */
    @Override
    public void onPressDown(View view, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.initRightToLeftSwiping(view);
        if (enableToCheck) {
            holder.initLeftToRightSwiping(view);
        }
    }

    @Override
    public void onLeftToRight(View view, float deltaX, int position) {
        if (enableToCheck) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.swipeLeftToRight(view, deltaX);
        }
    }

    @Override
    public void onRightToLeft(View view, float deltaX, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.swipeRightToLeft(view, deltaX);
    }

    /**
     * Runs only if the touch had moved the row. A right-to-left swipe slides the quick actions
     * away; otherwise the row snaps back to the selected or unselected position that matches its
     * holder.
     */
    @Override
    public void onCancel(View view, int position) {
        if (swipeDetector.isSwiped()) {
            ViewHolder holder = (ViewHolder) view.getTag();
            if (swipeDetector.getAction() == SwipeDetector.SwipeAction.RTL) {
                holder.restore(view, false, true);
            } else if (holder.selected) {
                holder.select(view, true);
            } else {
                holder.restore(view, true, true);
            }
        }
    }

    @Override
    public void onPressUp(View view, int position) {
        // Releasing after a right-to-left swipe fires the quick action. Any other release toggles
        // selection when checking is enabled.
        if (swipeDetector.getAction() == SwipeDetector.SwipeAction.RTL) {
            performQuickAction(view, position);
        } else if (enableToCheck) {
            swipeSelectItem(view, position);
        }
    }

    /**
     * Creates the detector bound to this list and adapter and installs it as the list's touch
     * listener; it must run before rows are inflated and before toggleAll, clearAll or any touch,
     * because those use listView or swipeDetector. Returns this for chaining.
     */
    public StudentAthletesListAdapter setListView(ListView listView) {
        this.listView = listView;
        swipeDetector = new SwipeDetector(listView, this);
        this.listView.setOnTouchListener(swipeDetector);

        return this;
    }

    public StudentAthletesListAdapter setOnQuickActionListener(StudentAthletesListQuickActionListener quickActionListener) {
        this.quickActionListener = quickActionListener;

        return this;
    }

    public StudentAthletesListAdapter setOnItemSwipeSelectedListener(OnItemSwipeSelectedListener listener) {
        itemSwipeSelectedListener = listener;

        return this;
    }

    public StudentAthletesListAdapter setEnableToCheck(boolean enableToCheck) {
        this.enableToCheck = enableToCheck;

        return this;
    }

    public int getSwipedCheckedItemCount() {
        return selectedIndices.size();
    }

    /**
     * Dispatches on the band recorded by the last swipeRightToLeft: 1 call, 2 SMS, 3 email, and 0
     * nothing. The row slides back afterwards even when no listener is set or no action fires.
     */
    private void performQuickAction(View view, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();

        if (quickActionListener != null) {
            StudentAthletesModels.StudentAthletesModel message = getItem(position);
            if (message != null) {
                switch (holder.currentQuickAction) {
                    case 1:
                        quickActionListener.onCall(message);
                        break;
                    case 2:
                        quickActionListener.onSms(message);
                        break;
                    case 3:
                        quickActionListener.onEmail(message);
                        break;
                }
            }
        }

        holder.restore(view, false, true);
    }

    /**
     * Non-static inner class, so it reads the adapter's context, checkBarWidth and animationTime
     * directly.
     */
    private class ViewHolder {
        RelativeLayout contentLayout;
        RelativeLayout quickActionLayout;
        RelativeLayout multiCheckLayout;
        RoundedImageView headShot;
        AutofitTextView saName;
        TextView saPos;
        TextView saStatus;
        TextView saJersey;
        ImageView actionIcon;

        // 0 = none, 1 = call, 2 = sms, 3 = email
        int currentQuickAction = 0;
        /**
         * Whether this recycled row is currently drawn as selected; getView compares it with the
         * stored selection to decide whether to redraw.
         */
        boolean selected = false;

        void initRightToLeftSwiping(View view) {
            quickActionLayout.setVisibility(View.VISIBLE);
            quickActionLayout.setTranslationX(-1 * view.getWidth());
        }

        /**
         * A selected row starts its swipe from the selected offset, with checkBarWidth of the
         * strip showing and the content shifted, so the drag continues from where the row already
         * sits.
         */
        void initLeftToRightSwiping(View view) {
            multiCheckLayout.setVisibility(View.VISIBLE);
            multiCheckLayout.setTranslationX(selected ? (-view.getWidth() + checkBarWidth) : -view.getWidth());
            contentLayout.setTranslationX(selected ? checkBarWidth : 0);
        }

        /**
         * The drag is capped at a third of the row width, and colours switch at one sixth.
         * Example: with width 900, deltaX is clamped to 300 and the band edge is 150. At 100 the
         * strip shows the row's current state colours; past 150 it shows the opposite state's.
         */
        void swipeLeftToRight(View view, float deltaX) {
            float measuredWidth = view.getWidth();
            if (deltaX > measuredWidth / 3) {
                deltaX = measuredWidth / 3;
            }

            multiCheckLayout.setTranslationX(deltaX - measuredWidth);
            contentLayout.setTranslationX(deltaX);
            float delta = Math.abs(deltaX);
            float buttonWidth = view.getWidth() / 6.0F;

            Drawable iconCheckDrawable = new IconDrawable(getContext(), IconGlyph.ic_check).sizeDp(45).colorRes(R.color.checkGray);
            Drawable iconWhiteCheckDrawable = new IconDrawable(getContext(), IconGlyph.ic_check).sizeDp(45).colorRes(R.color.JFWhite);

            if (delta > 0 && delta <= buttonWidth) {
                if (selected) {
                    multiCheckLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen));
                    actionIcon.setImageDrawable(iconWhiteCheckDrawable);
                } else {
                    multiCheckLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey));
                    actionIcon.setImageDrawable(iconCheckDrawable);
                }
            } else if (selected) {
                multiCheckLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey));
                actionIcon.setImageDrawable(iconCheckDrawable);
            } else {
                multiCheckLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen));
                actionIcon.setImageDrawable(iconWhiteCheckDrawable);
            }
        }

        /**
         * Colour, icon and action follow from the drag distance in fifths of the width. Example:
         * with width 1000, the band size is 200; a drag of 150 gives gray with no action, 300
         * gives call, 500 gives SMS, and 700 or more gives email.
         */
        void swipeRightToLeft(View view, float deltaX) {
            float measuredWidth = view.getWidth();

            quickActionLayout.setTranslationX(measuredWidth + deltaX);
            contentLayout.setTranslationX(deltaX);

            float delta = Math.abs(deltaX);
            float buttonWidth = view.getWidth() / 5.0F;

            if (delta > 0 && delta <= buttonWidth) {
                quickActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_call_grey));
                Drawable iconDrawable = IconGlyph.ic_phone.getDrawable(context, 45, R.color.quickActionGray);
                actionIcon.setImageDrawable(iconDrawable);
                currentQuickAction = 0;
            } else if (delta > buttonWidth && delta <= buttonWidth * 2) {
                quickActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.JFBlue));
                Drawable iconDrawable = IconGlyph.ic_phone.getDrawable(context, 45, R.color.JFWhite);
                actionIcon.setImageDrawable(iconDrawable);
                currentQuickAction = 1;
            }  else if (delta > buttonWidth * 2 && delta <= buttonWidth * 3) {
                quickActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_sms));
                Drawable iconDrawable = IconGlyph.ic_message.getDrawable(context, 45, R.color.JFWhite);
                actionIcon.setImageDrawable(iconDrawable);
                currentQuickAction = 2;
            } else {
                quickActionLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.quick_action_email));
                Drawable iconDrawable = IconGlyph.ic_mail.getDrawable(context, 45, R.color.JFWhite);
                actionIcon.setImageDrawable(iconDrawable);
                currentQuickAction = 3;
            }
        }

        /**
         * leftToRight chooses which layer to restore: true moves the check strip back, false hides
         * the quick-action layer.
         */
        void restore(View view, boolean leftToRight, boolean animated) {
            if(leftToRight) {
                restoreLeftToRight(view, animated);
            } else {
                restoreRightToLeft(view, animated);
            }
        }

        /**
         * Turns the strip and headshot border green and leaves the strip showing checkBarWidth at
         * the left edge. When animated, visibility is set once the content animation ends.
         */
        void select(View view, boolean animated) {
            multiCheckLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.JFFilterGreen));
            headShot.setBorderColor(ContextCompat.getColor(context, R.color.JFFilterGreen));
            if (animated) {
                multiCheckLayout.animate().translationX((view.getWidth() * -1 + checkBarWidth)).alpha(1).setDuration(animationTime);
                contentLayout.animate().translationX(checkBarWidth).alpha(1).setDuration(animationTime).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        multiCheckLayout.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                multiCheckLayout.setTranslationX(view.getWidth() * -1 + checkBarWidth);
                contentLayout.setTranslationX(checkBarWidth);
                multiCheckLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The content returns to the selected offset when the row is selected, so finishing a
         * quick-action swipe does not drop the selection look; the layer is hidden only once it is
         * back off screen.
         */
        private void restoreRightToLeft(View view, boolean animated) {
            if (animated) {
                quickActionLayout.animate().translationX(view.getWidth()).alpha(1).setDuration(animationTime);
                contentLayout.animate().translationX(selected ? checkBarWidth : 0).alpha(1).setDuration(animationTime).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        quickActionLayout.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                quickActionLayout.setTranslationX(view.getWidth());
                contentLayout.setTranslationX(selected ? checkBarWidth : 0);
                quickActionLayout.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Moves the strip fully off the left edge and the content back to zero, without changing
         * the strip's visibility.
         */
        private void restoreLeftToRight(View view, boolean animated) {
            if (animated) {
                multiCheckLayout.animate().translationX((view.getWidth() * -1)).alpha(1).setDuration(animationTime);
                contentLayout.animate().translationX(0).alpha(1).setDuration(animationTime);
            } else {
                multiCheckLayout.setTranslationX((view.getWidth() * -1));
                contentLayout.setTranslationX(0);
            }
        }
    }

    /**
     * Called after each release-to-toggle, with the adapter position and the row's new selection
     * state.
     */
    public interface OnItemSwipeSelectedListener {
        void swipeSelectItem(int index, boolean selected);
    }
}
