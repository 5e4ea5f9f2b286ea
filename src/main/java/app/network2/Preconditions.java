package app.network2;

import android.text.TextUtils;

import java.util.Collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Preconditions {

    /**
     * Throws so that even reflective construction fails; every member is static.
     */
    private Preconditions() {
        throw new IllegalStateException(
                "This type is not intended to be instantiated");
    }


    /**
     * Ensures the truth of an expression.
     *
     * @param expression a boolean expression
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkTrue(boolean expression) {
        // The thrown exception carries no message.
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression   a boolean expression
     * @param errorMessage the exception message to use if the check fails; will be converted to a string
     *                     using {@link String#valueOf(Object)}
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression,
                                     @Nullable Object errorMessage) {
        // String.valueOf turns a null message into the text "null".
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures the truth of an expression involving one or more parameters to the calling method.
     *
     * @param expression           a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The message is
     *                             formed by replacing the '{@code %s}' placeholder in the template with the
     *                             corresponding error message argument.
     * @param errorMessageArgs     the arguments to be substituted into the message template. Arguments are
     *                             converted to strings using
     *                             {@link String#valueOf(Object)}.
     * @throws IllegalArgumentException if {@code expression} is false
     * @throws NullPointerException     if the check fails and {@code errorMessageTemplate} is null
     */
    public static void checkArgumentFormat(boolean expression,
                                           @NonNull String errorMessageTemplate,
                                           Object... errorMessageArgs) {
        // The template is formatted only on failure, so passing checks never call String.format.
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * See {@link #checkNotNullWithMessage(Object, Object)} for details.
     */
    @NonNull
    public static <T extends Collection<?>> T checkNotEmptyCollection(T collection,
                                                                      @Nullable Object errorMessage) {
        // The null check runs first: null gives NullPointerException, an empty collection
        // IllegalArgumentException, both with the same message.
        checkNotNullWithMessage(collection, errorMessage);
        checkArgument(!collection.isEmpty(), errorMessage);
        return collection;
    }

    /**
     * See {@link #checkNotNullWithMessage(Object, Object)} for details.
     */
    @NonNull
    public static String checkNotEmptyString(String string, @Nullable Object errorMessage) {
        // null gives NullPointerException and "" gives IllegalArgumentException; both use
        // errorMessage.
        checkNotNullWithMessage(string, errorMessage);
        checkArgument(!TextUtils.isEmpty(string), errorMessage);
        return string;
    }

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference the object reference to check
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference) {
        // Returns the argument so the check can sit inside an assignment.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
    /**
     * Ensures that an object reference passed as a parameter to the calling method is not
     * null.
     *
     * @param reference    an object reference
     * @param errorMessage the exception message to use if the check fails; will be converted to a
     *                     string using {@link String#valueOf(Object)}
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNullWithMessage(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * See {@link #checkNotNullWithMessage(Object, Object)} for details.
     */
    @NonNull
    public static String checkNullableNotEmpty(String string, @Nullable Object errorMessage) {
        // null passes and is returned unchanged; only a non-null empty string is rejected.
        if (string != null) {
            checkNotEmptyString(string, errorMessage);
        }
        return string;
    }


}
