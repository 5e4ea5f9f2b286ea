/*
 * A message-lite type carrying a single string, name, stored as field number 1 and defaulting to
 * "". Callers build values through the nested Builder, which reads the wrapped message e and
 * forwards its setters to the private mutators here. They decode values through the static
 * parseFrom and parseDelimitedFrom overloads, all of which pass the shared DEFAULT_INSTANCE. That
 * instance is created and registered in the static block, and dynamicMethod hands the library new
 * messages, builders, field metadata, the default instance or a lazily stored parser.
 */
package names;

import parsing.HeadShotUploader;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class NameMessage extends
    GeneratedMessageLite<
        NameMessage, NameMessage.Builder> implements
    NameMessageOrBuilder {
  private NameMessage() {
    // Starting from "" gives the default instance, and so clearName, an empty rather than null
    // name.
    name_ = "";
  }

  /**
   * The number this field uses on the wire; the metadata in dynamicMethod lists only the one
   * field.
   */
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
  public ByteString getNameBytes() {
    // A fresh UTF-8 copy is made per call, so callers may hold the result without seeing later
    // changes to name_.
    return ByteString.copyFromUtf8(name_);
  }

  /**
   * <code>string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      String value) {
    // This call throws NullPointerException when value is null, so a null never reaches name_.
    value.getClass();

    name_ = value;
  }

  /**
   * <code>string name = 1;</code>
   */
  private void clearName() {
    // Takes the name from the default instance, whose constructor left it as "", so after
    // clearName getName returns "".
    name_ = getDefaultInstance().getName();
  }

  /**
   * <code>string name = 1;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      ByteString value) {
    // Validation precedes decoding so that invalid UTF-8 throws and leaves the previous name
    // unchanged.
    AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.toStringUtf8();
  }

  public static NameMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // DEFAULT_INSTANCE tells the inherited parseFrom which message type to produce; the overloads
    // below differ only in input form and whether an extension registry is passed.
    return parseFrom(
          DEFAULT_INSTANCE, data);
  }
  public static NameMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NameMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NameMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NameMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static NameMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static NameMessage parseFrom(InputStream input)
      throws IOException {
    // The InputStream and CodedInputStream overloads hand DEFAULT_INSTANCE and their input on to
    // Gi, Hi, Mi, Ni, Ki or Li, and declare IOException rather than the narrower parse exception.
    return Gi(
        DEFAULT_INSTANCE, input);
  }
  public static NameMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return Hi(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NameMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return Mi(DEFAULT_INSTANCE, input);
  }
  public static NameMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return Ni(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static NameMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return Ki(
        DEFAULT_INSTANCE, input);
  }
  public static NameMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return Li(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Casting the returned object throws ClassCastException unless it is a NameMessage.Builder.
    return (Builder) DEFAULT_INSTANCE.za();
  }
  public static Builder newBuilder(NameMessage prototype) {
    // The prototype is passed on unchanged, together with the shared default instance.
    return (Builder) DEFAULT_INSTANCE.Ha(prototype);
  }

  /**
   * Holds no state beyond what its superclass keeps; every setter calls Di() first and only then
   * mutates e through NameMessage's private methods, which a nested class may call.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        NameMessage, Builder> implements
      NameMessageOrBuilder {
    // Construct using names.NameMessage.newBuilder()
    private Builder() {
      // Every builder starts from the same shared default message.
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
    public ByteString getNameBytes() {
      return e.getNameBytes();
    }
    /**
     * <code>string name = 1;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        String value) {
      Di();
      e.setName(value);
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      Di();
      e.clearName();
      return this;
    }
    /**
     * <code>string name = 1;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        ByteString value) {
      Di();
      e.setNameBytes(value);
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    // Unlisted MethodToInvoke values fall out of the switch to the UnsupportedOperationException
    // below, since each case here returns directly.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new NameMessage();
      }
      case NEW_BUILDER: {
        return new NameMessage.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Lists the field by its Java name, so this string must match the name_ declaration.
          Object[] objects = new Object[] {
            "name_",
          };
          String info =
              "";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // First read without the lock for speed; the second read under the class lock stops two
        // threads from each storing their own parser.
        HeadShotUploader<NameMessage> parser = PARSER;
        if (parser == null) {
          synchronized (NameMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<NameMessage>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // With no required fields the answer is always 1, and storing a memoized value is a no-op
      // that returns null.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final NameMessage DEFAULT_INSTANCE;
  static {
    // Class initialization creates and registers this instance before the static methods and
    // builders that depend on it can run.
    DEFAULT_INSTANCE = new NameMessage();
    GeneratedMessageLite.registerDefaultInstance(
        NameMessage.class, DEFAULT_INSTANCE);
  }

  public static NameMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile HeadShotUploader<NameMessage> PARSER;

  public static HeadShotUploader<NameMessage> parser() {
    return DEFAULT_INSTANCE.W1();
  }
}
