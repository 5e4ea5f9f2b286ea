/*
 * A placeholder that MessagesView shows when the message list is empty. It inflates its layout and
 * fills two image views with icon drawables tinted no_messages_gray: a communication icon and an
 * edit icon. Only the attribute constructor exists, so it is created from XML.
 */
package com.pelvivio.chat.views.conversation.widget.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dialog.IconGlyph;

import com.pelvivio.chat.R;
import com.joanzapata.iconify.IconDrawable;

public class NoMessagesView extends LinearLayout {

	public NoMessagesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.no_messages_view_layout, this, true);

		ImageView imageView = layout.findViewById(R.ViewId.messages_list_communication_image_view);
		imageView.setImageDrawable(
				new IconDrawable(getContext(), IconGlyph.ic_nav_communication).colorRes(R.color.no_messages_gray));

		ImageView tapImageView = layout.findViewById(R.ViewId.messages_list_tap_image_view);
		tapImageView.setImageDrawable(
				new IconDrawable(getContext(), IconGlyph.ic_edit_o).colorRes(R.color.no_messages_gray));
	}
}
