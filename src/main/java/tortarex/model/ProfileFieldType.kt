package tortarex.model

import jumpforward.feature.tortarex.R

/**
 * Only Email, Phone, Address and Weblink map to an icon. Any new type with an action needs its own
 * iconRes branch, or it gets null.
 */
enum class ProfileFieldType {
    Header,
    Title,
    Text,
    Phone,
    Email,
    Address,
    Weblink,
    Divider,
    Status,
    DoB,
    Sensitive,
    Other;

    companion object {
        // Icon string resource for field types that offer an action; null for all others.
        fun iconRes(type: ProfileFieldType): Int? = when (type) {
            Email -> R.string.ic_mail
            Phone -> R.string.ic_call_msg
            Address -> R.string.ic_directions
            Weblink -> R.string.ic_launch
            else -> null
        }
    }
}
