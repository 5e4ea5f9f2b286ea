/*
 * Shows a list of courses inside a single card, one child row per course, and each row holds a
 * nested list of day and time entries. setScheduleItems turns each StudentCourseModel into a
 * CourseItemDetails, wraps it in a CourseItemCardObject, and swaps the adapter's contents for the
 * new rows. setupChildView later reads each object's currentDetails into a CourseScheduleView
 * holder that is cached on the row view. Because initChildren supplies no children, rows appear
 * only after setScheduleItems has been called with a non-null list.
 */
package app.classschedule

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels
import app.fenrovan.schedule.CourseScheduleView
import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardHeader
import it.gmariotti.cardslib.library.prototypes.CardWithList
import jumpforward.feature.fenrovan.R

class CourseScheduleCard(activity: FragmentActivity?) : CardWithList(activity) {

    private var scheduleItems: List<ClassScheduleModels.StudentCourseModel>? = null

    override fun getChildLayoutId(): Int {
        return R.layout.card_course_schedule_item
    }

    override fun initCard() {
        isSwipeable = false
        setUseEmptyView(false)
    }

    override fun initCardHeader(): CardHeader? {
        return null
    }

    override fun initChildren(): MutableList<CardWithList.ListObject>? {
        return null
    }

    override fun setupChildView(i: Int, cardObject: CardWithList.ListObject?, view: View?, view2: ViewGroup?): View {
        // The holder is stored in the row view's tag, so a reused row skips building a new
        // CourseScheduleView. The view must be non-null, or the !! throws.
        var viewHolder = view!!.tag as CourseScheduleView?
        if (viewHolder == null) {
            viewHolder = CourseScheduleView(view, mContext)
            view.tag = viewHolder
        }

        // Every list object must be a CourseItemCardObject with non-null currentDetails; anything
        // else throws ClassCastException or NullPointerException.
        var iCard = (cardObject as CourseItemCardObject).currentDetails!!

        viewHolder.courseTitleView.text = iCard.title
        viewHolder.courseAbbrView.text = iCard.instructor
        viewHolder.instructorView.text = iCard.room
        viewHolder.buildingView.text = iCard.time
        // The cast needs dayTimes to be a non-null ArrayList. A null or any other List
        // implementation makes it throw.
        viewHolder.updateItems(iCard.dayTimes as ArrayList<ClassScheduleModels.DayTimeModel>)

        return view
    }

    fun setScheduleItems(schedules: List<ClassScheduleModels.StudentCourseModel>?) {
        scheduleItems = schedules

        // A null list is stored but leaves the existing rows as they are. An empty list clears
        // every row.
        schedules?.let {
            val cardObjects = mutableListOf<CourseItemCardObject>()
            for (cardItem in it) {
                val courseItem = CourseItemDetails()
                courseItem.title = cardItem.courseTitle
                courseItem.instructor = cardItem.instructor
                courseItem.time = cardItem.time
                courseItem.room = cardItem.building
                courseItem.dayTimes = cardItem.days

                cardObjects.add(CourseItemCardObject(this, courseItem))
            }

            // Clearing before addAll replaces the rows instead of appending to them. For example,
            // three old courses followed by two new ones leaves two rows, not five.
            linearListAdapter.clear()
            linearListAdapter.addAll(cardObjects)
            notifyDataSetChanged()
        }
    }

    inner class CourseItemDetails {
        var title: String? = null
        var instructor: String? = null
        var time: String? = null
        var room: String? = null
        var dayTimes: List<ClassScheduleModels.DayTimeModel>? = null
    }

    inner class CourseItemCardObject(parentCard: Card, iCard: CourseItemDetails?) : CardWithList.DefaultListObject(parentCard) {

        /**
         * originalDetails and currentDetails start out as the same instance, so a change through
         * one is visible through the other until one is reassigned.
         */
        var originalDetails: CourseItemDetails? = iCard
        var currentDetails: CourseItemDetails? = iCard
    }
}
