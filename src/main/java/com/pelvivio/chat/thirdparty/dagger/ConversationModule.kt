/*
 * Supplies the Conversation given when the module is built as a singleton binding for the
 * component.
 */
package com.pelvivio.chat.thirdparty.dagger

import com.pelvivio.chat.models.Conversation
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ConversationModule(var conversation: Conversation) {

    @Provides
    @Singleton
    fun provideConversation(): Conversation {
        return conversation
    }
}
