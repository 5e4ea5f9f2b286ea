/*
 * Builds a ConversationComponent that injects a Conversation into ChatViewModel instances. The
 * builder must receive a module before build, and initialize wraps the module's factory in
 * DoubleCheck, so provideConversation runs at most once per component and every view model
 * injected by it receives the same Conversation.
 */
package com.pelvivio.chat.thirdparty.dagger;

import com.pelvivio.chat.models.Conversation;
import com.pelvivio.chat.views.chat.viewmodel.ChatViewModel;
import com.pelvivio.chat.views.chat.viewmodel.ChatViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerConversationComponent implements ConversationComponent {
  private Provider<Conversation> provideConversationProvider;

  private final DaggerConversationComponent conversationComponent = this;

  private DaggerConversationComponent(ConversationModule conversationModuleParam) {
    initialize(conversationModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ConversationModule conversationModuleParam) {
    this.provideConversationProvider = DoubleCheck.provider(ConversationModule_ProvideConversationFactory.create(conversationModuleParam));
  }

  @Override
  public void inject(ChatViewModel chatViewModel) {
    injectChatViewModel(chatViewModel);
  }

  private ChatViewModel injectChatViewModel(ChatViewModel instance) {
    // Each injection asks the cached provider, so repeated injections share one Conversation.
    ChatViewModel_MembersInjector.injectConversation(instance, provideConversationProvider.get());
    return instance;
  }

  public static final class Builder {
    private ConversationModule conversationModule;

    private Builder() {
    }

    public Builder conversationModule(ConversationModule conversationModule) {
      // A null module is rejected immediately with NullPointerException rather than at build time.
      this.conversationModule = Preconditions.checkNotNull(conversationModule);
      return this;
    }

    public ConversationComponent build() {
      // Calling build without ever setting a module throws IllegalStateException.
      Preconditions.checkBuilderRequirement(conversationModule, ConversationModule.class);
      return new DaggerConversationComponent(conversationModule);
    }
  }
}
