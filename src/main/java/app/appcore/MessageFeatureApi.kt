package app.appcore

import android.content.Context
import androidx.fragment.app.Fragment
import app.chatmanager.ChatManagerProvider
import app.conversation.ConversationData
import app.dialog.DialogIconPack
import app.module2.FeatureModule
import app.search.SearchState
import com.pelvivio.chat.database.DatabaseChangeReceiver
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager
import com.joanzapata.iconify.Iconify
import java.util.Observer

class MessageFeatureApi : FeatureModule("MessageFeatureApi"),
        chat.api.MessageFeatureApi {

    init {
        Iconify.with(DialogIconPack())
    }

    /**
     * Unlike the other calls, this one does not check initialized and reaches the manager
     * directly.
     */
    override fun setConversationEnabled(
            loginEssentials: ConversationData,
            enabled: Boolean) {
        manager.session().setConversationEnabled(
                loginEssentials,
                enabled)
    }

    override fun setFeatureEnabled(enabled: Boolean) {

        // Ignored until restoreSession has been called
        if (initialized)
            manager.setFeatureEnabled(enabled)

    }

    override fun reload() {
        manager.reload()
    }

    override fun registerObserver(observer: Observer) {
        DatabaseChangeReceiver.getInstance().addObserver(observer)
    }

    /**
     * Must run before setFeatureEnabled and disconnect have any effect. The flag is never reset
     * afterwards, so later calls always reach the manager.
     */
    override fun restoreSession(context: Context, id: Int) {
        ChatManagerProvider.init(context, id.toString())
        initialized = true
    }

    override fun disconnect() {
        if (initialized)
            manager.session().disconnect()
    }

    override fun getFragment(): Fragment {
        return SearchState()
    }

    companion object {
        /**
         * Held in the companion, so one flag is shared by every instance of this class.
         */
        private var initialized: Boolean = false

        /**
         * Re-read from the provider on each access. The cast throws if the provider returns
         * another manager type.
         */
        val manager: JFChatManager
            get() = ChatManagerProvider.getManager() as JFChatManager
    }
}
