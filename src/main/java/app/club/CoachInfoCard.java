/*
 * Renders the head coach's details as a card of six rows built from a ClubInfo, and the card
 * cannot be swiped. bindCoachData creates one CoachContactData per row: a name row, mobile, home
 * and office phone rows, an email row and an assistant-count row. It wraps each record in a
 * CoachActionItem and appends it to the card's list adapter. setupChildView draws each row either
 * as a contact line or as a label and value, and each item's listener calls, mails or does nothing
 * depending on the action type. Only the mobile row gets priority 3, which shows a text message
 * icon beside it.
 */
package app.club;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;

import it.gmariotti.cardslib.library.prototypes.LinearListView;
import it.gmariotti.cardslib.library.prototypes.CardWithList;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import recruiting.models.ClubModels;

public class CoachInfoCard extends CardWithList {
   public CoachInfoCard(Context context) {
      super(context);
   }

   @Override
   public int getChildLayoutId() {
      // Uses the same row layout as ClubInfoCard; each row shows one of the layout's two halves.
      return R.layout.card_club_profile_inner_main;
   }

   @Override
   protected void initCard() {
      // The card cannot be swiped away, and no empty view is shown while the rows wait for
      // bindCoachData.
      this.setSwipeable(false);
      this.setUseEmptyView(false);
   }

   @Override
   protected CardHeader initCardHeader() {
      // No header is drawn; the rows start at the top of the card.
      return null;
   }

   @Override
   protected List<CardWithList.ListObject> initChildren() {
      // The card is empty at creation; its rows come only from bindCoachData.
      return null;
   }

   @Override
   public View setupChildView(int position, CardWithList.ListObject listItem, View view, ViewGroup parent) {
      RelativeLayout contactLayout = view.findViewById(R.id.card_club_contact_layout);
      RelativeLayout infoLayout = view.findViewById(R.id.card_club_info_layout);
      TextView contactTypeView = view.findViewById(R.id.contact_type);
      TextView contactItemView = view.findViewById(R.id.contact_item);
      TextView infoLabelView = view.findViewById(R.id.info_label);
      TextView infoValueView = view.findViewById(R.id.info_value);
      ActiveIconView contactIcon = view.findViewById(R.id.contact_icon);
      ActiveIconView actionIcon = view.findViewById(R.id.contact_action_icon);
      // bindCoachData adds only CoachActionItem rows, so this cast holds for this card.
      CoachInfoCard.CoachActionItem actionItem = (CoachInfoCard.CoachActionItem)listItem;
      // This is true for the four contact rows and false for the Head Coach and Assistants rows,
      // which show a label and value instead.
      if (CoachInfoCard.CoachContactData.getHasContact(actionItem.contactData)) {
         contactLayout.setVisibility(View.VISIBLE);
         infoLayout.setVisibility(View.GONE);
      } else {
         contactLayout.setVisibility(View.GONE);
         infoLayout.setVisibility(View.VISIBLE);
      }

      // Type 0 rows get the phone icon; every other type, including the email row's 1, gets the
      // mail icon.
      contactIcon.setIcon(CoachInfoCard.CoachContactData.getActionType(actionItem.contactData) == 0 ? R.string.ic_phone : R.string.ic_mail);
      // the text message icon is only shown for a phone number with priority 3
      actionIcon.setVisibility(CoachInfoCard.CoachContactData.getPriority(actionItem.contactData) == 3
              && CoachInfoCard.CoachContactData.getActionType(actionItem.contactData) == 0 ? View.VISIBLE : View.GONE);
      // Only the Mobile row shows this icon, and a GONE view takes no clicks, so in practice a tap
      // opens a text message to the encoded mobile number.
      actionIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
            Intent smsIntent = new Intent("android.intent.action.SENDTO");
            smsIntent.setData(Uri.parse("smsto:" + Uri.encode(CoachInfoCard.CoachContactData.getContactItem(actionItem.contactData))));
            CoachInfoCard.this.getContext().startActivity(smsIntent);
         }
      });
      // All four texts are set on every row; fields a row never set are null, and they feed the
      // hidden half.
      contactTypeView.setText(CoachInfoCard.CoachContactData.getContactType(actionItem.contactData));
      contactItemView.setText(CoachInfoCard.CoachContactData.getContactItem(actionItem.contactData));
      infoLabelView.setText(CoachInfoCard.CoachContactData.getInfoLabel(actionItem.contactData));
      infoValueView.setText(CoachInfoCard.CoachContactData.getInfoValue(actionItem.contactData));
      return view;
   }

   /**
    * Reads headCoachInfo and assistantCoaches without null checks, so both must be present or this
    * throws. Like bindClubData, it appends: each call adds six more rows, shown in the order they
    * are added.
    */
   public void bindCoachData(ClubModels.ClubInfo profile, boolean isFromProfile, int recruitId) {
      ArrayList items = new ArrayList();
      CoachInfoCard.CoachContactData headCoach = new CoachInfoCard.CoachContactData();
      CoachInfoCard.CoachContactData mobile = new CoachInfoCard.CoachContactData();
      CoachInfoCard.CoachContactData home = new CoachInfoCard.CoachContactData();
      CoachInfoCard.CoachContactData office = new CoachInfoCard.CoachContactData();
      CoachInfoCard.CoachContactData email = new CoachInfoCard.CoachContactData();
      CoachInfoCard.CoachContactData assistants = new CoachInfoCard.CoachContactData();
      CoachInfoCard.CoachContactData.setHasContact(headCoach, false);
      CoachInfoCard.CoachContactData.setActionType(headCoach, 2);
      CoachInfoCard.CoachContactData.setInfoLabel(headCoach, "Head Coach");
      // Joins the first and last names with one space, and a null part prints as "null"; for
      // example, first name "Sam" with a null last name gives "Sam null".
      CoachInfoCard.CoachContactData.setInfoValue(headCoach, String.format("%s %s", profile.headCoachInfo.firstName, profile.headCoachInfo.lastName));
      CoachInfoCard.CoachContactData.setHasContact(mobile, true);
      CoachInfoCard.CoachContactData.setActionType(mobile, 0);
      CoachInfoCard.CoachContactData.setContactItem(mobile, profile.headCoachInfo.mobilePhone);
      CoachInfoCard.CoachContactData.setContactType(mobile, "Mobile");
      // Priority 3 on this phone row is what makes setupChildView show the text message icon; the
      // home and office rows use 0 and get no icon.
      CoachInfoCard.CoachContactData.setPriority(mobile, 3);
      CoachInfoCard.CoachContactData.setHasContact(home, true);
      CoachInfoCard.CoachContactData.setActionType(home, 0);
      CoachInfoCard.CoachContactData.setContactItem(home, profile.headCoachInfo.homePhone);
      CoachInfoCard.CoachContactData.setContactType(home, "Home");
      CoachInfoCard.CoachContactData.setPriority(home, 0);
      CoachInfoCard.CoachContactData.setHasContact(office, true);
      CoachInfoCard.CoachContactData.setActionType(office, 0);
      CoachInfoCard.CoachContactData.setContactItem(office, profile.headCoachInfo.officePhone);
      CoachInfoCard.CoachContactData.setContactType(office, "Office");
      CoachInfoCard.CoachContactData.setPriority(office, 0);
      CoachInfoCard.CoachContactData.setHasContact(email, true);
      // Type 1 sends taps on this row to the mail chooser instead of placing a call.
      CoachInfoCard.CoachContactData.setActionType(email, 1);
      CoachInfoCard.CoachContactData.setContactItem(email, profile.headCoachInfo.email);
      CoachInfoCard.CoachContactData.setContactType(email, "Email");
      CoachInfoCard.CoachContactData.setPriority(email, 0);
      CoachInfoCard.CoachContactData.setHasContact(assistants, false);
      CoachInfoCard.CoachContactData.setActionType(assistants, 2);
      CoachInfoCard.CoachContactData.setInfoLabel(assistants, "Assistants");
      // An empty list shows "None"; otherwise the row shows the count, so three assistants show
      // "3".
      String assistantCount = "None";
      if (profile.assistantCoaches.size() > 0) {
         assistantCount = String.valueOf(profile.assistantCoaches.size());
      }

      CoachInfoCard.CoachContactData.setInfoValue(assistants, assistantCount);
      items.add(new CoachInfoCard.CoachActionItem(this, headCoach));
      items.add(new CoachInfoCard.CoachActionItem(this, mobile));
      items.add(new CoachInfoCard.CoachActionItem(this, home));
      items.add(new CoachInfoCard.CoachActionItem(this, office));
      items.add(new CoachInfoCard.CoachActionItem(this, email));
      items.add(new CoachInfoCard.CoachActionItem(this, assistants));
      this.getLinearListAdapter().addAll(items);
      // Redraws the card so that the added rows appear.
      this.notifyDataSetChanged();
   }

   /**
    * One row of the coach card; setupChildView reads its CoachContactData to draw the row, and the
    * listener reads the same record on a tap.
    */
   public class CoachActionItem extends CardWithList.DefaultListObject {
      public CoachInfoCard.CoachContactData contactData;

      public CoachActionItem(Card parentCard, CoachInfoCard.CoachContactData contactData) {
         super(parentCard);
         this.contactData = contactData;
         // The listener is set once, here, and reads contactData only when the row is tapped.
         this.bindClickListener();
      }

      private void bindClickListener() {
         setOnItemClickListener(new CardWithList.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView listView, View clicked, int pos, CardWithList.ListObject item) {
               // Dispatches by type: 0 calls and 1 mails, while 2, used by the Head Coach and
               // Assistants rows, is ignored.
               int actionType = CoachInfoCard.CoachContactData.getActionType(CoachActionItem.this.contactData);
               if (actionType != 0) {
                  if (actionType == 1) {
                     Intent emailIntent = new Intent("android.intent.action.SENDTO",
                             Uri.fromParts("mailto", CoachInfoCard.CoachContactData.getContactItem(contactData), null));
                     // The chooser lets the user pick a mail app; the address goes through
                     // Uri.fromParts, which encodes it.
                     CoachInfoCard.this.getContext().startActivity(Intent.createChooser(emailIntent, "Email Coach using..."));
                  }
               } else {
                  // Tries to place the call directly, which needs the CALL_PHONE permission; the
                  // catch below falls back to DIAL.
                  Intent callIntent = new Intent("android.intent.action.CALL");
                  // Uri.encode escapes characters such as spaces or '#' in the stored number
                  // before it goes into the tel URI.
                  callIntent.setData(Uri.parse("tel:" + Uri.encode(CoachInfoCard.CoachContactData.getContactItem(contactData))));
                  try {
                     CoachInfoCard.this.getContext().startActivity(callIntent);
                  } catch (SecurityException e) {
                     // Without the CALL_PHONE permission, open the dialer with the number instead.
                     callIntent.setAction("android.intent.action.DIAL");
                     CoachInfoCard.this.getContext().startActivity(callIntent);
                  }
               }

            }
         });
      }
   }

   /**
    * A mutable record for one row, accessed only through the static getters and setters below,
    * which take the record as their first argument.
    */
   private class CoachContactData {
      // 0 = phone number, 1 = e-mail address, 2 = plain info row
      private int actionType;
      private String contactItem;
      private String contactType;
      private boolean hasContact;
      private String infoLabel;
      private String infoValue;
      /**
       * Only the value 3 matters: together with action type 0, it shows the text message icon.
       */
      private int priority;

      static String getContactItem(CoachInfoCard.CoachContactData data) {
         return data.contactItem;
      }

      static int getActionType(CoachInfoCard.CoachContactData data) {
         return data.actionType;
      }

      static String getContactType(CoachInfoCard.CoachContactData data) {
         return data.contactType;
      }

      static boolean getHasContact(CoachInfoCard.CoachContactData data) {
         return data.hasContact;
      }

      static String getInfoLabel(CoachInfoCard.CoachContactData data) {
         return data.infoLabel;
      }

      static int getPriority(CoachInfoCard.CoachContactData data) {
         return data.priority;
      }

      static String getInfoValue(CoachInfoCard.CoachContactData data) {
         return data.infoValue;
      }

      static void setContactItem(CoachInfoCard.CoachContactData data,String val) {
         data.contactItem = val;
      }

      static void setActionType(CoachInfoCard.CoachContactData data,int val) {
        data.actionType = val;
      }

      static void setContactType(CoachInfoCard.CoachContactData data,String val) {
         data.contactType = val;
      }

      static void setHasContact(CoachInfoCard.CoachContactData data,boolean val) {
         data.hasContact = val;
      }

      static void setInfoLabel(CoachInfoCard.CoachContactData data,String val) {
         data.infoLabel = val;
      }

      static void setPriority(CoachInfoCard.CoachContactData data,int val) {
         data.priority = val;
      }

      static void setInfoValue(CoachInfoCard.CoachContactData data,String val) {
         data.infoValue = val;
      }
   }
}
