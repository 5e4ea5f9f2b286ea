/*
 * One tab page showing a profile's email, phone and address cards. onCreate reads this tab's
 * position, and onCreateView builds the three cards empty and keeps them and their titles hidden.
 * loadComplete later reveals them and passes the same model instance to all three. Scroll changes
 * are forwarded to the tab holder together with the position. loadComplete must come after
 * onCreateView, since it uses the views set up there.
 */
package jumpforward.feature.fenrovan.myprofile.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.myprofile.data.MyProfileModels;
import jumpforward.foundation.resources.widget.NotifyingScrollView;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

public class MyProfileContactInfoCardFragment extends ScrollTabHolderFragment  implements NotifyingScrollView.OnScrollChangedListener, MyProfileFragment.OnProfileLoadListener {

    private static final String ARG_POSITION = "position";

    private MyProfileEmailInfoCard emailInfoCard;
    private MyProfilePhoneInfoCard phoneInfoCard;
    private MyProfileAddressInfoCard addressInfoCard;
    private int position;

    private CardViewNative cardViewTop;
    private CardViewNative cardViewMiddle;
    private CardViewNative cardViewBottom;

    private TextView emailTitle;
    private TextView phoneTitle;
    private TextView addressTitle;

    private MyProfileModels.ProfileInfoDataModel mModel;

    /**
     * The position is stored in the arguments, which Android keeps when it recreates the fragment,
     * and onCreate reads it back from there.
     */
    public static MyProfileContactInfoCardFragment newInstance(int position) {
        MyProfileContactInfoCardFragment f = new MyProfileContactInfoCardFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_athlete_profile_contact_info_card, container, false);

        emailTitle = view.findViewById(R.id.my_profile_email_title);
        phoneTitle = view.findViewById(R.id.my_profile_phone_title);
        addressTitle = view.findViewById(R.id.my_profile_address_title);

        // Grab references to the email, phone and address card views.
        cardViewTop = view.findViewById(R.id.card_top);
        cardViewMiddle = view.findViewById(R.id.card_center);
        cardViewBottom = view.findViewById(R.id.card_bottom);

        initCards();

        showProgress(true);

        return view;
    }

    /**
     * Each card runs its own init() before it is attached, and each card view stays GONE until
     * data arrives.
     */
    private void initCards() {
        emailInfoCard = new MyProfileEmailInfoCard(getActivity());
        emailInfoCard.init();
        cardViewTop.setCard(emailInfoCard);
        cardViewTop.setVisibility(View.GONE);

        phoneInfoCard = new MyProfilePhoneInfoCard(getActivity());
        phoneInfoCard.init();
        cardViewMiddle.setCard(phoneInfoCard);
        cardViewMiddle.setVisibility(View.GONE);

        addressInfoCard = new MyProfileAddressInfoCard(getActivity());
        addressInfoCard.init();
        cardViewBottom.setCard(addressInfoCard);
        cardViewBottom.setVisibility(View.GONE);
    }

    @Override
    public void onScrollChanged(ScrollView view, int l, int t, int oldl, int oldt) {
        // A page with no holder attached simply drops its scroll events.
        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(view, l, t, oldl, oldt, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for fragments built by newInstance.
        position = getArguments().getInt(ARG_POSITION);
    }

    /**
     * Only the section titles are toggled: true hides them while loading, false shows them.
     */
    private void showProgress(boolean show) {
        emailTitle.setVisibility(show ? View.GONE : View.VISIBLE);
        phoneTitle.setVisibility(show ? View.GONE : View.VISIBLE);
        addressTitle.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadComplete(MyProfileModels.ProfileInfoDataModel data) {
        showProgress(false);

        mModel = data;

        cardViewTop.setVisibility(View.VISIBLE);
        cardViewMiddle.setVisibility(View.VISIBLE);
        cardViewBottom.setVisibility(View.VISIBLE);

        emailInfoCard.updateCard(mModel);
        phoneInfoCard.updateCard(mModel);
        // All three cards share one model instance, so an address edit changes the same object the
        // email and phone cards hold.
        addressInfoCard.updateCard(mModel);
    }
    @Override
    public void adjustScroll(int scrollHeight, int headerTranslation) {

    }
}
