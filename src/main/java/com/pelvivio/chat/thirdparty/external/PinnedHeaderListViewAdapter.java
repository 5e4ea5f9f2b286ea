package com.pelvivio.chat.thirdparty.external;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter over sections (header -> items, in the map's order) for a PinnedHeaderListView:
 * rows are the sections' items one after another, the pinned header shows the section of the
 * first visible row and is pushed up by the next section's first row. It also takes the list's
 * scroll events, which move the pinned header.
 */
public abstract class PinnedHeaderListViewAdapter<T> extends BaseAdapter
        implements PinnedHeaderAdapter, SectionIndexer, AbsListView.OnScrollListener {

    protected final LayoutInflater inflater;
    protected final LinkedHashMap<String, List<T>> sectionedData;
    /** Section headers in order. */
    protected List<String> sections = new ArrayList<>();
    /** Every section's items, one after another. */
    protected List<T> data = new ArrayList<>();
    /** Header -> position of its first row. */
    protected Map<String, Integer> alphabetPositionMap = new HashMap<>();
    private final List<Integer> sectionStarts = new ArrayList<>();

    public PinnedHeaderListViewAdapter(Context context, LinkedHashMap<String, List<T>> sections) {
        this.inflater = LayoutInflater.from(context);
        this.sectionedData = sections;
        index();
    }

    private void index() {
        sections = new ArrayList<>();
        data = new ArrayList<>();
        alphabetPositionMap = new HashMap<>();
        sectionStarts.clear();
        if (sectionedData == null) {
            return;
        }
        for (Map.Entry<String, List<T>> entry : sectionedData.entrySet()) {
            sections.add(entry.getKey());
            sectionStarts.add(data.size());
            alphabetPositionMap.put(entry.getKey(), data.size());
            if (entry.getValue() != null) {
                data.addAll(entry.getValue());
            }
        }
    }

    /** The row for position; the subclass also shows or hides the row's own section header. */
    protected abstract View getListView(int position, View convertView, ViewGroup parent);

    /** Puts the section header text into the pinned header view. */
    protected abstract void setHeaderContent(View headerView, String header);

    @Override
    public void notifyDataSetChanged() {
        index();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getListView(position, convertView, parent);
    }

    @Override
    public Object[] getSections() {
        return sections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        if (sectionStarts.isEmpty()) {
            return 0;
        }
        if (section < 0) {
            section = 0;
        }
        if (section >= sectionStarts.size()) {
            section = sectionStarts.size() - 1;
        }
        return sectionStarts.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        for (int i = 0; i < sectionStarts.size(); i++) {
            if (sectionStarts.get(i) <= position) {
                section = i;
            } else {
                break;
            }
        }
        return section;
    }

    @Override
    public int getPinnedHeaderState(int position) {
        if (position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        int nextSectionPosition = getPositionForSection(getSectionForPosition(position) + 1);
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        int section = getSectionForPosition(position);
        if (section < sections.size()) {
            setHeaderContent(header, sections.get(section));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
        }
    }
}
