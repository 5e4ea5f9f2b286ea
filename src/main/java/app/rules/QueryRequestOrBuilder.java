/*
 * Read accessors that QueryRequest and its Builder both implement.
 */
package app.rules;

import com.google.protobuf.o1_2;
import com.google.protobuf.o_2;

public interface QueryRequestOrBuilder extends
    o1_2 {

  /**
   * Header and query share one slot; this names which is set.
   */
  QueryRequest.InCase getInCase();

  boolean hasHeader();

  String getHeader();

  o_2
      getHeaderBytes();

  boolean hasQuery();

  String getQuery();

  o_2
      getQueryBytes();

  String getValuePrefix();

  o_2
      getValuePrefixBytes();

}
