/*
 * Holds one guardian's record as a mutable data class with ids, name, contact, address and
 * head-shot fields; nullable strings allow missing values, while the Int, Boolean and Title fields
 * must always be given.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * As a data class, equals, hashCode and copy cover all 30 properties, and since every one is var,
 * changing a field after using the object as a map key changes its hash.
 */
data class FamilyMemberEntity(
    var GuardianId:Int,
    var JFDataId:Int,
    var GuardianTypeId:Int,
    var Title:String,
    var FirstName:String?,
    var MiddleName:String?,
    var LastName:String?,
    var GenderTypeCode:String?,
    var AlmaMater:String?,
    var Occupation:String?,
    var PreferredGuardian:Boolean,
    var LivesWith:Boolean,
    var DoNotContact:Boolean,
    var HomePhone:String?,
    var MobilePhone:String?,
    var WorkPhone:String?,
    var PreferPhone:String?,
    var EmailAddress:String?,
    var EmployerEmailAddress:String?,
    var PreferEmail:String?,
    var AddressLine1:String?,
    var AddressLine2:String?,
    var CountryId:Int,
    var City:String?,
    var State:String?,
    var StateId:Int,
    var PostalCode:String?,
    var HeadShotUrl:String?,
    var HeadShotFileName:String?,
    var HeadShotData:String?
)
