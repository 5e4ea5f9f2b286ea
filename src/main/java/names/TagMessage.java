/*
 * A message-lite type whose only content is a string, name, at field number 1, empty by default.
 * The nested Builder exposes public setters that call the private setName, clearName and
 * setNameBytes below on the message it wraps. The static parse overloads all pass the shared
 * DEFAULT_INSTANCE, which the static block creates and registers. dynamicMethod is where the
 * library obtains new instances, builders, field metadata, the default instance and a parser that
 * it creates once and stores in the volatile PARSER.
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

public final class TagMessage extends
    GeneratedMessageLite<
        TagMessage, TagMessage.Builder> implements
    TagMessageOrBuilder {
  private TagMessage() {
    // An empty string is the unset value, which clearName restores by reading it from the default
    // instance.
    name_ = "";
  }

  public static final int NAME_FIELD_NUMBER = 1;
  private String name_;

  /**
   * @return The name.
   */
  @Override
  public String getName() {
    return name_;
  }

  /**
   * @return The bytes for name.
   */
  @Override
  public ByteString getNameBytes() {
    // Converts on each call, so "é" as a name becomes a two-byte ByteString.
    return ByteString.copyFromUtf8(name_);
  }

  /**
   * @param value The name to set.
   */
  private void setName(
      String value) {
    // Throws NullPointerException on null, before the field is written.
    value.getClass();

    name_ = value;
  }

  private void clearName() {
    // The default instance keeps the "" its constructor assigned, so clearing after setName("tag")
    // yields "".
    name_ = getDefaultInstance().getName();
  }

  /**
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    // Runs only after the UTF-8 check above has passed, so a rejected ByteString leaves the
    // previous name.
    name_ = value.toStringUtf8();
  }

  public static TagMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Passing DEFAULT_INSTANCE makes the inherited parseFrom return a TagMessage; bad input is
    // reported as InvalidProtocolBufferException.
    return parseFrom(
          DEFAULT_INSTANCE, data);
  }
  public static TagMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TagMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static TagMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TagMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static TagMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TagMessage parseFrom(InputStream input)
      throws IOException {
    // Stream-based overloads forward DEFAULT_INSTANCE and the input to Gi, Hi, Mi, Ni, Ki and Li.
    return Gi(
        DEFAULT_INSTANCE, input);
  }
  public static TagMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return Hi(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TagMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return Mi(DEFAULT_INSTANCE, input);
  }
  public static TagMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return Ni(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TagMessage parseFrom(
      CodedInputStream input)
      throws IOException {
    return Ki(
        DEFAULT_INSTANCE, input);
  }
  public static TagMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return Li(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // ClassCastException follows if the object returned is not a TagMessage.Builder.
    return (Builder) DEFAULT_INSTANCE.za();
  }
  public static Builder newBuilder(TagMessage prototype) {
    return (Builder) DEFAULT_INSTANCE.Ha(prototype);
  }

  /**
   * The getters read the wrapped message e, and the setters call Di() before each change to e.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        TagMessage, Builder> implements
      TagMessageOrBuilder {
    // Construct using names.TagMessage.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The name.
     */
    @Override
    public String getName() {
      return e.getName();
    }
    /**
     * @return The bytes for name.
     */
    @Override
    public ByteString getNameBytes() {
      return e.getNameBytes();
    }
    /**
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
     * @return This builder for chaining.
     */
    public Builder clearName() {
      Di();
      e.clearName();
      return this;
    }
    /**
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
    // Every case returns, so only MethodToInvoke values missing here reach the exception after the
    // switch.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TagMessage();
      }
      case NEW_BUILDER: {
        return new TagMessage.Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // The entry names the name_ field, so the two must stay in step.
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
        // The unlocked read avoids locking once PARSER is set, and the locked re-read ensures only
        // one parser is stored.
        HeadShotUploader<TagMessage> parser = PARSER;
        if (parser == null) {
          synchronized (TagMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<TagMessage>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      // Always 1 because no field is required; the next case discards its arguments.
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final TagMessage DEFAULT_INSTANCE;
  static {
    // Class initialization builds and registers this instance before any parse or builder call can
    // reach it.
    DEFAULT_INSTANCE = new TagMessage();
    GeneratedMessageLite.registerDefaultInstance(
        TagMessage.class, DEFAULT_INSTANCE);
  }

  public static TagMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile HeadShotUploader<TagMessage> PARSER;

  public static HeadShotUploader<TagMessage> parser() {
    return DEFAULT_INSTANCE.W1();
  }
}
