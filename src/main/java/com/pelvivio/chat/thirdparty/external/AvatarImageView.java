package com.pelvivio.chat.thirdparty.external;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat screens' avatar: the foundation's avatar view (picture from its address, else the
 * name's initials), called by the chat rows with a name and a headshot address.
 */
public class AvatarImageView extends jumpforward.foundation.resources.widget.avatar.image.AvatarImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAvatar(String name, String headshotUrl) {
        setImage(name, headshotUrl);
    }

    public void setAvatarInfo(String name, String headshotUrl) {
        setImage(name, headshotUrl);
    }

    public void setProfile(String name, String headshotUrl) {
        setImage(name, headshotUrl);
    }
}
