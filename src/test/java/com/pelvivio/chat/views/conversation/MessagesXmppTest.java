package com.pelvivio.chat.views.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.models.connections.MessageConnectionStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.form.MenuItemType;
import jumpforward.feature.dashboard.R;
import jumpforward.feature.dashboard.drawer.view.DrawerMenuView;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.feature.signin.views.SignInScreen;
import session.SessionStore;

/**
 * Messages (M1) against a real XMPP server: coach1 signs in, the chat signs in to the prosody that
 * the stand-in's api/xmpp/settings names, and the drawer's Messages item opens the conversations.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesXmppTest extends SignInScreen {

    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    private MainActivity signInCoach() throws InterruptedException {
        SessionStore.accountState().setWalkThroughShown();
        enterAccount("coach1");
        enterPassword("Coach#2025");
        waitFor(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, started).setup();
        idle();
        return main.get();
    }

    @Test
    public void chatSignsInToTheXmppServer() throws InterruptedException {
        ShadowLog.stream = System.out;
        MainActivity screen = signInCoach();
        ((DrawerMenuView) screen.findViewById(R.id.drawer_menu)).selectNavItem(MenuItemType.CoachMessages);
        waitFor(() -> ActiveChat.Companion.getChatManager().getConnectionManager().connectionStatus()
                == MessageConnectionStatus.CONNECTED);
    }
}
