/*
 * Declares an empty class with no members, constructor arguments or behaviour.
 */
package jumpforward.feature.dordetra.domain.interactors

class ReviewProcedureTransfer
