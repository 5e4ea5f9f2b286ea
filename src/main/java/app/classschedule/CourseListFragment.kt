/*
 * Shows one term's course sections as a single card on a page of the schedule pager. The page's
 * position and its courses as JSON arrive in the arguments set by Factory.create. onCreate decodes
 * them with Gson before onCreateView builds the card, so setupCard can read courseSections. Scroll
 * events from the card's scroll view go to headerScrollListener with this page's position added.
 * That position lets the receiver tell which page scrolled.
 */
package app.classschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import base.BaseFragment
import com.google.gson.Gson
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels.StudentCourseModel
import com.google.gson.reflect.TypeToken
import it.gmariotti.cardslib.library.view.CardViewNative
import jumpforward.feature.fenrovan.R
import jumpforward.foundation.resources.widget.NotifyingScrollView

class CourseListFragment : BaseFragment(), NotifyingScrollView.OnScrollListener {
    private var courseSections: List<StudentCourseModel>? = null;
    private var position: Int = 0;
    private var jsonObj: String? = null;
    private lateinit var courseInfoCard: CourseScheduleCard;
    private lateinit var courseListSection: CardViewNative;

    /**
     * Needs courseListSection, so it can only run after findViewById in onCreateView.
     */
    private fun setupCard() {
        courseInfoCard = CourseScheduleCard(getActivity());

        courseInfoCard.init()

        courseListSection.setCard(courseInfoCard)
        courseInfoCard.setScheduleItems(courseSections)
    }

    override fun onScrollChanged(
        scrollView: ScrollView?,
        ow: Int,
        oh: Int,
        x: Int,
        y: Int
    ) {
        // On scroll listener
        headerScrollListener?.onScrollChanged(scrollView, ow, oh, x, y, position)
    }

    override fun onScrollPositionChanged(h: Int, top: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get back arguments
        val args = arguments!!
        position = args.getInt(ARG_POSITION);
        jsonObj = args.getString(ARG_JSON);
        val typeToken = CourseListTypeToken()
        // The type token supplies the generic list type so elements come back as
        // StudentCourseModel.
        courseSections = Gson().fromJson(jsonObj, typeToken.getType())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_course_list, container, false)
        courseListSection = view.findViewById(R.id.cardCourses)

        setupCard()
        return view
    }

    class CourseListTypeToken : TypeToken<ArrayList<StudentCourseModel>>() {

    }

    /**
     * The argument keys here must match the ones onCreate reads back.
     */
    companion object Factory {
        private const val ARG_POSITION = "position";
        private const val ARG_JSON = "jsonObj";
        @JvmStatic fun create(position: Int, courses: String): CourseListFragment {
            val fragment = CourseListFragment();
            val args = Bundle();
            args.putInt(ARG_POSITION, position);
            args.putString(ARG_JSON, courses);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
