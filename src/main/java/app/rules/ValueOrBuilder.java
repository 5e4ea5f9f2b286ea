/*
 * Read accessor for one string value, also available as bytes.
 */
package app.rules;

import com.google.protobuf.o1_2;
import com.google.protobuf.o_2;

public interface ValueOrBuilder extends
    o1_2 {

  String getValue();

  o_2
      getValueBytes();

}
