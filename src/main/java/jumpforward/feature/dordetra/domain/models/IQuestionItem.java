/*
 * Contract for a question entry that exposes its vertical position and its required, fulfilled and
 * validity state, plus two settable flags.
 */
package jumpforward.feature.dordetra.domain.models;

public interface IQuestionItem {

   int getYLocation();

   boolean isCustomQuestion();

   boolean isFulfilled();

   boolean isRequired();

   boolean isValidInput();

   void setCustomQuestion(boolean customQuestion);

   void setInvalidInput(boolean invalidInput);
}
