/*
 * Adapts a remote club service to the ClubRepository interface for one recruit, building every
 * request from the session key, sport id and recruit id held in params. Each suspend call returns
 * a flag that is true only when the response reports success and its Data passes a check, paired
 * with the server message or with display rows. getClubValues is the only writer of the
 * recruitClubs cache, so getClub returns null until that call has received data. Fetched clubs are
 * flattened into ordered display rows by buildClubDetails, which uses formatAddress for the
 * address row.
 */
package profile

import jumpforward.feature.tortarex.data.entity.ClubSourceType
import jumpforward.feature.tortarex.data.entity.GetTortaRexClubRequestBody
import jumpforward.feature.tortarex.data.entity.QuestionnaireClubRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.feature.tortarex.data.entity.SetPreferredClubRequestBody
import tortarex.model.ProfileFieldType
import tortarex.model.TortaRexParams
import tortarex.model.RecruitFieldDisplayData
import app.prospect.remote.ProspectClubRepository as ProspectClubRemoteRepository
import prospect.profile.ClubRepository

class ProspectClubRepository(
    private val repo: ProspectClubRemoteRepository,
    private val params: TortaRexParams
) : ClubRepository {
    /**
     * Holds the last non-null club list from getClubValues; it is replaced as a whole and never
     * cleared, so a response without Data leaves earlier clubs in place.
     */
    private var recruitClubs: List<RecruitClubEntity>? = null

    override suspend fun loadClubNames(): Pair<Boolean, String?> {
        val requestBody = QuestionnaireClubRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportID = params.SportID,
            RecruitId = params.RecruitId
        )

        val apiResponse = repo.submitClubQuestionnaire(requestBody)

        // Data must be exactly true, so a null response, missing SuccessInfo, or Data false or
        // null all give false; the message is null whenever the response or its SuccessInfo is
        // null.
        val result = apiResponse?.SuccessInfo?.success == true && apiResponse.Data == true
        val message = apiResponse?.SuccessInfo?.message

        return Pair(result, message)
    }

    override fun getClub(clubId: Int): RecruitClubEntity? {
        // Linear search over the cache; if ids repeat, the first match wins, and null comes back
        // when nothing has been loaded or no id matches.
        return recruitClubs?.firstOrNull { it.ClubId == clubId }
    }

    override suspend fun saveClub(selectedClubId: Int?): Pair<Boolean, String?> {
        // selectedClubId is passed through unchanged, null included.
        val requestBody = SetPreferredClubRequestBody(
            SessionHashKey = params.SessionHashKey,
            RecruitId = params.RecruitId,
            clubId = selectedClubId
        )

        val apiResponse = repo.setPreferredClub(requestBody)

        val result = apiResponse?.SuccessInfo?.success == true && apiResponse.Data == true
        val message = apiResponse?.SuccessInfo?.message
        return Pair(result, message)
    }

    override suspend fun getClubValues(): Pair<Boolean, List<RecruitFieldDisplayData>> {
        val requestBody = GetTortaRexClubRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportID = params.SportID,
            RecruitId = params.RecruitId
        )

        val apiResponse = repo.getClubs(requestBody)

        // Unlike the other calls, Data only has to be non-null here, so a successful empty list
        // gives true with no rows.
        val result = apiResponse?.SuccessInfo?.success == true && apiResponse.Data != null
        val displayFields = mutableListOf<RecruitFieldDisplayData>()

        // Rows are built whenever Data is present, even if the success flag is false, so callers
        // can receive rows paired with false.
        apiResponse?.Data?.let { items ->
            recruitClubs = items

            // Clubs with source 1 are listed before all others
            val preferredClub = items
                .filter { it.Source == 1 }
            // Each filter keeps the server's order within its group; for sources [2, 1, null, 1],
            // rows come for the second and fourth items, then the first and third, because a null
            // Source is not equal to 1.
            preferredClub.forEach { item ->
                val itemDetails = buildClubDetails(item)
                displayFields.addAll(itemDetails)
            }

            val otherClubs = items
                .filter { it.Source != 1 }
            otherClubs.forEach { item ->
                val itemDetails = buildClubDetails(item)
                displayFields.addAll(itemDetails)
            }
        }

        return Pair(result, displayFields)
    }

    override suspend fun removeClub(): Pair<Boolean, String?> {
        val requestBody = QuestionnaireClubRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportID = params.SportID,
            RecruitId = params.RecruitId
        )

        // Sends the same body as loadClubNames but to a different remote call; the success rule is
        // the same.
        val apiResponse = repo.saveClubQuestionnaire(requestBody)

        val result = apiResponse?.SuccessInfo?.success == true && apiResponse.Data == true
        val message = apiResponse?.SuccessInfo?.message
        return Pair(result, message)
    }

    private fun buildClubDetails(item: RecruitClubEntity): List<RecruitFieldDisplayData> {
        val itemDetails = mutableListOf<RecruitFieldDisplayData>()

        // A null Source is read as 0 before mapping, so the result for missing sources depends on
        // how ClubSourceType maps 0.
        val itemSource = ClubSourceType.fromInt(item.Source ?: 0)

        // Only the header row carries the club id, and its enable flag is false for
        // questionnaire-sourced clubs.
        itemDetails.add(
            RecruitFieldDisplayData(
                label = item.ClubName ?: "",
                prefer = item.IsPreferred == true,
                type = ProfileFieldType.Header,
                id = item.ClubId,
                enable = itemSource != ClubSourceType.Questionnaire
            )
        )

        // Questionnaire clubs get one blank Other row right after the header, which shifts every
        // later row down by one.
        if (itemSource == ClubSourceType.Questionnaire) {
            itemDetails.add(
                RecruitFieldDisplayData(
                    label = "",
                    value = null,
                    prefer = false,
                    type = ProfileFieldType.Other
                )
            )
        }

        // This row and the twelve after it are added even when their values are null, so each club
        // yields 14 rows, or 15 when it comes from the questionnaire.
        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Team name",
                value = item.TeamName
            )
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Phone",
                value = item.MainPhone,
                type = ProfileFieldType.Phone
            )
        )

        val formattedAddress = formatAddress(
            addressLine1 = item.AddressLine1,
            addressLine2 = item.AddressLine2,
            addressLine3 = item.AddressLine3,
            state = item.State,
            city = item.City,
            postalCode = item.PostalCode
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Address",
                value = formattedAddress,
                type = ProfileFieldType.Address
            )
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Website",
                value = item.WebsiteUrl,
                type = ProfileFieldType.Weblink
            )
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Home location",
                value = item.HomeLocationName,
                type = ProfileFieldType.Address
            )
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Season record",
                value = item.SeasonRecord
            )
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Recent game results",
                value = item.RecentGameResult
            )
        )

        // listOfNotNull drops missing parts so no literal null appears: first name set and last
        // name null gives just the first name, and both null gives an empty value. trim removes
        // the leading space left when the first name is an empty string.
        val coachName = listOfNotNull(item.CoachFirstName, item.CoachLastName)
            .joinToString(" ")
            .trim()

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Coach",
                value = coachName
            )
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Title",
                value = item.CoachTitle
            )
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Mobile phone",
                value = item.CoachMobilePhone,
                type = ProfileFieldType.Phone
            )
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Email",
                value = item.CoachEmail,
                type = ProfileFieldType.Email
            )
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Work phone",
                value = item.CoachWorkPhone,
                type = ProfileFieldType.Phone
            )
        )

        itemDetails.add(
            RecruitFieldDisplayData(
                label = "Home phone",
                value = item.CoachHomePhone,
                type = ProfileFieldType.Phone
            )
        )

        return itemDetails
    }

    private fun formatAddress(
        addressLine1: String?,
        addressLine2: String?,
        addressLine3: String?,
        state: String?,
        city: String?,
        postalCode: String?
    ): String {
        val addressLines = mutableListOf<String>()

        if (!addressLine1.isNullOrBlank()) {
            addressLines.add(addressLine1)
        }

        if (!addressLine2.isNullOrBlank()) {
            addressLines.add(addressLine2)
        }

        if (!addressLine3.isNullOrBlank()) {
            addressLines.add(addressLine3)
        }

        // The city is added as its own part, so it is separated from the state by a comma.
        if (!city.isNullOrBlank()) {
            addressLines.add(city)
        }

        val cityStateParts = mutableListOf<String>()
        if (!state.isNullOrBlank()) {
            cityStateParts.add(state)
        }

        if (!postalCode.isNullOrBlank()) {
            cityStateParts.add(postalCode)
        }

        // Despite its name, cityState holds only the state and postal code, joined by one space.
        val cityState = cityStateParts.joinToString(" ")
        if (cityState.isNotBlank()) {
            addressLines.add(cityState)
        }

        return addressLines.joinToString(", ")
    }
}
