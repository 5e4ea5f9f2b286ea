/*
 * Shows the header of a ticket-assignment screen with the event date, opponent, event details,
 * available ticket count and a countdown to the window close date. The text values come from the
 * shared view model through observers that onViewCreated registers against the view lifecycle. The
 * countdown runs on a java.util.Timer thread once per second, and each tick is posted to a
 * main-thread handler so that views are only changed on the UI thread. The availableTickets value
 * is treated as a scroll offset that slides the header up by changing its top margin.
 */
package jumpforward.feature.dordetra.views.assigntickets

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.ValueObserver
import app.dialogs.DialogHelper
import app.util.DateUtils
import dordetra.viewmodel.DordeTraViewModel
import dordetra.viewmodel.DordeTraViewModelProvider
import jumpforward.feature.dordetra.R
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class AssignTicketsHeadFragment : Fragment() {

    /**
     * Lazy, so the provider is only called on first use, which happens after the view exists.
     */
    private val viewModel: DordeTraViewModel by lazy {
        DordeTraViewModelProvider.provideViewModel()
    }

    /**
     * Bound to the main looper so that timer ticks, which fire on a background thread, can safely
     * reach the views.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The cast is redone on every access, so it always reflects the current layout params; a
     * non-margin type would make the cast throw.
     */
    private val marginParams: ViewGroup.MarginLayoutParams
        get() = upperView.layoutParams as ViewGroup.MarginLayoutParams

    private lateinit var upperView: RelativeLayout
    private lateinit var eventStartMonth: TextView
    private lateinit var eventStartDay: TextView
    private lateinit var opponentDescription: TextView
    private lateinit var eventInfo: TextView
    private lateinit var availableTicketsCount: TextView
    private lateinit var daysValue: TextView
    private lateinit var hoursValue: TextView
    private lateinit var minutesValue: TextView
    private lateinit var secondsValue: TextView

    /**
     * The window close time, set by the windowCloseDate observer; while it is null,
     * updateCountDown skips each tick.
     */
    private var eventDate: Date? = null

    /**
     * A new Timer is created on each resume and cancelled on pause; a cancelled Timer cannot be
     * scheduled again.
     */
    private var countDownTimer: Timer? = null
    /**
     * The layout's own top margin, captured in onViewCreated and restored when the offset returns
     * to 0.
     */
    private var baseTopMargin: Int = 0
    /**
     * The last offset that was accepted, used to skip repeated values and to average with the next
     * one.
     */
    private var lastOffset: Int = 0

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.comp_tickets_assign_header, group, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        upperView = view.findViewById(R.id.upperView)
        eventStartMonth = view.findViewById(R.id.eventStartMonth)
        eventStartDay = view.findViewById(R.id.eventStartDay)
        opponentDescription = view.findViewById(R.id.opponentDescription)
        eventInfo = view.findViewById(R.id.eventInfo)
        availableTicketsCount = view.findViewById(R.id.availableTicketsCount)
        daysValue = view.findViewById(R.id.daysValue)
        hoursValue = view.findViewById(R.id.hoursValue)
        minutesValue = view.findViewById(R.id.minutesValue)
        secondsValue = view.findViewById(R.id.secondsValue)
    }

    private fun observeAvailableCount() {
        viewModel.dordeTra.observe(viewLifecycleOwner, ValueObserver {
            availableTicketsCount.text = viewModel.availableCount.toString()
        })
    }

    private fun observeEventDateInfo() {
        viewModel.eventDateInfo.observe(viewLifecycleOwner, ValueObserver {
            if (it != null) {
                eventStartMonth.text = it.monthAbbrStr
                eventStartDay.text = it.dayStr
            }
        })
    }

    private fun observeEventDetails() {
        viewModel.eventDetails.observe(viewLifecycleOwner, ValueObserver {
            eventInfo.text = it
        })
    }

    private fun observeOpponent() {
        viewModel.opponent.observe(viewLifecycleOwner, ValueObserver {
            opponentDescription.text = it
        })
    }

    private fun observeAvailableTickets() {
        viewModel.availableTickets.observe(viewLifecycleOwner, ValueObserver {
            onAvailableTicketsChanged(it)
        })
    }

    // Moves the header up as the offset grows, until it is fully hidden
    private fun onAvailableTicketsChanged(it: Int?) {
        // Null, negative and unchanged values are ignored and leave lastOffset as it is.
        if (it != null && lastOffset != it && it >= 0) {
            if (it == 0) {
                setUpperMargin(baseTopMargin)
            } else {
                // Averaging the old and new offsets smooths jumps. For example, with lastOffset 40
                // and a new value of 60 the result is 50; with a height of 200 and a base margin
                // of 16, 50 is at most 216, so the margin becomes 16 - 50 = -34. An average of 300
                // exceeds 216, so the margin is pinned at -200 and the header is fully hidden.
                val ticketsOverScroll = (lastOffset + it) / 2

                if (ticketsOverScroll > upperView.height + baseTopMargin) {
                    setUpperMargin(-upperView.height)
                } else if (ticketsOverScroll <= upperView.height + baseTopMargin) {
                    setUpperMargin(baseTopMargin - ticketsOverScroll)
                }
            }
            lastOffset = it
        }
    }

    private fun observeWindowCloseDate() {
        viewModel.windowCloseDate.observe(viewLifecycleOwner, ValueObserver {
            eventDate = it
        })
    }

    private fun setUpperMargin(pixels: Int) {
        // Guards the cast inside marginParams so that other layout param types are left untouched.
        if (upperView.layoutParams is ViewGroup.MarginLayoutParams) {
            marginParams.topMargin = pixels
            // Changing the margin object in place does not relayout the view by itself, so a
            // relayout is requested here.
            upperView.requestLayout()
        }
    }

    private fun startCountDown(task: TimerTask) {
        countDownTimer = Timer("CountDown")
        // The first tick runs immediately with a delay of 0, then repeats every 1000 ms on the
        // timer's own thread.
        countDownTimer!!.scheduleAtFixedRate(task, 0, 1000)
    }

    private fun postCountDownUpdate() {
        handler.post { updateCountDown() }
    }

    private fun updateCountDown() {
        // With no close date yet, the tick does nothing and the timer keeps running.
        val date = eventDate ?: return
        val currentDate = Date()
        if (currentDate.after(date)) {
            // Stops further timer ticks once the close time has passed.
            countDownTimer?.cancel()
            DialogHelper.showDialog(activity, "Ticket window has closed.", null, Pair("Ok", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // Pressing Ok closes the whole screen, not just the dialog.
                activity?.finish()
            }))
        } else {

            // All four values are computed against the same currentDate, so they describe one
            // instant.
            val daysBetween = DateUtils.daysBetween(currentDate, date)
            val hoursBetween = DateUtils.hoursBetween(currentDate, date)
            val minutesBetween = DateUtils.minutesBetween(currentDate, date)
            val secondsBetween = DateUtils.secondsBetween(currentDate, date)

            daysValue.text = daysBetween.toString()
            hoursValue.text = hoursBetween.toString()
            minutesValue.text = minutesBetween.toString()
            secondsValue.text = secondsBetween.toString()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops ticking while the fragment is not in the foreground; onResume starts a fresh
        // timer.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        startCountDown(object : TimerTask() {
            override fun run() {
                postCountDownUpdate()
            }
        })
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Observers are only registered while the fragment is attached to an activity.
        if (activity != null) {
            observeEventDateInfo()
            observeWindowCloseDate()
            observeOpponent()
            observeAvailableCount()
            observeEventDetails()
            observeAvailableTickets()
        }

        // The margin set in the inflated layout becomes the resting position that offset 0 returns
        // to.
        baseTopMargin = marginParams.topMargin
    }
}
