/*
 * Read accessors for a rule's text fields, each also as bytes, plus its QueryRequest list.
 */
package app.rules;

import com.google.protobuf.o1_2;
import com.google.protobuf.o_2;

import java.util.List;

public interface RuleOrBuilder extends
    o1_2 {

  String getId();

  o_2
      getIdBytes();

  String getName();

  o_2
      getNameBytes();

  String getTitle();

  o_2
      getTitleBytes();

  String getSummary();

  o_2
      getSummaryBytes();

  String getDescription();

  o_2
      getDescriptionBytes();

  /**
   * Indexed and whole-list reads cover the same queries.
   */
  List<QueryRequest>
      getQueriesList();

  QueryRequest getQueries(int index);

  int getQueriesCount();

}
