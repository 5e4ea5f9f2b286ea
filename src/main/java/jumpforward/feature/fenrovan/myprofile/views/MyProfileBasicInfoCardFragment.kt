/*
 * Renders one scrolling tab page that shows profile data in three card sections, plus a
 * change-password button. onCreate reads the tab position from the arguments. onCreateView binds
 * the views, builds the cards hidden, and sets the button state. loadComplete later reveals the
 * sections and fills the cards. Because loadComplete dereferences view fields with !!, it must not
 * run before onCreateView. Scroll events are forwarded to the tab holder together with this page's
 * position.
 */
package jumpforward.feature.fenrovan.myprofile.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView

import it.gmariotti.cardslib.library.view.CardViewNative

import jumpforward.feature.signin.api.SignInFeatureApi
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.myprofile.data.MyProfileModels
import jumpforward.foundation.resources.widget.NotifyingScrollView
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment

class MyProfileBasicInfoCardFragment : ScrollTabHolderFragment(), NotifyingScrollView.OnScrollChangedListener, MyProfileFragment.OnProfileLoadListener {

    /**
     * Tab index read in onCreate. It tags every forwarded scroll event so the holder can tell
     * which page scrolled.
     */
    private var position : Int = 0
    private lateinit var scrollView : NotifyingScrollView
    private var lLayout: LinearLayout? = null
    private var cardViewNameSection: CardViewNative? = null
    private var cardViewIdSection: CardViewNative? = null
    private var cardViewOthersSection: CardViewNative? = null
    private var nameInfoCard : MyProfileNameInfoCard? = null
    private var idInfoCard : MyProfileIdInfoCard? = null
    private var otherInfoCard : MyProfileOtherInfoCard? = null
    /**
     * Latest model from loadComplete. It stays null until the first load.
     */
    private var mModel: MyProfileModels.ProfileInfoDataModel? = null
    private lateinit var changePasswordButton : Button
    private var changePwdSection: View? = null

    private lateinit var disableResetPasswordTextView: View

    companion object {
        private const val ARG_POSITION = "position"

        @JvmStatic
        fun newInstance(position: Int): MyProfileBasicInfoCardFragment {
            val f = MyProfileBasicInfoCardFragment()
            val b = Bundle()
            b.putInt(ARG_POSITION, position)
            f.arguments = b
            return f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_student_athlete_profile_basic_info_card, container, false)
        cardViewNameSection = view.findViewById(R.id.card_section_name)
        cardViewIdSection = view.findViewById(R.id.card_section_id)
        cardViewOthersSection = view.findViewById(R.id.card_section_others)
        changePwdSection = view.findViewById(R.id.change_password_layout)
        changePasswordButton = view.findViewById(R.id.changePasswordButton)
        // Opens ChangePasswordActivity. When changing the password is disabled, the button is
        // disabled, so this listener does not fire.
        changePasswordButton.setOnClickListener {
            startActivity(Intent(context,ChangePasswordActivity::class.java))
        }
        disableResetPasswordTextView = view.findViewById(R.id.disable_reset_password_text_view)
        // Must run after the findViewById calls above, because initCards dereferences those fields
        // with !!.
        initCards()
        updateChangePasswordButtonVisibility()

        return view
    }

    override fun onScrollChanged(view: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int) {
        // Adds this page's position to the raw offsets. If mScrollTabHolder is null, the event is
        // dropped.
        mScrollTabHolder?.onScroll(view, l, t, oldl, oldt, position)
    }

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments, meaning not through newInstance.
        position = arguments!!.getInt(ARG_POSITION)
    }

    override fun adjustScroll(scrollHeight: Int, headerTranslationY: Int) {

    }

    /**
     * Each card is built with the host activity, initialized, attached to its CardViewNative, and
     * then hidden until data arrives. activity!! throws if the fragment is not attached.
     */
    private fun initCards() {
        changePwdSection!!.visibility = View.GONE
        nameInfoCard = MyProfileNameInfoCard(activity!!)
        nameInfoCard!!.init()
        cardViewNameSection!!.setCard(nameInfoCard)
        cardViewNameSection!!.visibility = View.GONE

        idInfoCard = MyProfileIdInfoCard(activity!!)
        idInfoCard!!.init()
        cardViewIdSection!!.setCard(idInfoCard)
        cardViewIdSection!!.visibility = View.GONE

        otherInfoCard = MyProfileOtherInfoCard(activity!!)
        otherInfoCard!!.init()
        cardViewOthersSection!!.setCard(otherInfoCard)
        cardViewOthersSection!!.visibility = View.GONE

    }

    private fun updateChangePasswordButtonVisibility() {
        // The state is checked only once, in onCreateView. When disabled, the explanation text
        // shows and the button turns inactive at half opacity. Otherwise the explanation is hidden
        // and the button is fully active.
        if (SignInFeatureApi.getApi().isChangePasswordDisabled(activity!!)) {
            disableResetPasswordTextView.visibility = View.VISIBLE
            changePasswordButton.isEnabled = false
            changePasswordButton.alpha = 0.5f
        } else {
            disableResetPasswordTextView.visibility = View.GONE
            changePasswordButton.isEnabled = true
            changePasswordButton.alpha = 1f
        }
    }

    /**
     * Reveals the password section and all three card sections, then passes the same model to each
     * card's updateCard. Repeated calls simply refresh the cards with the newer model.
     */
    override fun loadComplete(profileModel: MyProfileModels.ProfileInfoDataModel) {
        mModel = profileModel
        changePwdSection!!.visibility = View.VISIBLE
        cardViewNameSection!!.visibility = View.VISIBLE
        cardViewIdSection!!.visibility = View.VISIBLE
        cardViewOthersSection!!.visibility = View.VISIBLE
        nameInfoCard!!.updateCard(mModel!!)
        idInfoCard!!.updateCard(mModel!!)
        otherInfoCard!!.updateCard(mModel!!)
    }

}
