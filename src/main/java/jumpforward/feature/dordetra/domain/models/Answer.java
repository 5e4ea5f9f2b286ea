/*
 * Holds one reply to a ticket question: the answer text plus the question id, both nullable and
 * set after construction. Equality and hashing both use the pair of fields.
 */
package jumpforward.feature.dordetra.domain.models;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class Answer {
    @Nullable
    private String Answer;
    @Nullable
    private String CompTicketQuestionId;

    @Override
    public boolean equals(@Nullable Object other) {
        boolean result = false;
        if (other == this) {
            result = true;
        } else if (other instanceof Answer) {
            // Objects.equals lets two null fields match, so two empty instances are equal.
            if (Objects.equals(Answer, ((Answer) other).Answer) &&
                Objects.equals(CompTicketQuestionId, ((Answer) other).CompTicketQuestionId)) {
                result = true;
            }
        }
        return result;
    }

    @Nullable
    public final String getAnswer() {
        return Answer;
    }

    @Nullable
    public final String getCompTicketQuestionId() {
        return CompTicketQuestionId;
    }

    @Override
    public int hashCode() {
        // A null field counts as 0, so an answer "a" with no question id hashes to 97 * 31 = 3007,
        // in line with equals.
        return ((Answer != null ? Answer.hashCode() : 0) * 31) +
               (CompTicketQuestionId != null ? CompTicketQuestionId.hashCode() : 0);
    }

    public final void setAnswer(@Nullable String answer) {
        Answer = answer;
    }

    public final void setCompTicketQuestionId(@Nullable String compTicketQuestionId) {
        CompTicketQuestionId = compTicketQuestionId;
    }
}
