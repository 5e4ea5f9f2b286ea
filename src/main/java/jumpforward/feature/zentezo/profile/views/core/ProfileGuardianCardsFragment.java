/*
 * Shows one ProfileGuardianCard per guardian of a profile posted earlier as a sticky EventBus
 * event. Once the activity exists, initCards takes and removes that sticky ProfileDataModel and
 * derives one compliance flag shared by all cards. It then binds the cards through a
 * CardArrayAdapter to the list view found in the activity.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.view.CardListView;

import java.util.ArrayList;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.model.TortaRexModels;

import org.greenrobot.eventbus.EventBus;

public class ProfileGuardianCardsFragment extends Fragment {
    private CardArrayAdapter cardArrayAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_guardians_cards, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        initCards();
    }

    private void initCards() {

        ArrayList<Card> cards = new ArrayList<Card>();
        // removeStickyEvent consumes the event, so a later call gets null and shows an empty list
        // unless the model is posted again.
        TortaRexModels.ProfileDataModel profileDataModel = EventBus.getDefault().removeStickyEvent(TortaRexModels.ProfileDataModel.class);

        if (profileDataModel != null) {
            // One flag for every card: a violation or an impermissible status makes all phone taps
            // ask first.
            boolean isCompliance = profileDataModel.complianceItem.hasViolation || profileDataModel.complianceItem.isImpermissible;
            if (!profileDataModel.guardians.isEmpty()) {for (TortaRexModels.GuardianInfoItem guardianItem : profileDataModel.guardians) {
                    ProfileGuardianCard profileGuardianCard = new ProfileGuardianCard(getActivity(), isCompliance, guardianItem, profileDataModel.recruitId);
                    // init() runs before the card is added, so its rows are built before the
                    // adapter shows it.
                    profileGuardianCard.init();
                    cards.add(profileGuardianCard);
                }
            }
        }

        cardArrayAdapter = new CardArrayAdapter(getActivity(), cards);

        // Looked up in the activity rather than in this fragment's view; if it is not found, the
        // adapter is built but never attached.
        CardListView cardListView = (CardListView) getActivity().findViewById(R.id.guardians_card_list_view);
        if (cardListView != null) {
            cardListView.setAdapter(cardArrayAdapter);
        }
    }
}
