/*
 * Hosts a profile's email, phone and address cards. onCreateView creates and initializes all three
 * cards with their views and section titles hidden. Nothing shows until onProfileUpdated delivers
 * profile data, which reveals the titles and cards and passes the same ProfileData object to each
 * card. Scroll events go to the header scroll listener, tagged with the position given to
 * newInstance.
 */
package profile.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.profile.data.ProfileModels;

import base.BaseFragment;

import it.gmariotti.cardslib.library.view.CardViewNative;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.resources.widget.NotifyingScrollView;

public class ContactInfoFragment extends BaseFragment implements NotifyingScrollView.OnScrollListener, ProfileFragment.ProfileDataListener {

    /**
     * Bundle key for the position that newInstance stores and onCreate reads.
     */
    private static final String ARG_POSITION = "position";

    private ProfileModels.ProfileData profileState;

    private EmailInfoCard emailCard;
    private PhoneInfoCard phoneCard;
    private AddressCard addressCard;

    private CardViewNative emailCardView;
    private CardViewNative phoneCardView;
    private CardViewNative addressCardView;

    private TextView emailTitle;
    private TextView phoneTitle;
    private TextView addressTitle;

    private int position;

    /**
     * The fragment should be created here, since onCreate reads the position from the arguments
     * bundle and getArguments() is null otherwise.
     */
    public static ContactInfoFragment newInstance(int position) {
        ContactInfoFragment fragment = new ContactInfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_student_athlete_profile_contact_info_card, container, false);

        emailTitle = view.findViewById(R.id.my_profile_email_title);
        phoneTitle = view.findViewById(R.id.my_profile_phone_title);
        addressTitle = view.findViewById(R.id.my_profile_address_title);
        emailCardView = view.findViewById(R.id.card_top);
        phoneCardView = view.findViewById(R.id.card_center);
        addressCardView = view.findViewById(R.id.card_bottom);

        setupCards();

        setContentVisible(true);
        return view;
    }

    /**
     * Each card is initialized before it is attached to its view; the views stay gone until
     * profile data arrives.
     */
    private void setupCards() {
        emailCard = new EmailInfoCard(getActivity());
        emailCard.init();
        emailCardView.setCard(emailCard);
        emailCardView.setVisibility(View.GONE);

        phoneCard = new PhoneInfoCard(getActivity());
        phoneCard.init();
        phoneCardView.setCard(phoneCard);
        phoneCardView.setVisibility(View.GONE);

        addressCard = new AddressCard(getActivity());
        addressCard.init();
        addressCardView.setCard(addressCard);
        addressCardView.setVisibility(View.GONE);
    }

    // Passing true hides the section titles.
    private void setContentVisible(boolean isVisible) {
        emailTitle.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        phoneTitle.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        addressTitle.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProfileUpdated(ProfileModels.ProfileData profileState)
    {
        // Reveals the section titles now that data is present.
        setContentVisible(false);
        this.profileState = profileState;

        emailCardView.setVisibility(View.VISIBLE);
        phoneCardView.setVisibility(View.VISIBLE);
        addressCardView.setVisibility(View.VISIBLE);

        // Email and phone cards take the profile through setProfile and the address card through
        // bindState; all three share this one ProfileData, so address edits change it in place.
        emailCard.setProfile(this.profileState);
        phoneCard.setProfile(this.profileState);
        addressCard.bindState(this.profileState);
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        // Scroll events are dropped when no header listener is set.
        if (this.getHeaderScrollListener() != null) {
            this.getHeaderScrollListener().onScrollChanged(who, l, t, oldl, oldt, position);
        }
    }

    @Override
    public void onScrollPositionChanged(int x, int y) {
    }
}
