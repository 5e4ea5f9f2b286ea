/*
 * Shows one tab of a prospect profile as up to four cards: a calling-rule card shown in either a
 * red or a green view, a core contact card and a custom-info card. newInstance stores the
 * arguments, and onCreate reads them back. Once the activity exists, onActivityCreated builds
 * fresh cards with initCard and calls load(false), which uses the sticky EventBus responses or
 * else starts two network requests that post the same JSON body. The dataIsLoaded and
 * customDataIsLoaded flags gate the edit menu, and a successful edit rebuilds the cards and
 * reloads from the network.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.koushikdutta.ion.Ion;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.model.TortaRexModels;
import jumpforward.feature.zentezo.edit.views.MainEditActivity;
import recruiting.models.CustomInfoModels;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.NotifyingScrollView;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.CancellationException;

/**
 * Acts as its own scroll listener, so each scroll of this tab's ScrollView is forwarded to the
 * shared tab holder.
 */
public class ProfileCardFragment extends ScrollTabHolderFragment implements NotifyingScrollView.OnScrollChangedListener {

    private CardViewNative cardViewGreen;
    private CardViewNative cardViewRed;
    private CardViewNative cardViewMiddle;
    private CardViewNative cardViewBottom;
    private NotifyingScrollView scrollView;
    private LinearLayout lLayout;
    /**
     * Index of this tab, read from the arguments and passed with every forwarded scroll so the
     * holder can tell which tab moved.
     */
    private int position;

    private static final String ARG_POSITION = "position";
    private static final String ARG_JSON = "jsonpost";
    /**
     * Static, so it is shared by every instance: each newInstance call replaces it, and initCard
     * hands the custom card whatever value it holds at that moment.
     */
    private static BaseModels.BaseRecruitModel mModel;
    /**
     * Request body for both network loads, rebuilt in onCreate from the JSON string kept in the
     * arguments.
     */
    private JsonObject mPost;
    private Card cardRule;
    private ProfileCoreCard cardCore;
    private ProfileCustomCard cardCustom;
    private ProgressBarCircularIndeterminate pBar;
    /**
     * The pending requests are kept so onDestroyView can cancel them.
     */
    private Future<TortaRexModels.Response> coreLoading;
    private Future<CustomInfoModels.CustomInfoResponse> customLoading;
    private String mCallingRule;
    private TortaRexModels.ProfileDataModel mResponse;
    private CustomInfoModels.CustomInfoTabs mCustomResponse;
    /**
     * Becomes true only once the core response has been applied; the first edit option does
     * nothing while it is false.
     */
    private boolean dataIsLoaded = false;
    /**
     * Becomes true only once the custom response has been applied; the second edit option also
     * needs mResponse for the recruit and data ids.
     */
    private boolean customDataIsLoaded = false;

    /**
     * Position and post go into the arguments bundle so they survive fragment re-creation; the
     * model goes into the static field instead.
     */
    public static ProfileCardFragment newInstance(int position, JsonObject post, BaseModels.BaseRecruitModel model) {
        ProfileCardFragment f = new ProfileCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        // post must be non-null; it is kept as a string, and onCreate parses it back into a
        // JsonObject.
        b.putString(ARG_JSON, post.toString());
        f.setArguments(b);
        mModel = model;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_profile_cards, container, false);
        lLayout = rootView.findViewById(R.id.card_profile_linear_layout);
        scrollView = rootView.findViewById(R.id.card_scrollview);
        pBar = rootView.findViewById(R.id.cardCoreProgress);
        // The spinner starts visible and is hidden only by the custom-info request or by the
        // cached path, never by the core request.
        pBar.setVisibility(View.VISIBLE);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void adjustScroll(int scrollHeight, int headerTranslationY) {

        /**
         * Although we scroll the page, actually ScrollView of each fragment scrolls.
         */
        int layoutHeight = getActivity().getWindow().getDecorView().getHeight() + ((getActivity()
                .findViewById(R.id.tabs)
                .getBottom()) - ((AppCompatActivity) getActivity()).getSupportActionBar()
                .getHeight()) - (getActivity().findViewById(R.id.tabs).getHeight());

        // Example: a 1920 px decor view, tabs ending at 600, a 168 px action bar and 144 px tabs
        // give 1920 + (600 - 168) - 144 = 2208 px of minimum content height.
        lLayout.setMinimumHeight(layoutHeight);
        // Sets this tab's scroll offset to headerTranslationY minus scrollHeight.
        scrollView.setScrollY(headerTranslationY - scrollHeight);
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {

        // mScrollTabHolder is inherited and may be unset; in that case the scroll is not
        // forwarded.
        if (mScrollTabHolder != null) {
            mScrollTabHolder.onScroll(who, l, t, oldl, oldt, position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
        mPost = (JsonObject) new JsonParser().parse(getArguments().getString(ARG_JSON));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_profile_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int pos = item.getItemId();

        // Only the edit action is handled here; every other item falls through to the superclass.
        if (pos == R.id.action_edit_profile) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Edit")
                    .setItems(R.array.prospect_edit_array, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Item 0 edits the core profile with request code 1. Any other item
                            // edits the custom info with request code 5 and also sends the recruit
                            // and data ids from the core response.
                            if (which == 0) {
                                if (dataIsLoaded) {
                                    // Posted sticky so MainEditActivity can pick up the profile
                                    // after it starts; the intent itself carries only the request
                                    // code.
                                    EventBus.getDefault().postSticky(mResponse);
                                    Intent editIntent = new Intent(getActivity(), MainEditActivity.class);
                                    int code = 1;
                                    editIntent.putExtra("RequestCode", code);
                                    // Started from the fragment, so the result comes back to
                                    // onActivityResult below with request code 0.
                                    startActivityForResult(editIntent, 0);
                                    getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                                }
                            } else {
                                if (customDataIsLoaded && mResponse != null) {
                                    EventBus.getDefault().postSticky(mCustomResponse);
                                    Intent editIntent = new Intent(getActivity(), MainEditActivity.class);
                                    int code = 5;
                                    editIntent.putExtra("RequestCode", code);
                                    editIntent.putExtra("RecruitId", mResponse.recruitId);
                                    editIntent.putExtra("JFDataId", mResponse.jfDataId);
                                    startActivityForResult(editIntent, 0);
                                    getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                                }
                            }
                        }
                    });

            builder.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result triggers a full refresh, whichever edit item was used; other result codes
        // change nothing.
        if (resultCode == Activity.RESULT_OK) {
            dataIsLoaded = false;
            customDataIsLoaded = false;
            // New card objects replace the old ones before the reload, so all four views start
            // hidden and empty.
            initCard();
            // Passes the edit result on to the hosting activity's own result.
            getActivity().setResult(Activity.RESULT_OK, data);
            pBar.setVisibility(View.VISIBLE);
            load(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scrollView.setOnScrollChangedListener(this);
        initCard();
        // false means the sticky cached responses are tried before any network call.
        load(false);
    }

    @Override
    public void onDestroyView() {
        // The callbacks return early on CancellationException or a null view, so cancelling here
        // keeps them from touching cards or showing toasts after the view is gone.
        if (coreLoading != null) {
            coreLoading.cancel();
        }
        if (customLoading != null) {
            customLoading.cancel();
        }
        super.onDestroyView();
    }

    /**
     * With fromWeb true, sends two independent requests whose callbacks fill the core and custom
     * cards in whichever order they finish. With false, uses the sticky responses only when both
     * exist; otherwise it rebuilds the cards and calls itself once with true.
     */
    private void load(boolean fromWeb) {

        dataIsLoaded = false;
        if (fromWeb) {
            String url = "https://mobile.profilesvc.example/Prospect/GetTortaRexCore";
            // noCache forces a fresh request each time, and both calls send the same mPost body.
            coreLoading = Ion.with(getActivity()).load(app.net.ServerOverride.rewrite(url)).noCache().setJsonObjectBody(mPost)
                    .as(new TypeToken<TortaRexModels.Response>() {});
            coreLoading.setCallback((e, result) -> {
                        if (e instanceof CancellationException || getView() == null) {
                            return;
                        }

                        if (e != null) {
                            Toast.makeText(getActivity(), "Error loading profile", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // A non-null result must carry successInfo. A false isSuccess shows the
                        // same toast as a network error.
                        if (result != null && result.successInfo.isSuccess) {
                            mResponse = result.data;
                            dataIsLoaded = true;
                            cardCore.updateProfileCore(mResponse);
                            // complianceItem must be present; its warning text becomes the
                            // calling-rule card's title.
                            mCallingRule = mResponse.complianceItem.complianceWarning;
                            cardRule.setTitle(mCallingRule);
                            cardRule.notifyDataSetChanged();

                            //Set color based on whether calling rule is green or red
                            if (mResponse.complianceItem.hasViolation || mResponse.complianceItem.isImpermissible) {
                                // Reached when either hasViolation or isImpermissible is true; the
                                // green view shows only when both are false.
                                cardViewRed.setVisibility(View.VISIBLE);
                                cardViewRed.refreshCard(cardRule);
                            } else {
                                cardViewGreen.setVisibility(View.VISIBLE);
                                cardViewGreen.refreshCard(cardRule);
                            }
                            // The contact card stays hidden unless phones, emails or guardians
                            // holds at least one entry; for example, no phones or emails but one
                            // guardian still shows it.
                            if (!mResponse.phones.isEmpty() || !mResponse.emails.isEmpty() || !mResponse.guardians.isEmpty()) {
                                cardViewMiddle.setVisibility(View.VISIBLE);
                                cardViewMiddle.refreshCard(cardCore);
                            }
                        } else {
                            Toast.makeText(getActivity(), "Error loading profile", Toast.LENGTH_LONG).show();
                        }
                    });

            // Reuses url for the second request, which runs at the same time as the first.
            url = "https://mobile.profilesvc.example/Prospect/GetTortaRexCustom";
            customLoading = Ion.with(getActivity()).load(app.net.ServerOverride.rewrite(url)).noCache().setJsonObjectBody(mPost)
                    .as(new TypeToken<CustomInfoModels.CustomInfoResponse>() {});
            customLoading.setCallback((e, result) -> {
                        if (e instanceof CancellationException || getView() == null) {
                            return;
                        }
                        if (e != null) {
                            Toast.makeText(getActivity(), "Error loading prospect custom profile", Toast.LENGTH_LONG).show();
                            // This callback hides the spinner on success and on every failure
                            // except cancellation or a destroyed view.
                            pBar.setVisibility(View.GONE);
                            return;
                        }
                        if (result != null && result.successInfo.isSuccess) {
                            customDataIsLoaded = true;
                            mCustomResponse = result.data;
                            cardCustom.updateProfileCustom(mCustomResponse);
                            cardViewBottom.setVisibility(View.VISIBLE);
                            cardViewBottom.refreshCard(cardCustom);
                            pBar.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(getActivity(), "Error loading prospect custom profile", Toast.LENGTH_LONG).show();
                            pBar.setVisibility(View.GONE);
                        }
                    });
        } else { //Retrieve from EventBus
            // Both responses are looked up by their class; if either is missing, the network path
            // runs instead.
            TortaRexModels.Response result = EventBus.getDefault().getStickyEvent(TortaRexModels.Response.class);
            CustomInfoModels.CustomInfoResponse resultCustom = EventBus.getDefault().getStickyEvent(CustomInfoModels.CustomInfoResponse.class);
            if (resultCustom != null && result != null) {
                mCustomResponse = resultCustom.data;
                mResponse = result.data;
                dataIsLoaded = true;
                customDataIsLoaded = true;
                cardCore.updateProfileCore(mResponse);
                mCallingRule = mResponse.complianceItem.complianceWarning;
                cardRule.setTitle(mCallingRule);
                cardRule.notifyDataSetChanged();
                // Here the colour comes from the warning text, which must be non-null: text
                // containing no calls or violation in any letter case, such as Violation Found,
                // shows red, and anything else shows green.
                if (mCallingRule.toLowerCase().contains("no calls") || mCallingRule.toLowerCase().contains("violation")) {
                    cardViewRed.setVisibility(View.VISIBLE);
                    cardViewRed.refreshCard(cardRule);
                } else {
                    cardViewGreen.setVisibility(View.VISIBLE);
                    cardViewGreen.refreshCard(cardRule);
                }
                if (!mResponse.phones.isEmpty() || !mResponse.emails.isEmpty() || !mResponse.guardians.isEmpty()) {
                    cardViewMiddle.setVisibility(View.VISIBLE);
                    cardViewMiddle.refreshCard(cardCore);
                }

                cardCustom.updateProfileCustom(mCustomResponse);
                cardViewBottom.setVisibility(View.VISIBLE);
                cardViewBottom.refreshCard(cardCustom);
                pBar.setVisibility(View.GONE);
            } else {
                // Rebuilds the cards, then load(true) starts both requests. The recursion happens
                // only once because that call takes the network branch.
                initCard();
                load(true);
            }
        }
    }

    /**
     * Creates new card models and binds them to views found in the activity rather than in this
     * fragment's root view, then hides all four views. It must run after the activity's layout
     * exists, and load makes the views visible as data arrives.
     */
    private void initCard() {
        cardRule = new Card(getActivity(), R.layout.card_profile_calling_rule);
        cardCore = new ProfileCoreCard(getActivity());
        cardCore.init();
        cardCustom = new ProfileCustomCard(getActivity(), false, mModel);
        cardCustom.init();

        // The red and green views share cardRule; load makes only one of them visible.
        cardViewRed = (CardViewNative) getActivity().findViewById(R.id.card_top_red);
        cardViewRed.setCard(cardRule);
        cardViewRed.setVisibility(View.GONE);

        cardViewGreen = (CardViewNative) getActivity().findViewById(R.id.card_top_green);
        cardViewGreen.setCard(cardRule);
        cardViewGreen.setVisibility(View.GONE);

        cardViewMiddle = (CardViewNative) getActivity().findViewById(R.id.card_middle);
        cardViewMiddle.setCard(cardCore);
        cardViewMiddle.setVisibility(View.GONE);

        cardViewBottom = (CardViewNative) getActivity().findViewById(R.id.card_bottom);
        cardViewBottom.setCard(cardCustom);
        cardViewBottom.setVisibility(View.GONE);
    }
}
