/*
 * Chat feature module that implements MessageFeatureApi by delegating to the JFChatManager
 * obtained from ChatManagerFactory. init must run first: it creates the manager for the given user
 * and sets a companion flag. logout and publishPresence check that flag before touching the
 * manager, while login and triggerUnreadMessagesCountUpdate go straight to it.
 */
package com.pelvivio.chat

import android.content.Context
import androidx.fragment.app.Fragment
import com.pelvivio.android.module.FeatureModule
import com.pelvivio.chat.api.MessageFeatureApi
import com.pelvivio.chat.api.data.JFLoginEssentials
import com.pelvivio.chat.database.DatabaseChangeReceiver
import com.pelvivio.chat.models.manager.ChatManagerFactory
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager
import com.pelvivio.chat.views.conversation.ConversationsListFragment
import app.dialog.DialogIconPack
import com.joanzapata.iconify.Iconify
import java.util.Observer

/**
 * The id equals MessageFeatureApi.MODULE_ID, which is how getApi finds this module in the
 * AppModule.
 */
class ActiveChat : FeatureModule("MessageFeatureApi"), MessageFeatureApi {

    init {
        // Runs for each instance created, registering the icon pack with Iconify.
        Iconify.with(DialogIconPack())
    }

    override fun init(context: Context, user: Int) {
        ChatManagerFactory.createJFChatManager(context, user.toString())
        initialized = true
    }

    override fun login(loginEssentials: JFLoginEssentials, isColdLogin: Boolean) {
        chatManager.loginManager.login(loginEssentials, isColdLogin)
    }

    override fun logout() {
        if (initialized) {
            chatManager.loginManager.logout()
        }
    }

    override fun triggerUnreadMessagesCountUpdate() {
        chatManager.calculateCountOfAllUnreadMessages()
    }

    override fun addUnreadMessagesCountChangeObserver(observer: Observer) {
        // Observers go on the shared database notifier, not on this module.
        DatabaseChangeReceiver.getNotifier().addObserver(observer)
    }

    override fun getConversationsListFragment(): Fragment {
        return ConversationsListFragment()
    }

    override fun publishPresence(available: Boolean) {
        if (initialized) {
            chatManager.publishPresence(available)
        }
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances, and logout never resets it to
         * false.
         */
        private var initialized = false

        /**
         * Each read asks the factory again and casts the result; the cast throws if the factory
         * holds some other manager type.
         */
        val chatManager: JFChatManager
            get() = ChatManagerFactory.getChatManager() as JFChatManager
    }
}
