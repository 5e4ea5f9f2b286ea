/*
 * Exposes the current search keyword, which may be null.
 */
package jumpforward.feature.dordetra.views.dordetra

interface DordeTraSearchFilterKeywordProvider {
    val filterKeywords: String?
}
