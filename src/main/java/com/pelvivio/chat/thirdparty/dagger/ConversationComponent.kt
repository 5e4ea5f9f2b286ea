/*
 * Builds a singleton Dagger graph from ConversationModule and injects its bindings into a
 * ChatViewModel.
 */
package com.pelvivio.chat.thirdparty.dagger

import com.pelvivio.chat.views.chat.viewmodel.ChatViewModel
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ConversationModule::class])
interface ConversationComponent {
    fun inject(target: ChatViewModel)
}
