/*
 * Shows one sport's calendar as a month or week grid with per-day activity-count markers, plus
 * either a one-day timeline (week mode) or a list of the selected day's activities (month mode).
 * Three requests run over the network: colour labels for the sport, daily counts for the visible
 * period, and the activities of the selected day. Each request's job is kept in a field, so a new
 * request is dropped while the same kind is still in flight, and can be cancelled. Date selection,
 * month paging, sport changes and results from the detail and edit screens all feed back into
 * these loaders, and the loaders then redraw the decorators, the timeline and the list.
 */
package jumpforward.feature.calendar.views

import active.jfapplicationdata.GlobalAppData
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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Sport
import com.gc.materialdesign.views.ButtonFloat
import com.google.gson.JsonObject
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout
import jumpforward.feature.calendar.R
import jumpforward.feature.calendar.data.CalendarModels.ActivityCountResponse
import jumpforward.feature.calendar.data.CalendarModels.ActivityModel
import jumpforward.feature.calendar.data.CalendarModels.ActivityResponse
import jumpforward.feature.calendar.data.CalendarModels.ColorLabelModel
import jumpforward.feature.calendar.data.CalendarModels.ColorLabelResponse
import jumpforward.feature.calendar.data.CalendarModels.SharedActivityLabelTypes
import jumpforward.feature.calendar.data.CalendarUtils
import app.api2.CalendarUrls
import jumpforward.feature.calendar.views.decorator.CalendarSelectorDecorator
import jumpforward.feature.calendar.views.decorator.EventDecorator
import jumpforward.feature.calendar.views.decorator.TodayDecorator
import jumpforward.feature.calendar.views.weekview.DayLoader
import jumpforward.feature.calendar.views.weekview.WeekView
import jumpforward.feature.calendar.views.weekview.WeekViewEvent
import app.notice.MonthTitleAnimator
import jumpforward.foundation.network.helper.ApiJob
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest
import jumpforward.foundation.resources.utils.DateTimeUtility
import jumpforward.foundation.resources.utils.UiUtils
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * When sportId is 0 and sport switching is off, the globally stored sport is used instead. A
 * non-null activityDate opens the fragment in week mode on that day; null opens month mode on
 * today.
 */
class CalendarViewFragment(private var sportId: Int = 0, private val activityDate: Date? = null) :
    Fragment(),
    OnDateSelectedListener,
    OnMonthChangedListener,
    DayLoader.DateChangeListener,
    WeekView.EventClickListener,
    OptionsTitle.OnChangeListener<Int> {

    /**
     * The request codes tell onActivityResult which screen returned. dateFormatter writes the
     * period bounds sent to the count request, and also builds the keys looked up in the returned
     * count map.
     */
    companion object {
        const val REQUEST_ACTIVITY_DETAIL = 101
        const val REQUEST_ACTIVITY_EDIT = 102
        private const val PATTERN_ISO_DAY = "yyyy-MM-dd"
        val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(PATTERN_ISO_DAY)
        const val DAY_VISIBLE = 1
    }

    private lateinit var weekView: WeekView
    private lateinit var title: TextView
    private lateinit var buttonBack: ImageButton
    private lateinit var headerLayout: View
    private lateinit var calendarView: MaterialCalendarView
    private lateinit var parent: ViewGroup
    private lateinit var recyclerViewEvents: RecyclerView
    private lateinit var eventAdapter: CalendarEventsAdapter
    private lateinit var eventsContainer: LinearLayout
    private lateinit var textDayInfo: TextView
    private lateinit var progressBar: View
    private lateinit var monthDaySegmentGroup: ToggleButtonLayout
    /**
     * The last display mode this fragment applied. onMonthChanged compares it with the widget's
     * current mode to tell a mode switch from a real page change.
     */
    private lateinit var oldCalendarMode: CalendarMode
    private lateinit var daysOfWeekView: View
    private lateinit var titleChanger: MonthTitleAnimator

    /**
     * Each job is the in-flight request of its kind. Its loader skips starting a new one while the
     * job is neither done nor cancelled, and a new date selection or period cancels it.
     */
    private var countLoading: ApiJob? = null
    private var activitiesLoading: ApiJob? = null
    private var colorLabelLoading: ApiJob? = null

    /**
     * Label colours from the last successful label request. Until that request returns it is null,
     * and events get the fallback colours.
     */
    private var colorLabelModel: ColorLabelModel? = null
    /**
     * Week-view events for the last loaded day. WeekView reads them through onDateChange after
     * refreshEvents.
     */
    private val weekEvents = ArrayList<WeekViewEvent>()
    private var sportsTitle: OptionsTitle<Int>? = null
    /**
     * Kept so the previous period's count decorators can be removed before new ones are added.
     */
    private val countDecorators = ArrayList<EventDecorator>()

    /**
     * Activity models for the selected day. The list adapter holds this same list, so it is
     * changed in place and then notifyDataSetChanged is called.
     */
    private val events = ArrayList<ActivityModel>()
    /**
     * Set by calculatePeriod. They must be set before loadCount or assignEvents read them.
     */
    private lateinit var startDt: LocalDate
    private lateinit var endDt: LocalDate
    private var sessionHash: String? = null

    /**
     * Called when the user picks another sport in the title options.
     */
    override fun onOptionsTitleChanged(value: Int) {
        // Picking the current sport again does nothing.
        if (sportId == value) {
            return
        }

        sportId = value
        // The choice is also stored globally, so other readers of GlobalAppData.getSportId() see it.
        GlobalAppData.setSportId(sportId)

        // Labels are reloaded for the new sport, and their success handler reloads the selected
        // day. The counts for the selected date's period are refreshed as well.
        loadColorLabels(requireContext())
        loadDailyEventsCountWithinOneMonth(calendarView.selectedDate)
    }

    // Inflate the UI and initiate the views with default settings.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once here and sent with every request this fragment makes.
        sessionHash = GlobalAppData.getSessionHashKey()

        if (GlobalAppData.isAllowedToSwitchSportsInCalendar()) {
            // Let the user pick one of the available sports from the title options
            initializeSportsTitle()
        } else if (sportId == 0) {
            // Fall back to the globally selected sport
            sportId = GlobalAppData.getSportId()
        }

        val view = inflater.inflate(R.layout.fragment_calendar_view, container, false)
        createViews(view)

        // Set before any listener can call onMonthChanged, which reads this lateinit field.
        oldCalendarMode = calendarView.calendarMode
        setupCalendarView()
        setupWeekView()
        setupEventView()
        // Label loading starts before the first day load. When the labels arrive, the selected day
        // is reloaded so its events take on the label colours.
        loadColorLabels(requireContext())
        // Either loads today's counts, or switches to week mode on activityDate and loads that
        // day.
        configureDefaultDate(activityDate)
        updateUi()

        if (GlobalAppData.isAllowedToAddNewCalendarActivity()) {
            configureNewActivityButton(view)
        }

        return view
    }

    /**
     * Builds the sport picker from GlobalAppData.getSports() and selects the first sport. This
     * overrides any sportId passed to the constructor, and an empty list gives 0. The choice is
     * also stored globally.
     */
    private fun initializeSportsTitle() {
        // The cast throws if the host is not an AppCompatActivity.
        val activity = activity as AppCompatActivity

        val sports = ArrayList<Sport>()
        sports.addAll(GlobalAppData.getSports())

        val firstSport = GlobalAppData.getSports().firstOrNull()
        sportId = firstSport?.sportId ?: 0
        GlobalAppData.setSportId(sportId)

        sportsTitle = OptionsTitle(
            activity,
            activity.getString(R.string.title_calendar),
            activity.getString(R.string.sport_option_title),
            sports.map { OptionsTitle.OptionsItemModel(it.sportName, it.sportId, false) }
        ).apply { addOnOptionTitleChangedListener(this@CalendarViewFragment) }

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun createViews(fragView: View) {
        calendarView = fragView.findViewById(R.id.calendarView)
        weekView = fragView.findViewById(R.id.weekView)
        monthDaySegmentGroup = fragView.findViewById(R.id.day_month_segment)
        // Turning on the day toggle selects WEEKS mode and turning on the month toggle selects
        // MONTHS mode. Turning a toggle off changes no mode, but the scroll, decorator and header
        // refresh below still run.
        monthDaySegmentGroup.setOnToggledListener { toggleableView, isOn ->
            if (toggleableView.id == R.id.calendar_mode_day && isOn) {
                setCalendarMode(CalendarMode.WEEKS)
            } else if (toggleableView.id == R.id.calendar_mode_month && isOn) {
                setCalendarMode(CalendarMode.MONTHS)
            }

            // Vertical paging is only enabled in month mode.
            calendarView.setScrollVertically(calendarView.calendarMode == CalendarMode.MONTHS)
            calendarView.invalidateDecorators()

            updateUi()
        }
        monthDaySegmentGroup.setToggled(R.id.calendar_mode_month, true)

        title = fragView.findViewById(R.id.month_name)
        buttonBack = fragView.findViewById(R.id.previous)
        headerLayout = fragView.findViewById(R.id.header_layout)
        parent = fragView.findViewById(R.id.parent)
        eventsContainer = fragView.findViewById(R.id.eventsContainer)
        recyclerViewEvents = fragView.findViewById(R.id.recyclerViewEvents)
        textDayInfo = fragView.findViewById(R.id.textDayInfo)
        progressBar = fragView.findViewById(R.id.progressBar)
        titleChanger = MonthTitleAnimator(title)
        titleChanger.orientation = 0
        daysOfWeekView = fragView.findViewById(R.id.days_of_week_view)
    }

    /**
     * Starts on today with the widget's own top bar hidden. The fragment's header and title
     * animator stand in for it.
     */
    private fun setupCalendarView() {
        calendarView.setShowOtherDates(4)
        calendarView.setDateTextAppearance(R.style.TextAppearance_AppCompat_Medium)
        calendarView.setWeekDayTextAppearance(R.style.TextAppearance_AppCompat_Medium)
        calendarView.setSelectedDate(CalendarDay.today())
        calendarView.setTopbarVisible(false)
        // The fragment handles page changes and date taps itself, through onMonthChanged and
        // onDateSelected.
        calendarView.setOnMonthChangedListener(this)
        calendarView.setOnDateChangedListener(this)

        // The selector and today decorators are added once here. Count decorators are swapped per
        // period in assignEvents.
        calendarView.addDecorators(
            CalendarSelectorDecorator(requireActivity()),
            TodayDecorator(requireActivity())
        )
        calendarView.setDynamicHeightEnabled(true)
    }

    /**
     * The timeline shows one day and cannot be swiped horizontally, so the day only changes
     * through calendar selection. Its events come from onDateChange, and taps go to onEventClick.
     */
    private fun setupWeekView() {
        weekView.numberOfVisibleDays = DAY_VISIBLE
        weekView.setDateChangeListener(this)
        weekView.setHorizontalScrollEnabled(false)
        weekView.setOnEventClickListener(this)
    }

    // Set up the list of the selected day's events.
    private fun setupEventView() {
        buttonBack.visibility = View.GONE
        recyclerViewEvents.layoutManager = LinearLayoutManager(activity)
        eventAdapter = CalendarEventsAdapter(events)
        recyclerViewEvents.adapter = eventAdapter

        // Gives each list item a bottom margin and left and right margins taken from the activity
        // margin dimensions.
        recyclerViewEvents.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = resources.getDimension(R.dimen.activity_vertical_margin).toInt()
                outRect.left = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
                outRect.right = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
            }
        })
    }

    /**
     * With no date, counts are loaded for today's period and the view stays in month mode.
     */
    private fun configureDefaultDate(activityDate: Date?) {
        val calendar = activityDate?.let {
            Calendar.getInstance().apply { time = it }
        }

        if (calendar == null) {
            loadDailyEventsCountWithinOneMonth(CalendarDay.today())
            return
        }

        // Calendar.MONTH is zero-based, and CalendarDay.from takes the month as 1 to 12. For
        // example, March is 2 in Calendar and is passed as 3.
        calendarView.selectedDate = CalendarDay.from(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // The widget's mode is committed directly, so oldCalendarMode is set to match by hand.
        calendarView.state()
            .edit()
            .setCalendarDisplayMode(CalendarMode.WEEKS)
            .commit()

        oldCalendarMode = CalendarMode.WEEKS

        // These are the visibility changes setCalendarMode would make, without its transition.
        weekView.visibility = View.VISIBLE
        eventsContainer.visibility = View.GONE
        monthDaySegmentGroup.setToggled(R.id.calendar_mode_day, true)
        weekView.goToDate(calendar)

        // Sets the day label and loads that day's activities.
        renderMonthEvent(calendar)
    }

    private fun configureNewActivityButton(fragView: View) {
        val button = fragView.findViewById<ButtonFloat>(R.id.new_activity_button)
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            val intent = Intent(activity, ActivityEditActivity::class.java)

            // Each part is null when nothing is selected, and is then passed as a null extra.
            val dtYear = calendarView.selectedDate?.year
            val dtMonth = calendarView.selectedDate?.month
            val dtDay = calendarView.selectedDate?.day

            intent.apply {
                putExtra("hasLaunchDate", true)
                putExtra("Year", dtYear as Serializable?)
                putExtra("Month", dtMonth as Serializable?)
                putExtra("Day", dtDay as Serializable?)
            }

            startActivityForResult(intent, REQUEST_ACTIVITY_EDIT)
        }
    }

    /**
     * In month mode the day list is hidden while a load runs. In week mode only the progress bar
     * changes.
     */
    private fun showProgress(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
        if (calendarView.calendarMode == CalendarMode.MONTHS) {
            eventsContainer.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    // Switch the calendar view mode and assign the state to the calendar.
    private fun setCalendarMode(mode: CalendarMode) {
        // Animates the visibility changes that follow within parent.
        TransitionManager.beginDelayedTransition(parent)
        calendarView.state().edit().setCalendarDisplayMode(mode).commit()
        // Keeps oldCalendarMode equal to the mode just committed, which onMonthChanged compares
        // against.
        if (oldCalendarMode != mode) {
            oldCalendarMode = mode
        }
        weekView.visibility = if (mode == CalendarMode.WEEKS) View.VISIBLE else View.GONE
        eventsContainer.visibility = if (mode == CalendarMode.WEEKS) View.GONE else View.VISIBLE
    }

    // On date selected, show the selected date in the daily event list and week view.
    override fun onDateSelected(calendarView: MaterialCalendarView, calendarDay: CalendarDay, selected: Boolean) {
        // Cancelling the running day load lets loadActivities start a new one for this date
        // instead of skipping it.
        activitiesLoading?.cancel()
        calendarView.invalidateDecorators()
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendarDay.year)
        // CalendarDay months run from 1 to 12 and Calendar months from 0 to 11. The time is
        // cleared so the day starts at midnight.
        calendar.set(Calendar.MONTH, calendarDay.month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, calendarDay.day)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Moves the timeline first. renderMonthEvent then loads the events that refreshEvents will
        // show there.
        weekView.goToDate(calendar)
        renderMonthEvent(calendar)
    }

    /**
     * WeekView asks for a day's events here. They are filtered from the cached weekEvents, with
     * newMonth taken as 1 to 12.
     */
    override fun onDateChange(newYear: Int, newMonth: Int, newDayOfMonth: Int): List<WeekViewEvent> {
        val matchedEvents = ArrayList<WeekViewEvent>()
        for (event in weekEvents) {
            if (eventMatches(event, newYear, newMonth, newDayOfMonth)) {
                matchedEvents.add(event)
            }
        }
        return matchedEvents
    }

    /**
     * Writes the weekday and date into the day label, then loads that day's activities.
     */
    private fun renderMonthEvent(date: Calendar) {
        textDayInfo.text = "${DateTimeUtility.getDayOfWeekName(date.time)} ${DateTimeUtility.dayToDisplayString(date.time)}"

        // Clears the time of the caller's own Calendar in place, so the day sent to the server
        // starts at midnight.
        date.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // When the fragment is detached, nothing is loaded.
        loadActivities(context ?: return, date)
    }

    /**
     * && binds tighter than ||, so an event matches when its start day or its end day equals the
     * given date. An event from 23:00 on the 3rd to 01:00 on the 4th matches both days. A day
     * strictly between its start and end does not match. month is 1-based, so March is 3 and is
     * compared with Calendar.MONTH 2.
     */
    private fun eventMatches(event: WeekViewEvent, year: Int, month: Int, dayOfMonth: Int): Boolean {
        return event.startTime[Calendar.YEAR] == year &&
            event.startTime[Calendar.MONTH] == month - 1 &&
            event.startTime[Calendar.DAY_OF_MONTH] == dayOfMonth ||
            event.endTime[Calendar.YEAR] == year &&
            event.endTime[Calendar.MONTH] == month - 1 &&
            event.endTime[Calendar.DAY_OF_MONTH] == dayOfMonth
    }

    // Interpret the calendar events into WeekView's style.
    private fun composeWeekViewEvents(activities: List<ActivityModel>?): List<WeekViewEvent>? {
        // A null list, or a detached fragment, gives null. The caller treats that like an empty
        // day.
        if (activities == null) {
            return null
        }
        val ctx = context ?: return null

        val events = ArrayList<WeekViewEvent>()
        // The caller has already cleared weekEvents. The new list is returned, and the caller adds
        // it.
        weekEvents.clear()

        val calendar = Calendar.getInstance()
        for (model in activities) {
            // Each event gets its own Calendar copies, so no two events share a start or end
            // instance.
            val startDt = calendar.clone() as Calendar
            startDt.time = DateTimeUtility.toDate(model.start)
            val endDt = calendar.clone() as Calendar
            endDt.time = DateTimeUtility.toDate(model.end)
            val colorSchema = CalendarUtils.findColorSchema(model.colorLabelId, colorLabelModel)

            val event = WeekViewEvent(model.id.toLong(), model.title, startDt, endDt)
            event.allDay = model.allDay
            event.location = model.location

            if (colorSchema != null) {
                // Label colours are stored without the leading '#', so it is added before parsing.
                event.primaryColor = Color.parseColor("#${colorSchema.primaryColor}")
                event.primaryFontColor = Color.parseColor("#${colorSchema.primaryFontColor}")
                event.secondaryColor = Color.parseColor("#${colorSchema.secondaryColor}")
                event.secondaryFontColor = Color.parseColor("#${colorSchema.secondaryFontColor}")
            } else {
                // Fallback colours for activities whose label was not found, or when labels are
                // not loaded yet.
                event.primaryColor = UiUtils.getColor(ctx, R.color.JFDarkBlue)
                event.primaryFontColor = UiUtils.getColor(ctx, R.color.JFWhite)
                event.secondaryColor = UiUtils.getColor(ctx, R.color.JFLightBlue)
                event.secondaryFontColor = UiUtils.getColor(ctx, R.color.JFPureBlack)
            }

            // A null recurrence id becomes 0.
            event.recurrenceId = model.recurrenceId ?: 0

            events.add(event)
        }

        // Sorted by start, so the caller's first non-all-day event is the earliest timed one.
        return events.sortedBy { it.startTime }
    }

    /**
     * Both arguments are asserted non-null.
     */
    override fun onMonthChanged(widget: MaterialCalendarView?, date: CalendarDay?) {
        var selectedCalendarDay = date!!
        // When the widget's mode differs from the last applied mode, this call came from a mode
        // switch. The selected date then defines the period rather than the page's date, so a week
        // switch counts the week that holds the selection.
        if (oldCalendarMode != widget!!.calendarMode) {
            selectedCalendarDay = widget.selectedDate!!
        }

        updateUi()
        loadDailyEventsCountWithinOneMonth(selectedCalendarDay)
    }

    // Display the event in detail while tapping it.
    override fun onEventClick(event: WeekViewEvent?, eventRect: RectF?) {
        if (event != null) {
            // The current label colours are posted as a sticky EventBus event before the detail
            // screen starts.
            colorLabelModel?.let { EventBus.getDefault().postSticky(it) }

            val intent = Intent(activity, CalendarEventActivity::class.java)
            // The start day is passed as a string made by isoDayToDisplayString.
            val startDateUS = DateTimeUtility.isoDayToDisplayString(event.startTime.time)

            intent.apply {
                putExtra("PracticeLogItemId", event.id)
                putExtra("StartDate", startDateUS)
                putExtra("RecurrenceId", event.recurrenceId)

                val bundle = Bundle()
                // The whole list of the selected day's activity models goes along with the tapped
                // event's id.
                bundle.putParcelableArrayList("SimpleEvents", events)
                putExtra("SimpleEvents", bundle)
            }

            startActivityForResult(intent, REQUEST_ACTIVITY_DETAIL)
        }
    }

    /**
     * Both the detail and the edit screen return here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_ACTIVITY_DETAIL || requestCode == REQUEST_ACTIVITY_EDIT) {
            // With no result data, only the selected day is reloaded. With data, a reload happens
            // only when Need2Reload is true, and then the counts are refreshed too.
            if (data == null) {
                reloadSelectedDateEvents()
            } else if (data.getBooleanExtra("Need2Reload", false)) {
                reloadSelectedDateEvents()
                loadDailyEventsCountWithinOneMonth(calendarView.selectedDate)
            }
        }
    }

    /**
     * Rebuilds a midnight Calendar from the selected date and reloads that day. With no selection
     * nothing happens, and if a day load is still running, loadActivities skips it.
     */
    private fun reloadSelectedDateEvents() {
        val localDate = calendarView.selectedDate?.date

        if (localDate != null) {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, localDate.year)
            calendar.set(Calendar.MONTH, localDate.monthValue - 1)
            calendar.set(Calendar.DAY_OF_MONTH, localDate.dayOfMonth)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            renderMonthEvent(calendar)
        }
    }

    /**
     * A null day does nothing.
     */
    private fun loadDailyEventsCountWithinOneMonth(day: CalendarDay?) {
        if (day == null) {
            return
        }

        // Cancels the running count request so the new period's request is not skipped by
        // loadCount's in-flight check.
        countLoading?.cancel()
        calculatePeriod(day)
        loadCount(requireActivity())
    }

    /**
     * Fetches the sport's colour labels.
     */
    private fun loadColorLabels(ctx: Context) {
        // A label request still running causes this call to be dropped, even if it was asked for
        // another sport.
        if (colorLabelLoading != null && !colorLabelLoading!!.isDone() && !colorLabelLoading!!.isCancelled()) {
            return
        }

        val params = JsonObject().apply {
            addProperty("SessionHashKey", sessionHash)
            addProperty("SportID", sportId)
        }

        colorLabelLoading = JsonApiHelper().httpPost(
            ctx,
            JsonApiRequest(
                "https://mobile.teamcalendar.example/Calendar/GetInstitutionLabelData",
                params,
                ColorLabelResponse::class.java
            ),
            object : CompletionHandler<ColorLabelResponse> {
                override fun onHandle(e: Exception?, response: ColorLabelResponse?) {
                    if (e != null) {
                        context?.let {
                            Toast.makeText(
                                it,
                                R.string.network_is_offline,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        return
                    }

                    if (response == null || !response.successInfo!!.isSuccess) {
                        context?.let {
                            Toast.makeText(
                                it,
                                R.string.network_is_offline,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        return
                    }

                    // On success the labels are stored both in the shared SharedActivityLabelTypes
                    // holder and in this fragment. The day is then reloaded so
                    // composeWeekViewEvents and populateEventColors apply them.
                    SharedActivityLabelTypes.data = response.data
                    colorLabelModel = response.data
                    reloadSelectedDateEvents()
                }
            }
        )
    }

    // Perform the API call to retrieve the calendar activity for this day.
    private fun loadActivities(ctx: Context, date: Calendar) {
        // A day request already running causes this one to be dropped. onDateSelected cancels the
        // old job first so that a new date is not lost.
        if (activitiesLoading != null && !activitiesLoading!!.isDone() && !activitiesLoading!!.isCancelled()) {
            return
        }

        val dayDate = DateTimeUtility.isoDayToDisplayString(date.time)
        val params = JsonObject().apply {
            addProperty("SessionHashKey", sessionHash)
            addProperty("SportID", sportId)
            addProperty("Day", dayDate)
        }

        // The progress bar is hidden again at the start of the completion handler, whatever the
        // outcome.
        showProgress(true)

        activitiesLoading = JsonApiHelper().httpPost(
            ctx,
            JsonApiRequest(
                CalendarUrls.Routes.CalendarEndpoint.GetDailyActivities.toString(),
                params,
                ActivityResponse::class.java
            ),
            object : CompletionHandler<ActivityResponse> {
                override fun onHandle(e: Exception?, response: ActivityResponse?) {
                    showProgress(false)

                    // The old day's data is cleared on every outcome, so a failed load leaves an
                    // empty timeline and list, not stale ones.
                    events.clear()
                    weekEvents.clear()

                    // After a cancel, the job field is cleared and no toast is shown. Other errors
                    // show the offline message.
                    if (e != null) {
                        // Don't show any message while the request is cancelled.
                        if (activitiesLoading == null || activitiesLoading!!.isCancelled()) {
                            activitiesLoading = null
                        } else {
                            context?.let {
                                Toast.makeText(
                                    it,
                                    R.string.network_is_offline,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }

                        return
                    }

                    if (response == null || !response.successInfo!!.isSuccess) {
                        context?.let {
                            Toast.makeText(
                                it,
                                R.string.network_is_offline,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        return
                    }

                    // An empty or null result shows a "No activities" toast, and the timeline and
                    // list are still refreshed below with the cleared data.
                    val evts = composeWeekViewEvents(response.data)
                    if (evts.isNullOrEmpty()) {
                        context?.let {
                            Toast.makeText(
                                it,
                                "No activities",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        weekEvents.addAll(evts)

                        // The timeline scrolls to one hour before the earliest timed event. For
                        // example, a start at 9:00 gives hour 8.0. A start at 0:00 or 1:00 gives
                        // 0.0, because the difference is not above 0. With only all-day events,
                        // the hour stays at 0.0.
                        var hour = 0.0
                        val firstEvent = evts.firstOrNull { !it.allDay }
                        firstEvent?.let {
                            if (it.startTime[Calendar.HOUR_OF_DAY].minus(1) > 0) {
                                hour = it.startTime[Calendar.HOUR_OF_DAY] - 1.0
                            }
                        }

                        weekView.goToHour(hour)

                        // The list gets the models with their colour schemas attached, sorted by
                        // start time.
                        events.addAll(populateEventColors(response.data)!!)
                    }

                    // Runs on every successful response, so both views show the new day or an
                    // emptied one.
                    weekView.refreshEvents()
                    eventAdapter.notifyDataSetChanged()
                }
            }
        )
    }

    /**
     * Sets colorSchema on each given model itself, not on a copy, then returns them sorted by
     * start time. Null input gives null.
     */
    private fun populateEventColors(events: List<ActivityModel>?): List<ActivityModel>? {
        if (events == null) {
            return null
        }

        val activities = ArrayList<ActivityModel>()

        for (model in events) {
            val colorSchema = CalendarUtils.findColorSchema(model.colorLabelId, colorLabelModel)
            model.colorSchema = colorSchema
            activities.add(model)
        }

        // The start strings are parsed again for sorting.
        return activities.sortedBy { DateTimeUtility.toDate(it.start) }
    }

    // Get the number of events per day within the calculated period.
    private fun loadCount(ctx: Context) {
        // A count request still running causes this one to be dropped.
        // loadDailyEventsCountWithinOneMonth cancels the old one first.
        if (countLoading != null && !countLoading!!.isDone() && !countLoading!!.isCancelled()) {
            return
        }

        // The calendar is disabled until the response arrives. After a cancel it is not enabled
        // again here, and the next request's handler enables it.
        calendarView.isEnabled = false

        val startDate = startDt.format(dateFormatter)
        val endDate = endDt.format(dateFormatter)
        val params = JsonObject().apply {
            addProperty("SessionHashKey", sessionHash)
            addProperty("SportID", sportId)
            addProperty("StartDate", startDate)
            addProperty("EndDate", endDate)
        }

        // The job is captured through this variable so the handler can tell whether its own
        // request was cancelled. It is also stored in countLoading after httpPost returns.
        var request: ApiJob? = null
        request = JsonApiHelper().httpPost(
            ctx,
            JsonApiRequest(
                CalendarUrls.Routes.CalendarEndpoint.GetDailyActivitiesCount.toString(),
                params,
                ActivityCountResponse::class.java
            ),
            object : CompletionHandler<ActivityCountResponse> {
                override fun onHandle(e: Exception?, response: ActivityCountResponse?) {
                    // A cancelled request's result is ignored, so it cannot overwrite the
                    // decorators of a newer period.
                    if (request?.isCancelled() == true) {
                        return
                    }
                    calendarView.isEnabled = true
                    if (e != null) {
                        context?.let {
                            Toast.makeText(
                                it,
                                R.string.network_is_offline,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        return
                    }

                    if (response == null || !response.successInfo!!.isSuccess) {
                        context?.let {
                            Toast.makeText(
                                it,
                                R.string.network_is_offline,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        return
                    }

                    // The count map is asserted non-null.
                    assignEvents(response.data!!)
                }
            }
        )
        countLoading = request
    }

    // Calculate the start and end date for the calendar view based on the calendar view mode.
    private fun calculatePeriod(day: CalendarDay) {
        // Computes startDt and endDt from the widget's current mode: the whole month in month
        // mode, otherwise the week that holds the day.
        val date = day.date

        // For example, 15 February 2024 gives 1 February to 29 February, because plusMonths(1) and
        // then minusDays(1) land on the month's last day.
        if (calendarView.calendarMode == CalendarMode.MONTHS) {
            startDt = LocalDate.of(date.year, date.monthValue, 1)
            endDt = startDt.plusMonths(1).minusDays(1)
        } else {
            // Steps back to the calendar's first weekday, using ISO values from Monday 1 to Sunday
            // 7. With Sunday (7) first and a Wednesday (3) date, it goes back 3 - 7 + 7 = 3 days
            // to Sunday. With Monday (1) first and a Wednesday date, it goes back 3 - 1 = 2 days.
            val startDate: LocalDate = if (calendarView.firstDayOfWeek.value > date.dayOfWeek.value) {
                date.minusDays((date.dayOfWeek.value - calendarView.firstDayOfWeek.value + 7).toLong())
            } else if (calendarView.firstDayOfWeek.value == date.dayOfWeek.value) {
                date
            } else {
                date.minusDays((date.dayOfWeek.value - calendarView.firstDayOfWeek.value).toLong())
            }

            startDt = startDate
            // The week is always seven days, from startDt through startDt plus 6.
            endDt = startDate.plusDays(6)
        }
    }

    // Assign events into Calendar View
    private fun assignEvents(countMap: Map<String, Int>) {
        // Puts each day of the period into a bucket by its activity count. Each bucket then gets
        // one decorator, with levels 0 to 4.
        val zero = ArrayList<CalendarDay>()
        val one = ArrayList<CalendarDay>()
        val two = ArrayList<CalendarDay>()
        val three = ArrayList<CalendarDay>()
        val morethan3 = ArrayList<CalendarDay>()

        var date = startDt
        // The end is inclusive, so a 29-day month yields 29 days.
        while (date <= endDt) {
            var count = 0
            val key = date.format(dateFormatter)
            // Keys use the same yyyy-MM-dd format as the request bounds. A day missing from the
            // map counts as 0.
            if (countMap.containsKey(key)) {
                count = countMap.getValue(key)
            }

            val day = parseCalendarDay(key)
            // Counts above 3, and any negative count, go into the last bucket.
            when (count) {
                0 -> zero.add(day)
                1 -> one.add(day)
                2 -> two.add(day)
                3 -> three.add(day)
                else -> morethan3.add(day)
            }

            date = date.plusDays(1)
        }

        val activity = activity
        // The previous period's decorators are always removed. New ones are only added while the
        // fragment is attached to an activity.
        countDecorators.forEach { calendarView.removeDecorator(it) }
        countDecorators.clear()
        if (activity != null) {
            countDecorators.add(EventDecorator(activity, 0, zero))
            countDecorators.add(EventDecorator(activity, 1, one))
            countDecorators.add(EventDecorator(activity, 2, two))
            countDecorators.add(EventDecorator(activity, 3, three))
            countDecorators.add(EventDecorator(activity, 4, morethan3))
            countDecorators.forEach { calendarView.addDecorator(it) }
        }
    }

    // Transform the date string into a calendar day.
    private fun parseCalendarDay(dateTxt: String): CalendarDay {
        // The text comes from dateFormatter in assignEvents, so the same pattern parses it back.
        val date = LocalDate.parse(dateTxt, dateFormatter)
        return CalendarDay.from(date)
    }

    // Change the UI when the calendar view is switched between day view and month view mode.
    private fun updateUi() {
        // In week mode the header shows the back button, and tapping the header returns to month
        // mode and resets the toggle. In month mode the back button is hidden and header taps do
        // nothing.
        if (calendarView.calendarMode == CalendarMode.WEEKS) {
            buttonBack.setColorFilter(Color.argb(255, 20, 142, 255))
            title.setTextColor(UiUtils.getColor(requireActivity(), R.color.JFBlue))

            buttonBack.visibility = View.VISIBLE

            headerLayout.setOnClickListener {
                setCalendarMode(CalendarMode.MONTHS)
                monthDaySegmentGroup.setToggled(R.id.calendar_mode_month, true)
            }
        } else {
            buttonBack.setColorFilter(Color.argb(255, 75, 78, 79))

            title.setTextColor(UiUtils.getColor(requireActivity(), R.color.JFBlack))

            buttonBack.visibility = View.GONE
            headerLayout.setOnClickListener(null)
        }
        // The title follows the page the widget currently shows, not the selected date.
        titleChanger.updateDay(calendarView.currentDate)
    }
}
