/*
 * Stand-in for SegmentedControl (segmented_control.widget.custom.android.com), written from the
 * app's calls: setTypeFace, setSelectedSegment(position) and forEachSegmentItem { item ->
 * item.isSelected / item.absolutePosition }.
 * A grid of segments built from the layout's app:segments string array (app:columnCount a row),
 * each shown with the library layout item_segment_impl. A tap selects a segment, or with
 * app:supportedSelectionsCount above 1 turns it on or off, up to that many at once (the oldest
 * selection gives way).
 */
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import segmented_control.widget.custom.android.com.segmented_control.R;
import segmented_control.widget.custom.android.com.segmentedcontrol.item.SegmentViewHolder;

public class SegmentedControl<D> extends LinearLayout {

    private static final int ACCENT = 0xFF1E88E5;

    private final List<SegmentViewHolder<D>> items = new ArrayList<>();
    /** Selected positions, oldest first. */
    private final List<Integer> selection = new ArrayList<>();
    private int columnCount;
    private int supportedSelectionsCount = 1;
    private Typeface typeface;

    public SegmentedControl(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unchecked")
    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentedControl);
        CharSequence[] segments = a.getTextArray(R.styleable.SegmentedControl_segments);
        columnCount = a.getInt(R.styleable.SegmentedControl_columnCount, 0);
        supportedSelectionsCount = Math.max(1, a.getInt(R.styleable.SegmentedControl_supportedSelectionsCount, 1));
        a.recycle();
        if (segments != null) {
            List<D> data = new ArrayList<>();
            for (CharSequence s : segments) {
                data.add((D) s);
            }
            addSegments(data);
        }
    }

    private void addSegments(List<D> data) {
        int perRow = columnCount > 0 ? columnCount : Math.max(1, data.size());
        LinearLayout row = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < data.size(); i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View itemView = inflater.inflate(R.layout.item_segment_impl, row, false);
            TextView label = itemView.findViewById(R.id.item_segment_tv);
            label.setText(String.valueOf(data.get(i)));
            SegmentViewHolder<D> holder = new SegmentViewHolder<>(itemView, data.get(i), i);
            items.add(holder);
            final int position = i;
            itemView.setOnClickListener(v -> tap(position));
            row.addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            show(holder);
        }
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        for (SegmentViewHolder<D> item : items) {
            show(item);
        }
    }

    /** Selects the segment at this position (with single selection, in place of the one selected). */
    public void setSelectedSegment(int position) {
        if (position < 0 || position >= items.size() || selection.contains(position)) {
            return;
        }
        selection.add(position);
        while (selection.size() > supportedSelectionsCount) {
            selection.remove(0);
        }
        refresh();
    }

    public void forEachSegmentItem(Consumer<SegmentViewHolder<D>> consumer) {
        for (SegmentViewHolder<D> item : items) {
            consumer.accept(item);
        }
    }

    private void tap(int position) {
        if (selection.contains(position)) {
            if (supportedSelectionsCount > 1) {
                selection.remove(Integer.valueOf(position));
                refresh();
            }
            return;
        }
        setSelectedSegment(position);
    }

    private void refresh() {
        for (SegmentViewHolder<D> item : items) {
            item.setSelected(selection.contains(item.getAbsolutePosition()));
            show(item);
        }
    }

    private void show(SegmentViewHolder<D> item) {
        TextView label = item.getItemView().findViewById(R.id.item_segment_tv);
        boolean on = item.isSelected();
        GradientDrawable shape = new GradientDrawable();
        shape.setStroke(Math.max(1, Math.round(getResources().getDisplayMetrics().density)), ACCENT);
        shape.setColor(on ? ACCENT : Color.TRANSPARENT);
        label.setBackground(shape);
        label.setTextColor(on ? Color.WHITE : ACCENT);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        if (typeface != null) {
            label.setTypeface(typeface);
        }
    }
}
