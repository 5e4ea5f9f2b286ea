/*
 * Keeps a repeated list of Policy messages, field number 1, as a protobuf lite message. Reads go
 * straight to the list on the message. Writes go through the nested Builder, whose mutators each
 * call Di() and then a private mutator on the wrapped instance. That private mutator first runs
 * ensureRulesIsMutable, so an unmodifiable list is copied before it changes. Parsing, builders and
 * the runtime's dynamicMethod calls all start from the one DEFAULT_INSTANCE created in the static
 * block.
 */
package app.rules;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import parsing.MessageParser;

public final class PolicyList extends
        com.google.protobuf.GeneratedMessageLite<
                PolicyList, PolicyList.Builder> implements
        PolicyListOrBuilder {
    /**
     * Starts from the shared empty list instead of allocating one, so a message with no rules
     * costs nothing until its first write, which copies the list.
     */
    private PolicyList() {
        rules_ = emptyProtobufList();
    }

    public static final int RULES_FIELD_NUMBER = 1;
    /**
     * May hold a list that refuses changes, as the empty list set here and by clearRules does, so
     * every writer calls ensureRulesIsMutable before touching it.
     */
    private com.google.protobuf.Internal.ProtobufList<Policy> rules_;

    @java.lang.Override
    public java.util.List<Policy> getRulesList() {
        // Hands back the backing list itself, whereas the Builder's getRulesList wraps it in an
        // unmodifiable view.
        return rules_;
    }

    public List<? extends PolicyOrBuilder>
    getRulesOrBuilderList() {
        // The same list can serve here because the list type only compiles if Policy is a
        // PolicyOrBuilder.
        return rules_;
    }

    @java.lang.Override
    public int getRulesCount() {
        return rules_.size();
    }

    @java.lang.Override
    public Policy getRules(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < getRulesCount(); with 2 rules, only
        // 0 and 1 are valid.
        return rules_.get(index);
    }

    public PolicyOrBuilder getRulesOrBuilder(
            int index) {
        return rules_.get(index);
    }

    /**
     * Copy-on-write guard: when the list rejects changes, it is swapped for a modifiable copy with
     * the same elements, so the shared empty list is never altered.
     */
    private void ensureRulesIsMutable() {
        com.google.protobuf.Internal.ProtobufList<Policy> tmp = rules_;
        if (!tmp.isModifiable()) {
            rules_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setRules(
            int index, Policy value) {
        // Calling getClass() on null throws NullPointerException, which rejects null before any
        // copy or change is made.
        value.getClass();
            ensureRulesIsMutable();
        // Replaces an existing slot only; with rules [a, b], index 2 throws rather than appending.
        rules_.set(index, value);
    }

    private void addRules(Policy value) {
        value.getClass();
        ensureRulesIsMutable();
        rules_.add(value);
    }

    private void addRules(
            int index, Policy value) {
        value.getClass();
        ensureRulesIsMutable();
        // Index may equal the size: on [a, b], inserting c at 2 gives [a, b, c], while 3 throws.
        rules_.add(index, value);
    }

    private void addAllRules(
            Iterable<? extends Policy> values) {
        ensureRulesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, rules_);
    }

    private void clearRules() {
        // Points at a fresh empty list instead of clearing in place, so a list obtained earlier
        // from getRulesList keeps its contents, and the next add copies.
        rules_ = emptyProtobufList();
    }

    private void removeRules(int index) {
        ensureRulesIsMutable();
        // Shifts later elements left: removing index 1 from [a, b, c] leaves [a, c].
        rules_.remove(index);
    }

    /**
     * Every parseFrom passes DEFAULT_INSTANCE so the runtime knows which message type to build;
     * malformed bytes raise InvalidProtocolBufferException.
     */
    public static PolicyList parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PolicyList parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PolicyList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PolicyList parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PolicyList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<PolicyList> parser() {
        // getParserForType reaches the GET_PARSER case of dynamicMethod, so repeated calls share
        // one lazily created parser.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static PolicyList.Builder newBuilder() {
        return (PolicyList.Builder) DEFAULT_INSTANCE.za();
    }
    public static PolicyList.Builder newBuilder(PolicyList prototype) {
        return (PolicyList.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    /**
     * Forwards each change to the wrapped instance's private mutators and returns this, so calls
     * chain.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PolicyList, PolicyList.Builder> implements
            PolicyListOrBuilder {
        // Construct using PolicyList.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        @java.lang.Override
        public java.util.List<Policy> getRulesList() {
            // The unmodifiable wrapper stops callers from editing rules behind the builder's own
            // methods.
            return java.util.Collections.unmodifiableList(
                    ((PolicyList)instance).getRulesList());
        }
        @java.lang.Override
        public int getRulesCount() {
            return ((PolicyList)instance).getRulesCount();
        }
        @java.lang.Override
        public Policy getRules(int index) {
            return instance.getRules(index);
        }
        public PolicyList.Builder setRules(
                int index, Policy value) {
            Di();
            ((PolicyList)instance).setRules(index, value);
            return this;
        }
        public PolicyList.Builder setRules(
                int index, Policy.PolicyBuilder builderForValue) {
            // The builder overloads store builderForValue.build(), so they act like their Policy
            // counterparts.
            Di();
            ((PolicyList)instance).setRules(index, builderForValue.build());
            return this;
        }
        public PolicyList.Builder addRules(Policy value) {
            Di();
            ((PolicyList)instance).addRules(value);
            return this;
        }
        public PolicyList.Builder addRules(
                int index, Policy value) {
            Di();
            ((PolicyList)instance).addRules(index, value);
            return this;
        }
        public PolicyList.Builder addRules(
                Policy.PolicyBuilder builderForValue) {
            Di();
            ((PolicyList)instance).addRules(builderForValue.build());
            return this;
        }
        public PolicyList.Builder addRules(
                int index, Policy.PolicyBuilder builderForValue) {
            Di();
            ((PolicyList)instance).addRules(index, builderForValue.build());
            return this;
        }
        public PolicyList.Builder addAllRules(
                Iterable<? extends Policy> values) {
            Di();
            ((PolicyList)instance).addAllRules(values);
            return this;
        }
        public PolicyList.Builder clearRules() {
            Di();
            ((PolicyList)instance).clearRules();
            return this;
        }
        public PolicyList.Builder removeRules(int index) {
            Di();
            ((PolicyList)instance).removeRules(index);
            return this;
        }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // The protobuf runtime calls this with a MethodToInvoke tag. Each handled tag returns from
        // its own block, so tags not listed reach the exception at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PolicyList();
            }
            case NEW_BUILDER: {
                return new PolicyList.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Gives newMessageInfo the backing field name rules_ and its element class Policy.
                Object[] objects = new Object[] {
                        "rules_",
                        Policy.class,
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
                // Double-checked locking: the volatile read avoids the lock once PARSER is set,
                // and the re-read inside it keeps two threads from each making a parser.
                MessageParser<PolicyList> parser = PARSER;
                if (parser == null) {
                    synchronized (PolicyList.class) {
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
                // Reports the message as always initialized, so no required-field check runs.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Set once under GET_PARSER; volatile so other threads see the parser fully built.
     */
    private static volatile MessageParser<PolicyList> PARSER;
    private static final PolicyList DEFAULT_INSTANCE;
    static {
        // Runs at class load, so DEFAULT_INSTANCE is set and registered before any parseFrom,
        // newBuilder or Builder constructor reads it.
        PolicyList defaultInstance = new PolicyList();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                PolicyList.class, defaultInstance);
    }

    /**
     * The stream overloads likewise hand DEFAULT_INSTANCE, the input and any extension registry to
     * the runtime.
     */
    public static PolicyList parseFrom(
            InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Gi(
                DEFAULT_INSTANCE, input);
    }
    public static PolicyList parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Hi(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PolicyList parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static PolicyList parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PolicyList parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Ki(DEFAULT_INSTANCE, input);
    }
    public static PolicyList parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Li(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PolicyList parseDelimitedFrom(InputStream in)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Mi(DEFAULT_INSTANCE, in);
    }
    public static PolicyList parseDelimitedFrom(
            InputStream in,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Ni(
                DEFAULT_INSTANCE, in, extensionRegistry);
    }

}
