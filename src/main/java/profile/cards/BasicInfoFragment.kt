/*
 * Shows a profile page with three info cards and a change-password control, all hidden until
 * profile data arrives. newInstance stores the page position in the arguments, and onCreate reads
 * it back. onCreateView binds the views, wires the button, creates the card presenters and sets
 * the button state from the sign-in status. Later, onProfileUpdated, called through
 * ProfileDataListener, reveals the views and pushes the model into each presenter. Scroll events
 * are forwarded to the header listener together with the page position.
 */
package profile.cards

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import app.profile.data.ProfileModels
import app.signin.SignInFeatureApi
import base.BaseFragment
import it.gmariotti.cardslib.library.view.CardViewNative
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.myprofile.views.ChangePasswordActivity
import jumpforward.foundation.resources.widget.NotifyingScrollView

class BasicInfoFragment : BaseFragment(), NotifyingScrollView.OnScrollChangedListener, ProfileFragment.ProfileDataListener {
    /**
     * Page index taken from the arguments; it is sent with every scroll event so the header
     * listener can tell which page scrolled.
     */
    private var position: Int = 0

    private var sectionsContainer: LinearLayout? = null
    private var scrollView: NotifyingScrollView? = null

    // cards
    private var nameCardPresenter: MyProfileNameInfoCard? = null
    private var nameCard: CardViewNative? = null
    private var idCardPresenter: MyProfileIdInfoCard? = null
    private var idCard: CardViewNative? = null
    private var othersCardPresenter: OtherInfoCard? = null
    private var othersCard: CardViewNative? = null

    private var changePasswordLayout: View? = null
    private lateinit var changePasswordButton: Button
    private var profileModel: ProfileModels.ProfileData? = null
    private lateinit var disableResetPasswordTextView: View
    /**
     * Safe call: when the inherited headerScrollListener is null, the event is dropped.
     */
    override fun onScrollChanged(view: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
        headerScrollListener?.onScrollChanged(view, l, t, oldl, oldt, position)
    }

    override fun onScrollPositionChanged(currentX: Int, currentY: Int) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was built without
        // arguments, so instances should come from newInstance.
        position = requireArguments().getInt(ARG_POSITION)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_student_athlete_profile_basic_info_card, container, false)

        nameCard = view.findViewById(R.id.card_section_name) as CardViewNative?
        idCard = view.findViewById(R.id.card_section_id) as CardViewNative?
        othersCard = view.findViewById(R.id.card_section_others) as CardViewNative?
        changePasswordLayout = view.findViewById(R.id.change_password_layout)

        // Each click starts ChangePasswordActivity using this fragment's context.
        changePasswordButton = view.findViewById<Button>(R.id.changePasswordButton).apply {
            setOnClickListener {
                val intent = Intent(this@BasicInfoFragment.context, ChangePasswordActivity::class.java)
                startActivity(intent)
            }
        }

        disableResetPasswordTextView = view.findViewById<View>(R.id.disable_reset_password_text_view)

        // Both calls dereference the views found above, so they must run after the findViewById
        // calls.
        setupCards()
        updateChangePasswordState()
        return view
    }

    /**
     * Each presenter is created with the host activity, initialised and attached to its card view,
     * then the card is hidden until onProfileUpdated. The !! calls throw if a view id was missing
     * from the layout.
     */
    private fun setupCards() {
        changePasswordLayout!!.visibility = View.GONE
        //  No  data in this card
        nameCardPresenter = MyProfileNameInfoCard(activity)
        nameCardPresenter!!.init()
        nameCard!!.setCard(nameCardPresenter)
        nameCard!!.visibility = View.GONE

        //  No  data in this card
        idCardPresenter = MyProfileIdInfoCard(activity)
        idCardPresenter!!.init()
        idCard!!.setCard(idCardPresenter)
        idCard!!.visibility = View.GONE

        //  No  data in this card
        othersCardPresenter = OtherInfoCard(activity)
        othersCardPresenter!!.init()
        othersCard!!.setCard(othersCardPresenter)
        othersCard!!.visibility = View.GONE
    }

    /**
     * The views and presenters must already exist, so this must be called after onCreateView;
     * otherwise the !! calls throw NullPointerException. The same model goes to all three
     * presenters, with the last one using bindData rather than setData.
     */
    override fun onProfileUpdated(profileModel: ProfileModels.ProfileData) {
        this.profileModel = profileModel

        changePasswordLayout!!.visibility = View.VISIBLE
        nameCard!!.visibility = View.VISIBLE
        idCard!!.visibility = View.VISIBLE
        othersCard!!.visibility = View.VISIBLE

        nameCardPresenter!!.setData(this.profileModel!!)
        idCardPresenter!!.setData(this.profileModel!!)
        othersCardPresenter!!.bindData(this.profileModel!!)
    }

    /**
     * Sign-in state is read only once, when the view is created. When signed in, the notice is
     * shown and the button is disabled at half opacity; otherwise the notice is removed and the
     * button is enabled at full opacity.
     */
    private fun updateChangePasswordState() {
        val isSignedIn = SignInFeatureApi.getFeature().isSignedIn(requireActivity())

        if (isSignedIn) {
            disableResetPasswordTextView.visibility = View.VISIBLE
            changePasswordButton.isEnabled = false
            changePasswordButton.alpha = 0.5f
        } else {
            disableResetPasswordTextView.visibility = View.GONE
            changePasswordButton.isEnabled = true
            changePasswordButton.alpha = 1.0f
        }
    }

    companion object {
        private const val ARG_POSITION = "position"

        @JvmStatic
        fun newInstance(position: Int): BasicInfoFragment {
            // For example, newInstance(2) stores 2 under "position", and onCreate reads that 2
            // back into the position field.
            return BasicInfoFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                }
            }
        }
    }
}
