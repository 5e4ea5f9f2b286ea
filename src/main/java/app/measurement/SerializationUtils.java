/*
 * Two stateless helpers. One makes a deep copy by writing an object to an in-memory Java
 * serialization stream and reading it back. The other pairs two parallel string arrays by index to
 * map a key to its value.
 */
package app.measurement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import ec.o_2;

public final class SerializationUtils {
    // Copies the object through Java serialization; returns null when it cannot be written or read back.
    public static Object deepCopy(Object obj) {
        // A null input returns null before any stream is created.
        if (obj == null) {
            return null;
        }
        try {
            ObjectOutputStream objectOutputStream = null;
            ObjectInputStream objectInputStream = null;
            Object readObject;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                // An object that isn't Serializable makes writeObject throw
                // NotSerializableException, which is an IOException, so the method returns null.
                objectOutputStream.writeObject(obj);
                objectOutputStream.flush();
                objectInputStream = new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
                readObject = objectInputStream.readObject();
            } finally {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            }
            return readObject;
        } catch (IOException | ClassNotFoundException unused) {
            return null;
        }
    }

    // Returns the entry of strArr2 at the index of the first key in strArr equal to str.
    public static String findMatchingValue(String str, String[] strArr, String[] strArr2) {
        boolean z;
        o_2.r(strArr);
        o_2.r(strArr2);
        // Only the shared prefix of the two arrays is scanned: with three keys and two values, a
        // key at index 2 is never matched and null is returned.
        int min = Math.min(strArr.length, strArr2.length);
        for (int i = 0; i < min; i++) {
            String str2 = strArr[i];
            // A null str matches a null key; a non-null str compared with a null key gives false
            // through equals.
            if (str == null && str2 == null) {
                z = true;
            } else if (str == null) {
                z = false;
            } else {
                z = str.equals(str2);
            }
            if (z) {
                return strArr2[i];
            }
        }
        // No match, or an empty array, gives null, which is also what a matching key with a null
        // value returns.
        return null;
    }
}
