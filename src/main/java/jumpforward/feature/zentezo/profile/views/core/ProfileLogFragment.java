/*
 * Shows recruiting-log info for one recruit in a ProfileLogCard on one scrolling tab. The recruit
 * model is passed to newInstance and kept in a field rather than in the arguments.
 * onSaveInstanceState serialises it, and onCreate and onViewStateRestored read it back after
 * recreation. onActivityCreated builds the card with the model. The first setUserVisibleHint(true)
 * after the view exists posts a request built from the model's session key, sport ID and recruit
 * ID, and the callback fills the card. Scroll changes are passed to the shared holder in the same
 * way as on the history tab.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.tortarex.data.entity.ProspectLogInfoModels;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.widget.NotifyingScrollView;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

public class ProfileLogFragment extends ScrollTabHolderFragment implements NotifyingScrollView.OnScrollChangedListener {

	private static final String ARG_POSITION = "position";
	private boolean hasLoadedOnce= false;
	private ProfileLogCard cardLog;
	private NotifyingScrollView scrollView;
	private LinearLayout lLayout;
	/**
	 * Lives only in this field, so after recreation it comes back only from the saved state
	 * written in onSaveInstanceState.
	 */
	protected BaseModels.BaseRecruitModel mModel;
	private int position;


	public static ProfileLogFragment newInstance(int position , BaseModels.BaseRecruitModel model ) {
		ProfileLogFragment f = new ProfileLogFragment();
		f.mModel = model;
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// The model is written under "BaseRecruitModel", the same key that both restore paths
		// read.
		outState.putSerializable("BaseRecruitModel", mModel);

	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {

		super.onViewStateRestored(savedInstanceState);

		if (savedInstanceState != null) {
			// Repeats the restore done in onCreate. Both read the same key, so they give the same
			// model.
			mModel = (BaseModels.BaseRecruitModel) savedInstanceState.getSerializable("BaseRecruitModel");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_profile_log_cards, container, false);
		lLayout = v.findViewById(R.id.card_log_linear_layout);
		scrollView = v.findViewById(R.id.card_log_scrollview);
		return v;
	}

	@Override
	public void adjustScroll(int scrollHeight, int adjustScroll) {
		int heightToMake = (int)(getActivity().getWindow().getDecorView().getHeight() + (  getActivity().findViewById(R.id.tabs).getBottom() - ((AppCompatActivity)(getActivity())).getSupportActionBar().getHeight() - getActivity().findViewById(R.id.tabs).getHeight()) ) ;

		lLayout.setMinimumHeight(heightToMake );
		scrollView.setScrollY(adjustScroll - scrollHeight);
	}

	@Override
	public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
		if (mScrollTabHolder != null) {
			mScrollTabHolder.onScroll(who, l, t, oldl, oldt, position);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);
		if (savedInstanceState != null) {
			// The model must be restored before onActivityCreated, because initCard passes it to
			// the card.
			mModel = (BaseModels.BaseRecruitModel) savedInstanceState.getSerializable("BaseRecruitModel");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		scrollView.setOnScrollChangedListener(this);

		initCard();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Nothing here clears hasLoadedOnce, so this instance loads at most once.
		if (isVisible() && getContext() != null && isVisibleToUser && !hasLoadedOnce) {

			scrollView.post(new Runnable(){
				@Override
				public void run() {
					scrollView.scrollTo(0, 1);
				}
			});


			JsonObject jsonPost = new JsonObject();
			jsonPost.addProperty("SessionHashKey", mModel.sessionKey);
			// Integer.valueOf makes the IDs Integers, so they are sent as JSON numbers rather than
			// strings.
			jsonPost.addProperty("SportID", Integer.valueOf(mModel.sportId));
			jsonPost.addProperty("RecruitId", Integer.valueOf(mModel.recruitId));


			JsonApiHelper helper = new JsonApiHelper();

			JsonApiRequest<ProspectLogInfoModels.Response> apiRequest = new JsonApiRequest<>("https://mobile.recruit-api.example/Prospect/GetRecruitingInfo",
					jsonPost,
					ProspectLogInfoModels.Response.class);

			helper.httpPost(getContext(), apiRequest , (e, response) -> {
				if (e != null) {
					Toast.makeText(getContext(), R.string.load_prospect_log_fail_message, Toast.LENGTH_LONG).show();
				} else {
					if (response != null &&
							response.getSuccessInfo().isSuccess  &&
							response.getData() != null) {

						// The card is created in initCard. This check skips the update if the card
						// has not been built.
						if(cardLog!= null)
							cardLog.updateLogInfo(response.getData());
					} else {
						Toast.makeText(getContext(), R.string.load_prospect_log_fail_message, Toast.LENGTH_LONG).show();
					}
				}
			});


			// Set when the request is sent, so a failure is not retried on later visibility
			// changes.
			hasLoadedOnce = true;
		}
	}


	private void initCard()
	{
		// A null mModel here gives a card whose buttons all do nothing.
		cardLog = new ProfileLogCard(getActivity(),mModel);

		// The card view is looked up in the activity's view tree, not in this fragment's inflated
		// view.
		CardViewNative cardViewHistory = (CardViewNative)  getActivity().findViewById(R.id.card_log_main);
		cardViewHistory.setCard(cardLog);
	}
}
