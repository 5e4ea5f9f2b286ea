package app.rules;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import parsing.MessageParser;

/**
 * Lite message holding a list of requirement strings, a list of rules and
 * a producer notification channel.
 */
public final class RuleConfig extends
 GeneratedMessageLite<RuleConfig, RuleConfig.Builder>
 implements ParamListOrBuilder {
 private RuleConfig() {
  requirements_ = GeneratedMessageLite.Bg();
  rules_ = GeneratedMessageLite.Bg();
  producerNotificationChannel_ = "";
 }

 public static final int REQUIREMENTS_FIELD_NUMBER = 1;
 private Internal.ProtobufList<String> requirements_;
 /**
  * <code>repeated string requirements = 1;</code>
  * @return A list containing the requirements.
  */
 @Override
 public List<String>
 getNamesList() {
  return requirements_;
 }
 /**
  * <code>repeated string requirements = 1;</code>
  * @return The count of requirements.
  */
 @Override
 public int getNamesCount() {
  return requirements_.size();
 }
 /**
  * <code>repeated string requirements = 1;</code>
  * @param index The index of the element to return.
  * @return The requirements at the given index.
  */
 @Override
 public String getNames(int index) {
  return requirements_.get(index);
 }
 /**
  * <code>repeated string requirements = 1;</code>
  * @param index The index of the value to return.
  * @return The bytes of the requirements at the given index.
  */
 @Override
 public ByteString
 getNamesBytes(int index) {
  return ByteString.copyFromUtf8(requirements_.get(index));
 }
 private void ensureRequirementsMutable() {
  Internal.ProtobufList<String> tmp = requirements_;
  if (!tmp.E()) {
   requirements_ =
    GeneratedMessageLite.mutableCopy(tmp);
  }
 }
 /**
  * <code>repeated string requirements = 1;</code>
  * @param index The index to set the value at.
  * @param value The requirements to set.
  */
 private void setRequirements(
  int index, String value) {
  value.getClass();
  ensureRequirementsMutable();
  requirements_.set(index, value);
 }
 /**
  * <code>repeated string requirements = 1;</code>
  * @param value The requirements to add.
  */
 private void addRequirements(
  String value) {
  value.getClass();
  ensureRequirementsMutable();
  requirements_.add(value);
 }
 /**
  * <code>repeated string requirements = 1;</code>
  * @param values The requirements to add.
  */
 private void addAllRequirements(
  Iterable<String> values) {
  ensureRequirementsMutable();
  AbstractMessageLite.addAll(
   values, requirements_);
 }
 /**
  * <code>repeated string requirements = 1;</code>
  */
 private void clearRequirements() {
  requirements_ = GeneratedMessageLite.Bg();
 }
 /**
  * <code>repeated string requirements = 1;</code>
  * @param value The bytes of the requirements to add.
  */
 private void addRequirementsBytes(
  ByteString value) {
  AbstractMessageLite.checkByteStringIsUtf8(value);
  ensureRequirementsMutable();
  requirements_.add(value.L0());
 }

 public static final int RULES_FIELD_NUMBER = 6;
 private Internal.ProtobufList<Rule> rules_;
 /**
  * <code>repeated Rule rules = 6;</code>
  */
 @Override
 public List<Rule> getParamsList() {
  return rules_;
 }
 /**
  * <code>repeated Rule rules = 6;</code>
  */
 public List<? extends RuleOrBuilder>
 getRulesOrBuilderList() {
  return rules_;
 }
 /**
  * <code>repeated Rule rules = 6;</code>
  */
 @Override
 public int getParamsCount() {
  return rules_.size();
 }
 /**
  * <code>repeated Rule rules = 6;</code>
  */
 @Override
 public Rule getParams(int index) {
  return rules_.get(index);
 }
 /**
  * <code>repeated Rule rules = 6;</code>
  */
 public RuleOrBuilder getRulesOrBuilder(
  int index) {
  return rules_.get(index);
 }
 private void ensureRulesMutable() {
  Internal.ProtobufList<Rule> tmp = rules_;
  if (!tmp.E()) {
   rules_ = GeneratedMessageLite.mutableCopy(tmp);
  }
 }

 /**
  * <code>repeated Rule rules = 6;</code>
  */
 private void setRules(
  int index, Rule value) {
  value.getClass();
  ensureRulesMutable();
  rules_.set(index, value);
 }
 /**
  * <code>repeated Rule rules = 6;</code>
  */
 private void addRules(Rule value) {
  value.getClass();
  ensureRulesMutable();
  rules_.add(value);
 }
 /**
  * <code>repeated Rule rules = 6;</code>
  */
 private void addRules(
  int index, Rule value) {
  value.getClass();
  ensureRulesMutable();
  rules_.add(index, value);
 }
 /**
  * <code>repeated Rule rules = 6;</code>
  */
 private void addAllRules(
  Iterable<? extends Rule> values) {
  ensureRulesMutable();
  AbstractMessageLite.addAll(
   values, rules_);
 }
 /**
  * <code>repeated Rule rules = 6;</code>
  */
 private void clearRules() {
  rules_ = GeneratedMessageLite.Bg();
 }
 /**
  * <code>repeated Rule rules = 6;</code>
  */
 private void removeRules(int index) {
  ensureRulesMutable();
  rules_.remove(index);
 }

 public static final int PRODUCER_NOTIFICATION_CHANNEL_FIELD_NUMBER = 7;
 private String producerNotificationChannel_;
 /**
  * <code>string producer_notification_channel = 7;</code>
  * @return The producerNotificationChannel.
  */
 @Override
 public String getTitle() {
  return producerNotificationChannel_;
 }
 /**
  * <code>string producer_notification_channel = 7;</code>
  * @return The bytes for producerNotificationChannel.
  */
 @Override
 public ByteString
 getTitleBytes() {
  return ByteString.copyFromUtf8(producerNotificationChannel_);
 }
 /**
  * <code>string producer_notification_channel = 7;</code>
  * @param value The producerNotificationChannel to set.
  */
 private void setProducerNotificationChannel(
  String value) {
  value.getClass();
  producerNotificationChannel_ = value;
 }
 /**
  * <code>string producer_notification_channel = 7;</code>
  */
 private void clearProducerNotificationChannel() {

  producerNotificationChannel_ = getDefaultInstance().getTitle();
 }
 /**
  * <code>string producer_notification_channel = 7;</code>
  * @param value The bytes for producerNotificationChannel to set.
  */
 private void setProducerNotificationChannelBytes(
  ByteString value) {
  AbstractMessageLite.checkByteStringIsUtf8(value);

  producerNotificationChannel_ = value.L0();
 }

 public static RuleConfig parseFrom(
   ByteBuffer data)
   throws InvalidProtocolBufferException {
  return GeneratedMessageLite.Oi(DEFAULT_INSTANCE, data);
 }
 public static RuleConfig parseFrom(
   ByteBuffer data,
   ExtensionRegistryLite extensionRegistry)
   throws InvalidProtocolBufferException {
  return GeneratedMessageLite.Pi(
    DEFAULT_INSTANCE, data, extensionRegistry);
 }
 public static RuleConfig parseFrom(
   ByteString data)
   throws InvalidProtocolBufferException {
  return GeneratedMessageLite.Ii(DEFAULT_INSTANCE, data);
 }
 public static RuleConfig parseFrom(
   ByteString data,
   ExtensionRegistryLite extensionRegistry)
   throws InvalidProtocolBufferException {
  return GeneratedMessageLite.Ji(
    DEFAULT_INSTANCE, data, extensionRegistry);
 }
 public static RuleConfig parseFrom(byte[] data)
   throws InvalidProtocolBufferException {
  return GeneratedMessageLite.Qi(DEFAULT_INSTANCE, data);
 }
 public static RuleConfig parseFrom(
   byte[] data,
   ExtensionRegistryLite extensionRegistry)
   throws InvalidProtocolBufferException {
  return GeneratedMessageLite.Ri(
    DEFAULT_INSTANCE, data, extensionRegistry);
 }
 public static RuleConfig parseFrom(InputStream input)
   throws IOException {
  return GeneratedMessageLite.Gi(DEFAULT_INSTANCE, input);
 }
 public static RuleConfig parseFrom(
   InputStream input,
   ExtensionRegistryLite extensionRegistry)
   throws IOException {
  return GeneratedMessageLite.Hi(
    DEFAULT_INSTANCE, input, extensionRegistry);
 }
 public static RuleConfig parseDelimitedFrom(InputStream input)
   throws IOException {
  return GeneratedMessageLite.Mi(DEFAULT_INSTANCE, input);
 }
 public static RuleConfig parseDelimitedFrom(
   InputStream input,
   ExtensionRegistryLite extensionRegistry)
   throws IOException {
  return GeneratedMessageLite.Ni(
    DEFAULT_INSTANCE, input, extensionRegistry);
 }
 public static RuleConfig parseFrom(
   CodedInputStream input)
   throws IOException {
  return GeneratedMessageLite.Ki(DEFAULT_INSTANCE, input);
 }
 public static RuleConfig parseFrom(
   CodedInputStream input,
   ExtensionRegistryLite extensionRegistry)
   throws IOException {
  return GeneratedMessageLite.Li(
    DEFAULT_INSTANCE, input, extensionRegistry);
 }

 public static Builder newBuilder() {
  return (Builder) DEFAULT_INSTANCE.za();
 }
 public static Builder newBuilder(RuleConfig prototype) {
  return (Builder) DEFAULT_INSTANCE.Ha(prototype);
 }

 /**
  * Builder for {@link RuleConfig}.
  */
 public static final class Builder extends
  GeneratedMessageLite.Builder<
   RuleConfig, Builder>
  implements
  ParamListOrBuilder {
  // Construct using app.rules.RuleConfig.newBuilder()
  private Builder() {
   super(DEFAULT_INSTANCE);
  }

  /**
   * <code>repeated string requirements = 1;</code>
   * @return A list containing the requirements.
   */
  @Override
  public List<String>
  getNamesList() {
   return Collections.unmodifiableList(
    ((RuleConfig) e).getNamesList());
  }
  /**
   * <code>repeated string requirements = 1;</code>
   * @return The count of requirements.
   */
  @Override
  public int getNamesCount() {
   return e.getNamesCount();
  }
  /**
   * <code>repeated string requirements = 1;</code>
   * @param index The index of the element to return.
   * @return The requirements at the given index.
   */
  @Override
  public String getNames(int index) {
   return e.getNames(index);
  }
  /**
   * <code>repeated string requirements = 1;</code>
   * @param index The index of the value to return.
   * @return The bytes of the requirements at the given index.
   */
  @Override
  public ByteString
  getNamesBytes(int index) {
   return e.getNamesBytes(index);
  }
  /**
   * <code>repeated string requirements = 1;</code>
   * @param index The index to set the value at.
   * @param value The requirements to set.
   * @return This builder for chaining.
   */
  public Builder setRequirements(
   int index, String value) {
   Di();
   ((RuleConfig) e).setRequirements(index, value);
   return this;
  }
  /**
   * <code>repeated string requirements = 1;</code>
   * @param value The requirements to add.
   * @return This builder for chaining.
   */
  public Builder addRequirements(
   String value) {
   Di();
   ((RuleConfig) e).addRequirements(value);
   return this;
  }
  /**
   * <code>repeated string requirements = 1;</code>
   * @param values The requirements to add.
   * @return This builder for chaining.
   */
  public Builder addAllRequirements(
   Iterable<String> values) {
   Di();
   ((RuleConfig) e)
    .addAllRequirements(values);
   return this;
  }
  /**
   * <code>repeated string requirements = 1;</code>
   * @return This builder for chaining.
   */
  public Builder clearRequirements() {
   Di();
   ((RuleConfig) e).clearRequirements();
   return this;
  }
  /**
   * <code>repeated string requirements = 1;</code>
   * @param value The bytes of the requirements to add.
   * @return This builder for chaining.
   */
  public Builder addRequirementsBytes(
   ByteString value) {
   Di();
   ((RuleConfig) e).addRequirementsBytes(value);
   return this;
  }

  /**
   * <code>repeated Rule rules = 6;</code>
   */
  @Override
  public List<Rule> getParamsList() {
   return Collections.unmodifiableList(
    ((RuleConfig) e).getParamsList());
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  @Override
  public int getParamsCount() {
   return e.getParamsCount();
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  @Override
  public Rule getParams(int index) {
   return e.getParams(index);
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  public Builder setRules(
   int index, Rule value) {
   Di();
   ((RuleConfig) e).setRules(index, value);
   return this;
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  public Builder setRules(
   int index, Rule.Builder builderForValue) {
   Di();
   ((RuleConfig) e).setRules(index, builderForValue.build());
   return this;
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  public Builder addRules(Rule value) {
   Di();
   ((RuleConfig) e).addRules(value);
   return this;
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  public Builder addRules(
   int index, Rule value) {
   Di();
   ((RuleConfig) e).addRules(index, value);
   return this;
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  public Builder addRules(
   Rule.Builder builderForValue) {
   Di();
   ((RuleConfig) e).addRules(builderForValue.build());
   return this;
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  public Builder addRules(
   int index, Rule.Builder builderForValue) {
   Di();
   ((RuleConfig) e).addRules(index, builderForValue.build());
   return this;
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  public Builder addAllRules(
   Iterable<? extends Rule> values) {
   Di();
   ((RuleConfig) e).addAllRules(values);
   return this;
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  public Builder clearRules() {
   Di();
   ((RuleConfig) e).clearRules();
   return this;
  }
  /**
   * <code>repeated Rule rules = 6;</code>
   */
  public Builder removeRules(int index) {
   Di();
   ((RuleConfig) e).removeRules(index);
   return this;
  }

  /**
   * <code>string producer_notification_channel = 7;</code>
   * @return The producerNotificationChannel.
   */
  @Override
  public String getTitle() {
   return e.getTitle();
  }
  /**
   * <code>string producer_notification_channel = 7;</code>
   * @return The bytes for producerNotificationChannel.
   */
  @Override
  public ByteString
  getTitleBytes() {
   return e.getTitleBytes();
  }
  /**
   * <code>string producer_notification_channel = 7;</code>
   * @param value The producerNotificationChannel to set.
   * @return This builder for chaining.
   */
  public Builder setProducerNotificationChannel(
   String value) {
   Di();
   ((RuleConfig) e).setProducerNotificationChannel(value);
   return this;
  }
  /**
   * <code>string producer_notification_channel = 7;</code>
   * @return This builder for chaining.
   */
  public Builder clearProducerNotificationChannel() {
   Di();
   ((RuleConfig) e).clearProducerNotificationChannel();
   return this;
  }
  /**
   * <code>string producer_notification_channel = 7;</code>
   * @param value The bytes for producerNotificationChannel to set.
   * @return This builder for chaining.
   */
  public Builder setProducerNotificationChannelBytes(
   ByteString value) {
   Di();
   ((RuleConfig) e).setProducerNotificationChannelBytes(value);
   return this;
  }
 }
 @Override
 protected final Object dynamicMethod(
  GeneratedMessageLite.MethodToInvoke method,
  Object arg0, Object arg1) {
  switch (method) {
   case NEW_MUTABLE_INSTANCE: {
    return new RuleConfig();
   }
   case NEW_BUILDER: {
    return new Builder();
   }
   case BUILD_MESSAGE_INFO: {
    Object[] objects = new Object[] {
     "requirements_",
     "rules_",
     Rule.class,
     "producerNotificationChannel_",
    };
    String info = "";
    return newMessageInfo(
     DEFAULT_INSTANCE, info, objects);
   }
   case GET_DEFAULT_INSTANCE: {
    return DEFAULT_INSTANCE;
   }
   case GET_PARSER: {
    MessageParser<RuleConfig> parser = PARSER;
    if (parser == null) {
     synchronized (RuleConfig.class) {
      parser = PARSER;
      if (parser == null) {
       PARSER =
        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
      }
     }
    }
    return parser;
   }
   case GET_MEMOIZED_IS_INITIALIZED: {
    return (byte) 1;
   }
   case SET_MEMOIZED_IS_INITIALIZED: {
    return null;
   }
   default: {
    throw new UnsupportedOperationException();
   }
  }
 }


 private static final RuleConfig DEFAULT_INSTANCE;
 static {
  RuleConfig defaultInstance = new RuleConfig();
  // New instances are implicitly immutable so no need to make
  // immutable.
  DEFAULT_INSTANCE = defaultInstance;
  GeneratedMessageLite.registerDefaultInstance(
    RuleConfig.class, defaultInstance);
 }

 public static RuleConfig getDefaultInstance() {
  return DEFAULT_INSTANCE;
 }

 private static volatile MessageParser<RuleConfig> PARSER;

 public static MessageParser<RuleConfig> parser() {
  return DEFAULT_INSTANCE.W1();
 }
}
