/*
 * Lists the kinds of guest-form entries, 28 constants with no explicit codes, so apart from its
 * name each one is identified only by its ordinal.
 */
package jumpforward.feature.dordetra.domain.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EntityType {
    CoachType,
    HighSchoolName,
    ClubName,
    
    GradYear,
    FirstName,
    LastName,
    
    Email,
    MobilePhone,
    Address,
    City,
    State,
    PostalCode,
    
    Position,
    ParentNames,
    ParentPhones,
    CustomQuestion,
    VisitType,
    Parking,
    Notes,
    StudentHost,
    
    IncludeTicket,
    SelfFieldPass,
    FieldPass,
    StudentHostFieldPass,
    NonTraditionalFamily,
    Relationship,
    ADASeating,
    
    /**
     * Other is last, with ordinal 27; adding a constant above it shifts the ordinals of every
     * later one.
     */
    Other;

    @NotNull
    public static EnumEntries<EntityType> getEntries() { return ENTRIES; }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
