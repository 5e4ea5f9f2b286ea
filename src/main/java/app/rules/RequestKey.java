package app.rules;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RequestKey extends
    com.google.protobuf.GeneratedMessageLite<
        RequestKey, RequestKey.RequestKeyBuilder> implements
    RequestKeyOrBuilder {
  private RequestKey() {
    name_ = "";
    httpHeader_ = "";
    urlQueryParameter_ = "";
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
    return com.google.protobuf.ByteString.copyFromUtf8(
        name_);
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
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    name_ = value.L0();
  }
  /**
   * <code>string name = 1;</code>
   */
  private void clearName() {
    name_ = getDefaultInstance().getName();
  }

  public static final int HTTP_HEADER_FIELD_NUMBER = 2;
  private String httpHeader_;
  /**
   * <code>string http_header = 2;</code>
   * @return The httpHeader.
   */
  @Override
  public String getHttpHeader() {
    return httpHeader_;
  }
  /**
   * <code>string http_header = 2;</code>
   * @return The bytes for httpHeader.
   */
  @Override
  public com.google.protobuf.ByteString
      getHttpHeaderBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(
        httpHeader_);
  }
  /**
   * <code>string http_header = 2;</code>
   * @param value The httpHeader to set.
   */
  private void setHttpHeader(
      String value) {
    value.getClass();
  
    httpHeader_ = value;
  }
  /**
   * <code>string http_header = 2;</code>
   * @param value The bytes for httpHeader to set.
   */
  private void setHttpHeaderBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    httpHeader_ = value.L0();
  }
  /**
   * <code>string http_header = 2;</code>
   */
  private void clearHttpHeader() {
    httpHeader_ = getDefaultInstance().getHttpHeader();
  }

  public static final int URL_QUERY_PARAMETER_FIELD_NUMBER = 3;
  private String urlQueryParameter_;
  /**
   * <code>string url_query_parameter = 3;</code>
   * @return The urlQueryParameter.
   */
  @Override
  public String getUrlQueryParameter() {
    return urlQueryParameter_;
  }
  /**
   * <code>string url_query_parameter = 3;</code>
   * @return The bytes for urlQueryParameter.
   */
  @Override
  public com.google.protobuf.ByteString
      getUrlQueryParameterBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(
        urlQueryParameter_);
  }
  /**
   * <code>string url_query_parameter = 3;</code>
   * @param value The urlQueryParameter to set.
   */
  private void setUrlQueryParameter(
      String value) {
    value.getClass();
  
    urlQueryParameter_ = value;
  }
  /**
   * <code>string url_query_parameter = 3;</code>
   * @param value The bytes for urlQueryParameter to set.
   */
  private void setUrlQueryParameterBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    urlQueryParameter_ = value.L0();
  }
  /**
   * <code>string url_query_parameter = 3;</code>
   */
  private void clearUrlQueryParameter() {
    urlQueryParameter_ = getDefaultInstance().getUrlQueryParameter();
  }

  public static RequestKey parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RequestKey parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static RequestKey parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static RequestKey parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

private static final RequestKey DEFAULT_INSTANCE;
static {
  DEFAULT_INSTANCE = new RequestKey();
  com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RequestKey.class, DEFAULT_INSTANCE);
}

public static RequestKey getDefaultInstance() {
return DEFAULT_INSTANCE;
}

public static final class RequestKeyBuilder extends
com.google.protobuf.GeneratedMessageLite.Builder<RequestKey, RequestKeyBuilder> implements
    RequestKeyOrBuilder {
  private RequestKeyBuilder() {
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
  public RequestKeyBuilder setName(
      String value) {
    Di();
    ((RequestKey) this.e).setName(value);
    return this;
  }
  /**
   * <code>string name = 1;</code>
   * @param value The bytes for name to set.
   * @return This builder for chaining.
   */
  public RequestKeyBuilder setNameBytes(
      com.google.protobuf.ByteString value) {
    Di();
    ((RequestKey) this.e).setNameBytes(value);
    return this;
  }
  /**
   * <code>string name = 1;</code>
   * @return This builder for chaining.
   */
  public RequestKeyBuilder clearName() {
    Di();
    ((RequestKey) this.e).clearName();
    return this;
  }

  /**
   * <code>string http_header = 2;</code>
   * @return The httpHeader.
   */
  @Override
  public String getHttpHeader() {
    return e.getHttpHeader();
  }
  /**
   * <code>string http_header = 2;</code>
   * @return The bytes for httpHeader.
   */
  @Override
  public com.google.protobuf.ByteString
      getHttpHeaderBytes() {
    return e.getHttpHeaderBytes();
  }
  /**
   * <code>string http_header = 2;</code>
   * @param value The httpHeader to set.
   * @return This builder for chaining.
   */
  public RequestKeyBuilder setHttpHeader(
      String value) {
    Di();
    ((RequestKey) this.e).setHttpHeader(value);
    return this;
  }
  /**
   * <code>string http_header = 2;</code>
   * @param value The bytes for httpHeader to set.
   * @return This builder for chaining.
   */
  public RequestKeyBuilder setHttpHeaderBytes(
      com.google.protobuf.ByteString value) {
    Di();
    ((RequestKey) this.e).setHttpHeaderBytes(value);
    return this;
  }
  /**
   * <code>string http_header = 2;</code>
   * @return This builder for chaining.
   */
  public RequestKeyBuilder clearHttpHeader() {
    Di();
    ((RequestKey) this.e).clearHttpHeader();
    return this;
  }

  /**
   * <code>string url_query_parameter = 3;</code>
   * @return The urlQueryParameter.
   */
  @Override
  public String getUrlQueryParameter() {
    return e.getUrlQueryParameter();
  }
  /**
   * <code>string url_query_parameter = 3;</code>
   * @return The bytes for urlQueryParameter.
   */
  @Override
  public com.google.protobuf.ByteString
      getUrlQueryParameterBytes() {
    return e.getUrlQueryParameterBytes();
  }
  /**
   * <code>string url_query_parameter = 3;</code>
   * @param value The urlQueryParameter to set.
   * @return This builder for chaining.
   */
  public RequestKeyBuilder setUrlQueryParameter(
      String value) {
    Di();
    ((RequestKey) this.e).setUrlQueryParameter(value);
    return this;
  }
  /**
   * <code>string url_query_parameter = 3;</code>
   * @param value The bytes for urlQueryParameter to set.
   * @return This builder for chaining.
   */
  public RequestKeyBuilder setUrlQueryParameterBytes(
      com.google.protobuf.ByteString value) {
    Di();
    ((RequestKey) this.e).setUrlQueryParameterBytes(value);
    return this;
  }
  /**
   * <code>string url_query_parameter = 3;</code>
   * @return This builder for chaining.
   */
  public RequestKeyBuilder clearUrlQueryParameter() {
    Di();
    ((RequestKey) this.e).clearUrlQueryParameter();
    return this;
  }
}
@Override
@SuppressWarnings({"unchecked", "fallthrough"})
protected final Object dynamicMethod(
    com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
    Object arg0, Object arg1) {
  switch (method) {
    case NEW_MUTABLE_INSTANCE: {
      return new RequestKey();
    }
    case NEW_BUILDER: {
      return new RequestKeyBuilder();
    }
    case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "name_",
          "httpHeader_",
          "urlQueryParameter_",
        };
      String info = "";
      return newMessageInfo(DEFAULT_INSTANCE, info, objects);
    }
    case GET_DEFAULT_INSTANCE: {
      return DEFAULT_INSTANCE;
    }
    case GET_PARSER: {
      cl.MessageParser<RequestKey> parser = PARSER;
      if (parser == null) {
        synchronized (RequestKey.class) {
          parser = PARSER;
          if (parser == null) {
            PARSER =
                parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                        RequestKey>(DEFAULT_INSTANCE);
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


private static volatile cl.MessageParser<RequestKey> PARSER;

public static cl.MessageParser<RequestKey> parser() {
  return DEFAULT_INSTANCE.W1();
}

public static RequestKeyBuilder newBuilder() {
  return (RequestKeyBuilder) DEFAULT_INSTANCE.za();
}
public static RequestKeyBuilder newBuilder(RequestKey prototype) {
  return (RequestKeyBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
}
public static RequestKey parseFrom(InputStream input)
  throws IOException {
  return com.google.protobuf.GeneratedMessageLite.Gi(
      DEFAULT_INSTANCE, input);
}
public static RequestKey parseFrom(
    InputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws IOException {
  return com.google.protobuf.GeneratedMessageLite.Hi(
      DEFAULT_INSTANCE, input, extensionRegistry);
}
public static RequestKey parseFrom(
    com.google.protobuf.ByteString data)
    throws InvalidProtocolBufferException {
  return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
}
public static RequestKey parseFrom(
    com.google.protobuf.ByteString data,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException {
  return com.google.protobuf.GeneratedMessageLite.Ji(
      DEFAULT_INSTANCE, data, extensionRegistry);
}
public static RequestKey parseFrom(com.google.protobuf.CodedInputStream input)
    throws IOException {
  return com.google.protobuf.GeneratedMessageLite.Ki(DEFAULT_INSTANCE, input);
}
public static RequestKey parseFrom(
    com.google.protobuf.CodedInputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws IOException {
  return com.google.protobuf.GeneratedMessageLite.Li(
      DEFAULT_INSTANCE, input, extensionRegistry);
}

public static RequestKey parseDelimitedFrom(InputStream input)
    throws IOException {
  return com.google.protobuf.GeneratedMessageLite.Mi(
      DEFAULT_INSTANCE, input);
}
public static RequestKey parseDelimitedFrom(
    InputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
    throws IOException {
  return com.google.protobuf.GeneratedMessageLite.Ni(
      DEFAULT_INSTANCE, input, extensionRegistry);
}

}
