package app.rules;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.a_2;
import com.google.protobuf.f0_2;
import com.google.protobuf.o_2;
import com.google.protobuf.r0_2;
import com.google.protobuf.s_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class QueryRequest extends
    r0_2<
        QueryRequest, QueryRequest.Builder>
    implements
    QueryRequestOrBuilder {
  private QueryRequest() {
  }
  private int inCase_ = 0;
  private Object in_;
  public enum InCase {
    HEADER(1),
    QUERY(2),
    IN_NOT_SET(0);
    private final int value;
    private InCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static InCase valueOf(int value) {
      return forNumber(value);
    }

    public static InCase forNumber(int value) {
      switch (value) {
        case 1: return HEADER;
        case 2: return QUERY;
        case 0: return IN_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  @Override
  public InCase getInCase() {
    return InCase.forNumber(
        inCase_);
  }

  private void clearIn() {
    inCase_ = 0;
    in_ = null;
  }

  public static final int HEADER_FIELD_NUMBER = 1;
  /**
   * <code>string header = 1;</code>
   * @return Whether the header field is set.
   */
  @Override
  public boolean hasHeader() {
    return inCase_ == 1;
  }
  /**
   * <code>string header = 1;</code>
   * @return The header.
   */
  @Override
  public java.lang.String getHeader() {
    java.lang.String ref = "";
    if (inCase_ == 1) {
      ref = (java.lang.String) in_;
    }
    return ref;
  }
  /**
   * <code>string header = 1;</code>
   * @return The bytes for header.
   */
  @Override
  public o_2
      getHeaderBytes() {
    java.lang.String ref = "";
    if (inCase_ == 1) {
      ref = (java.lang.String) in_;
    }
    return o_2.V(ref);
  }
  /**
   * <code>string header = 1;</code>
   * @param value The header to set.
   */
  private void setHeader(
      java.lang.String value) {
    value.getClass();
    inCase_ = 1;
    in_ = value;
  }
  /**
   * <code>string header = 1;</code>
   */
  private void clearHeader() {
    if (inCase_ == 1) {
      inCase_ = 0;
      in_ = null;
    }
  }
  /**
   * <code>string header = 1;</code>
   * @param value The bytes for header to set.
   */
  private void setHeaderBytes(
      o_2 value) {
    a_2.h1(value);
    in_ = value.L0();
      inCase_ = 1;
  }

  public static final int QUERY_FIELD_NUMBER = 2;
  /**
   * <code>string query = 2;</code>
   * @return Whether the query field is set.
   */
  @Override
  public boolean hasQuery() {
    return inCase_ == 2;
  }
  /**
   * <code>string query = 2;</code>
   * @return The query.
   */
  @Override
  public java.lang.String getQuery() {
    java.lang.String ref = "";
    if (inCase_ == 2) {
      ref = (java.lang.String) in_;
    }
    return ref;
  }
  /**
   * <code>string query = 2;</code>
   * @return The bytes for query.
   */
  @Override
  public o_2
      getQueryBytes() {
    java.lang.String ref = "";
    if (inCase_ == 2) {
      ref = (java.lang.String) in_;
    }
    return o_2.V(ref);
  }
  /**
   * <code>string query = 2;</code>
   * @param value The query to set.
   */
  private void setQuery(
      java.lang.String value) {
    value.getClass();
    inCase_ = 2;
    in_ = value;
  }
  /**
   * <code>string query = 2;</code>
   */
  private void clearQuery() {
    if (inCase_ == 2) {
      inCase_ = 0;
      in_ = null;
    }
  }
  /**
   * <code>string query = 2;</code>
   * @param value The bytes for query to set.
   */
  private void setQueryBytes(
      o_2 value) {
    a_2.h1(value);
    in_ = value.L0();
      inCase_ = 2;
  }

  public static final int VALUE_PREFIX_FIELD_NUMBER = 3;
  private java.lang.String valuePrefix_ = "";
  /**
   * <code>string value_prefix = 3;</code>
   * @return The valuePrefix.
   */
  @Override
  public java.lang.String getValuePrefix() {
    return valuePrefix_;
  }
  /**
   * <code>string value_prefix = 3;</code>
   * @return The bytes for valuePrefix.
   */
  @Override
  public o_2
      getValuePrefixBytes() {
    return o_2.V(valuePrefix_);
  }
  /**
   * <code>string value_prefix = 3;</code>
   * @param value The valuePrefix to set.
   */
  private void setValuePrefix(
      java.lang.String value) {
    value.getClass();
    valuePrefix_ = value;
  }
  /**
   * <code>string value_prefix = 3;</code>
   */
  private void clearValuePrefix() {
    valuePrefix_ = getDefaultInstance().getValuePrefix();
  }
  /**
   * <code>string value_prefix = 3;</code>
   * @param value The bytes for valuePrefix to set.
   */
  private void setValuePrefixBytes(
      o_2 value) {
    a_2.h1(value);
    valuePrefix_ = value.L0();
  }

  public static QueryRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return r0_2.Oi(DEFAULT_INSTANCE, data);
  }
  public static QueryRequest parseFrom(
      ByteBuffer data,
      f0_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return r0_2.Pi(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QueryRequest parseFrom(o_2 data)
      throws InvalidProtocolBufferException {
    return r0_2.Ii(DEFAULT_INSTANCE, data);
  }
  public static QueryRequest parseFrom(
      o_2 data,
      f0_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return r0_2.Ji(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QueryRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return r0_2.Qi(DEFAULT_INSTANCE, data);
  }
  public static QueryRequest parseFrom(
      byte[] data,
      f0_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    return r0_2.Ri(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static QueryRequest parseFrom(
      InputStream input) throws IOException {
    return r0_2.Mi(DEFAULT_INSTANCE, input);
  }
  public static QueryRequest parseFrom(
      InputStream input,
      f0_2 extensionRegistry)
      throws IOException {
    return r0_2.Ni(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return r0_2.Gi(DEFAULT_INSTANCE, input);
  }
  public static QueryRequest parseDelimitedFrom(
      InputStream input,
      f0_2 extensionRegistry)
      throws IOException {
    return r0_2.Hi(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static QueryRequest parseFrom(
      s_2 input)
      throws IOException {
    return r0_2.Ki(DEFAULT_INSTANCE, input);
  }
  public static QueryRequest parseFrom(
      s_2 input,
      f0_2 extensionRegistry)
      throws IOException {
    return r0_2.Li(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.za();
  }
  public static Builder newBuilder(QueryRequest prototype) {
    return (Builder) DEFAULT_INSTANCE.Ha(prototype);
  }

  public static final class Builder extends
      r0_2.b_2<
          QueryRequest, Builder>
      implements
      QueryRequestOrBuilder {
    // Construct using app.rules.QueryRequest.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public InCase getInCase() {
      return e.getInCase();
    }

    public Builder clearIn() {
      Di();
      e.clearIn();
      return this;
    }


    /**
     * <code>string header = 1;</code>
     * @return Whether the header field is set.
     */
    @Override
    public boolean hasHeader() {
      return e.hasHeader();
    }

    @Override
    public java.lang.String getHeader() {
      return e.getHeader();
    }
    /**
     * <code>string header = 1;</code>
     * @return The bytes for header.
     */
    @Override
    public o_2
        getHeaderBytes() {
      return e.getHeaderBytes();
    }
    /**
     * <code>string header = 1;</code>
     * @param value The header to set.
     * @return This builder for chaining.
     */
    public Builder setHeader(
        java.lang.String value) {
      Di();
      e.setHeader(value);
      return this;
    }
    /**
     * <code>string header = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearHeader() {
      Di();
      e.clearHeader();
      return this;
    }
    /**
     * <code>string header = 1;</code>
     * @param value The bytes for header to set.
     * @return This builder for chaining.
     */
    public Builder setHeaderBytes(
        o_2 value) {
      Di();
      e.setHeaderBytes(value);
      return this;
    }

    /**
     * <code>string query = 2;</code>
     * @return Whether the query field is set.
     */
    @Override
    public boolean hasQuery() {
      return e.hasQuery();
    }

    @Override
    public java.lang.String getQuery() {
      return e.getQuery();
    }
    /**
     * <code>string query = 2;</code>
     * @return The bytes for query.
     */
    @Override
    public o_2
        getQueryBytes() {
      return e.getQueryBytes();
    }
    /**
     * <code>string query = 2;</code>
     * @param value The query to set.
     * @return This builder for chaining.
     */
    public Builder setQuery(
        java.lang.String value) {
      Di();
      e.setQuery(value);
      return this;
    }
    /**
     * <code>string query = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearQuery() {
      Di();
      e.clearQuery();
      return this;
    }
    /**
     * <code>string query = 2;</code>
     * @param value The bytes for query to set.
     * @return This builder for chaining.
     */
    public Builder setQueryBytes(
        o_2 value) {
      Di();
      e.setQueryBytes(value);
      return this;
    }

    @Override
    public java.lang.String getValuePrefix() {
      return e.getValuePrefix();
    }
    /**
     * <code>string value_prefix = 3;</code>
     * @return The bytes for valuePrefix.
     */
    @Override
    public o_2
        getValuePrefixBytes() {
      return e.getValuePrefixBytes();
    }
    /**
     * <code>string value_prefix = 3;</code>
     * @param value The valuePrefix to set.
     * @return This builder for chaining.
     */
    public Builder setValuePrefix(
        java.lang.String value) {
      Di();
      e.setValuePrefix(value);
      return this;
    }
    /**
     * <code>string value_prefix = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearValuePrefix() {
      Di();
      e.clearValuePrefix();
      return this;
    }
    /**
     * <code>string value_prefix = 3;</code>
     * @param value The bytes for valuePrefix to set.
     * @return This builder for chaining.
     */
    public Builder setValuePrefixBytes(
        o_2 value) {
      Di();
      e.setValuePrefixBytes(value);
      return this;
    }
  }
  @Override
  protected final Object Cc(
      r0_2.i_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new QueryRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "",
            "inCase_",
            "valuePrefix_",
          };
          String info =
              "";
          return Ci(
              DEFAULT_INSTANCE,
              info,
              objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        cl.c0_2<QueryRequest> parser = PARSER;
        if (parser == null) {
          synchronized (QueryRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new r0_2.c_2<>(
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


  private static final QueryRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new QueryRequest();
    r0_2.Yi(
        QueryRequest.class, DEFAULT_INSTANCE);
  }

  public static QueryRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile cl.c0_2<QueryRequest> PARSER;

  public static cl.c0_2<QueryRequest> parser() {
    return DEFAULT_INSTANCE.W1();
  }
}
