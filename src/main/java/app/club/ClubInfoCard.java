/*
 * Renders a club's details as a card that cannot be swiped, with each row a list item that carries
 * one ClubContactData record. bindClubData builds two records from a ClubInfo: an info row
 * labelled "Address" and a phone row labelled "Main". It wraps each record in a ClubActionItem and
 * appends both to the card's list adapter. For each row, setupChildView picks the contact half or
 * the info half of the shared layout from hasContact and fills the texts. Taps go through each
 * item's own listener, which calls for action type 0, opens a mail chooser for type 1 and ignores
 * other types.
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

public class ClubInfoCard extends CardWithList {
   public ClubInfoCard(Context context) {
      super(context);
   }

   @Override
   public int getChildLayoutId() {
      // Every row, contact or info, inflates this one layout, and setupChildView hides whichever
      // half does not apply.
      return R.layout.card_club_profile_inner_main;
   }

   @Override
   protected void initCard() {
      // The card cannot be swiped away, and no empty view is shown while the list waits for
      // bindClubData.
      this.setSwipeable(false);
      this.setUseEmptyView(false);
   }

   @Override
   protected CardHeader initCardHeader() {
      // No header is drawn, so the card starts directly with its rows.
      return null;
   }

   @Override
   protected List<CardWithList.ListObject> initChildren() {
      // The card starts with no rows; bindClubData adds them later through the list adapter.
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
      // The cast holds because bindClubData adds only ClubActionItem rows to this card.
      ClubInfoCard.ClubActionItem actionItem = (ClubInfoCard.ClubActionItem)listItem;
      // When hasContact is true the row shows type and number; when false it shows label and
      // value. The texts of the other half are still set below but stay hidden.
      if (ClubInfoCard.ClubContactData.getHasContact(actionItem.contactData)) {
         contactLayout.setVisibility(View.VISIBLE);
         infoLayout.setVisibility(View.GONE);
      } else {
         contactLayout.setVisibility(View.GONE);
         infoLayout.setVisibility(View.VISIBLE);
      }

      // Types other than 0 get the mail icon. The address row (type 2) gets it too.
      contactIcon.setIcon(ClubInfoCard.ClubContactData.getActionType(actionItem.contactData) == 0 ? R.string.ic_phone : R.string.ic_mail);
      // the text message icon is only shown for a phone number with priority 3
      actionIcon.setVisibility(ClubInfoCard.ClubContactData.getPriority(actionItem.contactData) == 3
              && ClubInfoCard.ClubContactData.getActionType(actionItem.contactData) == 0 ? View.VISIBLE : View.GONE);
      // The listener is attached even when the icon is hidden, and a GONE view takes no clicks.
      // bindClubData gives the Main row priority 0, so this card never shows the icon.
      actionIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
            Intent smsIntent = new Intent("android.intent.action.SENDTO");
            // Uri.encode escapes the stored number so that characters such as spaces or '+' do not
            // break the smsto URI.
            smsIntent.setData(Uri.parse("smsto:" + Uri.encode(ClubInfoCard.ClubContactData.getContactItem(actionItem.contactData))));
            ClubInfoCard.this.getContext().startActivity(smsIntent);
         }
      });
      // Fields never set for a row stay null: the Address row has no contact fields and the Main
      // row has no info fields. The views these feed are in the hidden half.
      contactTypeView.setText(ClubInfoCard.ClubContactData.getContactType(actionItem.contactData));
      contactItemView.setText(ClubInfoCard.ClubContactData.getContactItem(actionItem.contactData));
      infoLabelView.setText(ClubInfoCard.ClubContactData.getInfoLabel(actionItem.contactData));
      infoValueView.setText(ClubInfoCard.ClubContactData.getInfoValue(actionItem.contactData));
      return view;
   }

   /**
    * Rows are appended, not replaced: calling this twice on the same card would list each row
    * twice, which is why the fragment builds a new card before it reloads. Rows show in insertion
    * order, Address first.
    */
   public void bindClubData(ClubModels.ClubInfo profile) {
      ArrayList items = new ArrayList();
      ClubInfoCard.ClubContactData address = new ClubInfoCard.ClubContactData();
      ClubInfoCard.ClubContactData mainPhone = new ClubInfoCard.ClubContactData();
      ClubInfoCard.ClubContactData.setHasContact(address, false);
      ClubInfoCard.ClubContactData.setInfoLabel(address, "Address");
      // The Address row's value is read from clubAlias as given.
      ClubInfoCard.ClubContactData.setInfoValue(address, profile.clubAlias);
      // Type 2 makes a tap on this row do nothing, because the click listener handles only 0 and
      // 1.
      ClubInfoCard.ClubContactData.setActionType(address, 2);
      ClubInfoCard.ClubContactData.setHasContact(mainPhone, true);
      ClubInfoCard.ClubContactData.setActionType(mainPhone, 0);
      // The Main row's number is read from clubMotto, and a tap dials that string.
      ClubInfoCard.ClubContactData.setContactItem(mainPhone, profile.clubMotto);
      ClubInfoCard.ClubContactData.setContactType(mainPhone, "Main");
      // Priority 0 keeps the text message icon hidden on this phone row.
      ClubInfoCard.ClubContactData.setPriority(mainPhone, 0);
      ClubInfoCard.ClubActionItem addressItem = new ClubInfoCard.ClubActionItem(this, address);
      ClubInfoCard.ClubActionItem mainPhoneItem = new ClubInfoCard.ClubActionItem(this, mainPhone);
      items.add(addressItem);
      items.add(mainPhoneItem);
      this.getLinearListAdapter().addAll(items);
      // Tells the card to redraw so that the newly added rows appear.
      this.notifyDataSetChanged();
   }

   /**
    * Wraps one ClubContactData as a list row; setupChildView reads the same record to draw the
    * row, and the listener reads it to act on a tap.
    */
   public class ClubActionItem extends CardWithList.DefaultListObject {
      public ClubInfoCard.ClubContactData contactData;

      public ClubActionItem(Card parentCard, ClubInfoCard.ClubContactData contactData) {
         super(parentCard);
         this.contactData = contactData;
         // The listener is bound once, at construction, and reads contactData only at click time,
         // so replacing the field later changes what a tap does.
         this.bindClickListener();
      }

      private void bindClickListener() {
         setOnItemClickListener(new CardWithList.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView listView, View clicked, int pos, CardWithList.ListObject item) {
               // Type 0 places a call and type 1 opens a mail chooser; any other type, such as the
               // Address row's 2, falls through both branches and is ignored.
               int actionType = ClubInfoCard.ClubContactData.getActionType(ClubActionItem.this.contactData);
               if (actionType != 0) {
                  if (actionType == 1) {
                     Intent emailIntent = new Intent("android.intent.action.SENDTO",
                             Uri.fromParts("mailto", ClubInfoCard.ClubContactData.getContactItem(contactData), null));
                     ClubInfoCard.this.getContext().startActivity(Intent.createChooser(emailIntent, "Email Club using..."));
                  }
               } else {
                  // ACTION_CALL dials straight away and needs the CALL_PHONE permission.
                  Intent callIntent = new Intent("android.intent.action.CALL");
                  callIntent.setData(Uri.parse("tel:" + Uri.encode(ClubInfoCard.ClubContactData.getContactItem(contactData))));
                  try {
                     ClubInfoCard.this.getContext().startActivity(callIntent);
                  } catch (SecurityException e) {
                     // Without the CALL_PHONE permission, open the dialer with the number instead.
                     callIntent.setAction("android.intent.action.DIAL");
                     ClubInfoCard.this.getContext().startActivity(callIntent);
                  }
               }

            }
         });
      }
   }

   /**
    * A mutable record for one row, read and written only through the static accessors below, which
    * take the record as their first argument.
    */
   private class ClubContactData {
      // 0 = phone number, 1 = e-mail address, 2 = plain info row
      private int actionType;
      private String contactItem;
      private String contactType;
      private boolean hasContact;
      private String infoLabel;
      private String infoValue;
      /**
       * Only the value 3 has an effect: together with action type 0, it shows the text message
       * icon.
       */
      private int priority;

      static String getContactItem(ClubInfoCard.ClubContactData data) {
         return data.contactItem;
      }

      static int getActionType(ClubInfoCard.ClubContactData data) {
         return data.actionType;
      }

      static String getContactType(ClubInfoCard.ClubContactData data) {
         return data.contactType;
      }

      static boolean getHasContact(ClubInfoCard.ClubContactData data) {
         return data.hasContact;
      }

      static String getInfoLabel(ClubInfoCard.ClubContactData data) {
         return data.infoLabel;
      }

      static int getPriority(ClubInfoCard.ClubContactData data) {
         return data.priority;
      }

      static String getInfoValue(ClubInfoCard.ClubContactData data) {
         return data.infoValue;
      }

      static void setContactItem(ClubInfoCard.ClubContactData data, String val) {
         data.contactItem = val;
      }

      static void setActionType(ClubInfoCard.ClubContactData data, int val) {
        data.actionType = val;
      }

      static void setContactType(ClubInfoCard.ClubContactData data, String val) {
         data.contactType = val;
      }

      static void setHasContact(ClubInfoCard.ClubContactData data, boolean val) {
         data.hasContact = val;
      }

      static void setInfoLabel(ClubInfoCard.ClubContactData data, String val) {
         data.infoLabel = val;
      }

      static void setPriority(ClubInfoCard.ClubContactData data, int val) {
         data.priority = val;
      }

      static void setInfoValue(ClubInfoCard.ClubContactData data, String val) {
         data.infoValue = val;
      }
   }
}
