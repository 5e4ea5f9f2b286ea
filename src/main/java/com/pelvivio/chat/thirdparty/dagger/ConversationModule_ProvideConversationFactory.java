/*
 * Adapts ConversationModule to Dagger's Factory interface: get delegates to the static
 * provideConversation, which calls the module and rejects a null result through
 * checkNotNullFromProvides, throwing NullPointerException instead of injecting null.
 */
package com.pelvivio.chat.thirdparty.dagger;

import com.pelvivio.chat.models.Conversation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConversationModule_ProvideConversationFactory implements Factory<Conversation> {
  private final ConversationModule module;

  public ConversationModule_ProvideConversationFactory(ConversationModule module) {
    this.module = module;
  }

  @Override
  public Conversation get() {
    return provideConversation(module);
  }

  public static ConversationModule_ProvideConversationFactory create(ConversationModule module) {
    return new ConversationModule_ProvideConversationFactory(module);
  }

  public static Conversation provideConversation(ConversationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConversation());
  }
}
