/* Stand-in for ChatKit (com.stfalcon.chatkit, not served by any registry), written from the app's calls. */
package com.stfalcon.chatkit.commons.models;

/** A message shown by a holder registered for its own content type. */
public interface MessageContentType extends IMessage {
}
