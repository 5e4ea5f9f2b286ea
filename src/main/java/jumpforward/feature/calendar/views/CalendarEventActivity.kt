/*
 * The screen fills itself in two passes. First, onCreate draws the tapped activity from the day
 * list the intent carries. Then loadActivityDetail asks the server, and showDetail overwrites the
 * name, day and place and adds the athletes. The one-day grid draws from the same dayActivities
 * list through loadEvents, using the colour schemas attached in onCreate. activityDetail stays
 * null until the detail arrives. The Edit action appears only after showDetail calls
 * invalidateOptionsMenu, and the Edit tap passes that detail on.
 */
package jumpforward.feature.calendar.views

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import app.api2.CalendarUrls
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.ResponseCallback
import app.util.DateUtils
import session.SessionStore
import utils.getColorCompat

import events.CalendarEvent

import jumpforward.feature.calendar.R
import jumpforward.feature.calendar.data.CalendarModels
import jumpforward.feature.calendar.data.CalendarUtils
import jumpforward.feature.calendar.databinding.ActivityCalendarEventBinding
import jumpforward.feature.calendar.views.weekview.CalendarWeekDataSource
import jumpforward.foundation.resources.widget.JFBaseActivity

import org.greenrobot.eventbus.EventBus

import java.util.Calendar

/**
 * Shows the calendar activity tapped in the calendar's day view: its title, label colour, day,
 * time, place, recurrence and the student-athletes it names, above the day's time grid.
 *
 * The intent carries the activity's PracticeLogItemId, StartDate and RecurrenceId, and in the
 * bundle "SimpleEvents" the day's activities as the calendar loaded them; the label colours are
 * the sticky ColorLabelModel the calendar posts before starting this screen. The full detail
 * (athletes, edit right) comes from the activity detail endpoint. A user who may edit the
 * activity gets an Edit action opening ActivityEditActivity; its reload result is handed back.
 */
class CalendarEventActivity : JFBaseActivity(), CalendarWeekDataSource.WeekEventSource {

    private lateinit var binding: ActivityCalendarEventBinding
    /**
     * Registered in onCreate because registerForActivityResult must run before the activity is
     * started. It cannot be created on the Edit tap.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Is 0 when the intent has no PracticeLogItemId. The detail request is then sent with 0, and
     * only a listed activity with id 0 would match.
     */
    private var practiceLogItemId: Int = 0
    /**
     * 0 means no recurrence. loadActivityDetail then sends RecurrenceId as JSON null instead of 0.
     */
    private var recurrenceId: Int = 0
    private var startDate: String? = null
    private var colorLabel: CalendarModels.ColorLabelModel? = null
    /**
     * The header is drawn from this list once. loadEvents reads it again each time the grid asks
     * for a day.
     */
    private val dayActivities = arrayListOf<CalendarModels.ActivityModel>()
    private var activityDetail: CalendarModels.ActivityDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        practiceLogItemId = intent.getIntExtra("PracticeLogItemId", 0)
        recurrenceId = intent.getIntExtra("RecurrenceId", 0)
        startDate = intent.getStringExtra("StartDate")
        // The class loader is set so the bundle can unparcel ActivityModel items. A missing bundle
        // or list leaves dayActivities empty, so the header waits for the detail and the grid
        // stays empty.
        intent.getBundleExtra("SimpleEvents")?.let { bundle ->
            bundle.classLoader = CalendarModels.ActivityModel::class.java.classLoader
            bundle.getParcelableArrayList<CalendarModels.ActivityModel>("SimpleEvents")?.let {
                dayActivities.addAll(it)
            }
        }
        // Taking the sticky event also removes it from the bus. When none was posted, colorLabel
        // is null and the schema lookup receives null.
        colorLabel = EventBus.getDefault().removeStickyEvent(CalendarModels.ColorLabelModel::class.java)
        // Schemas are attached here, before showActivity and loadEvents read them. A null schema
        // makes both use the app's fixed colours.
        dayActivities.forEach { it.colorSchema = CalendarUtils.findColorSchema(it.colorLabelId, colorLabel) }

        // The grid shows a single day and cannot scroll sideways, so it stays on the day
        // showActivity moves it to.
        binding.weekView.numberOfVisibleDays = 1
        binding.weekView.setHorizontalScrollEnabled(false)
        // This screen is passed as the grid's source, and its loadEvents supplies the events.
        binding.weekView.setDateChangeListener(this)

        // If the tapped id is not in the list, nothing is drawn until the detail arrives, and the
        // grid is not moved.
        dayActivities.firstOrNull { it.id == practiceLogItemId }?.let { showActivity(it) }

        // An activity saved or deleted in the edit screen reloads the calendar's day.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The edit screen's result data is passed unchanged to this screen's caller, and
                // this screen closes instead of refreshing itself.
                setResult(RESULT_OK, result.data)
                finish()
            }
        }
        // Runs after the list pass, so the detail's values overwrite the list's values when the
        // server answers.
        loadActivityDetail()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Checked each time the menu is built. There is no Edit item before showDetail sets
        // activityDetail, or when canEdit is not true.
        if (activityDetail?.canEdit == true) {
            menu?.add(Menu.NONE, MENU_EDIT, Menu.NONE, "Edit")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            MENU_EDIT -> {
                activityDetail?.let { detail ->
                    val intent = Intent(this, ActivityEditActivity::class.java)
                    // The detail is passed as Gson JSON text under "ActivityDetail", not as a
                    // parcel.
                    intent.putExtra("ActivityDetail", Gson().toJson(detail))
                    launcher.launch(intent)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** Title, colour, day, time, place and recurrence of the activity as the calendar listed it. */
    private fun showActivity(activity: CalendarModels.ActivityModel) {
        binding.textViewEventName.text = activity.title
        // The schema's colours are hex digits without a '#', so one is added before parsing. With
        // no schema, the dark blue resource is used.
        binding.viewEventColor.setBackgroundColor(
            activity.colorSchema?.let { Color.parseColor("#${it.primaryColor}") }
                ?: getColorCompat(R.color.JFDarkBlue),
        )
        binding.textViewDate.text = activity.getDayLongInfo()
        // All-day activities show a fixed text. Other activities show start and end as 12-hour
        // times in the detailed_event_time format.
        if (activity.allDay) {
            binding.textViewTime.setText(R.string.all_day_event_description)
        } else {
            binding.textViewTime.text = String.format(
                getString(R.string.detailed_event_time),
                DateUtils.format12HourTime(DateUtils.parseDateTime(activity.start)),
                DateUtils.format12HourTime(DateUtils.parseDateTime(activity.end)),
            )
        }
        showOptional(binding.textViewLocation, activity.location)
        // A null or empty repeats value hides the line. Otherwise the line shows "Repeats "
        // followed by that text.
        showOptional(binding.textViewRecurrence, activity.repeats?.takeIf { it.isNotEmpty() }?.let { "Repeats $it" })

        // The start is read into a default-zone Calendar, and the one-day grid moves to that day.
        val day = Calendar.getInstance()
        day.time = DateUtils.parseDateTime(activity.start)
        binding.weekView.goToDate(day)
    }

    /** What only the detail holds: its name and place as saved, and the athletes it names. */
    private fun showDetail(detail: CalendarModels.ActivityDetail) {
        activityDetail = detail
        // Replaces the list's title and day. Time, colour and recurrence keep what showActivity
        // set.
        binding.textViewEventName.text = detail.activityName
        binding.textViewDate.text = detail.getDayLongInfo()
        showOptional(binding.textViewLocation, detail.facilityName)
        // Only athletes with isSelected are named, as "first last" joined by commas. If none is
        // selected, joinToString gives "" and the line is hidden.
        val athletes = detail.studentAthletes
            ?.filter { it.isSelected }
            ?.joinToString(", ") { "${it.firstName} ${it.lastName}" }
        showOptional(binding.textViewStudentAthletes, athletes)
        // Rebuilds the menu so onCreateOptionsMenu sees the new canEdit.
        invalidateOptionsMenu()
    }

    private fun showOptional(view: android.widget.TextView, text: String?) {
        // Null and empty text both hide the view with GONE. VISIBLE is set again each time,
        // because the list pass may have hidden a line that the detail later fills.
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    private fun loadActivityDetail() {
        val params = JsonObject()
        params.addProperty("SessionHashKey", SessionStore.getSessionHashKey())
        params.addProperty("SportID", SessionStore.getSportId())
        params.addProperty("CaraPracticeLogItemId", practiceLogItemId)
        if (recurrenceId != 0) {
            params.addProperty("RecurrenceId", recurrenceId)
        } else {
            params.add("RecurrenceId", JsonNull.INSTANCE)
        }
        params.addProperty("IsCaraWeekView", false)
        // A missing StartDate extra is null, which addProperty sends as JSON null.
        params.addProperty("StartDate", startDate)
        ApiHelper().execute(
            this,
            JsonBodyRequest(
                CalendarUrls.Routes.CalendarEndpoint.GetActivityDetail.toString(),
                params,
                CalendarModels.ActivityDetailResponse::class.java,
            ),
            object : ResponseCallback<CalendarModels.ActivityDetailResponse> {
                override fun onResponse(error: Exception?, response: CalendarModels.ActivityDetailResponse?) {
                    val detail = response?.data
                    // The detail is shown only when there is no error, the success flag is set and
                    // data is present. Any other outcome shows a toast and leaves the list-based
                    // header, with no Edit action.
                    if (error == null && response?.successInfo?.isSuccess == true && detail != null) {
                        showDetail(detail)
                        return
                    }
                    // The server's message is used only when there was no error and the message is
                    // not empty. For example, success false with message "" shows
                    // network_is_offline.
                    Toast.makeText(
                        this@CalendarEventActivity,
                        response?.successInfo?.message?.takeIf { error == null && it.isNotEmpty() }
                            ?: getString(R.string.network_is_offline),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            },
        )
    }

    /** The day's activities that start or end on the day asked, for the time grid. */
    override fun loadEvents(year: Int, month: Int, day: Int): List<CalendarEvent> {
        // New CalendarEvent objects are built on every call; nothing is cached between days.
        val events = arrayListOf<CalendarEvent>()
        for (activity in dayActivities) {
            val start = Calendar.getInstance().apply { time = DateUtils.parseDateTime(activity.start) }
            val end = Calendar.getInstance().apply { time = DateUtils.parseDateTime(activity.end) }
            // An activity is kept when its start or its end falls on the asked day. So one
            // spanning three days appears on its first and last day but not on the middle day.
            if (!isOnDay(start, year, month, day) && !isOnDay(end, year, month, day)) continue
            val event = CalendarEvent(activity.id, activity.title, start, end)
            event.allDay = activity.allDay
            event.location = activity.location
            // A null recurrence becomes 0, the same value that means no recurrence.
            event.recurrenceId = activity.recurrenceId ?: 0
            val schema = activity.colorSchema
            // With a schema, all four colours are parsed from it. Without one, the dark blue,
            // white, light blue and black resources are used.
            if (schema != null) {
                event.primaryColor = Color.parseColor("#${schema.primaryColor}")
                event.primaryFontColor = Color.parseColor("#${schema.primaryFontColor}")
                event.secondaryColor = Color.parseColor("#${schema.secondaryColor}")
                event.secondaryFontColor = Color.parseColor("#${schema.secondaryFontColor}")
            } else {
                event.primaryColor = getColorCompat(R.color.JFDarkBlue)
                event.primaryFontColor = getColorCompat(R.color.JFWhite)
                event.secondaryColor = getColorCompat(R.color.JFLightBlue)
                event.secondaryFontColor = getColorCompat(R.color.JFPureBlack)
            }
            events.add(event)
        }
        return events
    }

    /**
     * Expects month counted from 1. Month 3 is compared with Calendar.MONTH 2, which is March.
     */
    private fun isOnDay(calendar: Calendar, year: Int, month: Int, day: Int): Boolean =
        calendar[Calendar.YEAR] == year &&
            calendar[Calendar.MONTH] == month - 1 &&
            calendar[Calendar.DAY_OF_MONTH] == day

    companion object {
        /**
         * Item id of the Edit action, matched again in onOptionsItemSelected.
         */
        private const val MENU_EDIT = 1
    }
}
