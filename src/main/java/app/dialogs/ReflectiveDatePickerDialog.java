/*
 * Date picker dialog that passes its context, listener and initial date straight to the platform
 * DatePickerDialog. It also carries a private helper that finds a declared field by reflection.
 */
package app.dialogs;

import android.app.DatePickerDialog;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.reflect.Field;

public class ReflectiveDatePickerDialog extends DatePickerDialog {


    public ReflectiveDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        initDate(context, year, monthOfYear, dayOfMonth);
    }

    private void initDate(Context context, int yearStart, int monthStart, int daySart) {
    }

    /**
     * Tries the exact field name first. If that is missing, it records the exception with
     * Crashlytics, then returns the first field declared on this class alone whose type equals
     * fieldClass exactly. It returns null if none matches. Any field found is made accessible.
     */
    private Field findField(Class objectClass, Class fieldClass, String expectedName) {
        try {
            Field f = objectClass.getDeclaredField(expectedName);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // search for the first field of the expected type
        for (Field field : objectClass.getDeclaredFields()) {
            if (field.getType() == fieldClass) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }
}
