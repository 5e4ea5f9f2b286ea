/*
 * Pairs a mutable list of selected integer ids with an integer massSMSType value.
 */
package jumpforward.feature.zentezo.api.data

import java.util.ArrayList

data class SMSComposeParam (
    var selectedIds: ArrayList<Int>,
    var massSMSType: Int
)
