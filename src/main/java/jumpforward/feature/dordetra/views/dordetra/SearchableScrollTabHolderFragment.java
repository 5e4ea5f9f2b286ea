/*
 * Abstract ScrollTabHolderFragment that adds a public keyword-provider field and two search hooks,
 * filter and changeSearchingMode, which do nothing unless overridden.
 */
package jumpforward.feature.dordetra.views.dordetra;

import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

public abstract class SearchableScrollTabHolderFragment extends ScrollTabHolderFragment {

    public DordeTraSearchFilterKeywordProvider filterKeywordsProvider;

    public void filter() {}

    public void changeSearchingMode(boolean isSearchMode) {}
}
