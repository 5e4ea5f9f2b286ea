/*
 * Supplies a segmented control's segments from character sequences, creating each one as a
 * SegmentViewHolder over an inflated item layout.
 */
package segment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import control.BaseSegmentAdapter;

import segmented_control.widget.custom.android.com.segmented_control.R;

import bottomCardData.NonNull;

public class SegmentAdapter extends BaseSegmentAdapter<CharSequence,SegmentViewHolder>{

    @NonNull
    @Override
    protected SegmentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup container, int viewType) {
        // Passing null instead of container inflates the layout without a parent, so its root gets
        // no layout params from the container.
        return new SegmentViewHolder(inflater.inflate(R.layout.item_segment_impl,null));
    }

}
