/*
 * Wraps a list adapter and interleaves section header rows between its items. Headers live in a
 * SparseArray keyed by their position in this adapter. setSections sorts the headers by
 * firstPosition and shifts each one by the number of headers before it. Every position-based call
 * first asks isSectionPosition, then either serves the header or forwards to the wrapped adapter
 * through toWrappedPosition. A data set observer mirrors the wrapped adapter's changes and hides
 * all rows, headers included, while it is empty or invalidated.
 */
package sections;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cards.GuestCardAdapter;

import it.gmariotti.cardslib.library.R;

import java.util.Arrays;
import java.util.Comparator;

public class SectionedAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private BaseAdapter wrappedAdapter;

	private SparseArray<Section> sections = new SparseArray<Section>();

	/**
	 * When false, getCount reports zero so headers disappear together with the data.
	 */
	private boolean dataVisible = true;

	private int sectionLayoutId = R.layout.base_section_layout;

	public SectionedAdapter(Context context, GuestCardAdapter wrappedAdapter) {
		this(context, R.layout.base_section_layout, wrappedAdapter);
	}

	public SectionedAdapter(Context context, int sectionLayoutId, GuestCardAdapter wrappedAdapter) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.wrappedAdapter = wrappedAdapter;
		this.sectionLayoutId = sectionLayoutId;
		// Without this observer, list views bound to this adapter would not refresh when the
		// wrapped data changes.
		this.wrappedAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				dataVisible = !wrappedAdapter.isEmpty();
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				dataVisible = false;
				notifyDataSetInvalidated();
			}
		});
	}

	/**
	 * Header rows are not clickable, so per-position isEnabled has to be consulted.
	 */
	public boolean areAllItemsEnabled() {
		return (false);
	}

	public void addSection(Section section) {
		if (section == null) {
			return;
		}
		// Existing sections are copied in key order and everything is re-run through setSections,
		// so all adjusted positions are recomputed, not just the new one.
		Section[] newSections = new Section[sections.size() + 1];
		for (int i = 0; i < sections.size(); i++) {
			newSections[i] = sections.valueAt(i);
		}
		newSections[newSections.length - 1] = section;
		setSections(newSections);
	}

	public void addSections(Section[] sections) {
		if (sections == null || sections.length <= 0) {
			return;
		}
		Section[] newSections = new Section[this.sections.size() + sections.length];
		for (int i = 0; i < this.sections.size(); i++) {
			newSections[i] = this.sections.valueAt(i);
		}
		for (int i = 0; i < sections.length; i++) {
			newSections[i + this.sections.size()] = sections[i];
		}
		setSections(newSections);
	}

	public SparseArray<Section> getSections() {
		return sections;
	}

	protected View bindSectionView(int section, View convertView, ViewGroup parent) {
		// Layouts without this id are returned unchanged; section is the header's adapter
		// position, which is also its key.
		TextView title = (TextView) convertView.findViewById(R.id.card_section_simple_title);
		if (title != null) {
			title.setText(sections.get(section).title);
		}
		return convertView;
	}

	protected View getSectionView(int section, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(sectionLayoutId, parent, false);
		}
		bindSectionView(section, convertView, parent);
		return convertView;
	}

	public int getCount() {
		// Example: five wrapped items and two sections give seven rows.
		return (dataVisible ? wrappedAdapter.getCount() + sections.size() : 0);
	}

	public Object getItem(int position) {
		return (isSectionPosition(position) ? sections.get(position) : wrappedAdapter
				.getItem(toWrappedPosition(position)));
	}

	public long getItemId(int position) {
		// Header ids count down from Integer.MAX_VALUE by header index, so the first header is
		// Integer.MAX_VALUE and the second is one less.
		return (isSectionPosition(position) ? Integer.MAX_VALUE - sections.indexOfKey(position) : wrappedAdapter
				.getItemId(toWrappedPosition(position)));
	}

	public int getItemViewType(int position) {
		// Headers take the one extra view type that getViewTypeCount adds beyond the wrapped
		// adapter's types.
		return (isSectionPosition(position) ? getViewTypeCount() - 1 : wrappedAdapter
				.getItemViewType(toWrappedPosition(position)));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return (isSectionPosition(position) ? getSectionView(position, convertView, parent) : wrappedAdapter.getView(
				toWrappedPosition(position), convertView, parent));
	}

	public int getViewTypeCount() {
		return(wrappedAdapter.getViewTypeCount() + 1);
	}

	public boolean isSectionPosition(int position) {
		return (sections.get(position) != null);
	}

	public boolean hasStableIds() {
		return (wrappedAdapter.hasStableIds());
	}

	/**
	 * Counts headers whose firstPosition is at or before the wrapped position, relying on the
	 * sorted order to stop early. Example: sections at 0 and 3 map wrapped position 3 to 5.
	 */
	public int toAdapterPosition(int wrappedPosition) {
		int offset = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (sections.valueAt(i).firstPosition <= wrappedPosition) {
				offset++;
			} else {
				break;
			}
		}
		return (wrappedPosition + offset);
	}

	@Override
	public boolean isEmpty() {
		return (wrappedAdapter.isEmpty());
	}

	public boolean isEnabled(int position) {
		return (isSectionPosition(position) ? false : wrappedAdapter.isEnabled(toWrappedPosition(position)));
	}

	/**
	 * Returns -1 for header rows; otherwise subtracts the headers at or before the position.
	 * Example: adjusted headers at 0 and 4 map adapter position 5 to wrapped 3.
	 */
	public int toWrappedPosition(int adapterPosition) {
		if (isSectionPosition(adapterPosition)) {
			return -1;
		}
		int offset = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (sections.valueAt(i).adjustedPosition <= adapterPosition) {
				offset--;
			} else {
				break;
			}
		}
		return (adapterPosition + offset);
	}

	public void setSections(Section[] sections) {
		this.sections.clear();
		// Sorts the caller's array in place; sections with equal firstPosition keep their given
		// order and get consecutive rows.
		Arrays.sort(sections, new Comparator<Section>() {
			public int compare(Section s1, Section s2) {
				if (s1.firstPosition == s2.firstPosition) {
					return 0;
				} else if (s1.firstPosition < s2.firstPosition) {
					return (-1);
				}
				return (1);
			}
		});
		int offset = 0;
		for (Section section : sections) {
			// Example: firstPositions 0 and 3 become adjusted positions 0 and 4, since one header
			// precedes the second.
			section.adjustedPosition = (section.firstPosition + offset);
			// Keys arrive in strictly increasing order because both firstPosition and offset only
			// grow.
			this.sections.append(section.adjustedPosition, section);
			offset++;
		}
		notifyDataSetChanged();
	}
}
