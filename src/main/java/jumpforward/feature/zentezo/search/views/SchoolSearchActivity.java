/*
 * Lets the user search schools from the action bar and pick one as the value of a custom field.
 * Text changes clear the results and start a server search after a 600 ms pause. Later pages are
 * appended as the list reaches its bottom, with at most one request pending at a time. The
 * requestTask, pageInfo and searchTerm fields tie these steps together: each text change resets
 * them, each response sets pageInfo, and each request reads searchTerm. Tapping a school writes
 * its id and text into a field definition taken from a sticky EventBus event, then finishes with
 * RESULT_OK.
 */
package jumpforward.feature.zentezo.search.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import coach.api.CoachFeatureApi;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import app.model.prospect.SchoolModels;

import recruiting.models.CustomInfoModels;

import session.SessionStore;

/**
 * Based on received callback from "Schools/GetSchoolsPage" api updated the quick lookup results with server defined school information.
 */
public class SchoolSearchActivity extends AppCompatActivity{

    /**
     * Holds the intent's RequestCode, which the click handler uses as the custom field id to look
     * up.
     */
    private int requestCode;
    /**
     * The latest request. While it is pending and not cancelled, fetchPage skips new requests.
     */
    private RequestTask requestTask;
    private String schoolsUrl;
    /**
     * Main-looper handler that only carries the delayed search, so
     * removeCallbacksAndMessages(null) cancels just that search.
     */
    private Handler handler;
    /**
     * A value of 5 selects customInfoTabFields; any other value selects customOtherInfoTabFields.
     */
    private int filterType;
    private SearchView searchView;
    private TextView footerText;
    /**
     * Paging of the latest response. It is null before the first page and after every text change,
     * which turns off scroll paging.
     */
    private BaseModels.Paging2 pageInfo;
    private int sportId;
    private String sessionKey;
    private View progressView;
    private ListView resultsList;
    private ArrayAdapter<SchoolModels.School2> schoolsAdapter;
    private String searchTerm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        handler = new Handler(Looper.getMainLooper());
        requestCode = getIntent().getIntExtra("RequestCode", 0);
        filterType = getIntent().getIntExtra("FilterType", 0);
        SessionStore sessionStore = SessionStore.INSTANCE;
        sessionKey = sessionStore.getSessionKey();
        sportId = sessionStore.getDefaultSportId();

        ActionBar actionBar = getSupportActionBar();
        // Inflated without a parent; it becomes the action bar's custom view at the end of
        // onCreate.
        View actionBarCustomView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.actionbar_custom_view_search, null);

        ((LinearLayout) findViewById(R.id.main_search_layout)).setOnClickListener(this::onCancelClicked);

        // Footer that shows the result count and a progress bar below the list.
        View footerView = LayoutInflater.from(this).inflate(R.layout.list_item_footer, null);
        footerText = footerView.findViewById(R.id.footerListDetails);
        progressView = footerView.findViewById(R.id.footerListProgress);

        resultsList = findViewById(R.id.main_search_list);
        searchView = actionBarCustomView.findViewById(R.id.custom_actionbar_search);

        schoolsAdapter = CoachFeatureApi.Companion.resolve().createDetailAdapter(getApplicationContext(), R.layout.schools_list_item);

        searchView.setQueryHint("NAME, COACH, CITY, STATE, COUNTY, ZIP");
        schoolsUrl = "https://mobile.sports.example/Schools/GetSchoolsPage";

        // The footer is not selectable and is counted in totalItemCount. An empty list therefore
        // still reaches its "end", but pageInfo is null then, so nothing loads.
        resultsList.addFooterView(footerView, null, false);
        resultsList.setAdapter(schoolsAdapter);
        resultsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView lw, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                // Load the next page once the end of the list is reached
                if (firstVisibleItem + visibleItemCount == totalItemCount && pageInfo != null) {
                    if (pageInfo.currentPage < pageInfo.totalPages) {
                        setFooterProgressVisible(true);

                        int pageNumber = pageInfo.currentPage + 1;
                        fetchPage(getApplicationContext(), pageNumber);
                    }
                }
            }

            // Any scroll that is not idle hides the soft keyboard.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        break;
                    default:
                        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                        break;
                }
            }
        });
        resultsList.setOnItemClickListener(new ResultClickListener());
        searchView.setIconified(false);
        // Returning true overrides SearchView's default close handling, so the view is not cleared
        // or collapsed.
        searchView.setOnCloseListener(SchoolSearchActivity::allowSearchClose);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; searches start
                // only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchTerm = newText;

                // Drops any pending delayed search, so only the latest text is searched.
                handler.removeCallbacksAndMessages(null);
                resultsList.setVisibility(View.GONE);
                footerText.setText("Searching.....");
                schoolsAdapter.clear();
                pageInfo = null;
                setFooterProgressVisible(true);

                // Cancels an in-flight request, so fetchPage's guard does not skip the next
                // search.
                if (requestTask != null) {
                    if (!requestTask.isDone()) {
                        if (!requestTask.isCancelled()) {
                            requestTask.cancel();
                        }
                    }
                }
                // wait some time before triggering the search, this avoids too many parallel operations
                if (StringUtils.isEmpty(newText) || StringUtils.isWhitespace(newText) || newText.length() < 2) {
                    resultsList.setVisibility(View.GONE);

                    if (requestTask != null) {
                        if (!requestTask.isDone()) {
                            if (!requestTask.isCancelled()) {
                                requestTask.cancel();
                            }
                        }
                    }
                } else {
                    // 600 ms debounce. Typing "ab" and then "abc" within that time runs only the
                    // "abc" search.
                    handler.postDelayed(() -> searchNow(), 600);
                }
                return true;
            }

            private void searchNow() {
                resultsList.setVisibility(View.VISIBLE);
                setFooterProgressVisible(true);
                // Do server side search
                fetchPage(getApplicationContext(), 1);
            }
        });

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
            actionBar.setCustomView(actionBarCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    private void onCancelClicked(View view) {
        finish();
    }

    private static boolean allowSearchClose() {
        return true;
    }

    /**
     * Triggers a {@link JsonBodyRequest} to fetch page {@code pageNumber} of
     * school data.
     */
    private void fetchPage(Context context, int pageNumber) {
        // If a request is still running and not cancelled, this page is dropped, not queued. The
        // next onScroll at the bottom asks again.
        JsonObject requestParams = buildSearchRequest(pageNumber);

        if (requestTask != null) {
            if (!requestTask.isDone()) {
                if (!requestTask.isCancelled()) {
                    return;
                }
            }
        }
        JsonBodyRequest<JsonObject> request = new JsonBodyRequest<>(schoolsUrl, requestParams, JsonObject.class);
        ApiHelper apiHelper = new ApiHelper();
        // The callback passes any error and the parsed response body to handleSearchResponse.
        requestTask = apiHelper.send(context, request, (e, res) -> handleSearchResponse(context, e, res));
    }

    private JsonObject buildSearchRequest(int pageNumber) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("SearchTerm", searchTerm);
        requestParams.addProperty("SessionHashKey", sessionKey);
        requestParams.addProperty("SportID", sportId);
        requestParams.addProperty("Page", pageNumber);
        return requestParams;
    }

    private void handleSearchResponse(Context context, Exception e, JsonObject reqParam) {
        // On failure a toast is shown and the progress hidden, and results and paging stay as they were.
        if (e != null) {
            setFooterProgressVisible(false);
            // Could not load search data from server
            Toast.makeText(context, "Error loading search", Toast.LENGTH_LONG).show();
            return;
        }

        showSearchResults(reqParam);
    }

    /**
     * Extract items of {@code response} and append the items.
     */
    private void showSearchResults(JsonObject response) {
        // Results are appended; clearing happens only in onQueryTextChange. The footer then reads,
        // for example, "40 of 57" after two pages of 20 out of 57 records. The new pageInfo makes
        // the next bottom scroll ask for currentPage + 1.
        setFooterProgressVisible(false);
        Gson jsonConverter = new Gson();
        SchoolModels.SchoolResponse schoolResponse = jsonConverter.fromJson(response, SchoolModels.SchoolResponse.class);
        schoolsAdapter.addAll(schoolResponse.data.schools);
        pageInfo = schoolResponse.data.paging;
        footerText.setText(String.format("%s of %s", schoolsAdapter.getCount(), pageInfo.totalRecords));
    }

    /**
     * Shows or hides only the progress bar; the footer text is set elsewhere.
     */
    private void setFooterProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the first definition whose customFieldId equals id, or null when none matches.
     */
    private static CustomInfoModels.CustomFieldDefinition findResultByIdInList(List<CustomInfoModels.CustomFieldDefinition> list, final int id) {
        return IterableUtils.find(list, t -> matchesId(id, t));
    }

    private static boolean matchesId(int id, CustomInfoModels.CustomFieldDefinition item) {
        return item.customFieldId == id;
    }

    private class ResultClickListener implements AdapterView.OnItemClickListener {

        /**
         * Update the quick lookup result with the selected school's name, alias, location and city. <br/>
         * Sets Result code to RESULT_OK and finish the activity
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Takes the sticky custom-info tabs and removes them from the bus, so they must have
            // been posted as sticky before this screen opened.
            CustomInfoModels.CustomInfoTabs customInfoTabs = EventBus.getDefault().removeStickyEvent(CustomInfoModels.CustomInfoTabs.class);
            List<CustomInfoModels.CustomFieldDefinition> customInfoTabFields = (filterType == 5) ? customInfoTabs.customInfoTabFields : customInfoTabs.customOtherInfoTabFields;
            CustomInfoModels.CustomFieldDefinition customFieldDefinition = findResultByIdInList(customInfoTabFields, requestCode);
            SchoolModels.School2 school2 = (SchoolModels.School2) parent.getItemAtPosition(position);
            String location = String.format("%s %s, %s", school2.city, school2.state, school2.zipCode);
            // The result Intent carries no extras. The choice is recorded by changing the field
            // definition object taken from the sticky event.
            customFieldDefinition.fieldKeyId = school2.schoolId;
            // The value joins name, school code, "city state, zip" and county with "<br />"
            // separators, for example "Name <br />Code <br />City ST, 12345 <br />County".
            customFieldDefinition.value = String.format("%s <br />%s <br />%s <br />%s", school2.name, school2.schoolCode, location, school2.county);
            Intent resultData = new Intent();
            setResult(RESULT_OK, resultData);
            finish();
        }
    }

}
