/*
 * Read access to a list of items, by index or whole, with its count.
 */
package app.rules;

import com.google.protobuf.o1_2;

import java.util.List;

public interface RuleListOrBuilder extends
    o1_2 {


  List<com.google.protobuf.f_2>
      getItemsList();
  com.google.protobuf.f_2 getItems(int index);

  int getItemsCount();

}
