/*
 * Shows a paged list of schools for the current session and sport. Each page is fetched by POST
 * and appended to the adapter as the user scrolls to the bottom. Pulling to refresh, or coming
 * back with RESULT_OK from a started screen, clears the list and starts again at page 1; a
 * generation counter makes replies to older requests be dropped. The paging info from the last
 * reply drives both the footer count and whether another page is requested, and each reply's
 * filter description toggles a shimmering banner and the isFiltered flag passed to the
 * nearby-schools screen. Tapping a row opens that school's profile.
 */
package jumpforward.feature.coach.schools.views;

import active.jfapplicationdata.GlobalAppData;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.joanzapata.iconify.IconDrawable;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.model.SchoolsModels;
import jumpforward.feature.coach.ui.schools.views.NearbySchoolsActivity;
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi;
import jumpforward.feature.zentezo.api.data.MainSchoolProfileParam;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import app.dialog.IconGlyph;
import app.util.AddressUtils;

import org.apache.commons.lang3.StringUtils;

public class SchoolsFragment extends Fragment {
	
	private ArrayAdapter<SchoolsModels.SchoolsModel> schoolsAdapter;

	private SwipeRefreshLayout srlSchools;

	private View mProgressView;
	private TextView textListFooter;
	private ShimmerTextView textFilterDescription;
	private Shimmer shimmer;

	/**
	 * Taken from the latest successful reply (a non-blank filter description) and passed to
	 * NearbySchoolsActivity as "IsFiltered".
	 */
	private boolean isFiltered = false;

	private String sessionHash;
    private int sportId;
	/**
	 * Paging of the last successful reply; null before the first page arrives and right after a
	 * refresh, which keeps onScroll from asking for more pages.
	 */
	private BaseModels.PagingModel pagingInfo;

	/**
	 * Request in flight; load() returns early while it is neither done nor cancelled, so the many
	 * onScroll calls at the list end start only one request.
	 */
	private ApiJob loading;
	/**
	 * Bumped by each refresh; a reply whose captured value no longer matches is ignored.
	 */
	private int reloadGeneration;

	@Override
	public void onDestroyView() {
		// Cancel the animation along with the view it runs on, and clear it so load() starts a new
		// one for the next view.
		if (shimmer != null) {
			shimmer.cancel();
			shimmer = null;
		}
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Read once per view creation, so every page request made by this view sends the same
		// session and sport.
		sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
		sportId = GlobalAppData.INSTANCE.getSportId();

		View rootview = inflater.inflate(R.layout.fragment_main_list, container, false);

		setHasOptionsMenu(true);

		srlSchools = rootview.findViewById(R.id.srl_main);
		srlSchools.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshView();
			}
		});
		srlSchools.setColorSchemeResources(R.color.JFBlue, R.color.JFHeadshotGray, R.color.JFBlack, R.color.JFWhite);
		textFilterDescription = rootview.findViewById(R.id.filter_description);

		schoolsAdapter = new SchoolsListAdapter(getActivity(), R.layout.schools_list_item);

		ListView listView = rootview.findViewById(R.id.lv_main);
		View footer = (View) inflater.inflate(R.layout.list_item_footer, null);
		textListFooter = footer.findViewById(R.id.footerListDetails);
		mProgressView = footer.findViewById(R.id.footerListProgress);
		// The footer is added as not selectable and holds the count text and the progress
		// indicator.
		listView.addFooterView(footer, null, false);

		listView.setAdapter(schoolsAdapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Load the next page once the end of the list is visible
				final int lastItem = firstVisibleItem + visibleItemCount;
				// totalItemCount includes the footer row. Example: first visible 10, 8 visible,
				// total 18 → 18 == 18, so with page 2 of 5 loaded, page 3 is requested.
				if (lastItem == totalItemCount) {
					if (pagingInfo != null && pagingInfo.page < pagingInfo.pages) {
						showProgress(true);
						load(getActivity(), pagingInfo.page + 1);
					}
				}
			}
		});
		listView.setOnItemClickListener(new SchoolItemClickListener());

		// First load; the spinner set below is turned off by load() when the reply arrives.
		load(getActivity(), 1);
		srlSchools.post(new Runnable() {
			@Override
			public void run() {
				srlSchools.setRefreshing(true);
			}
		});
		return rootview;
	}

	private void load(final Context ctx, int page) {
		// No new request while one is pending; a refresh clears this field first so its page-1
		// request is not blocked.
		if (loading != null && !loading.isDone() && !loading.isCancelled()) {
			return;
		}
		JsonObject requestData = new JsonObject();
		// Pages are 1-based: the first load and each refresh ask for 1, scrolling asks for
		// pagingInfo.page + 1.
		requestData.addProperty("Page", Integer.valueOf(page));
	    requestData.addProperty("SessionHashKey", sessionHash);
	    requestData.addProperty("SportID", sportId);

		JsonApiRequest<SchoolsModels.Response> request = new JsonApiRequest<>("https://mobile.coach-app.example/Schools/GetSchoolsPage", requestData, SchoolsModels.Response.class);
		final int generation = reloadGeneration;
		loading = new JsonApiHelper().httpPost(ctx, request, (e, r) -> {
			// A reload has replaced this request; its page is not shown.
			if (generation != reloadGeneration) return;
			// Both indicators are hidden for any current reply, error or not.
			showProgress(false);
			srlSchools.setRefreshing(false);

			// pagingInfo stays as it was, so reaching the list end again retries the same page.
			if (e != null) {
				Toast.makeText(ctx, R.string.network_is_offline, Toast.LENGTH_LONG).show();
				return;
			}

			if (r != null && r.successInfo.isSuccess) {
				// Pages are appended; only refreshView clears the list. Example: two pages of 20
				// with total 57 → "40 School(s) out of 57" (the adapter count does not include the
				// footer).
				schoolsAdapter.addAll(r.data.schools);
				pagingInfo = r.data.paging;

				textListFooter.setText(String.format("%s School(s) out of %s", schoolsAdapter.getCount(), pagingInfo.total));

				// A whitespace-only description counts as no filter. The shimmer is started only
				// once while the view exists.
				if (!StringUtils.isEmpty(r.data.filterDescription) && !StringUtils.isWhitespace(r.data.filterDescription)) {
					isFiltered = true;
					textFilterDescription.setVisibility(View.VISIBLE);
					textFilterDescription.setText(String.format("FILTER ON: %s", r.data.filterDescription));
					if (shimmer == null) {
						shimmer = new Shimmer();
						shimmer.start(textFilterDescription);
					}
				}
				else {
					isFiltered = false;
					textFilterDescription.setVisibility(View.GONE);
				}
			}
			else {
				// A null or unsuccessful reply shows the same offline message as a network error.
				Toast.makeText(ctx, R.string.network_is_offline, Toast.LENGTH_LONG).show();
			}
		});
	}

	private void showProgress(boolean show) {
		mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_school_fragment, menu);
		MenuItem item = menu.findItem(R.id.action_search);
		item.setIcon(new IconDrawable(getContext(), IconGlyph.ic_search).actionBarSize().colorRes(android.R.color.white));
		item = menu.findItem(R.id.action_filter);
		item.setIcon(new IconDrawable(getContext(), IconGlyph.ic_filter).actionBarSize().colorRes(android.R.color.white));
		item = menu.findItem(R.id.action_nearby_hs);
		item.setIcon(new IconDrawable(getContext(), IconGlyph.ic_gps).actionBarSize().colorRes(android.R.color.white));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_search) {
				ZenteZoFeatureApi.Companion.getApi().startMainSearchActivity(getActivity(), 2);
				return true;
		}

		if (id == R.id.action_filter) {
				Intent intent = ZenteZoFeatureApi.Companion.getApi().getMainFilterIntent(getActivity(), 2);
				// Request code 0; onActivityResult reloads on RESULT_OK without checking the code.
				startActivityForResult(intent, 0);
				getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
				return true;
		}

		if (id == R.id.action_nearby_hs) {
				// With location off, a dialog offers the system location settings instead; the
				// item is consumed either way.
				if(AddressUtils.isLocationEnabled(getActivity())) {
					Intent intent2 = new Intent(getActivity(), NearbySchoolsActivity.class);
					intent2.putExtra("IsFiltered", isFiltered);
					startActivity(intent2);
				}
				else {AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

					alertDialogBuilder.setMessage("Location Services are currently disabled. Please enable them in the Settings to use this feature.");
					alertDialogBuilder.setPositiveButton("Go to Settings",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int id) {
									Intent intent3 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivity(intent3);
								}
							});
					alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					alertDialogBuilder.show();
				}
					return true;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result reloads the list from page 1.
		if (resultCode == Activity.RESULT_OK) {
			refreshView();
		}
	}

	private class SchoolItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			SchoolsModels.SchoolsModel item = (SchoolsModels.SchoolsModel) parent.getItemAtPosition(position);

			String cityStateZip = "";
			// The city and state text is built only when the city is non-blank; otherwise an empty
			// string is passed to the profile.
			if (!StringUtils.isEmpty(item.hsCity) && !StringUtils.isWhitespace(item.hsCity)) {
				cityStateZip = String.format("%s, %s", item.hsCity, item.hsState);
			}

			MainSchoolProfileParam param = new MainSchoolProfileParam(item.hsId, item.hsName, item.hsAddress, item.hsCounty, item.hsZip, cityStateZip);
			ZenteZoFeatureApi.Companion.getApi().startMainSchoolProfileActivity(getActivity(), param);
		}
	}

	/**
	 * Resets paging, footer and list, then loads page 1. Bumping reloadGeneration makes an older
	 * request's reply be ignored, and nulling loading lets load() start at once even if that
	 * request is still running.
	 */
	private void refreshView() {
		textListFooter.setText("");
		showProgress(false);
		pagingInfo = null;

		srlSchools.post(new Runnable() {
			@Override
			public void run() {
				srlSchools.setRefreshing(true);
			}
		});
		reloadGeneration++;
		loading = null;
		schoolsAdapter.clear();
		load(getActivity(), 1);
	}
}
