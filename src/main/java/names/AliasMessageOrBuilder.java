package names;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AliasMessageOrBuilder extends
    MessageLiteOrBuilder {

  /**
   *
   * @return The name.
   */
  String getName();
  /**
   * @return The bytes for name.
   */
  ByteString getNameBytes();
}
