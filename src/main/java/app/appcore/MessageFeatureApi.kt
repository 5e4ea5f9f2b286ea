/*
 * Adapts the chat library to the app's message feature interface: each override forwards to the
 * current JFChatManager, the database change notifier or a new conversations fragment. A
 * process-wide initialized flag in the companion is set only by restoreSession, after it asks the
 * factory to create the manager, and it gates setFeatureEnabled and disconnect, which do nothing
 * before that. The manager is fetched from the factory on every use rather than held. Each
 * construction registers the dialog icon pack with Iconify.
 */
package app.appcore

import android.content.Context
import androidx.fragment.app.Fragment
import com.pelvivio.chat.api.data.JFLoginEssentials
import app.dialog.DialogIconPack
import app.module2.FeatureModule
import com.pelvivio.chat.database.DatabaseChangeReceiver
import com.pelvivio.chat.models.manager.ChatManagerFactory
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager
import com.pelvivio.chat.views.conversation.ConversationsListFragment
import com.joanzapata.iconify.Iconify
import java.util.Observer

class MessageFeatureApi : FeatureModule("MessageFeatureApi"),
        chat.api.MessageFeatureApi {

    init {
        Iconify.with(DialogIconPack())
    }

    override fun setConversationEnabled(
            loginEssentials: JFLoginEssentials,
            enabled: Boolean) {
        // Not gated by the initialized flag, so this reaches the factory's manager even before
        // restoreSession.
        manager.loginManager.login(
                loginEssentials,
                enabled)
    }

    override fun setFeatureEnabled(enabled: Boolean) {

        // Ignored until restoreSession has been called
        if (initialized)
            manager.publishPresence(enabled)

    }

    override fun reload() {
        manager.calculateCountOfAllUnreadMessages()
    }

    override fun registerObserver(observer: Observer) {
        DatabaseChangeReceiver.getNotifier().addObserver(observer)
    }

    override fun unregisterObserver(observer: Observer) {
        DatabaseChangeReceiver.getNotifier().deleteObserver(observer)
    }

    override fun restoreSession(context: Context, id: Int) {
        // The factory takes the numeric id as a string.
        ChatManagerFactory.createJFChatManager(context, id.toString())
        initialized = true
    }

    override fun disconnect() {
        if (initialized)
            manager.loginManager.logout()
    }

    override fun getFragment(): Fragment {
        return ConversationsListFragment()
    }

    companion object {
        /**
         * Shared by every instance; disconnect leaves it true, so only a new process clears it.
         */
        private var initialized: Boolean = false

        /** The chat data that generation B's contacts presenters read; null until one is set. */
        var dataStore: app.datastore.DataStore? = null

        /**
         * Re-read from the factory on each access. The cast throws if the factory returns
         * another manager type.
         */
        val manager: JFChatManager
            get() = ChatManagerFactory.getChatManager() as JFChatManager
    }
}
