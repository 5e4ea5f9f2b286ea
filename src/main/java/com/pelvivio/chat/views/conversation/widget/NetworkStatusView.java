/*
 * A warning banner whose visibility follows network state. refreshVisibility asks
 * ConnectivityManager directly and hides the banner when an active network is connected. update
 * reacts to NetworkStateChangeReceiver notifications carrying a TransferState and hides the banner
 * when that state is cancelled. The two-argument constructor, the one XML inflation uses, inflates
 * the layout, registers as an observer and sets observesNetwork, so each later attach registers
 * again. Detaching always unregisters, and the one-argument constructor does none of this setup.
 */
package com.pelvivio.chat.views.conversation.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dialog.IconGlyph;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.utils.NetworkStateChangeReceiver;
import com.joanzapata.iconify.IconDrawable;

import app.image2.TransferState;

import java.util.Observable;
import java.util.Observer;

public class NetworkStatusView extends LinearLayout implements Observer {

    /**
     * Set only by the two-argument constructor; it gates re-registration in onAttachedToWindow.
     */
    private boolean observesNetwork;

    public NetworkStatusView(Context context) {
        super(context, null);
    }

    public NetworkStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        observesNetwork = true;
        registerObserver();
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layoutView = inflater.inflate(R.layout.network_status_view_layout, this, true);
        ImageView imageView = layoutView.findViewById(R.ViewId.network_warning_image_view);
        imageView.setImageDrawable(new IconDrawable(context, IconGlyph.ic_warning).colorRes(R.color.warning_color));
    }

    private Boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network at all counts as disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void registerObserver() {
        NetworkStateChangeReceiver.getInstance().addObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (observesNetwork) {
            registerObserver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        NetworkStateChangeReceiver.getInstance().deleteObserver(this);
        super.onDetachedFromWindow();
    }

    public void refreshVisibility() {
        if (isConnected()) {
            NetworkStatusView.this.setVisibility(View.GONE);
        } else {
            NetworkStatusView.this.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The notification payload is cast straight to TransferState, so every notification must
        // carry one.
        TransferState transferData = (TransferState) data;
        if (transferData.getCancelled()) {
            NetworkStatusView.this.setVisibility(View.GONE);
        } else {
            NetworkStatusView.this.setVisibility(View.VISIBLE);
        }
    }
}
