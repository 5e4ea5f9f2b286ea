package app.rules;

public interface EntryOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The key.
   */
  String getKey();
  /**
   * @return The bytes for key.
   */
  com.google.protobuf.ByteString
      getKeyBytes();

  /**
   * @return The alias.
   */
  String getAlias();
  /**
   * @return The bytes for alias.
   */
  com.google.protobuf.ByteString
      getAliasBytes();

  /**
   * @return The enum numeric value on the wire for kind.
   */
  int getKindValue();
  /**
   * @return The kind.
   */
  Entry.EntryKind getKind();
}
