/*
 * Holds a protobuf-lite message that carries an ordered list of violation records, each made of
 * three text fields: type, subject and description. Readers use the public getters and the static
 * parseFrom overloads; all changes go through the nested builders, which call the private mutators
 * on their working instance after copyOnWrite. Each message class keeps one static default
 * instance, created and registered in its static block, which parsing, builder creation and clear
 * operations all start from. The library reaches the message through dynamicMethod, which returns
 * new instances, builders, field layout and a lazily created shared parser.
 */
package app.violations;

import cl.HeadShotUploader;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Immutable to outside callers because every mutator is private; only ViolationsBuilder reaches
 * them, through its working instance.
 */
public final class Violations extends GeneratedMessageLite<Violations, Violations.ViolationsBuilder> implements ViolationsOrBuilder {
    /**
     * Shared empty message; set once in the static block and passed as the template to every parse
     * and builder call.
     */
    private static final Violations DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod; volatile so the double-checked lock there publishes a fully
     * built parser to other threads.
     */
    private static volatile HeadShotUploader<Violations> PARSER;
    public static final int VIOLATIONS_FIELD_NUMBER = 1;
    /**
     * Starts as the library's shared empty list, which cannot be modified;
     * ensureViolationsIsMutable swaps in a modifiable copy before the first change.
     */
    private Internal.ProtobufList<Violations.Violation> violations_ = GeneratedMessageLite.emptyProtobufList();

    /**
     * Read-only view shared by Violation and its builder, so callers can read either one through
     * the same type.
     */
    public interface ViolationOrBuilder extends MessageLiteOrBuilder {
        ByteString getSubjectBytes();

        String getDescription();

        ByteString getDescriptionBytes();

        String getType();

        String getSubject();

        ByteString getTypeBytes();
    }

    private Violations() {
    }

    @Override
    public int getViolationsCount() {
        return this.violations_.size();
    }

    @Override
    public Violations.Violation getViolations(int index) {
        // Reads straight from the backing list, so an index outside 0 to count minus 1 throws
        // IndexOutOfBoundsException.
        return this.violations_.get(index);
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the type template, so the
     * result is a new Violations and the default is left unchanged; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static Violations parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Returns the same element as getViolations, typed as the read-only interface.
     */
    public Violations.ViolationOrBuilder getViolationsOrBuilder(int index) {
        return this.violations_.get(index);
    }

    public static Violations parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Violations parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Returns the backing list itself rather than a copy, so the caller sees whatever the list
     * holds.
     */
    public List<? extends Violations.ViolationOrBuilder> getViolationsOrBuilderList() {
        return this.violations_;
    }

    public static Violations parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public List<Violations.Violation> getViolationsList() {
        return this.violations_;
    }

    /**
     * Goes through getParserForType, which lands in the GET_PARSER case of dynamicMethod, so every
     * call after the first returns the same parser.
     */
    public static HeadShotUploader<Violations> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeViolations(int index) {
        // Called only on a builder's working instance; the list is made modifiable first because
        // the empty or parsed list may be read-only.
        ensureViolationsIsMutable();
        this.violations_.remove(index);
    }

    private void setViolations(int index, Violations.Violation value) {
        // getClass() on null throws NullPointerException, so a null element is rejected before the
        // list is touched.
        value.getClass();
        ensureViolationsIsMutable();
        this.violations_.set(index, value);
    }

    private void addAllViolations(Iterable<? extends Violations.Violation> values) {
        ensureViolationsIsMutable();
        // The library's addAll walks the values and adds each one to the backing list.
        AbstractMessageLite.addAll(values, this.violations_);
    }

    private void addViolations(int index, Violations.Violation value) {
        // Inserts at index and shifts later elements up; index may equal the count to append, and
        // anything beyond that throws.
        value.getClass();
        ensureViolationsIsMutable();
        this.violations_.add(index, value);
    }

    private void addViolations(Violations.Violation value) {
        value.getClass();
        ensureViolationsIsMutable();
        this.violations_.add(value);
    }

    private void clearViolations() {
        // Replaces the list instead of emptying it in place, so any list a caller already got from
        // getViolationsList keeps its old elements.
        this.violations_ = emptyProtobufList();
    }

    private void ensureViolationsIsMutable() {
        // Copy-on-first-write: for example, a fresh builder's first addViolations finds the shared
        // empty list unmodifiable, copies it into a new modifiable list, then adds, giving a count
        // of 1; later adds skip the copy.
        if (!this.violations_.isModifiable()) {
            this.violations_ = GeneratedMessageLite.mutableCopy(this.violations_);
        }
    }

    public static Violations getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ViolationsBuilder newBuilder() {
        // createBuilder goes through the NEW_BUILDER case, so the builder starts from an empty
        // working copy.
        return (ViolationsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ViolationsBuilder newBuilder(Violations prototype) {
        // The builder starts with the prototype's values merged in, so it can be edited without
        // touching the prototype.
        return (ViolationsBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Violations parseFrom(InputStream input) throws IOException {
        // Like the other InputStream overloads, this passes the default instance as the template;
        // parseFrom2 uses a different library helper pair, Mi and Ni, than parseFrom, which uses
        // Gi and Hi.
        return GeneratedMessageLite.Gi(DEFAULT_INSTANCE, input);
    }

    public static Violations parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.Hi(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Violations parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Violations parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Violations parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Violations parseFrom2(InputStream input) throws IOException {
        return GeneratedMessageLite.Mi(DEFAULT_INSTANCE, input);
    }

    public static Violations parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Violations parseFrom2(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.Ni(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Library hook: each request from GeneratedMessageLite comes through here, and any request
        // not listed throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // Used by the library as the blank target that parsing and copyOnWrite fill in.
                return new Violations();
            case NEW_BUILDER:
                return new ViolationsBuilder();
            case BUILD_MESSAGE_INFO:
                // The object array names the backing field violations_ and the element class for
                // its entries, which the library uses to read and write the field by reflection.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"violations_", Violations.Violation.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read covers the usual case, and the
                // second read inside the lock stops two threads that both saw null from each
                // creating a parser.
                HeadShotUploader<Violations> parser = PARSER;
                if (parser == null) {
                    synchronized (Violations.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message has no required fields, so it always reports itself as initialized.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is stored, because the initialized state is fixed.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // The default must be assigned before registration so the library finds a complete
        // instance when it looks the class up.
        Violations defaultInstance = new Violations();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(Violations.class, defaultInstance);
    }

    /**
     * One violation record with three string fields, each empty by default; it has the same
     * immutable-outside, builder-mutated layout as the outer message.
     */
    public static final class Violation extends GeneratedMessageLite<Violations.Violation, Violations.Violation.ViolationBuilder> implements Violations.ViolationOrBuilder {
        private static final Violations.Violation DEFAULT_INSTANCE;
        /**
         * Field numbers used on the wire: type is 1, subject is 2, description is 3, matching the
         * field order given in BUILD_MESSAGE_INFO.
         */
        public static final int DESCRIPTION_FIELD_NUMBER = 3;
        private static volatile HeadShotUploader<Violations.Violation> PARSER;
        public static final int SUBJECT_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Fields are never null: they start empty, and each setter rejects null before assigning.
         */
        private String type_ = "";
        private String subject_ = "";
        private String description_ = "";

        private Violation() {
        }

        private void setDescription(String value) {
            // Throws NullPointerException for null, so a cleared field is always the empty string,
            // never null.
            value.getClass();
            this.description_ = value;
        }

        private void setDescriptionBytes(ByteString value) {
            // The check throws on bytes that are not valid UTF-8 before anything is assigned, so
            // bad input leaves the old description in place.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.description_ = value.toStringUtf8();
        }

        @Override
        public ByteString getSubjectBytes() {
            // Encodes the string anew on each call rather than caching it, so repeated calls
            // create new ByteStrings.
            return ByteString.copyFromUtf8(this.subject_);
        }

        private void setSubject(String value) {
            value.getClass();
            this.subject_ = value;
        }

        @Override
        public String getDescription() {
            return this.description_;
        }

        private void setSubjectBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.subject_ = value.toStringUtf8();
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(this.description_);
        }

        public static Violation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void setType(String value) {
            value.getClass();
            this.type_ = value;
        }

        @Override
        public String getType() {
            return this.type_;
        }

        @Override
        public String getSubject() {
            return this.subject_;
        }

        private void setTypeBytes(ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.type_ = value.toStringUtf8();
        }

        @Override
        public ByteString getTypeBytes() {
            return ByteString.copyFromUtf8(this.type_);
        }

        public static Violation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Violation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HeadShotUploader<Violations.Violation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void clearDescription() {
            // Resets to the default instance's value, which is the empty string from its field
            // initializer.
            this.description_ = getDefaultInstance().getDescription();
        }

        private void clearSubject() {
            this.subject_ = getDefaultInstance().getSubject();
        }

        private void clearType() {
            this.type_ = getDefaultInstance().getType();
        }

        public static Violation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ViolationBuilder newBuilder() {
            return (ViolationBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static ViolationBuilder newBuilder(Violations.Violation prototype) {
            return (ViolationBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Violation parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.Gi(DEFAULT_INSTANCE, input);
        }

        public static Violation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.Hi(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Violation parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Violation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Violation parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Violation parseFrom2(InputStream input) throws IOException {
            return GeneratedMessageLite.Mi(DEFAULT_INSTANCE, input);
        }

        public static Violation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Violation parseFrom2(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.Ni(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Violation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Same request dispatch as the outer message, but for a single record.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Violations.Violation();
                case NEW_BUILDER:
                    return new ViolationBuilder();
                case BUILD_MESSAGE_INFO:
                    // The names are listed in field-number order: type_ (1), subject_ (2) and
                    // description_ (3).
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"type_", "subject_", "description_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    HeadShotUploader<Violations.Violation> parser = PARSER;
                    if (parser == null) {
                        synchronized (Violations.Violation.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            // Registered in the same way as the outer default, so nested records can be resolved
            // while a Violations message is being parsed.
            Violation defaultInstance = new Violation();
            DEFAULT_INSTANCE = defaultInstance;
            registerDefaultInstance(Violations.Violation.class, defaultInstance);
        }

        /**
         * Every setter and clear calls copyOnWrite first, so a message already returned by build()
         * is not changed by later edits; getters read the current working instance.
         */
        public static final class ViolationBuilder extends Builder<Violations.Violation, ViolationBuilder> implements Violations.ViolationOrBuilder {
            private ViolationBuilder() {
                super(Violations.Violation.DEFAULT_INSTANCE);
            }

            public ViolationBuilder clearDescription() {
                // Without this step, editing after build() would also change the message that
                // build() already returned.
                copyOnWrite();
                this.instance.clearDescription();
                return this;
            }

            public ViolationBuilder clearSubject() {
                copyOnWrite();
                this.instance.clearSubject();
                return this;
            }

            @Override
            public ByteString getSubjectBytes() {
                return this.instance.getSubjectBytes();
            }

            @Override
            public String getDescription() {
                return this.instance.getDescription();
            }

            @Override
            public ByteString getDescriptionBytes() {
                return this.instance.getDescriptionBytes();
            }

            public ViolationBuilder clearType() {
                copyOnWrite();
                this.instance.clearType();
                return this;
            }

            public ViolationBuilder setDescription(String value) {
                copyOnWrite();
                this.instance.setDescription(value);
                return this;
            }

            @Override
            public String getType() {
                return this.instance.getType();
            }

            public ViolationBuilder setDescriptionBytes(ByteString value) {
                copyOnWrite();
                this.instance.setDescriptionBytes(value);
                return this;
            }

            public ViolationBuilder setSubject(String value) {
                copyOnWrite();
                this.instance.setSubject(value);
                return this;
            }

            @Override
            public String getSubject() {
                return this.instance.getSubject();
            }

            public ViolationBuilder setSubjectBytes(ByteString value) {
                copyOnWrite();
                this.instance.setSubjectBytes(value);
                return this;
            }

            @Override
            public ByteString getTypeBytes() {
                return this.instance.getTypeBytes();
            }

            public ViolationBuilder setType(String value) {
                copyOnWrite();
                this.instance.setType(value);
                return this;
            }

            public ViolationBuilder setTypeBytes(ByteString value) {
                copyOnWrite();
                this.instance.setTypeBytes(value);
                return this;
            }
        }
    }

    /**
     * Builds a Violations by changing its working instance through the private list mutators; each
     * mutator returns this so calls can be chained.
     */
    public static final class ViolationsBuilder extends Builder<Violations, ViolationsBuilder> implements ViolationsOrBuilder {
        private ViolationsBuilder() {
            super(Violations.DEFAULT_INSTANCE);
        }

        @Override
        public List<Violations.Violation> getViolationsList() {
            // Wrapped as unmodifiable so callers cannot skip copyOnWrite by editing the returned
            // list directly.
            return Collections.unmodifiableList(this.instance.getViolationsList());
        }

        @Override
        public Violations.Violation getViolations(int index) {
            return this.instance.getViolations(index);
        }

        public ViolationsBuilder addAllViolations(Iterable<? extends Violation> values) {
            // copyOnWrite comes before any mutation, so only the builder's own instance is
            // changed.
            copyOnWrite();
            this.instance.addAllViolations(values);
            return this;
        }

        public ViolationsBuilder setViolations(int index, Violation value) {
            copyOnWrite();
            this.instance.setViolations(index, value);
            return this;
        }

        public ViolationsBuilder setViolations(int index, Violation.ViolationBuilder builderForValue) {
            copyOnWrite();
            // The nested builder is built at call time, so later changes to builderForValue do not
            // reach this list.
            this.instance.setViolations(index, builderForValue.build());
            return this;
        }

        public ViolationsBuilder addViolations(Violation value) {
            copyOnWrite();
            this.instance.addViolations(value);
            return this;
        }

        public ViolationsBuilder removeViolations(int index) {
            copyOnWrite();
            this.instance.removeViolations(index);
            return this;
        }

        public ViolationsBuilder addViolations(int index, Violation value) {
            copyOnWrite();
            this.instance.addViolations(index, value);
            return this;
        }

        public ViolationsBuilder addViolations(Violation.ViolationBuilder builderForValue) {
            copyOnWrite();
            // Appends a snapshot built from builderForValue; later changes to that builder have no
            // effect here.
            this.instance.addViolations(builderForValue.build());
            return this;
        }

        public ViolationsBuilder addViolations(int index, Violation.ViolationBuilder builderForValue) {
            copyOnWrite();
            this.instance.addViolations(index, builderForValue.build());
            return this;
        }

        public ViolationsBuilder clearViolations() {
            copyOnWrite();
            // Swaps in the shared empty list, so the next add makes a new modifiable copy again.
            this.instance.clearViolations();
            return this;
        }

        @Override
        public int getViolationsCount() {
            return this.instance.getViolationsCount();
        }
    }
}
