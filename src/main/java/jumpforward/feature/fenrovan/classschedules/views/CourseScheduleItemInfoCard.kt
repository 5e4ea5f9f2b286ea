/*
 * Shows a student's courses as rows inside one non-swipeable card built on the cardslib
 * CardWithList prototype. updateCard turns each StudentCourseModel into a CourseInfoCardItem and
 * wraps it in a CourseItemInfoDetailsObject. It then replaces the card's linear list adapter
 * contents with these objects and notifies the card. For each row, setupChildView reuses or
 * creates a CourseInfoViewHolder and copies the item's text fields and day-time list into it.
 * initChildren supplies no starting rows, so the list stays empty until updateCard receives
 * non-null data.
 */
package jumpforward.feature.fenrovan.classschedules.views

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardHeader
import it.gmariotti.cardslib.library.prototypes.CardWithList

import java.util.ArrayList

import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels.DayTimeModel
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels.StudentCourseModel
import jumpforward.feature.fenrovan.classschedules.viewholder.CourseInfoViewHolder

class CourseScheduleItemInfoCard(ctx: FragmentActivity?) : CardWithList(ctx) {
    private var mData: List<StudentCourseModel>? = null
    /**
     * Carries one course's display data to setupChildView, where mItem is what gets read; mItem
     * starts as the same item passed to the constructor.
     */
    inner class CourseItemInfoDetailsObject(parentCard: Card, var item: CourseInfoCardItem?): CardWithList.DefaultListObject(parentCard) {
        var mItem = item
    }
    inner class CourseInfoCardItem {
        var courseTitle: String? = null
        var courseAbbr: String? = null
        var building: String? = null
        var courseSchedules: List<DayTimeModel>? = null
        var instructor: String? = null
    }

    override fun initCard() {
        setSwipeable(false)
        // The card has no separate empty view, so an empty list shows no placeholder.
        useEmptyView = false
    }

    override fun initCardHeader(): CardHeader? {
        return null
    }

    override fun initChildren(): List<ListObject>? {
        return null
    }

    override fun getChildLayoutId(): Int {
        return R.layout.card_course_schedule_item
    }

    override fun setupChildView(childPosition: Int, listObject: ListObject?, convertView: View?, parent: ViewGroup?): View {
        // A reused row view already carries its holder in tag, so the child view lookups run only
        // once for each row view.
        var childHolder = convertView!!.tag as CourseInfoViewHolder?

        if (childHolder == null) {
            childHolder = CourseInfoViewHolder(convertView, mContext)
            convertView.tag = childHolder
        }

        val mItem = (listObject as CourseItemInfoDetailsObject).mItem

        childHolder.txtCourseTitle.text = mItem!!.courseTitle
        childHolder.txtCourseAbbr.text = mItem.courseAbbr
        childHolder.txtInstructor.text = mItem.instructor
        childHolder.txtBuilding.text = mItem.building

        // The holder receives the course's DayTimeModel list; this cast requires that list to be
        // an ArrayList.
        val courseSchedules = mItem.courseSchedules as ArrayList<DayTimeModel>
        childHolder.update(courseSchedules)
        return convertView
    }

    fun updateCard(data: List<StudentCourseModel>?) {
        this.mData = data
        // With null data, the existing rows stay on screen, although mData is still set to null.
        data?.let {
            var allItems = mutableListOf<CourseItemInfoDetailsObject>()

            for (courseModel in data) {
                val item = CourseInfoCardItem().apply {
                    this.courseTitle = courseModel.courseTitle
                    this.courseAbbr = courseModel.abbreviation
                    this.building = courseModel.building
                    this.instructor = courseModel.instructor
                    this.courseSchedules = courseModel.days
                }
                allItems.add(CourseItemInfoDetailsObject(this@CourseScheduleItemInfoCard,item))
            }
            // Clearing before addAll replaces the rows instead of appending them, so repeated
            // calls don't duplicate courses.
            getLinearListAdapter().clear()
            getLinearListAdapter().addAll(allItems)

            this@CourseScheduleItemInfoCard.notifyDataSetChanged()
        }
    }
}
