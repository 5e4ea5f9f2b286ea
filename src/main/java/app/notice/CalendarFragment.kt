/*
 * Shows a month or one-week calendar whose days are coloured by activity count, plus the selected
 * day's activities as a one-day timeline in week mode and as a list in month mode. onCreateView
 * binds and sets up the views, asks for colour labels and selects the starting date. A successful
 * label response reloads the selected day, and that day's activities fill allEvents for the
 * timeline and activityModels for the list. Selecting a day, paging or switching mode sets
 * startDate and endDate, then the counts for that range replace the day marks. Each request handle
 * is kept so a repeat is dropped or cancelled, and onDestroy cancels all three.
 */
package app.notice

import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gc.materialdesign.views.ButtonFloat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout

import app.util.DateUtils
import utils.getColorCompat

import optionsdialog.OptionsPicker

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import jumpforward.feature.calendar.R
import jumpforward.feature.calendar.data.CalendarModels
import jumpforward.feature.calendar.data.CalendarUtils
import jumpforward.feature.calendar.views.ActivityEditActivity
import jumpforward.feature.calendar.views.CalendarEventActivity
import jumpforward.feature.calendar.views.weekview.CalendarWeekDataSource
import jumpforward.feature.calendar.views.weekview.WeekView

import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.RequestTask
import app.download.ResponseCallback

import org.greenrobot.eventbus.EventBus
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

import com.google.gson.JsonObject

import androidx.activity.result.ActivityResultLauncher

import androidx.activity.result.contract.ActivityResultContracts

import session.SessionStore

import app.model2.SportOption

import app.api2.CalendarUrls

import calendar.decorators.HighlightDecorator
import calendar.decorators.SelectionDecorator
import calendar.decorators.TodayDecorator

import events.CalendarEvent

/**
 * sportId is sent with every request and may be replaced in onCreateView or by the sport picker. A
 * non-null selectedDate opens the fragment on that day in week mode; null keeps month mode and
 * loads only today's counts.
 */
class CalendarFragment(
    private var sportId: Int = 0,
    private val selectedDate: Date? = null,
) : Fragment(),
    OnDateSelectedListener,
    OnMonthChangedListener,
    CalendarWeekDataSource.WeekEventSource,
    WeekView.EventClickListener,
    OptionsPicker.OnChangeListener<Int> {

    /**
     * Must not run before onCreateView, because calendarView is a lateinit view and reading it
     * earlier throws.
     */
    fun setSportId (newSportId: Int) {
        if (sportId == newSportId) {
            return //nothing to do here
        }
        sportId = newSportId
        SessionStore.setSelectedSportId(newSportId)
        // If a label request is still pending, this call is dropped and no day reload comes from
        // it.
        loadColorLabels(requireContext()) //this will trigger event loading

        // Refreshes the day counts for the range around the current selection; a null selection
        // does nothing.
        daySelected(calendarView.selectedDate)
    }

    private lateinit var calendarView: MaterialCalendarView
    /** The day marks of the last counts shown, replaced by the next counts. */
    private val countDecorators = ArrayList<HighlightDecorator>()
    private lateinit var weekView: WeekView
    private lateinit var monthDaySegmentGroup: ToggleButtonLayout
    private lateinit var title: TextView
    private lateinit var buttonBack: ImageButton
    private lateinit var headerLayout: View
    private lateinit var parent: ViewGroup
    private lateinit var eventsContainer: LinearLayout
    private lateinit var recyclerViewEvents: RecyclerView
    private lateinit var eventAdapter: EventListAdapter
    private lateinit var textDayInfo: TextView
    private lateinit var progressBar: View
    private lateinit var daysOfWeekView: View
    /**
     * First day of the range used for count requests and day marks, inclusive; updateDateRange
     * must set it before loadEventCounts or applyEventCounts read it.
     */
    private lateinit var startDate: LocalDate
    /**
     * Last day of the same range, inclusive: the month's last day in month mode, or six days after
     * startDate in week mode.
     */
    private lateinit var endDate: LocalDate
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Last mode recorded by changeCalendarMode or selectDate; onMonthChanged compares it with the
     * view's mode to tell a mode switch apart from paging.
     */
    private lateinit var oldCalendarMode: CalendarMode

    /**
     * Read from SessionStore in onCreateView before any request and sent as SessionHashKey in each
     * of them.
     */
    private var sessionKey: String? = null

    private lateinit var titleChanger: MonthTitleAnimator

    /**
     * Set only by a successful label response. While it is null, events get the theme's fallback
     * colours.
     */
    private var colorLabel: CalendarModels.ColorLabelModel? = null

    /**
     * Timeline events for the selected day, sorted by start; weekView reads them through
     * loadEvents.
     */
    private val allEvents = arrayListOf<CalendarEvent>()
    /**
     * Raw models for the selected day, coloured and sorted. This list is given to eventAdapter, so
     * clearing and refilling it followed by notifyDataSetChanged updates the list view.
     */
    private val activityModels = arrayListOf<CalendarModels.ActivityModel>()
    /**
     * Handle of the latest daily request; a new daily load is skipped while it is pending.
     */
    private var eventsRequest: RequestTask? = null
    private var colorLabelRequest: RequestTask? = null
    /**
     * Handle of the latest count request; a new count load cancels it instead of waiting.
     */
    private var countRequest: RequestTask? = null
    /**
     * Built only when the session has a sport selector; its changes arrive in onValueChanged.
     */
    private var sportDialog: OptionsPicker<Int>? = null

    /**
     * Orders models by their parsed start. compareValues puts a null result before any non-null
     * one.
     */
    class ActivityStartComparator : Comparator<CalendarModels.ActivityModel> {
        override fun compare(a: CalendarModels.ActivityModel?, b: CalendarModels.ActivityModel?): Int = compareValues(
            DateUtils.parseDateTime(a?.start),
            DateUtils.parseDateTime(b?.start),
        )
    }

    /**
     * Orders timeline events by their start Calendar, which compares by time in milliseconds.
     */
    class EventStartComparator : Comparator<CalendarEvent> {
        override fun compare(a: CalendarEvent?, b: CalendarEvent?): Int = compareValues(
            a?.start,
            b?.start,
        )
    }

    /**
     * Updates all dates using decorators.
     */
    private fun applyEventCounts(dayMap: Map<String, Int>) {
        // Each list gathers the days of one count bucket: none, one, two, three, and four or more.
        val red = arrayListOf<CalendarDay>()
        val green = arrayListOf<CalendarDay>()
        val yellow = arrayListOf<CalendarDay>()
        val orange = arrayListOf<CalendarDay>()
        val black = arrayListOf<CalendarDay>()

        // Visits every day from startDate to endDate inclusive, so a 30-day month gives 30
        // entries. A day whose key is missing from dayMap counts 0; a count of 5 falls into the
        // last bucket.
        var current = startDate
        while (current <= endDate) {
            // Keys in dayMap must use the same yyyy-MM-dd pattern, or no day will match and every
            // day is counted 0.
            val date = current.format(DATE_FORMATTER)
            val count = if (dayMap.containsKey(date)) dayMap.getValue(date) else 0
            val calendarDay = parseCalendarDay(date)
            when (count) {
                0 -> red.add(calendarDay)
                1 -> green.add(calendarDay)
                2 -> yellow.add(calendarDay)
                3 -> orange.add(calendarDay)
                else -> black.add(calendarDay)
            }
            current = current.plusDays(1)
        }

        // The decorators need an Activity; when the fragment is detached, the computed buckets are
        // discarded and the old marks stay.
        val newActivity: Activity? = activity
        if (newActivity != null) {
            // The previous marks are removed first, so marks from an earlier range or sport do not
            // stack on the new ones.
            countDecorators.forEach { calendarView.removeDecorator(it) }
            countDecorators.clear()
            // The second argument runs 0 to 4 in the same order as the buckets above.
            countDecorators.add(HighlightDecorator(newActivity, 0, red))
            countDecorators.add(HighlightDecorator(newActivity, 1, green))
            countDecorators.add(HighlightDecorator(newActivity, 2, yellow))
            countDecorators.add(HighlightDecorator(newActivity, 3, orange))
            countDecorators.add(HighlightDecorator(newActivity, 4, black))
            countDecorators.forEach { calendarView.addDecorator(it) }
        }
    }

    /**
     * Turns a formatted key back into a CalendarDay using the same formatter, so the round trip
     * keeps the day.
     */
    private fun parseCalendarDay(date: String): CalendarDay {
        return CalendarDay.from(LocalDate.parse(date, DATE_FORMATTER))
    }

    /**
     * Updates date range based on current calendar mode.
     */
    private fun updateDateRange(calendarDay: CalendarDay) {
        // Month mode covers the whole calendar month: for a leap-year February the range runs from
        // day 1 to day 29.
        val currentDay: LocalDate = calendarDay.date
        if (calendarView.calendarMode === CalendarMode.MONTHS) {
            startDate = LocalDate.of(currentDay.year, currentDay.monthValue, 1)
            endDate = startDate.plusMonths(1).minusDays(1)
        } else {
            var firstLoadingDay: LocalDate = currentDay
            // DayOfWeek values run Monday=1 to Sunday=7. If the week starts on a later weekday
            // than the current one, step back by the current value minus the first value plus
            // seven: week starting Sunday (7), current Wednesday (3) goes back 3 days to Sunday.
            if (calendarView.firstDayOfWeek.value > currentDay.dayOfWeek.value) {
                firstLoadingDay = firstLoadingDay.minusDays(
                    (currentDay.dayOfWeek.value - calendarView.firstDayOfWeek.value + 7).toLong(),
                )
            } else if (calendarView.firstDayOfWeek.value != currentDay.dayOfWeek.value) {
                // Here the week starts on an earlier weekday, so the code steps back by the gap: a
                // week starting Monday (1) on a Thursday (4) goes back 3 days.
                val dayOfWeek = currentDay.dayOfWeek.value
                firstLoadingDay =
                    firstLoadingDay.minusDays((dayOfWeek - calendarView.firstDayOfWeek.value).toLong())
            }
            startDate = firstLoadingDay
            // Six days after startDate gives a seven-day inclusive range.
            endDate = startDate.plusDays(6)
        }
    }

    /**
     * Returns null for a null list, and otherwise returns a new list sorted by start. allEvents is
     * cleared here; the caller refills it from the result.
     */
    private fun toCalendarEvents(events: List<CalendarModels.ActivityModel>?): List<CalendarEvent>? {
        if (events == null) {
            return null
        }

        val calendarEvents = arrayListOf<CalendarEvent>()
        allEvents.clear()

        // Each event clones this one instance, so every event gets its own Calendar in the default
        // zone and locale.
        val calendar = Calendar.getInstance()

        events.forEach { e ->
            val start: Calendar = calendar.clone() as Calendar
            start.time = DateUtils.parseDateTime(e.start)
            val end: Calendar = calendar.clone() as Calendar
            end.time = DateUtils.parseDateTime(e.end)
            val colorSchema = CalendarUtils.findColorSchema(e.colorLabelId, colorLabel)
            val calendarEvent = CalendarEvent(e.id, e.title, start, end)
            calendarEvent.allDay = e.allDay
            calendarEvent.location = e.location

            if (colorSchema != null) {

                // Schema colours are hex strings without '#'. Color.parseColor throws
                // IllegalArgumentException on a malformed value.
                calendarEvent.primaryColor = Color.parseColor("#${colorSchema.primaryColor}")
                calendarEvent.primaryFontColor = Color.parseColor("#${colorSchema.primaryFontColor}")
                calendarEvent.secondaryColor = Color.parseColor("#${colorSchema.secondaryColor}")
                calendarEvent.secondaryFontColor = Color.parseColor("#${colorSchema.secondaryFontColor}")
            } else {
                // No schema matched the event's colour label id, or no labels are loaded, so the
                // theme colours are used.
                calendarEvent.primaryColor = requireContext().getColorCompat(R.color.JFDarkBlue)
                calendarEvent.primaryFontColor = requireContext().getColorCompat(R.color.JFWhite)
                calendarEvent.secondaryColor = requireContext().getColorCompat(R.color.JFLightBlue)
                calendarEvent.secondaryFontColor = requireContext().getColorCompat(R.color.JFPureBlack)
            }

            // A missing recurrence id becomes 0 and is passed on as that value when the event is
            // opened.
            calendarEvent.recurrenceId = e.recurrenceId ?: 0

            calendarEvents.add(calendarEvent)
        }
        return calendarEvents.sortedWith(EventStartComparator())
    }

    /**
     * Turns the Date into a CalendarDay and opens that day in week mode, then loads its
     * activities.
     */
    private fun selectDate(calendar: Date?) {
        if (calendar != null) {
            val cal = Calendar.getInstance()
            cal.time = calendar
            // Calendar.MONTH is zero-based, so 1 is added to get the month number that
            // CalendarDay.from takes.
            val calDay = CalendarDay.from (
                cal[Calendar.YEAR],
                cal [Calendar.MONTH] + 1,
                cal[Calendar.DATE]
            )
            calendarView.selectedDate = calDay

            // show the WeekView, dropping out of month mode
            calendarView.state()
                .edit()
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit()
            // Recorded so onMonthChanged does not see this switch as a user mode change.
            oldCalendarMode = CalendarMode.WEEKS
            weekView.visibility = View.VISIBLE
            eventsContainer.visibility = View.GONE

            monthDaySegmentGroup.setToggled(R.id.calendar_mode_day, true)
            // Moves the timeline to the day; showDayInfo then loads its activities and sets the
            // day label.
            weekView.goToDate(cal)
            showDayInfo(cal)
        } else {
            // Without a date only the counts for the range around today are loaded, and month mode
            // stays on.
            daySelected(CalendarDay.today())
        }
    }

    private fun setupAddButton(view: View) {
        view.findViewById<ButtonFloat>(R.id.new_activity_button).also {
            it.visibility = View.VISIBLE
            it.setOnClickListener(this::onAddButtonClick)
        }
    }

    /**
     * Opens the add screen with the selected day's year, month and day. Its result comes back
     * through the launcher to onActivityResult.
     */
    private fun onAddButtonClick(v: View) {
        val intent = Intent(getActivity(), ActivityEditActivity::class.java)

        val year = calendarView.selectedDate?.year;
        val month = calendarView.selectedDate?.month;
        val day = calendarView.selectedDate?.day;

        intent.putExtra("hasLaunchDate", true)

        intent.putExtra("Year", year)
        intent.putExtra("Month", month)
        intent.putExtra("Day", day)
        launcher.launch(intent)
    }

    /**
     * Also installs the mode toggle listener; every toggle updates scrolling, decorators and the
     * header.
     */
    private fun bindViews(view: View) {
        calendarView = view.findViewById(R.id.calendarView)
        weekView = view.findViewById(R.id.weekView)
        monthDaySegmentGroup = view.findViewById(R.id.day_month_segment)
        monthDaySegmentGroup.setOnToggledListener { toggleableView, isOn ->
            if (toggleableView.id == R.id.calendar_mode_day && isOn) {
                changeCalendarMode(CalendarMode.WEEKS)
            } else if (toggleableView.id == R.id.calendar_mode_month && isOn) {
                changeCalendarMode(CalendarMode.MONTHS)
            }

            // Vertical scrolling is turned on only in month mode.
            calendarView!!.setScrollVertically(calendarView!!.calendarMode == CalendarMode.MONTHS)

            calendarView!!.invalidateDecorators()

            updateHeader()
        }
        // Starts with the month button on.
        monthDaySegmentGroup!!.setToggled(R.id.calendar_mode_month, true)

        title = view.findViewById(R.id.month_name)
        buttonBack = view.findViewById(R.id.previous)
        headerLayout = view.findViewById(R.id.header_layout)
        parent = view.findViewById(R.id.parent)
        eventsContainer = view.findViewById(R.id.eventsContainer)
        recyclerViewEvents = view.findViewById(R.id.recyclerViewEvents)
        textDayInfo = view.findViewById(R.id.textDayInfo)
        progressBar = view.findViewById(R.id.progressBar)

        // The title text is driven through this animator; updateHeader hands it the current date.
        titleChanger = MonthTitleAnimator(title)
        titleChanger.orientation = 0
        daysOfWeekView = view.findViewById(R.id.days_of_week_view)
    }

    /**
     * month is one-based and Calendar.MONTH is zero-based, hence the minus one. An event counts
     * for a day only when its start or its end falls on that day, so an event from day 3 to day 5
     * shows on days 3 and 5 but not on day 4.
     */
    private fun isEventOnDay(
        event: CalendarEvent,
        year: Int,
        month: Int,
        day: Int,
    ): Boolean {
        return (
            event.start[Calendar.YEAR] === year &&
                event.start[Calendar.MONTH] === month - 1 &&
                event.start[Calendar.DAY_OF_MONTH] === day
            ) ||
            (
                event.end[Calendar.YEAR] === year &&
                    event.end[Calendar.MONTH] === month - 1 &&
                    event.end[Calendar.DAY_OF_MONTH] === day
                )
    }

    /**
     * All three screens this fragment opens report back through this single launcher.
     */
    private fun registerActivityLauncher() {
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResult(it)
        }
    }

    /**
     * Only RESULT_OK is handled. With data, a reload happens only when Need2Reload is true, and
     * then both the day and the counts are refreshed. Without data, only the selected day is
     * reloaded.
     */
    private fun onActivityResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                if (data.getBooleanExtra("Need2Reload", false)) {
                    reloadSelectedDay()
                    daySelected(calendarView!!.selectedDate)
                }
            } ?: run {
                reloadSelectedDay()
            }
        }
    }

    private fun initSportSelector() {
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        val activity = activity as AppCompatActivity

        val sportOptions = ArrayList<SportOption>().apply {
            addAll(SessionStore.getSportOptions())
            val sportOption = SessionStore.getSportOptions().firstOrNull()
            // The sport is reset to the first option, or to 0 when there are none, and stored in
            // SessionStore. This replaces any sportId given to the constructor.
            sportId = sportOption?.id ?: 0
            SessionStore.setSelectedSportId(sportId)
        }
        val selectedSport = activity.getString(R.string.title_calendar)
        val sportLabel = activity.getString(R.string.sport_option_title)
        val options = ArrayList<OptionsPicker.OptionsItem<Int>>(sportOptions.size)

        for (option in sportOptions) {
            // Each option is shown by its name and carries the sport id that onValueChanged
            // receives.
            options.add(OptionsPicker.OptionsItem<Int>(option.name, option.id, false))
        }
        sportDialog = OptionsPicker<Int>(activity, selectedSport, sportLabel, options)
        sportDialog?.addOnChangeListener(this)

        val actionBar = activity.supportActionBar
        // Shows the action bar's up button on the host.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }
    /**
     * Loads single day events from a web service.
     */
    private fun loadDailyActivities(context: Context, calendar: Calendar) {
        // Only one daily request runs at a time; a new call while one is pending is dropped.
        // onDateSelected cancels the pending request first so a newly picked day is not ignored.
        if (eventsRequest != null && !eventsRequest!!.isDone() && !eventsRequest!!.isCancelled()) {
            return
        }
        // Callers pass a local-midnight calendar, so the Day parameter is the start of that day.
        val day = DateUtils.formatIsoDateTime(calendar.time)
        val params = JsonObject()
        params.addProperty("SessionHashKey", sessionKey)
        params.addProperty("SportID", sportId)
        params.addProperty("Day", day)
        // Shows the progress bar, and in month mode also hides the list while the request is
        // pending.
        updateLoadingState(true)
        // Declared before execute so the callback can check it; it is still null if the callback
        // runs before execute returns.
        var request: RequestTask? = null
        request = ApiHelper().execute(
            context,
            JsonBodyRequest(
                CalendarUrls.Routes.CalendarEndpoint.GetDailyActivities.toString(),
                params,
                CalendarModels.ActivityResponse::class.java,
            ),
            object : ResponseCallback<CalendarModels.ActivityResponse> {
                @SuppressLint("NotifyDataSetChanged")
                override fun onResponse(
                    error: Exception?,
                    response: CalendarModels.ActivityResponse?,
                ) {
                    // A failed request that was cancelled, or whose handle is not known yet, ends
                    // silently and clears the field if it still holds this request.
                    if (error != null && (request == null || request!!.isCancelled())) {
                        if (eventsRequest === request) eventsRequest = null
                        return
                    }
                    // Both lists are cleared before any result is used, so the previous day's
                    // entries vanish even when this response fails.
                    updateLoadingState(false)
                    allEvents.clear()
                    activityModels.clear()
                    if (error != null) {
                        if (this@CalendarFragment.context != null) {
                            Toast.makeText(
                                this@CalendarFragment.context,
                                R.string.network_is_offline,
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                        return
                    }
                    // A successful response must carry successInfo, or the !! throws.
                    if (response != null && response.successInfo!!.success) {
                        val events = toCalendarEvents(response.data)
                        if (events != null && events.isNotEmpty()) {
                            allEvents.addAll(events)
                            // Events are sorted by start, so the first timed event is the earliest
                            // one. The timeline scrolls to the hour before it: a 09:30 start goes
                            // to hour 8. A start before 02:00 gives 0 or less, so the timeline
                            // stays at hour 0.
                            var earliestHour = 0.0
                            val hasTimed = events.any { !it.allDay }
                            if (hasTimed) {
                                val earliestEvent = events.first { !it.allDay }
                                val eventHour = earliestEvent.start[Calendar.HOUR_OF_DAY] - 1
                                if (eventHour > 0) {
                                    earliestHour = eventHour.toDouble()
                                }
                            }
                            weekView.goToHour(earliestHour)
                            // response.data is non-null here, because a null list would have made
                            // events null. The models get their colour schemas and are sorted by
                            // start.
                            activityModels.addAll (
                                sortActivitiesWithColors(response.data)!!,
                            )
                        } else {
                            if (this@CalendarFragment.context != null) {
                                Toast.makeText(
                                    this@CalendarFragment.context,
                                    "No activities",
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                        }
                        // Runs for empty days too, so the cleared lists show as empty.
                        weekView.refreshEvents()
                        eventAdapter!!.notifyDataSetChanged()
                        return
                    }
                    // An unsuccessful response shows the same offline toast as a network error.
                    if (this@CalendarFragment.context != null) {
                        Toast.makeText(
                            this@CalendarFragment.context,
                            R.string.network_is_offline,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            },
        )
        // Stored after execute returns, so later calls can see whether this request is still
        // pending.
        eventsRequest = request
    }

    /**
     * A call made while a label request is pending is dropped. On success the labels are stored
     * both in the shared CalendarModels holder and in colorLabel, then the selected day is
     * reloaded so its events pick up the new colours.
     */
    private fun loadColorLabels(context: Context) {
        if (colorLabelRequest != null && !colorLabelRequest!!.isDone() && !colorLabelRequest!!.isCancelled()) {
            return
        }
        val params = JsonObject()
        params.addProperty("SessionHashKey", sessionKey)
        params.addProperty("SportID", sportId)

        colorLabelRequest = ApiHelper().execute(
            context,
            JsonBodyRequest(
                "https://mobile.example/Calendar/GetInstitutionLabelData",
                params,
                CalendarModels.ColorLabelResponse::class.java,
            ),
            object : ResponseCallback<CalendarModels.ColorLabelResponse> {
                override fun onResponse(
                    error: Exception?,
                    response: CalendarModels.ColorLabelResponse?,
                ) {
                    if (error != null) {
                        this@CalendarFragment.context?.let {
                            Toast.makeText(
                                it,
                                R.string.network_is_offline,
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                        return
                    }
                    if (response != null && response.successInfo!!.success) {
                        CalendarModels.SharedActivityLabelTypes.data = response.data
                        // On any failure colorLabel keeps its previous value.
                        colorLabel = response.data
                        reloadSelectedDay()
                        return
                    }
                    this@CalendarFragment.context?.let {
                        Toast.makeText(
                            it,
                            R.string.network_is_offline,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            },
        )
    }

    /**
     * A pending count request is cancelled, not waited for, so the newest range wins. The calendar
     * is disabled until the response arrives.
     */
    private fun loadEventCounts(context: Context) {
        if (countRequest != null && !countRequest!!.isDone() && !countRequest!!.isCancelled()) {
            countRequest!!.cancel()
        }

        calendarView.isEnabled = false

        // These locals hide the fields and hold their text form for the request.
        val startDate = this.startDate.format(DATE_FORMATTER)
        val endDate = this.endDate.format(DATE_FORMATTER)

        val params = JsonObject()
        params.addProperty("SessionHashKey", sessionKey)
        params.addProperty("SportID", sportId)
        params.addProperty("StartDate", startDate)
        params.addProperty("EndDate", endDate)

        var request: RequestTask? = null
        request = ApiHelper().execute(
            context,
            JsonBodyRequest(
                CalendarUrls.Routes.CalendarEndpoint.GetDailyActivitiesCount.toString(),
                params,
                CalendarModels.ActivityCountResponse::class.java,
            ),
            object : ResponseCallback<CalendarModels.ActivityCountResponse> {
                override fun onResponse(
                    error: Exception?,
                    response: CalendarModels.ActivityCountResponse?,
                ) {
                    // A cancelled request returns without enabling the calendar; the request that
                    // replaced it enables it when it answers.
                    if (request != null && request!!.isCancelled()) {
                        return
                    }
                    calendarView.isEnabled = true

                    if (error != null) {
                        this@CalendarFragment.context?.let {
                            Toast.makeText(
                                it,
                                R.string.network_is_offline,
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                        return
                    }
                    if (response != null && response.successInfo!!.success) {
                        // A successful response must carry data, or the !! throws.
                        applyEventCounts(response.data!!)
                        return
                    }
                    this@CalendarFragment.context?.let {
                        Toast.makeText(
                            it,
                            R.string.network_is_offline,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            },
        )
        countRequest = request
    }

    /**
     * Both steps are needed: the range must be updated before loadEventCounts reads it.
     * requireActivity throws when the fragment is detached.
     */
    private fun daySelected(calendarDay: CalendarDay?) {
        if (calendarDay == null) {
            return
        }
        updateDateRange(calendarDay)

        val activity: FragmentActivity = requireActivity()
        loadEventCounts(activity)
    }

    /**
     * Sets colorSchema on each given model in place, then returns a new list sorted by start;
     * returns null for a null list.
     */
    private fun sortActivitiesWithColors (
        activities: List<CalendarModels.ActivityModel>?,
    ): List<CalendarModels.ActivityModel>? {
        if (activities == null) {
            return null
        }

        val sortedActivities = arrayListOf<CalendarModels.ActivityModel>()
        activities.forEach {
            it.colorSchema = CalendarUtils.findColorSchema(it.colorLabelId, colorLabel)
            sortedActivities.add(it)
        }
        return sortedActivities.sortedWith(ActivityStartComparator())
    }

    private fun reloadSelectedDay() {
        // Rebuilds the selected day as local midnight, the same form onDateSelected passes to
        // showDayInfo.
        val date = calendarView.selectedDate?.date
        // With no selected day nothing is loaded.
        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = date.year
            calendar[Calendar.MONTH] = date.monthValue - 1
            calendar[Calendar.DATE] = date.dayOfMonth
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            showDayInfo(calendar)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDayInfo(calendar: Calendar) {
        // The label combines the weekday name and the date.
        textDayInfo!!.text = DateUtils.getDayOfWeek(calendar.time) + " " + DateUtils.formatUsDate(calendar.time)
        // The time of the caller's Calendar object is zeroed here, so the request always asks for
        // the start of the day.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // When the fragment has no context, only the label is updated.
        context?.let {
            loadDailyActivities(
                it,
                calendar,
            )
        }
    }

    /**
     * Animates the layout change on parent, commits the new display mode and records it, then
     * shows the timeline in week mode or the list in month mode.
     */
    private fun changeCalendarMode(calendarMode: CalendarMode) {
        TransitionManager.beginDelayedTransition(parent)
        calendarView!!.state()
            .edit()
            .setCalendarDisplayMode(calendarMode)
            .commit()
        if (oldCalendarMode !== calendarMode) {
            oldCalendarMode = calendarMode
        }
        weekView!!.visibility = if (calendarMode === CalendarMode.WEEKS) View.VISIBLE else View.GONE
        eventsContainer!!.visibility = if (calendarMode === CalendarMode.WEEKS) View.GONE else
            View.VISIBLE
    }

    private fun setupCalendarView() {
        // Also selects today at first, hides the library's top bar and registers this fragment for
        // month and date changes.
        calendarView.setShowOtherDates(4)
        calendarView.setDateTextAppearance(R.style.TextAppearance_AppCompat_Medium)
        calendarView.setWeekDayTextAppearance(R.style.TextAppearance_AppCompat_Medium)
        calendarView.selectedDate = CalendarDay.today()
        calendarView.setTopbarVisible(false)

        calendarView.setOnMonthChangedListener(this)
        calendarView.setOnDateChangedListener(this)
        // These marks stay for the fragment's life, unlike the count marks, which are swapped on
        // each count response.
        calendarView.addDecorators(SelectionDecorator(requireActivity()), TodayDecorator (
            requireActivity(),
        ))
        calendarView.setDynamicHeightEnabled(true)
    }

    private fun setupEventList() {
        // The back arrow starts hidden; updateHeader shows it in week mode.
        buttonBack!!.visibility = View.GONE
        recyclerViewEvents!!.layoutManager = LinearLayoutManager(activity)
        // The adapter holds activityModels itself, so the list must be changed in place and never
        // replaced.
        eventAdapter = EventListAdapter(activityModels)
        recyclerViewEvents!!.adapter = eventAdapter

        recyclerViewEvents!!.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item gets a bottom gap and side gaps taken from the dimension
                    // resources.
                    outRect.bottom = resources.getDimension(R.dimen.activity_vertical_margin).toInt()
                    outRect.left = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
                    outRect.right = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
                }
            },
        )
    }

    private fun setupWeekView() {
        // Shows one day, and horizontal swiping is off, so the day changes only through the
        // calendar.
        weekView.numberOfVisibleDays = 1
        weekView.setDateChangeListener(this)
        weekView.setHorizontalScrollEnabled(false)
        weekView.setOnEventClickListener(this)
    }

    private fun updateLoadingState(isLoading: Boolean) {
        // Only month mode toggles the list; in week mode the list stays hidden.
        progressBar!!.visibility = if (isLoading) View.VISIBLE else View.GONE
        if (calendarView!!.calendarMode === CalendarMode.MONTHS) {
            eventsContainer!!.visibility = if (!isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun updateHeader() {
        // In week mode the back arrow is shown and tapping the header returns to month mode. In
        // month mode the arrow is hidden and the header does nothing.
        if (calendarView!!.calendarMode === CalendarMode.WEEKS) {
            buttonBack!!.setColorFilter(Color.argb(255, 20, 142, 255))
            title!!.setTextColor(requireActivity()!!.getColorCompat(R.color.JFBlue))
            buttonBack!!.visibility = View.VISIBLE
            headerLayout!!.setOnClickListener { onHeaderClick(it) }
        } else {
            buttonBack!!.setColorFilter(Color.argb(255, 75, 78, 79))
            title!!.setTextColor(requireActivity()!!.getColorCompat(R.color.JFBlack))
            buttonBack!!.visibility = View.GONE
            headerLayout!!.setOnClickListener(null)
        }
        // Updates the title from the calendar's current page date.
        titleChanger!!.updateDay(calendarView!!.currentDate)
    }

    private fun onHeaderClick(v: View) {
        changeCalendarMode(CalendarMode.MONTHS)
        // Turns the month button on to match the mode just set.
        monthDaySegmentGroup!!.setToggled(R.id.calendar_mode_month, true)
    }

    override fun onEventClick(event: CalendarEvent?, eventRect: RectF?) {
        if (event != null) {
            // The labels are posted as a sticky event, so the event screen can read them after it
            // starts.
            colorLabel?.let { EventBus.getDefault().postSticky(it) }
            val intent = Intent(getActivity(), CalendarEventActivity::class.java)
            val start = DateUtils.formatIsoDateTime(event.start.time)
            intent.putExtra("PracticeLogItemId", event.id)
            intent.putExtra("StartDate", start)
            intent.putExtra("RecurrenceId", event.recurrenceId)
            // The whole day's models are sent in a Bundle along with the event's id, ISO start and
            // recurrence id.
            val data = Bundle()
            data.putParcelableArrayList("SimpleEvents", activityModels)
            intent.putExtra("SimpleEvents", data)
            launcher.launch(intent)
        }
    }

    /**
     * Returns the events from allEvents that start or end on the given day. month is one-based, as
     * isEventOnDay expects.
     */
    override fun loadEvents(
        year: Int,
        month: Int,
        day: Int,
    ): List<CalendarEvent> {
        val filteredEvents: MutableList<CalendarEvent> = ArrayList()
        for (ev in allEvents) {
            if (isEventOnDay(ev, year, month, day)) {
                filteredEvents.add(ev)
            }
        }
        return filteredEvents
    }

    override fun onMonthChanged(
        calendarView: MaterialCalendarView?,
        calendarDay: CalendarDay?,
    ) {
        // A mode switch also fires this callback. When the view's mode differs from the recorded
        // one, the range is built from the selected day instead of the page's day.
        var day = calendarDay!!
        if (oldCalendarMode !== calendarView!!.calendarMode) {
            day = calendarView.selectedDate!!
        }
        updateHeader()
        daySelected(day)
    }

    override fun onValueChanged(newValue: Int) {
        // The picker delivers the sport id, which setSportId applies and stores.
        val selectedSport = (newValue as Number).toInt()
        setSportId(selectedSport)
    }

    override fun onDateSelected(
        view: MaterialCalendarView,
        date: CalendarDay,
        selected: Boolean,
    ) {
        // The pending daily request is cancelled first, or loadDailyActivities would skip the
        // newly picked day.
        if (eventsRequest != null) {
            eventsRequest!!.cancel()
        }
        view.invalidateDecorators()
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = date.year
        // CalendarDay months are one-based and Calendar.MONTH is zero-based, so 1 is subtracted;
        // the time is set to local midnight.
        calendar[Calendar.MONTH] = date.month - 1
        calendar[Calendar.DATE] = date.day
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Moves the timeline to the picked day, then loads that day's activities.
        weekView!!.goToDate(calendar)
        showDayInfo(calendar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The session key is read first because every request sends it.
        sessionKey = SessionStore.getSessionKey()
        if (SessionStore.hasSportSelector()) {
            initSportSelector()
        } else if (sportId == 0) {
            sportId = SessionStore.getSelectedSportId()
        }
        val view = inflater.inflate(R.layout.fragment_calendar_view, container, false)

        bindViews(view)
        // Records the layout's starting mode before anything changes it, so the first
        // onMonthChanged compares against it.
        oldCalendarMode = calendarView!!.calendarMode
        setupCalendarView()
        setupWeekView()
        setupEventList()

        // Label loading runs on its own request, so the day load started by selectDate is not
        // blocked by it. On success the selected day is loaded again with its colours.
        loadColorLabels(requireContext())

        selectDate(selectedDate)

        updateHeader()
        // The launcher is needed only by later click handlers, so registering it last still comes
        // before any launch.
        registerActivityLauncher()

        // The add button is shown only when the session allows adding activities.
        if (SessionStore.canAddActivity()) {
            setupAddButton(view)
        }
        return view
    }

    override fun onDestroy() {
        // Cancels all three requests. The count callback returns early on cancellation, and the
        // daily callback does so when the cancelled request also reports an error.
        eventsRequest?.cancel()
        colorLabelRequest?.cancel()
        countRequest?.cancel()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_ADD_ACTIVITY = 1
        const val REQUEST_EDIT_ACTIVITY = 101
        const val REQUEST_VIEW_EVENT = 102
        private const val DATE_PATTERN = "yyyy-MM-dd"
        /**
         * Used for the count request dates and for the keys matched in applyEventCounts;
         * getFormatter exposes this same instance.
         */
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern(DATE_PATTERN)

        fun getFormatter() = DATE_FORMATTER
    }
}
