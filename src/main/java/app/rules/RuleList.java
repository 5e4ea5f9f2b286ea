/*
 * Stores a repeated list of Rule messages under field number 1 in a protobuf lite message. The
 * built message exposes the list for reading. Its Builder changes the list by calling Di() and
 * then one of the instance's private mutators. Each mutator first ensures the list is modifiable,
 * copying it when needed. The static block creates DEFAULT_INSTANCE, which every parseFrom,
 * parseDelimitedFrom and newBuilder call and the runtime's dynamicMethod work from.
 */
package app.rules;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import parsing.MessageParser;

public final class RuleList extends
        com.google.protobuf.GeneratedMessageLite<
                RuleList, RuleList.Builder> implements
        RuleListOrBuilder2 {
    /**
     * Begins with the empty protobuf list, so no storage is allocated until the first rule is
     * written, and that write triggers a copy.
     */
    private RuleList() {
        rules_ = emptyProtobufList();
    }

    public static final int RULES_FIELD_NUMBER = 1;
    /**
     * Can be an unmodifiable list, which is why no writer changes it without calling
     * ensureRulesIsMutable first.
     */
    private com.google.protobuf.Internal.ProtobufList<Rule> rules_;

    @java.lang.Override
    public java.util.List<Rule> getRulesList() {
        // Returns the live backing list; only the Builder's getter adds an unmodifiable wrapper.
        return rules_;
    }

    public List<? extends RuleOrBuilder2>
    getRulesOrBuilderList() {
        // Reuses the same list because Rule must be a RuleOrBuilder2 for this return to compile.
        return rules_;
    }

    @java.lang.Override
    public int getRulesCount() {
        return rules_.size();
    }

    @java.lang.Override
    public Rule getRules(int index) {
        // Index must satisfy 0 <= index < getRulesCount(); with 3 rules, index 3 throws
        // IndexOutOfBoundsException.
        return rules_.get(index);
    }

    public RuleOrBuilder2 getRulesOrBuilder(
            int index) {
        return rules_.get(index);
    }

    /**
     * Replaces an unmodifiable list with a modifiable copy of the same elements, so writes never
     * reach the shared empty list or any other frozen list.
     */
    private void ensureRulesIsMutable() {
        com.google.protobuf.Internal.ProtobufList<Rule> tmp = rules_;
        if (!tmp.isModifiable()) {
            rules_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setRules(
            int index, Rule value) {
        // getClass() throws NullPointerException on null, stopping a null rule before the list is
        // copied.
        value.getClass();
            ensureRulesIsMutable();
        // Overwrites an existing slot only: on [a, b], index 1 works but index 2 throws.
        rules_.set(index, value);
    }

    private void addRules(Rule value) {
        value.getClass();
        ensureRulesIsMutable();
        rules_.add(value);
    }

    private void addRules(
            int index, Rule value) {
        value.getClass();
        ensureRulesIsMutable();
        // Accepts index 0 through size: on [a, b], inserting x at 0 gives [x, a, b].
        rules_.add(index, value);
    }

    private void addAllRules(
            Iterable<? extends Rule> values) {
        ensureRulesIsMutable();
        // After a single mutability check, AbstractMessageLite.addAll appends the elements of
        // values in iteration order.
        com.google.protobuf.AbstractMessageLite.addAll(
                values, rules_);
    }

    private void clearRules() {
        // Swaps in a new empty list rather than clearing in place. A reference taken earlier from
        // getRulesList therefore keeps its old rules.
        rules_ = emptyProtobufList();
    }

    private void removeRules(int index) {
        ensureRulesIsMutable();
        // Later elements move down one place: removing 0 from [a, b] leaves [b].
        rules_.remove(index);
    }

    /**
     * DEFAULT_INSTANCE tells the runtime which type to produce; bad input fails with
     * InvalidProtocolBufferException.
     */
    public static RuleList parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RuleList parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RuleList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RuleList parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<RuleList> parser() {
        // Goes through GET_PARSER in dynamicMethod, so callers share one parser created on first
        // use.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static RuleList.Builder newBuilder() {
        return (RuleList.Builder) DEFAULT_INSTANCE.za();
    }
    public static RuleList.Builder newBuilder(RuleList prototype) {
        return (RuleList.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    /**
     * Every setter calls Di() before delegating to the wrapped instance, then returns this for
     * chaining.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    RuleList, RuleList.Builder> implements
            RuleListOrBuilder2 {
        // Construct using RuleList.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        @java.lang.Override
        public java.util.List<Rule> getRulesList() {
            // Read-only view, so rules change only through the builder methods below.
            return java.util.Collections.unmodifiableList(
                    ((RuleList)instance).getRulesList());
        }
        @java.lang.Override
        public int getRulesCount() {
            return ((RuleList)instance).getRulesCount();
        }
        @java.lang.Override
        public Rule getRules(int index) {
            return instance.getRules(index);
        }
        public RuleList.Builder setRules(
                int index, Rule value) {
            Di();
            ((RuleList)instance).setRules(index, value);
            return this;
        }
        public RuleList.Builder setRules(
                int index, Rule.RuleBuilder builderForValue) {
            // These overloads call builderForValue.build() and store the resulting Rule, behaving
            // like the Rule versions.
            Di();
            ((RuleList)instance).setRules(index, builderForValue.build());
            return this;
        }
        public RuleList.Builder addRules(Rule value) {
            Di();
            ((RuleList)instance).addRules(value);
            return this;
        }
        public RuleList.Builder addRules(
                int index, Rule value) {
            Di();
            ((RuleList)instance).addRules(index, value);
            return this;
        }
        public RuleList.Builder addRules(
                Rule.RuleBuilder builderForValue) {
            Di();
            ((RuleList)instance).addRules(builderForValue.build());
            return this;
        }
        public RuleList.Builder addRules(
                int index, Rule.RuleBuilder builderForValue) {
            Di();
            ((RuleList)instance).addRules(index, builderForValue.build());
            return this;
        }
        public RuleList.Builder addAllRules(
                Iterable<? extends Rule> values) {
            Di();
            ((RuleList)instance).addAllRules(values);
            return this;
        }
        public RuleList.Builder clearRules() {
            Di();
            ((RuleList)instance).clearRules();
            return this;
        }
        public RuleList.Builder removeRules(int index) {
            Di();
            ((RuleList)instance).removeRules(index);
            return this;
        }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Dispatch point for the protobuf runtime. A handled tag returns from its block, and
        // anything else falls through to UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RuleList();
            }
            case NEW_BUILDER: {
                return new RuleList.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Supplies the field name rules_ and element class Rule to newMessageInfo.
                Object[] objects = new Object[] {
                        "rules_",
                        Rule.class,
                };
                String info =
                        "";
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The first read skips locking once PARSER is set, and the second read under the
                // class lock ensures only one parser is ever stored.
                MessageParser<RuleList> parser = PARSER;
                if (parser == null) {
                    synchronized (RuleList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always answers initialized, so the runtime performs no required-field check.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Filled lazily by GET_PARSER; volatile makes the published parser visible to all threads.
     */
    private static volatile MessageParser<RuleList> PARSER;
    private static final RuleList DEFAULT_INSTANCE;
    static {
        // Class loading runs this before any static method can read DEFAULT_INSTANCE, then
        // registers the instance with the runtime.
        RuleList defaultInstance = new RuleList();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                RuleList.class, defaultInstance);
    }

    /**
     * Like the other stream overloads, passes DEFAULT_INSTANCE with the input, plus the extension
     * registry where one is given.
     */
    public static RuleList parseFrom(
            InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Gi(
                DEFAULT_INSTANCE, input);
    }
    public static RuleList parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Hi(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RuleList parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static RuleList parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RuleList parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Ki(DEFAULT_INSTANCE, input);
    }
    public static RuleList parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Li(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RuleList parseDelimitedFrom(InputStream in)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Mi(DEFAULT_INSTANCE, in);
    }
    public static RuleList parseDelimitedFrom(
            InputStream in,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Ni(
                DEFAULT_INSTANCE, in, extensionRegistry);
    }

}
