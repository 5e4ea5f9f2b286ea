/*
 * Records whether a contact rule was violated, with an accompanying message.
 */
package jumpforward.feature.tortarex.data.entity

data class ContactRuleModel(var ContactViolation: Boolean, var ContactViolationMessage: String)
