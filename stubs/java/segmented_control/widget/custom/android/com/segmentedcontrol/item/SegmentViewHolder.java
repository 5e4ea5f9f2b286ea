/*
 * Stand-in for SegmentedControl (segmented_control.widget.custom.android.com), written from the
 * app's calls: the app walks the segments (forEachSegmentItem) and reads whether each is selected
 * and its position.
 */
package segmented_control.widget.custom.android.com.segmentedcontrol.item;

import android.view.View;

public class SegmentViewHolder<D> {

    private final View itemView;
    private final D segmentData;
    private final int absolutePosition;
    private boolean selected;

    public SegmentViewHolder(View itemView, D segmentData, int absolutePosition) {
        this.itemView = itemView;
        this.segmentData = segmentData;
        this.absolutePosition = absolutePosition;
    }

    public View getItemView() {
        return itemView;
    }

    public D getSegmentData() {
        return segmentData;
    }

    public int getAbsolutePosition() {
        return absolutePosition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
