/*
 * Shows a department user's profile as cards inside a scroll view. onCreateView inflates the
 * layout, and onActivityCreated then wires the scroll listener, builds the contact, detail and
 * workflow cards hidden, and starts the fetch. The view model is scoped to the activity and
 * returns an observable result, and each emitted response goes to onProfileLoaded, which fills and
 * reveals the cards or reports the failure. onItemsClicked hands detail items to the view model,
 * and onSportsSelected opens UserSportsActivity with the sport names. After a successful load, the
 * workflow card opens a bulk-action picker for this user.
 */
package jumpforward.feature.compliance.roster.views

import android.annotation.SuppressLint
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

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider

import androidx.annotation.StringRes

import app.session.SessionApiClient

import base.BaseFragment

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate

import app.roster.ContactCard

import app.dialogs.DialogHelper
import dialogs.ToastHelper

import it.gmariotti.cardslib.library.view.CardViewNative

import jumpforward.feature.compliance.R
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.NotifyingScrollView

import session.SessionStore

import app.sports.SportsModels

import app.userinfo.GetUserInfoUseCase
import app.userinfo.SportsSelectionHandler
import app.userinfo.UserInfoRepository

import app.session2.UserSportsViewModel
import app.session2.UserSportsViewModelFactory

import workflow.WorkflowFeatureApi
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowUserType

class DepartmentUserProfileFragment : BaseFragment(), NotifyingScrollView.OnScrollListener, SportsSelectionHandler.SportsSelectionListener, RosterDetailCard.ItemClickListener {


    /**
     * Read once, on first use, from the arguments; it falls back to 0 when no arguments were set.
     */
    private val position by lazy { arguments?.getInt(ARG_POSITION) ?: 0 }
    /**
     * Computed once: if the fragment has no activity on first access, this stays null and
     * loadProfile never fetches.
     */
    private val title by lazy { if (activity != null) SessionStore.getSessionKey() else null }

    private lateinit var scrollView: NotifyingScrollView
    private lateinit var pBar: ProgressBarCircularIndeterminate
    private lateinit var lLayout: LinearLayout

    private var topCardData: ContactCard? = null
    private var bottomCardData: RosterDetailCard? = null

    private lateinit var topCard: CardViewNative
    private lateinit var bottomCard: CardViewNative
    private lateinit var workflowCard: CardView

    /**
     * Falls back to -1 when the argument is missing, and loadProfile treats -1 as "no user" and
     * skips the request.
     */
    private val uid get() = arguments?.getInt(ARG_UID, -1) ?: -1
    /**
     * Falls back to -1, and it is passed to ContactCard and the fetch. In setupWorkflow, 16
     * selects student-athlete recipients.
     */
    private val type get() = arguments?.getInt(ARG_TYPE, -1) ?: -1

    /**
     * Obtained from the activity's ViewModelProvider, so fragments in the same activity share one
     * instance. If there is no activity on first access, the lazy value stays null and every
     * viewModel?. call is skipped.
     */
    private val viewModel by lazy {
        activity?.let { activity ->
            val repo = UserInfoRepository(SessionApiClient(activity))
            val useCase = GetUserInfoUseCase(repo)
            val handler = SportsSelectionHandler(this@DepartmentUserProfileFragment)
            val factory = UserSportsViewModelFactory(useCase, handler)
            ViewModelProvider(activity, factory).get(UserSportsViewModel::class.java)
        }
    }

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_UID = "UID"
        private const val ARG_TYPE = "TYPE"

        /**
         * Packs the values into the arguments bundle, so the getters above can read them after the
         * fragment is recreated.
         */
        fun newInstance(position: Int, uid: Int, type: Int): DepartmentUserProfileFragment {
            val f = DepartmentUserProfileFragment()
            val b = Bundle()
            b.putInt(ARG_POSITION, position)
            b.putInt(ARG_UID, uid)
            b.putInt(ARG_TYPE, type)
            f.arguments = b
            return f
        }
    }

    /*
        Interfaces
     */

    // Sports Selection Handler Listener
    override fun onSportsSelected(sports: List<BaseModels.InformationItemModel>) {
        val intent = Intent(context, UserSportsActivity::class.java)
        // The names keep the order of the sports list and travel as the "Items" string-array
        // extra.
        val itemStrings = sports.map { item ->
            item.name // Use the name field to get sport names
        }
        intent.putExtra("Items", itemStrings.toTypedArray())
        activity?.startActivity(intent)
    }

    // Roster Detail Card Item Click Listener
    override fun onItemsClicked(values: List<BaseModels.InformationItemModel>) {
        viewModel?.showSports(values)
    }


    /*
        Implement OnScrollListener
     */

    override fun onScrollChanged(who: ScrollView?, l: Int, t: Int, oldl: Int, oldt: Int) {
        // Adds this page's position, so the receiver can tell which page scrolled.
        headerScrollListener?.onScrollChanged(who, l, t, oldl, oldt, position)
    }

    // Adjust layout height and scroll position
    @SuppressLint("CutPasteId")
    override fun onScrollPositionChanged(l: Int, t: Int) {
        if (activity != null) {
            // Adjust the card view min height to include toolbar/tab layout
            val mainTab = activity as? AppCompatActivity
            if (mainTab?.supportActionBar != null) {
                // Example: decor height 1920, tabs bottom 336, action bar height 168 and tabs height 112 give
                // 1920 + (336 - 168 - 112) = 1976. The minimum height lets scrollY below be
                // applied even when the content is short.
                val fixedMin = requireActivity().window.decorView.height +
                        (requireActivity().findViewById<View>(R.id.tabs).bottom -
                                (activity as AppCompatActivity).supportActionBar!!.height -
                                requireActivity().findViewById<View>(R.id.tabs).height)
                lLayout.minimumHeight = fixedMin
                // Example: with t 500 and l 100, the scroll view moves to 400.
                scrollView.scrollY = t - l
            }
        }
    }

    /*
       Lifecycle Events
    */

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // scrollView is a lateinit that onCreateView assigns, and onCreateView runs before
        // onActivityCreated.
        scrollView.setOnScrollChangedListener(this)

        activity?.let {
            // setupCards must run before loadProfile, because onProfileLoaded touches the card
            // views it assigns.
            setupCards(it)
            loadProfile()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_coach_sa_profile_cards, container, false)

        lLayout = rootView.findViewById(R.id.card_profile_linear_layout)

        scrollView = rootView.findViewById(R.id.card_scrollview)

        pBar = rootView.findViewById(R.id.cardCoreProgress)
        // The spinner stays visible until a profile with data arrives, because only the success
        // path hides it.
        pBar.visibility = View.VISIBLE

        return rootView
    }

    /**
     * Looks up the cards in the activity's view hierarchy rather than in rootView. Each card
     * starts GONE, so it shows only after data arrives.
     */
    private fun setupCards(activity: Activity) {

        topCardData = ContactCard(activity, type)
        topCardData?.init()

        bottomCardData = RosterDetailCard(activity, this)
        bottomCardData?.init()

        topCard = activity.findViewById(R.id.card_top)
        topCard.setCard(topCardData)
        topCard.visibility = View.GONE

        bottomCard = activity.findViewById(R.id.card_bottom)
        bottomCard.setCard(bottomCardData)
        bottomCard.visibility = View.GONE

        workflowCard = activity.findViewById(R.id.card_workflow)
        workflowCard.visibility = View.GONE
    }

    /**
     * Both a non-null title and a uid other than -1 are needed. Otherwise nothing is requested and
     * the spinner keeps running.
     */
    private fun loadProfile() {
        title?.let {
            if (uid != -1) {
                // Observed with viewLifecycleOwner, so updates stop once the fragment's view is
                // destroyed.
                viewModel?.fetchUserSports("https://mobile.sportsapp.example/Department/GetDepartmentUserProfile", type, uid, it)
                    ?.observe(viewLifecycleOwner) { response ->
                        onProfileLoaded(response)
                    }
            }
        }
    }

    /**
     * There are three outcomes. With data, the cards are filled. With a null data field but a
     * server message, an alert appears whose Ok closes the activity. In every other case,
     * including a null response, a long toast is shown.
     */
    private fun onProfileLoaded(response: SportsModels.AthleteResponse?) {
        val data = response?.data
        if (data != null) {
            topCardData?.loadContacts(data)
            bottomCardData?.loadResponse(data)

            // The contact card appears only when at least one phone or email exists, but the
            // detail card is always shown.
            if (!data.phones.isNullOrEmpty() || !data.emails.isNullOrEmpty()) {
                topCard.visibility = View.VISIBLE
                topCard.refreshCard(topCardData)
            }
            bottomCard.visibility = View.VISIBLE
            bottomCard.refreshCard(bottomCardData)
            pBar.visibility = View.GONE
            // Uses the uid from the response, not the one from the arguments.
            setupWorkflow(data.uid.toLong())
        } else {
            val message = response?.successInfo?.message
            if (message != null) {
                activity?.let { activity ->
                    DialogHelper.showAlert(activity, message, activity.getString(R.string.department_user_profile_failed_to_load),
                            null, Pair("Ok", DialogInterface.OnClickListener { _, _ ->
                        activity.finish()
                    })
                    )
                }
            } else {
                activity?.let { activity ->
                    Toast.makeText(activity, activity.getString(R.string.department_user_error_loading_profile), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Makes the workflow card visible and attaches the click handler that opens the picker.
     * Nothing opens until the button is tapped, and the tap is ignored if the fragment has no
     * view.
     */
    private fun setupWorkflow(uid: Long){
        workflowCard.visibility = View.VISIBLE
        val progress = requireActivity().findViewById<View>(R.id.workflow_progress)
        requireActivity().findViewById<View>(R.id.choose_workflow).setOnClickListener {
            view?.let { fragmentView ->
                WorkflowFeatureApi.workflowFeatureApi.showBulkAction(
                    activity = requireActivity(),
                    anchor = fragmentView,
                    lifecycle = viewLifecycleOwner,
                    fragmentManager = childFragmentManager,
                    status = if(type == 16) listOf(WorkflowRecipientType.StudentAthletes) else listOf(WorkflowRecipientType.Others, WorkflowRecipientType.Staffs),
                    userType = WorkflowUserType.User,
                    selectedCount = uid.toInt(),
                    onShown = { progress.visibility = View.VISIBLE },
                    onHidden = { progress.visibility = View.GONE },
                    callback = { result -> if(result.first) showToast(R.string.alert_workflow_assigned) else showAlert(result.second ?: "") })
            }
        }
    }

    /**
     * Shows a short green toast with the check icon, and does nothing if the fragment is detached.
     */
    private fun showToast(@StringRes resId: Int) {
        context?.let { context ->
            ToastHelper.show(context, getString(resId), R.string.ic_check_r, R.color.JFToastGreen,
                    ToastHelper.Companion.ToastLength.LENGTH_SHORT)
        }
    }

    /**
     * A blank message gives the network-offline toast. Any other message opens a dialog whose OK
     * button only dismisses it.
     */
    private fun showAlert(message: String = "") {
        context?.let { context ->
            if (message.isNotBlank()) {
                AlertDialog.Builder(context).setMessage(message)
                        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }.show()
            } else {
                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show()
            }
        }
    }
}
