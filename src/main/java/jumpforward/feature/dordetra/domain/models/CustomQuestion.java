package jumpforward.feature.dordetra.domain.models;

import org.jetbrains.annotations.Nullable;

/**
 * A default or custom question on a guest's record, with the guest's answer. Question type 1 is
 * a yes/no question; other types take free text.
 */
public final class CustomQuestion {
    @Nullable
    private Long QuestionId;
    @Nullable
    private Integer QuestionType;
    @Nullable
    private String QuestionText;
    @Nullable
    private String Answer;
    private boolean Visible;
    private boolean Required;

    @Nullable
    public final Long getQuestionId() {
        return QuestionId;
    }

    public final void setQuestionId(@Nullable Long questionId) {
        QuestionId = questionId;
    }

    @Nullable
    public final Integer getQuestionType() {
        return QuestionType;
    }

    @Nullable
    public final String getQuestionText() {
        return QuestionText;
    }

    @Nullable
    public final String getAnswer() {
        return Answer;
    }

    public final void setAnswer(@Nullable String answer) {
        Answer = answer;
    }

    public final boolean isVisible() {
        return Visible;
    }

    public final boolean isRequired() {
        return Required;
    }

    /** Whether the question takes a direct yes/no answer (question type 1). */
    public final boolean isDirect() {
        return QuestionType != null && QuestionType == 1;
    }
}
