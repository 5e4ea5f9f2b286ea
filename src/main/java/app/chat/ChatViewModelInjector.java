/*
 * Fills the conversation field of a ChatViewModel from a held Provider. Each injectMembers call
 * asks the provider for a value and assigns it through the static injectConversation helper.
 */
package app.chat;

import javax.inject.Provider;

import app.errors.Conversation;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ChatViewModelInjector implements MembersInjector<ChatViewModel> {
  private final Provider<Conversation> conversationProvider;

  public ChatViewModelInjector(Provider<Conversation> conversationProvider) {
    this.conversationProvider = conversationProvider;
  }

  public static MembersInjector<ChatViewModel> create(Provider<Conversation> conversationProvider) {
    return new ChatViewModelInjector(conversationProvider);
  }

  @Override
  public void injectMembers(ChatViewModel instance) {
    // A fresh get() runs on every injection, so whether instances are shared depends on how the
    // provider is scoped.
    injectConversation(instance, conversationProvider.get());
  }

  @InjectedFieldSignature("com.pelvivio.chat.views.chat.viewmodel.ChatViewModel.conversation")
  public static void injectConversation(ChatViewModel instance, Conversation conversation) {
    // Direct field assignment means the field cannot be private in ChatViewModel.
    instance.conversation = conversation;
  }
}
