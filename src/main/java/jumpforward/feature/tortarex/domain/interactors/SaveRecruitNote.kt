/*
 * Write call: forwards a note-saving request body to TortaRexRepository and returns its response
 * unchanged.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteResponse
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class SaveRecruitNote(
    private val repo: TortaRexRepository
) {
    /**
     * Suspends until the save completes; a null result passes straight back to the caller.
     */
    suspend operator fun invoke(postBody: SaveRecruitNoteRequestBody): SaveRecruitNoteResponse? {
        return repo.saveRecruitNote(postBody)
    }
}
