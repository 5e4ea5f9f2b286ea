/*
 * Shows one term's courses in a single card. newInstance stores the page position and the course
 * list as a JSON string in the fragment arguments. onCreate parses them before onCreateView runs,
 * and onCreateView attaches a CourseScheduleItemInfoCard filled with the parsed list. Scroll
 * changes are forwarded with this page's position to the scroll-tab holder, when one is set, so
 * only the selected page moves the shared header.
 */
package jumpforward.feature.fenrovan.classschedules.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import it.gmariotti.cardslib.library.view.CardViewNative

import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels
import jumpforward.foundation.resources.widget.NotifyingScrollView
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment

/**
 * This is the fragment that contains the list of cards.
 * @property mModel the courses parsed from [mJsonObj].
 * @property mJsonObj list of class data as a JSON Array.
 */
class CourseListFragment : ScrollTabHolderFragment(), NotifyingScrollView.OnScrollChangedListener {

    private var mModel: List<ClassScheduleModels.StudentCourseModel>? = null
    private var mJsonObj: String? = null
    /**
     * Sent with each scroll event so the holder can tell which page it came from.
     */
    private var mPosition: Int = 0

    private lateinit var courseListSection: CardViewNative
    private lateinit var courseInfoCard: CourseScheduleItemInfoCard

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater!!.inflate(R.layout.fragment_course_list, container, false)
        courseListSection = rootView!!.findViewById(R.id.cardCourses) as CardViewNative
        // Runs after onCreate, so mModel is already parsed when the card is filled.
        initCards()
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must be present, as set by newInstance.
        mPosition = arguments!!.getInt(ARG_POSITION)
        mJsonObj = arguments!!.getString(ARG_JSON_OBJECT)
        val gson = Gson()
        // An anonymous TypeToken subclass keeps the generic element type, which erasure would drop
        // from a plain class literal.
        val type = object : TypeToken<ArrayList<ClassScheduleModels.StudentCourseModel>>() {}.type
        mModel = gson.fromJson<List<ClassScheduleModels.StudentCourseModel>>(mJsonObj, type)
    }

    private fun initCards() {
        courseInfoCard = CourseScheduleItemInfoCard(activity)
        courseInfoCard.init()
        //Attach the card to the card view
        courseListSection.card = courseInfoCard

        courseInfoCard.updateCard(mModel)

    }

    override fun onScrollChanged(who: ScrollView?, l: Int, t: Int, oldl: Int, oldt: Int) {

        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(who, l, t, oldl, oldt, mPosition)
    }

    override fun adjustScroll(scrollHeight: Int, headerTranslationY: Int) {
    }

    companion object {

        private const val ARG_POSITION = "position"
        private const val ARG_JSON_OBJECT = "jsonObj"

        @JvmStatic
        fun newInstance(position: Int, obj: String): CourseListFragment {
            val f = CourseListFragment()
            val b = Bundle()
            b.putInt(ARG_POSITION, position)
            b.putString(ARG_JSON_OBJECT, obj)
            f.arguments = b

            return f
        }
    }
}
