/* Stand-in for ChatKit (com.stfalcon.chatkit, not served by any registry), written from the app's calls. */
package com.stfalcon.chatkit.commons.models;

/** The author of a message. */
public interface IUser {

    String getId();

    String getName();

    String getAvatar();
}
