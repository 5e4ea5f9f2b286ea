/*
 * A tab page in a scroll-tab pager that shows a SchoolLogCard for one school. newInstance stores
 * the tab position and school id as arguments, and onCreate reads them back. onCreateView inflates
 * the scroll view and its content layout, then onActivityCreated hooks up scroll reporting and
 * attaches the card. Scroll changes go to mScrollTabHolder together with this page's position, and
 * the holder calls adjustScroll to set this page's height and offset.
 */
package jumpforward.feature.zentezo.profile.views.schools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

public class SchoolLogFragment extends ScrollTabHolderFragment implements NotifyingScrollView.OnScrollChangedListener {
    private static final String ARG_POSITION = "position";
    private static final String ARG_SCHOOL_ID = "schoolId";
    /**
     * Read from the arguments, so each instance keeps its own id across re-creation.
     */
    private int mSchoolId;
    private NotifyingScrollView scrollView;
    private LinearLayout lLayout;
    private int position;
    /**
     * Makes sure the one-pixel scroll nudge in setUserVisibleHint runs at most once per instance.
     */
    private boolean _hasLoadedOnce = false;


    /**
     * Arguments survive fragment re-creation, unlike constructor fields, which is why position and
     * school id travel in the Bundle.
     */
    public static SchoolLogFragment newInstance( int position, int schoolId ) {
        SchoolLogFragment f = new SchoolLogFragment();
        Bundle b = new Bundle();
        b.putInt( ARG_POSITION, position );
        b.putInt( ARG_SCHOOL_ID, schoolId );
        f.setArguments( b );
        return f;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View scrollTabHolderFragment = inflater.inflate( R.layout.fragment_school_log_cards, container, false );

        lLayout    = (LinearLayout) scrollTabHolderFragment.findViewById( R.id.card_school_log_linear_layout);
        scrollView = (NotifyingScrollView) scrollTabHolderFragment.findViewById( R.id.card_school_log_scrollview );

        return scrollTabHolderFragment;
    }

    /**
     * The minimum height is the window height plus the tabs' bottom, minus the action bar height,
     * minus the tab strip height. For example, a window of 1920 with tabs bottom 600, action bar
     * 168 and tabs 144 gives 1920 + 288 = 2208. The page can then scroll past the header even with
     * little content; with currentScrollY 500 and scrollHeightTabs 200, it scrolls to 300.
     */
    @Override
    public void adjustScroll( int scrollHeightTabs, int currentScrollY ) {
        int rootParentHeight = getActivity().getWindow().getDecorView().getHeight();
        final int visibleToolbarBottom = getActivity().findViewById( R.id.school_tabs ).getBottom() - ( (AppCompatActivity) getActivity() ).getSupportActionBar().getHeight() - getActivity().findViewById( R.id.school_tabs ).getHeight();
        int minHeight = rootParentHeight + visibleToolbarBottom;
        lLayout.setMinimumHeight( minHeight );

        scrollView.setScrollY( currentScrollY - scrollHeightTabs);
    }

    @Override
    public void onScrollChanged( ScrollView scrollView, int i, int i1, int i2, int i3 ) {
        // The holder may not be attached yet; until then, scrolls are simply not reported.
        if ( mScrollTabHolder != null ) {
            mScrollTabHolder.onScroll( scrollView, i, i1, i2, i3, position );
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt( ARG_POSITION );
        mSchoolId = getArguments().getInt( ARG_SCHOOL_ID );
    }

    @Override
    public void setUserVisibleHint( boolean isVisibleToUser ) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view is shown, isVisible() is false, so the hint is ignored and
        // _hasLoadedOnce stays false for a later call.
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isVisibleToUser && !_hasLoadedOnce) {
                // Posting runs the scroll after the pending layout pass, so it acts on the
                // measured scroll view.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo( 0, 1 );
                    }
                });
                _hasLoadedOnce = true;
            }
        }
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // Set here rather than in onCreate because scrollView exists only after onCreateView.
        scrollView.setOnScrollChangedListener( this );
        initCard();
    }

    private void initCard() {
        SchoolLogCard card = new SchoolLogCard( getActivity(), R.layout.card_school_log_view, mSchoolId );
        // The card view is found through the activity's view hierarchy, not the fragment's own
        // view, so it must already be attached there.
        CardViewNative shortProfileCardView = (CardViewNative) getActivity().findViewById( R.id.card_school_log_main );
        shortProfileCardView.setCard( card );
    }
}
