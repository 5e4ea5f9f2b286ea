/*
 * Shows one department user's profile as two cards on a scrollable tab page, fetching the data
 * through a view model built from a remote data source, a repository and two use cases.
 * onCreateView binds the layout views and shows the spinner, then onActivityCreated wires the
 * scroll listener, builds the cards and starts the load. The response handler either fills and
 * reveals the cards, or reports failure with an alert or a toast. Scroll changes go to the tab
 * holder tagged with this page's position, and a tap on a multi-value detail comes back through
 * the view model to showSports.
 */
package jumpforward.feature.compliance.roster.views

import active.jfapplicationdata.GlobalAppData

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate

import it.gmariotti.cardslib.library.view.CardViewNative

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.data.RosterUserInfoRemoteDataSource
import jumpforward.feature.compliance.roster.domain.DepartmentUserInfoRepository
import jumpforward.feature.compliance.roster.domain.GetDepartmentUserInfo
import jumpforward.feature.compliance.roster.domain.ShowUserAssociatedSports
import jumpforward.feature.compliance.roster.viewmodel.UserInfoViewModel
import jumpforward.feature.compliance.roster.viewmodel.UserInfoViewModelFactory
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.JFPrompt
import jumpforward.foundation.resources.widget.NotifyingScrollView
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment

class UserProfileCardFragment : ScrollTabHolderFragment(), NotifyingScrollView.OnScrollChangedListener,
    ShowUserAssociatedSports.UIDelegate,
    UserDetailsCard.OnClickItemListener {
    /**
     * Read once from the arguments, defaulting to 0; it only tags the scroll events sent to the
     * tab holder.
     */
    private val position: Int by lazy {
        arguments?.getInt(ARG_POSITION) ?: 0
    }

    /**
     * Re-read from the arguments on each access, with -1 meaning absent; load does nothing when
     * userId is -1.
     */
    private val userId get() = arguments?.getInt(ARG_USER_ID, -1) ?: -1
    private val userType get() = arguments?.getInt(ARG_USER_TYPE, -1) ?: -1

    private lateinit var lLayout: LinearLayout
    private lateinit var scrollView: NotifyingScrollView
    private lateinit var pBar: ProgressBarCircularIndeterminate

    private lateinit var cardViewTop: CardViewNative
    private lateinit var cardViewBottom: CardViewNative
    private var cardPhonesEmails: UserPhonesEmailsCard? = null
    private var cardDetails: UserDetailsCard? = null

    /**
     * Null while the fragment has no activity. The provider is scoped to the activity, so the
     * factory is used only when that activity holds no UserInfoViewModel yet.
     */
    private val viewModel: UserInfoViewModel? by lazy {
        return@lazy activity?.let { activity ->

            // use factory with inject model
            val remoteDataSource: RosterUserInfoRemoteDataSource =
                RosterUserInfoRemoteDataSource(activity)
            val repository = DepartmentUserInfoRepository(remoteDataSource)
            val getDepartmentUserInfoUseCase = GetDepartmentUserInfo(repository)
            // This fragment is the use case's UI delegate, which is how showSports gets called
            // back.
            val showAssociatedSportsUseCase = ShowUserAssociatedSports(this)
            val factory =
                UserInfoViewModelFactory(getDepartmentUserInfoUseCase, showAssociatedSportsUseCase)
            ViewModelProvider(activity, factory).get(UserInfoViewModel::class.java)
        }
    }

    /**
     * Computed on first access only: null if the activity was absent then, and that null makes
     * load return early.
     */
    private val sessionHashKey: String? by lazy {
        return@lazy if (activity == null) {
            null
        } else {
            GlobalAppData.getSessionHashKey()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // scrollView was assigned in onCreateView, which runs before this callback.
        scrollView.setOnScrollChangedListener(this)

        (activity as? Activity)?.let { activity ->
            initCard(activity)
            // Must follow initCard, because the response handler writes into the cards and card
            // views that initCard sets up.
            load()
        }
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(
            R.layout.fragment_coach_sa_profile_cards, container,
            false
        )

        lLayout = view.findViewById(R.id.card_profile_linear_layout)
        scrollView = view.findViewById(R.id.card_scrollview)
        pBar = view.findViewById(R.id.cardCoreProgress)
        // The spinner stays visible until a response with data hides it; neither failure path
        // hides it.
        pBar.visibility = View.VISIBLE

        setHasOptionsMenu(true)

        return view
    }

    /**
     * Sent to the view model, whose use case calls showSports on this fragment.
     */
    override fun onClickMultiValuesItem(values: List<BaseModels.ListItemModel>) {
        viewModel?.showAssociatedSports(values)
    }

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_USER_ID = "UID"
        private const val ARG_USER_TYPE = "TYPE"

        /**
         * Stores all three ints in the arguments, where the lazy and getter properties read them
         * back.
         */
        fun newInstance(position: Int, userId: Int, userType: Int): UserProfileCardFragment {
            val f = UserProfileCardFragment()
            val b = Bundle()
            b.putInt(ARG_POSITION, position)
            b.putInt(ARG_USER_ID, userId)
            b.putInt(ARG_USER_TYPE, userType)
            f.arguments = b
            return f
        }
    }

    override fun showSports(sports: List<BaseModels.ListItemModel>) {
        val intent = Intent(context, UserSportsActivity::class.java)
        // Only each item's value reaches the new activity, as the string array extra "Items".
        val items = sports.map { it.value }.toTypedArray()
        intent.putExtra("Items", items)
        activity?.startActivity(intent)
    }

    /**
     * Does nothing without an activity or a support action bar.
     */
    override fun adjustScroll(scrollHeight: Int, headerTranslationY: Int) {
        if (activity == null) {
            return
        }
        val mlp = (activity as? AppCompatActivity)?.supportActionBar
        if (mlp == null) {
            return
        }
        // adjust the fragment profile height so it fills the entire visible area
        val lp = activity!!.window.decorView.height + activity!!.findViewById<View>(
            R.id.tabs
        ).bottom - (activity as AppCompatActivity).supportActionBar!!.height - activity!!.findViewById<View>(
            R.id.tabs
        ).height
        // Minimum height is decor height plus tabs bottom, minus action bar height and tabs
        // height. For example, 1920 + 300 - 150 - 100 = 1970.
        lLayout.minimumHeight = lp
        // With headerTranslationY -200 and scrollHeight 0, scrollY becomes -200.
        scrollView.scrollY = headerTranslationY - scrollHeight
    }

    override fun onScrollChanged(view: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
        // mScrollTabHolder may be null, in which case the event is dropped.
        mScrollTabHolder?.onScroll(view, l, t, oldl, oldt, position)
    }

    /**
     * Both card views are looked up in the activity, not in this fragment's view, and start hidden
     * until data arrives.
     */
    private fun initCard(activity: Activity) {
        cardPhonesEmails = UserPhonesEmailsCard(
            activity,
            userType
        )
        cardPhonesEmails?.init()

        cardDetails = UserDetailsCard(activity, this)
        cardDetails?.init()

        cardViewTop = activity.findViewById(R.id.card_top)
        cardViewTop.setCard(cardPhonesEmails)
        cardViewTop.visibility = View.GONE

        cardViewBottom = activity.findViewById(R.id.card_bottom)
        cardViewBottom.setCard(cardDetails)
        cardViewBottom.visibility = View.GONE
    }

    private fun load() {
        if (sessionHashKey == null) {
            return
        }
        if (userId == -1) {
            return
        }

        // Observed with viewLifecycleOwner, so updates stop when this fragment's view is
        // destroyed.
        viewModel?.getRemoteDepartmentUserInfo(
            "https://mobile.rosterhub.example/Department/GetDepartmentUserProfile",
            userType,
            userId,
            sessionHashKey!!
        )
            ?.observe(viewLifecycleOwner, { response ->
                handlerInfoLoadResponse(response)
            })
    }

    private fun handlerInfoLoadResponse(response: RosterModel.DepartmentUserInfoResponse?) {
        response?.data?.let {
            cardPhonesEmails?.updateProfileCore(it)
            cardDetails?.updateProfileDetails(it)

            // The top card is shown only if there is at least one phone or email. The details card
            // is always shown once data exists.
            if (!it.phones.isNullOrEmpty() || !it.emails.isNullOrEmpty()) {
                cardViewTop.visibility = View.VISIBLE
                cardViewTop.refreshCard(cardPhonesEmails)
            }
            cardViewBottom.visibility = View.VISIBLE
            cardViewBottom.refreshCard(cardDetails)

            pBar.visibility = View.GONE
        } ?: run {
            // Reached for a null response or for a response without data. A server message opens
            // an alert whose Ok button finishes the activity, and the return skips the toast.
            response?.let { response ->
                response.successInfo?.message?.let {
                    activity?.let { activity ->
                        JFPrompt.showAlert(
                            activity,
                            it,
                            activity.getString(R.string.department_user_profile_failed_to_load),
                            null,
                            Pair(
                                "Ok",
                                DialogInterface.OnClickListener { _, _ -> activity.finish() }
                            )
                        )
                        return
                    }
                }
            }
            // Fallback when there is no response, no message or no activity to show the alert: a
            // long toast.
            activity?.let {
                Toast.makeText(
                    it,
                    it.getString(R.string.department_user_error_loading_profile),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
