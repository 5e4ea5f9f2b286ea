/*
 * Shows a prospect's recruiting-log counts and period in a card, with eight buttons that each open
 * MainWebViewActivity for this recruit. Every button sends a different request code. The public
 * constructor sets the layout and a do-nothing click listener through the private one, then stores
 * the recruit model. The card library calls setupInnerViewElements when it builds the card's view,
 * and that call binds the text fields used by updateLogInfo. updateLogInfo therefore works only
 * after the card has been shown. Five of the buttons also post ReloadHistoryEvent so the history
 * tab fetches again the next time it is shown. The notes, contacts and evaluations view buttons do
 * not.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonRectangle;

import it.gmariotti.cardslib.library.internal.Card;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.tortarex.data.entity.ProspectLogInfoModels;
import jumpforward.feature.zentezo.profile.event.ReloadHistoryEvent;
import jumpforward.foundation.network.data.BaseModels;

import org.greenrobot.eventbus.EventBus;

public class ProfileLogCard extends Card
{
	/**
	 * These stay null until setupInnerViewElements binds them.
	 */
	private TextView textViewCurrentPeriodName;
	private TextView textViewMidYearTransferWarningMsg;
	private TextView textViewContactsLoggedCount;
	private TextView textViewEvaluationsLoggedCount;
	/**
	 * Recruit whose recruitId and jfDataId go into every intent. If it is null, every button
	 * returns without acting.
	 */
	private BaseModels.BaseRecruitModel bModel;


	public ProfileLogCard(Context context, BaseModels.BaseRecruitModel bModel)
	{
		// init runs inside this call, before bModel is set. That order works because init does not
		// read the model.
		this(context,R.layout.card_profile_log_view);
		this.bModel =bModel;
	}


	private ProfileLogCard(Context context, int innerLayout)
	{
		super(context,innerLayout);
		init();
	}

	private void init()
	{
		// The listener does nothing, so a tap on the card body has no effect.
		setOnClickListener(new OnCardClickListener() {
			@Override
			public void onClick(Card card, View view) {
			}
		});
	}

	public void updateLogInfo(ProspectLogInfoModels.ProspectLogInfoModel data)
	{
		// Requires setupInnerViewElements to have run, because otherwise these fields are null and
		// the call throws.
		textViewCurrentPeriodName.setText(data.getRecruitingPeriod());
		textViewContactsLoggedCount.setText(data.getContactsLogged());
		textViewEvaluationsLoggedCount.setText(data.getEvaluationsLogged());
		textViewMidYearTransferWarningMsg.setText(data.getMidYearTransferWarning());

		// A null or empty period hides its row. For example, "" gives GONE and any other text
		// gives VISIBLE. The warning below follows the same rule.
		if ( (data.getRecruitingPeriod() == null) ||  (data.getRecruitingPeriod().isEmpty())  ) {
			textViewCurrentPeriodName.setVisibility(View.GONE);
		} else {
			textViewCurrentPeriodName.setVisibility(View.VISIBLE);
		}

		if ( (data.getMidYearTransferWarning() == null) ||  (data.getMidYearTransferWarning().isEmpty())  	) {
			textViewMidYearTransferWarningMsg.setVisibility(View.GONE);
		} else {
			textViewMidYearTransferWarningMsg.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void setupInnerViewElements(ViewGroup parent, View view)
	{
		 // All eight IDs must exist in card_profile_log_view, or the setOnClickListener calls
		 // below throw.
		 ButtonRectangle notesAddButton = view.findViewById(R.id.notesAddButton);
		 ButtonRectangle notesViewButton = view.findViewById(R.id.notesViewButton);
		 ButtonRectangle contactsAddButton = view.findViewById(R.id.contactsAddButton);
		 ButtonRectangle contactsViewButton = view.findViewById(R.id.contactsViewButton);
		 ButtonRectangle evalsAddButton = view.findViewById(R.id.evalsAddButton);
		 ButtonRectangle evalsViewButton = view.findViewById(R.id.evalsViewButton);
		 ButtonRectangle manualCallButton = view.findViewById(R.id.manualCallButton);
		 ButtonRectangle manualTextButton = view.findViewById(R.id.manualTextButton);

		textViewCurrentPeriodName = view.findViewById(R.id.currentPeriodName);
		textViewMidYearTransferWarningMsg = view.findViewById(R.id.midYearTransferWarningMsg);
		textViewContactsLoggedCount = view.findViewById(R.id.contactsLoggedCount);
		textViewEvaluationsLoggedCount = view.findViewById(R.id.evaluationsLoggedCount);

		// Request codes by button: notes view 1, contacts view 2, evals view 3, notes add 4,
		// contacts add 5, evals add 6, manual call 7, manual text 8. The opened activity receives
		// the code under "RequestCode".
		notesAddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bModel == null) return;
				Intent intent = new Intent(getContext(), MainWebViewActivity.class);
				intent.putExtra("RecruitId", bModel.recruitId);
				intent.putExtra("JFDataId", bModel.jfDataId);
				intent.putExtra("RequestCode", 4);

				getContext().startActivity(intent);
				// Posted right after startActivity. The history fragment is usually still started
				// at this point, so it receives the event and refetches when its tab is next
				// shown.
				EventBus.getDefault().post(new ReloadHistoryEvent("Reload History"));

			}
		});

		// The view buttons post no reload event, because they open records without adding any.
		notesViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (bModel == null) return;

				Intent intent = new Intent(getContext(), MainWebViewActivity.class);
				intent.putExtra("RecruitId", bModel.recruitId);
				intent.putExtra("JFDataId", bModel.jfDataId);
				intent.putExtra("RequestCode", 1);

				getContext().startActivity(intent);

			}
		});

		contactsAddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bModel == null) return;
				Intent intent = new Intent(getContext(), MainWebViewActivity.class);
				intent.putExtra("RecruitId", bModel.recruitId);
				intent.putExtra("JFDataId", bModel.jfDataId);
				intent.putExtra("RequestCode", 5);

				getContext().startActivity(intent);
				EventBus.getDefault().post(new ReloadHistoryEvent("Reload History"));

			}
		});

		contactsViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (bModel == null) return;

				Intent intent = new Intent(getContext(), MainWebViewActivity.class);
				intent.putExtra("RecruitId", bModel.recruitId);
				intent.putExtra("JFDataId", bModel.jfDataId);
				intent.putExtra("RequestCode", 2);

				getContext().startActivity(intent);

			}
		});

		evalsAddButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bModel == null) return;

				Intent intent = new Intent(getContext(), MainWebViewActivity.class);
				intent.putExtra("RecruitId", bModel.recruitId);
				intent.putExtra("JFDataId", bModel.jfDataId);
				intent.putExtra("RequestCode", 6);

				getContext().startActivity(intent);
				EventBus.getDefault().post(new ReloadHistoryEvent("Reload History"));

			}
		});

		evalsViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bModel == null) return;

				Intent intent = new Intent(getContext(), MainWebViewActivity.class);
				intent.putExtra("RecruitId", bModel.recruitId);
				intent.putExtra("JFDataId", bModel.jfDataId);
				intent.putExtra("RequestCode", 3);

				getContext().startActivity(intent);

			}
		});

		// Manual call and manual text count as new entries, so like the add buttons they mark the
		// history stale.
		manualCallButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bModel == null) return;

				Intent intent = new Intent(getContext(), MainWebViewActivity.class);
				intent.putExtra("RecruitId", bModel.recruitId);
				intent.putExtra("JFDataId", bModel.jfDataId);
				intent.putExtra("RequestCode", 7);

				getContext().startActivity(intent);
				EventBus.getDefault().post(new ReloadHistoryEvent("Reload History"));

			}
		});

		manualTextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (bModel == null) return;

				Intent intent = new Intent(getContext(), MainWebViewActivity.class);
				intent.putExtra("RecruitId", bModel.recruitId);
				intent.putExtra("JFDataId", bModel.jfDataId);
				intent.putExtra("RequestCode", 8);

				getContext().startActivity(intent);
				EventBus.getDefault().post(new ReloadHistoryEvent("Reload History"));

			}
		});




	}
}
