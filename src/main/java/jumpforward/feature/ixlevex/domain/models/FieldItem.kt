/*
 * Holds one field's metadata, its raw JSON value string and its option groups, and turns both into
 * lists for the UI. No parsed result is cached: every getter re-parses JsonValue and FieldOptions
 * with a new Gson instance. Option groups come from the FieldOptions entries. Single-choice
 * getters use only the first group. Multi getters pair group i with the i-th "operator" value.
 * Date getters read the "value" entries as ISO timestamps.
 */
package jumpforward.feature.ixlevex.domain.models

import com.google.gson.Gson
import com.google.gson.JsonObject
import app.util.DateUtils
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * 欄位
 * @property FieldId 欄位代號
 * @property FieldName 欄位名稱
 * @property FieldType 欄位類型代號
 * @property IsFixed 是否固定顯示
 * @property IsShow 是否在篩選器顯示
 * @property Sequence 排序
 * @property UniqueId 唯一值
 * @property FieldOptions 欄位選項，JSON格式轉換為[FieldOption]，下拉選單/多選等
 * @property JsonValue 預設為""，JSON格式的欄位值
 */
data class FieldItem(
    val FieldId: Int,
    val FieldName: String,
    val FieldType: Int,
    var IsFixed: Boolean,
    var IsShow: Boolean,
    val Sequence: Int,
    val UniqueId: String,
    val FieldOptions: JsonObject? = null,
    var JsonValue:String?="",
) {

    /**
     * JSON格式轉換，返回key包含[key]（不分大小寫）的值。
     */
    private fun searchJsonValue(key: String): List<String> {
        val jsonValue = JsonValue
        // Blank or "{}" returns an empty map without calling Gson; malformed JSON makes Gson
        // throw.
        val map: Map<String, String> = if (jsonValue.isNullOrBlank() || jsonValue == "{}") {
            mapOf()
        } else {
            Gson().fromJson(jsonValue, object : TypeToken<Map<String, String>>() {}.type)
        }
        // Keys match by case-insensitive substring, so "operator" matches both "Operator1" and
        // "endOperator". Values keep the JSON key order.
        return map.filterKeys { it.contains(key, ignoreCase = true) }.values.toList()
    }

    /**
     * @return 顯示內容。
     */
    fun getDisplayContent(): List<String> {
        val jsonValue = JsonValue
        val map: Map<String, String> = if (jsonValue.isNullOrBlank() || jsonValue == "{}") {
            mapOf()
        } else {
            Gson().fromJson(jsonValue, object : TypeToken<Map<String, String>>() {}.type)
        }
        // Returns the same list as searchJsonValue("value"); for example
        // {"startValue":"a","endValue":"b"} gives [a, b].
        return map.filterKeys { it.contains("value", ignoreCase = true) }.values.toList()
    }

    /**
     * @return 操作符。
     */
    private fun getOperators() = searchJsonValue("operator")

    /**
     * @return 預設值。多選會包含多個內容。
     */
    private fun getDefaultValues(): List<String> {
        val jsonValue = JsonValue
        // Arrays, objects and quoted strings each yield a list. For example ["A","B"] gives [A,
        // B], {"k":"v"} gives [v], and "abc" in quotes gives [abc]. Unquoted plain text falls to
        // else and gives an empty list.
        return when {//空值，返回empty
            jsonValue.isNullOrBlank() || jsonValue == "[]" || jsonValue == "{}" -> listOf()
            //JSON陣列
            jsonValue.startsWith("[") && jsonValue.endsWith("]") && jsonValue.length > 2 -> {
                Gson().fromJson(jsonValue, Array<String>::class.java).toList()
            }
            //JSON物件
            jsonValue.startsWith("{") && jsonValue.endsWith("}") && jsonValue.length > 2 -> {
                Gson().fromJson<Map<String, String>>(
                    jsonValue,
                    object : TypeToken<Map<String, String>>() {}.type
                ).values.toList()
            }
            //JSON字串，去掉引號
            jsonValue.startsWith("\"") && jsonValue.endsWith("\"") && jsonValue.length > 2 -> {
                // Every double quote in the string is removed, not only the outer pair.
                listOf(jsonValue.replace("\"", ""))
            }
            else -> listOf()
        }
    }

    /**
     * @return 提交的選項內容（值）。
     */
    private fun getSubmitValues(indexes: List<Int>): List<String> {
        val options = getFieldOptionList().firstOrNull() ?: return listOf()
        // Output follows option order, not index order; out-of-range or repeated indexes add
        // nothing. For example, indexes [2,0] over options A,B,C give [A.Value, C.Value].
        return options.filterIndexed { index, _ -> indexes.contains(index) }.map { it.Value }
    }

    /**
     * @return JSON格式「欄位選項」轉換，每組選項列表（二維陣列）。
     */
    fun getFieldOptionList(): List<List<FieldOption>> {
        val fieldOptions = FieldOptions ?: return listOf()
        // Each entry's JSON text is parsed as an array of FieldOption. Groups keep entrySet order,
        // and a non-array entry makes Gson throw.
        return fieldOptions.entrySet().map { item ->
            Gson().fromJson(item.value.toString(), Array<FieldOption>::class.java).toList()
        }
    }

    /**
     * Pairs each option's Text with whether its Value appears in defaultValues.
     */
    private fun toDisplays(
        options: List<FieldOption>,
        defaultValues: List<String> = getDefaultValues(),
    ) = options.map { option ->
        option.Text to defaultValues.contains(option.Value)
    }

    private fun toTriple(
        options: List<FieldOption>,
        defaultValues: List<String> = getDefaultValues(),
    ) = options.map { option ->
        Triple(option.Value, option.Text, defaultValues.contains(option.Value))
    }

    private fun toValues(options: List<FieldOption>) = options.map { it.Value }

    /**
     * Uses only the first group and returns an empty list when there are no options.
     */
    fun getEntries(defaultValues: List<String> = getDefaultValues()) =
        getFieldOptionList().firstOrNull()?.map { option ->
            Triple(option.Value, option.Text, defaultValues.contains(option.Value))
        } ?: listOf()

    /**
     * Display text & selected.
     */
    fun getDisplayEntries(defaultValues: List<String> = getDefaultValues()) =
        getFieldOptionList().firstOrNull()?.let { options ->
            toDisplays(options, defaultValues)
        } ?: listOf()

    fun getValueEntries() =
        getFieldOptionList().firstOrNull()?.let { options -> toValues(options) } ?: listOf()

    /**
     * With operators [">=","<"], group 0 marks ">=" as selected and group 1 marks "<". A group
     * with no operator at its index has nothing selected.
     */
    fun getMultiEntries(defaultValues: List<String> = getOperators()) =
        getFieldOptionList().mapIndexed { index, options ->
            toTriple(options, listOfNotNull(defaultValues.getOrNull(index)))
        }

    fun getMultiDisplayEntries(defaultValues: List<String> = getOperators()) =
        getFieldOptionList().mapIndexed { index, options ->
            toDisplays(options, listOfNotNull(defaultValues.getOrNull(index)))
        }

    fun getMultiValueEntries() =
        getFieldOptionList().map { options -> toValues(options) }

    /**
     * Produces one date per "value" key, in JSON order.
     */
    private fun getDates() =
        searchJsonValue("value").map { DateUtils.parseIsoTimestamp(it) }

    fun getDateRange(): Pair<Date?, Date?> {
        val dates = getDates()
        // If fewer than two dates exist, the missing ends are null.
        return (dates.getOrNull(0) to dates.getOrNull(1))
    }

    fun getDateConditions(): List<Pair<List<Triple<String, String, Boolean>>, Date?>> {//DateCondition
        val multiDateEntries = getMultiEntries()
        // Group i is paired with date i, or with null when there are fewer dates than groups.
        return multiDateEntries.mapIndexed { index, options ->
            options to getDates().getOrNull(index)
        }
    }

    /**
     * @return 第一個預設值，沒有時返回空字串。
     */
    fun getText() = getDefaultValues().getOrNull(0).orEmpty()

    /**
     * 返回是否選中true/false。
     */
    fun isChecked() = getDefaultValues().getOrNull(0)?.toBoolean() ?: false

}
