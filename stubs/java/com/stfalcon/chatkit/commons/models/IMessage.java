/* Stand-in for ChatKit (com.stfalcon.chatkit, not served by any registry), written from the app's calls. */
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

/** One message of a conversation. */
public interface IMessage {

    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
