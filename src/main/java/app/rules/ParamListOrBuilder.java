package app.rules;

import java.util.List;

public interface ParamListOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * @return The title.
     */
    String getTitle();
    /**
     * @return The bytes for title.
     */
    com.google.protobuf.ByteString
    getTitleBytes();

    /**
     * @return A list containing the names.
     */
    List<String>
    getNamesList();
    /**
     * @return The count of names.
     */
    int getNamesCount();
    /**
     * @param index The index of the element to return.
     * @return The names at the given index.
     */
    String getNames(int index);
    /**
     * @param index The index of the value to return.
     * @return The bytes of the names at the given index.
     */
    com.google.protobuf.ByteString
    getNamesBytes(int index);

    List<Param>
    getParamsList();
    Param getParams(int index);
    int getParamsCount();
}
