package app.rules;

import cl.c0_2;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public  final class ParamSpec extends
        com.google.protobuf.GeneratedMessageLite<
                ParamSpec, ParamSpec.ParamSpecBuilder> implements
        ParamSpecOrBuilder {
    private ParamSpec() {
        name_ = "";
        description_ = "";
    }
    public static final int NAME_FIELD_NUMBER = 1;
    private String name_;
    /**
     * <code>string name = 1;</code>
     * @return The name.
     */
    @Override
    public String getName() {
        return name_;
    }
    /**
     * <code>string name = 1;</code>
     * @return The bytes for name.
     */
    @Override
    public com.google.protobuf.ByteString
    getNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     */
    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }
    /**
     * <code>string name = 1;</code>
     */
    private void clearName() {

        name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
            com.google.protobuf.ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        name_ = value.toStringUtf8();
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    /**
     * <code>ParamType type = 2;</code>
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        return type_;
    }
    /**
     * <code>ParamType type = 2;</code>
     * @return The type.
     */
    @Override
    public ParamType getType() {
        ParamType result = ParamType.forNumber(type_);
        return result == null ? ParamType.UNRECOGNIZED : result;
    }
    /**
     * <code>ParamType type = 2;</code>
     * @param value The enum numeric value on the wire for type to set.
     */
    private void setTypeValue(int value) {
        type_ = value;
    }
    /**
     * <code>ParamType type = 2;</code>
     * @param value The type to set.
     */
    private void setType(ParamType value) {
        type_ = value.getNumber();

    }
    /**
     * <code>ParamType type = 2;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 3;
    private String description_;
    /**
     * <code>string description = 3;</code>
     * @return The description.
     */
    @Override
    public String getDescription() {
        return description_;
    }
    /**
     * <code>string description = 3;</code>
     * @return The bytes for description.
     */
    @Override
    public com.google.protobuf.ByteString
    getDescriptionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(description_);
    }
    /**
     * <code>string description = 3;</code>
     * @param value The description to set.
     */
    private void setDescription(
            String value) {
        value.getClass();

        description_ = value;
    }
    /**
     * <code>string description = 3;</code>
     */
    private void clearDescription() {

        description_ = getDefaultInstance().getDescription();
    }
    /**
     * <code>string description = 3;</code>
     * @param value The bytes for description to set.
     */
    private void setDescriptionBytes(
            com.google.protobuf.ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        description_ = value.toStringUtf8();
    }

    public static ParamSpec parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ParamSpec parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ParamSpec parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ParamSpec parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ParamSpec parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ParamSpec parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ParamSpec parseFrom(InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Mi(DEFAULT_INSTANCE, input);
    }
    public static ParamSpec parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Ni(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ParamSpec parseDelimitedFrom(InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Gi(DEFAULT_INSTANCE, input);
    }
    public static ParamSpec parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Hi(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ParamSpec parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.Ki(DEFAULT_INSTANCE, input);
    }
    public static ParamSpec parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ParamSpecBuilder newBuilder() {
        return (ParamSpecBuilder) DEFAULT_INSTANCE.za();
    }
    public static ParamSpecBuilder newBuilder(ParamSpec prototype) {
        return (ParamSpecBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ParamSpec}
     */
    public static final class ParamSpecBuilder extends
            GeneratedMessageLite.Builder<
                    ParamSpec, ParamSpecBuilder> implements
            ParamSpecOrBuilder {
        private ParamSpecBuilder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string name = 1;</code>
         * @return The name.
         */
        @Override
        public String getName() {
            return e.getName();
        }
        /**
         * <code>string name = 1;</code>
         * @return The bytes for name.
         */
        @Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            return e.getNameBytes();
        }
        /**
         * <code>string name = 1;</code>
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public ParamSpecBuilder setName(
                String value) {
            Di();
            ((ParamSpec) e).setName(value);
            return this;
        }
        /**
         * <code>string name = 1;</code>
         * @return This builder for chaining.
         */
        public ParamSpecBuilder clearName() {
            Di();
            ((ParamSpec) e).clearName();
            return this;
        }
        /**
         * <code>string name = 1;</code>
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public ParamSpecBuilder setNameBytes(
                com.google.protobuf.ByteString value) {
            Di();
            ((ParamSpec) e).setNameBytes(value);
            return this;
        }

        /**
         * <code>ParamType type = 2;</code>
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return e.getTypeValue();
        }
        /**
         * <code>ParamType type = 2;</code>
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public ParamSpecBuilder setTypeValue(int value) {
            Di();
            ((ParamSpec) e).setTypeValue(value);
            return this;
        }
        /**
         * <code>ParamType type = 2;</code>
         * @return The type.
         */
        @Override
        public ParamType getType() {
            return e.getType();
        }
        /**
         * <code>ParamType type = 2;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public ParamSpecBuilder setType(ParamType value) {
            Di();
            ((ParamSpec) e).setType(value);
            return this;
        }
        /**
         * <code>ParamType type = 2;</code>
         * @return This builder for chaining.
         */
        public ParamSpecBuilder clearType() {
            Di();
            ((ParamSpec) e).clearType();
            return this;
        }

        /**
         * <code>string description = 3;</code>
         * @return The description.
         */
        @Override
        public String getDescription() {
            return e.getDescription();
        }
        /**
         * <code>string description = 3;</code>
         * @return The bytes for description.
         */
        @Override
        public com.google.protobuf.ByteString
        getDescriptionBytes() {
            return e.getDescriptionBytes();
        }
        /**
         * <code>string description = 3;</code>
         * @param value The description to set.
         * @return This builder for chaining.
         */
        public ParamSpecBuilder setDescription(
                String value) {
            Di();
            ((ParamSpec) e).setDescription(value);
            return this;
        }
        /**
         * <code>string description = 3;</code>
         * @return This builder for chaining.
         */
        public ParamSpecBuilder clearDescription() {
            Di();
            ((ParamSpec) e).clearDescription();
            return this;
        }
        /**
         * <code>string description = 3;</code>
         * @param value The bytes for description to set.
         * @return This builder for chaining.
         */
        public ParamSpecBuilder setDescriptionBytes(
                com.google.protobuf.ByteString value) {
            Di();
            ((ParamSpec) e).setDescriptionBytes(value);
            return this;
        }

    }
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ParamSpec();
            }
            case NEW_BUILDER: {
                return new ParamSpec.ParamSpecBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "name_",
                        "type_",
                        "description_",
                };
                String info = "";
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                c0_2<ParamSpec> parser = PARSER;
                if (parser == null) {
                    synchronized (ParamSpec.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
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
        }
        throw new UnsupportedOperationException();
    }




    private static final ParamSpec DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ParamSpec();
        GeneratedMessageLite.registerDefaultInstance(
                ParamSpec.class, DEFAULT_INSTANCE);
    }
    public static ParamSpec getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile c0_2<ParamSpec> PARSER;

    public static c0_2<ParamSpec> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Protobuf enum {@code ParamSpec.ParamType}
     */
    public enum ParamType
            implements Internal.EnumLite {
        /**
         * <code>UNSPECIFIED = 0;</code>
         */
        UNSPECIFIED(0),
        /**
         * <code>INT64 = 1;</code>
         */
        INT64(1),
        /**
         * <code>BOOL = 2;</code>
         */
        BOOL(2),
        /**
         * <code>STRING = 3;</code>
         */
        STRING(3),
        /**
         * <code>DOUBLE = 4;</code>
         */
        DOUBLE(4),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UNSPECIFIED = 0;</code>
         */
        public static final int UNSPECIFIED_VALUE = 0;
        /**
         * <code>INT64 = 1;</code>
         */
        public static final int INT64_VALUE = 1;
        /**
         * <code>BOOL = 2;</code>
         */
        public static final int BOOL_VALUE = 2;
        /**
         * <code>STRING = 3;</code>
         */
        public static final int STRING_VALUE = 3;
        /**
         * <code>DOUBLE = 4;</code>
         */
        public static final int DOUBLE_VALUE = 4;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ParamType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static ParamType forNumber(int value) {
            switch (value) {
                case 0: return UNSPECIFIED;
                case 1: return INT64;
                case 2: return BOOL;
                case 3: return STRING;
                case 4: return DOUBLE;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ParamType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                ParamType> internalValueMap =
                new Internal.EnumLiteMap<ParamType>() {
                    @Override
                    public ParamType findValueByNumber(int number) {
                        return ParamType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier internalGetVerifier() {
            return TypeVerifier.INSTANCE;
        }

        private static final class TypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new TypeVerifier();

            @Override
            public boolean isInRange(int number) {
                return ParamType.forNumber(number) != null;
            }
        }

        private final int value;

        ParamType(int value) {
            this.value = value;
        }

    }


}
