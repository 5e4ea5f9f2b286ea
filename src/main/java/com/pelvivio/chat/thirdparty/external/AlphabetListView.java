/*
 * Puts a list view and a vertical letter bar into one FrameLayout and scrolls the list when a
 * letter is touched. Both bind methods clear the frame, attach the adapter, and store the listener
 * and letters. When letters are given they build the bar through buildIndexBar, then add the list
 * and after it the bar. A touch on the bar maps its y position to a letter, asks
 * AlphabetPositionListener for that letter's row, and selects the row or group. init only records
 * the context and the screen density that dpToPx uses for every size.
 */
package com.pelvivio.chat.thirdparty.external;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Use to wrap a ListView and show an alphabet bar after the first position of given letters
 * in the Adapter.
 * <p/>
 * How to use : <br/>
 * <pre>
 *  AlphabetListView alphabetListView = new AlphabetListView(this);
 * alphabetListView.bindListView(friendsListView, mAdapter, new AlphabetListView.AlphabetPositionListener() {
 * @Override public int positionForLetter(String letter) {
 * Integer position = indexer.get(letter);
 * return  position==null ? -1 : position;
 * }
 * }, myLetterList);
 */
public class AlphabetListView extends FrameLayout {

    /**
     * Stays null until a bind with a non-empty letter list builds it.
     */
    private LinearLayout indexBar = null;
    /**
     * The number of equal slots the touch handler divides the bar height into; set from the letter
     * count at bind time.
     */
    private int sectionCount = 0;
    private List<String> items;
    private ListView listView;
    private AlphabetPositionListener listener;
    private Context context;
    /**
     * Letter size in sp, applied when the bar is built.
     */
    private int textSize = 10;
    private float density;
    /**
     * Top margin of the bar in dp.
     */
    private int indexMarginTop = 10;

    public interface AlphabetPositionListener {
        /**
         * Return -1 when the letter has no row; the list then stays where it is.
         */
        public int positionForLetter(String letter);
    }

    public AlphabetListView(Context context) {
        super(context);
        init(context);
    }

    public AlphabetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;

        int size = dpToPx(100);
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(size, size);
        overlayParams.gravity = Gravity.CENTER;

    }

    /**
     * Requires items to be non-null and non-empty, which both bind methods check first. The bar is
     * 25 dp wide, fills the frame's height minus its margins, and sits against the right edge.
     */
    private void buildIndexBar(Context context) {
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams indexBarParams = new FrameLayout.LayoutParams(dpToPx(25), ViewGroup.LayoutParams.MATCH_PARENT);
        indexBarParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        indexBarParams.rightMargin = dpToPx(3);
        indexBarParams.topMargin = dpToPx(indexMarginTop);
        indexBarParams.bottomMargin = dpToPx(20);

        indexBar.setPadding(dpToPx(6), 0, dpToPx(6), 0);
        indexBar.setLayoutParams(indexBarParams);

        android.widget.LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 on every letter splits the bar height evenly, matching the handler's height /
        // sectionCount slot size.
        lp2.weight = 1;
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        int size = items.size();

        for (int a = 0; a < size; a++) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.argb(255, 20, 142, 255));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.getPaint().setFakeBoldText(true);
            textView.setText(items.get(a));
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(lp2);
            // Tags are one-based: the first letter is tagged 1.
            textView.setTag(a + 1);
            textView.getPaint().setFakeBoldText(true);
            indexBar.addView(textView);
        }
        indexBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 0.1f keeps the divisor non-zero when sectionCount is 0.
                        float sectionCountLocal = sectionCount == 0 ? 0.1f : (float) sectionCount;
                        float touchIndex = indexBar.getHeight() / sectionCountLocal;
                        int eventPos = (int) ((event.getY()) / touchIndex);
                        // Clamps to 0..sectionCount-1: with 26 letters on a 520 px bar, y = 600
                        // gives 30 and becomes 25, and y = -30 gives -1 and becomes 0.
                        int indexForSection = eventPos >= sectionCount ? sectionCount - 1 : eventPos < 0 ? 0 : eventPos;
                        int position = listener.positionForLetter(items.get(indexForSection));
                        if (position != -1) {
                            // For an expandable list, the listener's result is used as a group
                            // index.
                            if (listView instanceof ExpandableListView) {
                                ((ExpandableListView) listView).setSelectedGroup(position);
                            } else {
                                listView.setSelection(position);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float sectionCountLocal2 = sectionCount == 0 ? 0.1f : (float) sectionCount;
                        float touchIndex2 = indexBar.getHeight() / sectionCountLocal2;
                        // Same slot arithmetic as ACTION_DOWN. With 20 px slots, y = 45 gives
                        // 45 / 20 = index 2.
                        int eventPos2 = (int) (event.getY() / touchIndex2);
                        int indexForSection2 = eventPos2 >= sectionCount ? sectionCount - 1 : eventPos2 < 0 ? 0 : eventPos2;
                        int position2 = listener.positionForLetter(items.get(indexForSection2));
                        if (position2 != -1) {
                            if (listView instanceof ExpandableListView) {
                                ((ExpandableListView) listView).setSelectedGroup(position2);
                            } else {
                                listView.setSelection(position2);
                            }
                        }
                        break;
                }
                // Consuming every event, ACTION_DOWN included, keeps ACTION_MOVE events coming to
                // the bar during a drag.
                return true;
            }
        });
    }

    /**
     * Rounds half away from zero: 3 dp at density 1.5 is 4.5 + 0.5 = 5 px, and -3 dp gives -5 px.
     */
    public int dpToPx(float dp) {
        return (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.5f);
    }

    public void bindExpandableList(ExpandableListView listView, BaseExpandableListAdapter mAdapter,
                                   AlphabetPositionListener listener, ArrayList<String> letters) {
        // Checked before anything changes, so a missing listener fails with the old views still in
        // place.
        if (listener == null) {
            throw new IllegalArgumentException("AlphabetPositionListener is required");
        }
        // Drops the previous list and bar so that binding again does not stack views.
        removeAllViews();
        this.listView = listView;
        listView.setAdapter(mAdapter);
        this.listener = listener;
        this.items = letters;
        indexBar = null;
        if (letters != null && letters.size() > 0) {
            this.sectionCount = letters.size();
            buildIndexBar(context);
        }
        // The bar is added after the list, so FrameLayout draws it on top along the right edge.
        addView(this.listView);
        if (indexBar != null) {
            addView(indexBar);
        }
    }

    /**
     * Same steps as bindExpandableList, for a plain ListView and adapter.
     */
    public void bindListView(ListView listView,
                             BaseAdapter adapter,
                             AlphabetPositionListener listener,
                             List<String> letters) {
        if (listener == null) {
            throw new IllegalArgumentException("AlphabetPositionListener is required");
        }
        removeAllViews();
        this.listView = listView;
        this.listView.setAdapter(adapter);
        this.listener = listener;
        this.items = letters;
        indexBar = null;
        if (letters != null && letters.size() > 0) {
            this.sectionCount = letters.size();
            buildIndexBar(context);
        }
        addView(this.listView);
        if (indexBar != null) {
            addView(indexBar);
        }
    }

    /**
     * Replaces only the list the touch handler reads from; the drawn letters and sectionCount stay
     * as they are until the next bind. Returns this for chaining.
     */
    public AlphabetListView setItems(ArrayList<String> items) {
        this.items = items;
        return this;
    }

    /**
     * Affects only bars built by later binds.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
