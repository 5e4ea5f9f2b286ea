/*
 * Shows one tab of a scrolling profile screen that holds a single custom-info card. The first time
 * the tab becomes visible, the card is filled from two sticky EventBus events (the profile
 * response and the custom-info response), with no network call. When the edit screen returns
 * RESULT_OK, the card is rebuilt and `load` POSTs the JSON given to `newInstance` to fetch fresh
 * custom data. The edit menu item works only after data has loaded, and it hands the custom data
 * to the edit screen as a sticky event. Scroll changes are passed to the tab holder together with
 * this tab's position.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.model.TortaRexModels;
import jumpforward.feature.zentezo.edit.views.MainEditActivity;
import recruiting.models.CustomInfoModels;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.NotifyingScrollView;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

import org.greenrobot.eventbus.EventBus;

public class ProfileOtherCardFragment extends ScrollTabHolderFragment
        implements NotifyingScrollView.OnScrollChangedListener {

    private static final String ARG_POSITION = "position";
    private static final String ARG_JSON = "jsonpost";

    private TortaRexModels.ProfileDataModel mResponse;
    private CustomInfoModels.CustomInfoTabs mCustomResponse;
    /**
     * Static, so every instance shares it: each `newInstance` call overwrites it, and `initCard`
     * reads whichever model was set last.
     */
    private static BaseModels.BaseRecruitModel mModel;
    /**
     * Gates both the edit action and the one-time fill from sticky events in `setUserVisibleHint`;
     * set by either fill path.
     */
    private boolean _hasLoadedOnce = false;

    private CardViewNative cardViewOther;
    private ProfileCustomCard cardCustom;

    private LinearLayout lLayout;
    private NotifyingScrollView scrollView;
    private int position;
    private JsonObject mPost;

    private ProgressBarCircularIndeterminate pBar;

    private Future<CustomInfoModels.CustomInfoResponse> customLoading;

    public static ProfileOtherCardFragment newInstance(int position, JsonObject post, BaseModels.BaseRecruitModel mRecruitModel) {
        ProfileOtherCardFragment f = new ProfileOtherCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        // The JSON is kept in the arguments as a string and parsed back into `mPost` in
        // `onCreate`.
        b.putString(ARG_JSON, post.toString());
        f.setArguments(b);
        mModel = mRecruitModel;
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_other_cards, container, false);
        lLayout = view.findViewById(R.id.card_other_linear_layout);
        scrollView = view.findViewById(R.id.card_other_scrollview);
        pBar = view.findViewById(R.id.cardOtherProgress);
        pBar.setVisibility(View.VISIBLE);
        this.setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void adjustScroll(int scrollHeight, int mMinHeaderHeight) {
        // Minimum content height is the decor height plus (tabs bottom − action bar height − tabs
        // height). Example: decor 1920, tabs bottom 600, action bar 168, tabs 144 gives 1920 + 288
        // = 2208. This keeps the content tall enough that the scroll offset below can be applied
        // even when the card is short.
        int height = getActivity().getWindow().getDecorView().getHeight() +
                (getActivity().findViewById(R.id.tabs).getBottom() - ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight() - getActivity().findViewById(R.id.tabs).getHeight());
        lLayout.setMinimumHeight(height);
        // Aligns this tab's scroll position with the shared header: e.g. mMinHeaderHeight 300 and
        // scrollHeight 100 give scrollY 200.
        scrollView.setScrollY(mMinHeaderHeight - scrollHeight);
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        if (mScrollTabHolder != null) {
            // Passes this tab's position so the holder knows which tab produced the scroll.
            mScrollTabHolder.onScroll(who, l, t, oldl, oldt, position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = this.getArguments().getInt(ARG_POSITION);
        mPost = (JsonObject) new JsonParser().parse(this.getArguments().getString(ARG_JSON));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit_profile) {
            // Before data has loaded, `mResponse` may still be unset, so the tap is ignored; the
            // item is still reported as handled.
            if (_hasLoadedOnce) {
                // Share the custom data with the edit screen
                EventBus.getDefault().postSticky(mCustomResponse);

                Intent intent = new Intent(getActivity(), MainEditActivity.class);
                intent.putExtra("RequestCode", 6);
                intent.putExtra("RecruitId", mResponse.recruitId);
                intent.putExtra("JFDataId", mResponse.jfDataId);
                // Started from the fragment so the result comes back to this fragment's
                // `onActivityResult`.
                this.startActivityForResult(intent, 0);

                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom,
                        R.anim.pull_out_to_bottom);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK, i.e. the edit screen saved.
        if (resultCode == -1) {
            // Clicking save from within the edit screen
            initCard();
            // Passes the result on to the host activity so it also learns that the data changed.
            getActivity().setResult(Activity.RESULT_OK, data);
            // Hide card, show loading, then load
            pBar.setVisibility(View.VISIBLE);
            load();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // `isVisible` ensures `onCreateView` has run; this hint can arrive before the views,
        // including `scrollView`, exist.
        if (this.isVisible()) {
            if (isVisibleToUser && !_hasLoadedOnce) {
                scrollView.post(new Runnable() {
                    public void run() {
                        scrollView.scrollTo(0, 1);
                    }
                });

                // Precondition: both sticky events have already been posted when the tab first
                // becomes visible; `getStickyEvent` returns null for an event type never posted.
                mResponse = EventBus.getDefault().getStickyEvent(TortaRexModels.Response.class).data;
                CustomInfoModels.CustomInfoResponse customObject = EventBus.getDefault().getStickyEvent(CustomInfoModels.CustomInfoResponse.class);
                mCustomResponse = customObject.data;
                cardCustom.updateProfileCustom(customObject.data);
                cardViewOther.setVisibility(View.VISIBLE);
                cardViewOther.refreshCard(cardCustom);

                pBar.setVisibility(View.GONE);
                _hasLoadedOnce = true;
            }
        }
    }

    /**
     * POSTs `mPost` without cache. On success it replaces `mCustomResponse` and shows the
     * refreshed card. On any failure it shows a toast, hides the progress bar and leaves the card
     * hidden.
     */
    private void load() {
        // API Call
        customLoading = Ion.with(getActivity())
                .load(app.net.ServerOverride.rewrite("https://api.example/Prospect/GetTortaRexCustom"))
                .noCache()
                .setJsonObjectBody(mPost)
                .as(new TypeToken<CustomInfoModels.CustomInfoResponse>() {
                });
                customLoading.setCallback(new FutureCallback<CustomInfoModels.CustomInfoResponse>() {
                    @Override
                    public void onCompleted(Exception e, CustomInfoModels.CustomInfoResponse response) {
                        // The callback can arrive after the fragment is detached; without an
                        // activity there is nothing to update.
                        if (getActivity() == null) return;
                        if (e != null) {
                            Toast.makeText(getActivity(), "Error loading custom profile", Toast.LENGTH_LONG).show();
                            pBar.setVisibility(View.GONE);
                        } else {
                            // A null body or a false success flag is handled the same way as a
                            // transport error.
                            if (response == null || !response.successInfo.isSuccess) {
                                Toast.makeText(getActivity(), "Error loading custom profile", Toast.LENGTH_LONG).show();
                                pBar.setVisibility(View.GONE);
                            } else {
                                mCustomResponse = response.data;

                                cardCustom.updateProfileCustom(response.data);
                                cardViewOther.refreshCard(cardCustom);

                                pBar.setVisibility(View.GONE);
                                cardViewOther.setVisibility(View.VISIBLE);
                                _hasLoadedOnce = true;
                            }
                        }

                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here because the scroll view only exists after `onCreateView`.
        scrollView.setOnScrollChangedListener(this);
        initCard();
    }

    private void initCard() {
        cardCustom = new ProfileCustomCard(getActivity(), true, mModel);
        cardCustom.init();

        // Looked up through the activity, not the fragment view, so it needs the fragment's view
        // to be attached, which holds by `onActivityCreated`.
        cardViewOther = (CardViewNative) getActivity().findViewById(R.id.card_other_main);
        cardViewOther.setCard(cardCustom);

        // Stays hidden until one of the fill paths supplies data.
        cardViewOther.setVisibility(View.GONE);
    }
}
