/*
 * Read access to a repeated list of ParamSpec entries: whole list, element by index, or count.
 */
package app.rules;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RulesOrBuilder extends MessageLiteOrBuilder {

 List<ParamSpec> getRulesList();

 ParamSpec getRules(int rulesID);

 int getRulesCount();
}
