/*
 * Performs Dagger field injection for ChatViewModel. The injector keeps a Provider, and each
 * injectMembers call asks it for a Conversation and passes the result to the static
 * injectConversation, which writes it into the view model's conversation field.
 */
package com.pelvivio.chat.views.chat.viewmodel;

import com.pelvivio.chat.models.Conversation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatViewModel_MembersInjector implements MembersInjector<ChatViewModel> {
  private final Provider<Conversation> conversationProvider;

  public ChatViewModel_MembersInjector(Provider<Conversation> conversationProvider) {
    this.conversationProvider = conversationProvider;
  }

  public static MembersInjector<ChatViewModel> create(Provider<Conversation> conversationProvider) {
    return new ChatViewModel_MembersInjector(conversationProvider);
  }

  @Override
  public void injectMembers(ChatViewModel instance) {
    // Calls get() once per injection, so the Provider's scoping decides whether injected view
    // models share one Conversation.
    injectConversation(instance, conversationProvider.get());
  }

  public static void injectConversation(ChatViewModel instance, Conversation conversation) {
    instance.conversation = conversation;
  }
}
