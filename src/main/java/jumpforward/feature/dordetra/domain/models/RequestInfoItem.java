/*
 * Contract for a request-info item that reports a vertical position and whether it is required and
 * fulfilled, and carries settable invalid-input and value-changed flags.
 */
package jumpforward.feature.dordetra.domain.models;

public interface RequestInfoItem {
    int getYLocation();
    boolean isFulfilled();
    boolean isRequired();
    boolean isValidInput();
    boolean isValueChanged();
    void setInvalidInput(boolean invalidInput);
    void setValueChanged(boolean valueChanged);
}
