/*
 * Binds a group header message into a row that shows the welcoming text, an optional description
 * and a leave button that only non-owners see. A tap on leave reaches a LeaveListener inside a
 * LeaveCallbackHolder, which must be the payload object given to the constructor.
 */
package app.chat.holders;

import android.view.View;
import android.widget.TextView;

import com.pelvivio.chat.R;

import com.pelvivio.chat.thirdparty.chatkit.ACGroupHeaderMessage;
import com.stfalcon.chatkit.messages.MessageHolders;

public class GroupInfoViewHolder extends MessageHolders.BaseMessageViewHolder<ACGroupHeaderMessage> {
    public interface LeaveListener{
        void onLeave();
    }

    public static class LeaveCallbackHolder{
        public LeaveListener callback;
    }


    private TextView participantsInfo;
    private TextView groupDescription;
    private TextView leaveButton;

    public GroupInfoViewHolder(View itemView, Object object) {
        super(itemView, object);

        participantsInfo = itemView.findViewById(R.id.participantsInfo);
        groupDescription = itemView.findViewById(R.id.groupDescription);
        leaveButton = itemView.findViewById(R.id.leave);

    }

    /**
     * If the holder or its callback is null, the tap is ignored.
     */
    private static void handleLeaveClick(LeaveCallbackHolder holder, View v){
        if(holder != null && holder.callback != null)
        {
            holder.callback.onLeave();
        }
    }

    @Override
    public void onBind(ACGroupHeaderMessage message) {
        super.onBind(message);
        participantsInfo.setText(message.getWelcomingMessage());

        String description = message.getDescription();
        // An empty description is treated like a missing one, and GONE frees the view's space.
        if (description != null && !description.isEmpty()) {
            groupDescription.setText(description);
            groupDescription.setVisibility(View.VISIBLE);
        } else {
            groupDescription.setVisibility(View.GONE);
        }

        if (!message.isOwner()) {
            leaveButton.setVisibility(View.VISIBLE);
            // The holder payload carries the leave callback.
            LeaveCallbackHolder holder = (LeaveCallbackHolder)payload;
            leaveButton.setOnClickListener(v -> handleLeaveClick(holder, v));
        } else {
            // For owners the button is hidden, so an earlier listener left on a recycled view
            // cannot be tapped.
            leaveButton.setVisibility(View.GONE);
        }
    }
}
