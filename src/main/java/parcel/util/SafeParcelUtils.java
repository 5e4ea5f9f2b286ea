package parcel.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.List;

import codec.Base64Codec;

import nullness.NonNull;
import nullness.Nullable;

import lists.ListConverter;

import annotations.Keep;

/**
 * Helper for managing SafeParcelable.
 *
 */
@Keep
public final class SafeParcelUtils {

    /**
     * Only static helpers live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private SafeParcelUtils() {}

    /**
     * Create a type extending SafeParcelable from a raw byte array containing the result of
     * creating a parcel from the DTO.
     */
    @NonNull
    @Keep
    public static <T extends SafeParcelable> T createFromBytes(
        @NonNull byte[] byteStream, @NonNull Creator<T> parcelableCreator) {
        // The creator is checked before a parcel is taken from the pool.
        Preconditions.checkNotNull(parcelableCreator);

        Parcel parcel = Parcel.obtain();
        try {
            // The bytes must be exactly what Parcel.marshall produced for this type, for example by
            // toBytes.
            parcel.unmarshall(byteStream, 0, byteStream.length);
            // unmarshall leaves the read position at the end of the data, so without this rewind the
            // creator would start reading past it.
            parcel.setDataPosition(0);
            T result = parcelableCreator.createFromParcel(parcel);

            return result;
        } finally {
            // Recycled after the creator has returned or thrown; the parcel must not be touched
            // after this line.
            parcel.recycle();
        }
    }

    /**
     * Create a parsed SafeParcelable object from a binary blob in the intent at the specified key.
     */
    @Nullable
    @Keep
    public static <T extends SafeParcelable> T readFromIntent(
        @NonNull Intent intent, @NonNull String key, @NonNull Creator<T> parcelableCreator) {
        // A missing key, or a value of another type, gives null here, and the method then returns
        // null instead of throwing.
        byte[] byteStream = intent.getByteArrayExtra(key);
        if (byteStream == null) {
            return null;
        }
        return createFromBytes(byteStream, parcelableCreator);
    }

    /**
     * Create a type extending SafeParcelable from the result of converting a SafeParcelable type
     * encoded as a base-64 String.
     */
    @NonNull
    @Keep
    public static <T extends SafeParcelable> T createFromBase64(
        @NonNull String byteStream, @NonNull Creator<T> parcelableCreator) {
        // The string must be the output of toBase64 for the same type, so that the decoded bytes
        // form a marshalled parcel.
        byte[] data = Base64Codec.decode(byteStream);
        return createFromBytes(data, parcelableCreator);
    }

    /**
     * Read a list of SafeParcelables from the result of writeSerializableListToBundle stored in the
     * bundle at the given key.
     */
    @Nullable
    @Deprecated
    public static <T extends SafeParcelable> ArrayList<T> readSerializableListFromBundle(
        @NonNull Bundle bundle, @NonNull String key, @NonNull Creator<T> parcelableCreator) {
        // Only the ArrayList type is checked at this cast; each element is checked as a byte array
        // when it is passed to createFromBytes.
        @SuppressWarnings("unchecked")
        ArrayList<byte[]> byteStreams = (ArrayList<byte[]>) bundle.getSerializable(key);
        if (byteStreams == null) {
            return null;
        }
        // Each element is its own marshalled parcel, so the results keep the stored order and
        // count.
        ArrayList<T> results = new ArrayList<T>(byteStreams.size());
        for (int i = 0, size = byteStreams.size(); i < size; i++) {
            results.add(createFromBytes(byteStreams.get(i), parcelableCreator));
        }
        return results;
    }

    /**
     * Read a list of SafeParcelables from the result of writeListToBundle stored in the bundle at
     * the given key.
     */
    @Nullable
    @Keep
    public static <T extends SafeParcelable> ArrayList<T> readListFromBundle(
        @NonNull Bundle bundle, @NonNull String key, @NonNull Creator<T> parcelableCreator) {
        // Reads the single-parcel format from writeListToBundle, which the serializable readers
        // cannot decode.
        return createListFromBytes(bundle.getByteArray(key), parcelableCreator);
    }

    /**
     * Null input gives null, while a marshalled empty list gives an empty list.
     */
    @Nullable
    public static <T extends SafeParcelable> ArrayList<T> createListFromBytes(
        @Nullable byte[] byteStream, @NonNull Creator<T> parcelableCreator) {
        if (byteStream == null) {
            return null;
        }

        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(byteStream, 0, byteStream.length);
        parcel.setDataPosition(0);
        // The finally block recycles the parcel even when reading fails on malformed data.
        try {
            ArrayList<T> list = new ArrayList<>();
            // The stored count and items must have been written by writeTypedList for the same
            // creator's type.
            parcel.readTypedList(list, parcelableCreator);
            return list;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Read a list of SafeParcelables from the result of writeSerializableListToIntent stored in the
     * intent at the given key.
     */
    @Nullable
    @Deprecated
    @Keep
    public static <T extends SafeParcelable> ArrayList<T> readSerializableListFromIntent(
        @NonNull Intent intent, @NonNull String key, @NonNull Creator<T> parcelableCreator) {
        @SuppressWarnings("unchecked")
        ArrayList<byte[]> byteStreams = (ArrayList<byte[]>) intent.getSerializableExtra(key);
        if (byteStreams == null) {
            return null;
        }
        ArrayList<T> results = new ArrayList<T>(byteStreams.size());
        for (int i = 0, size = byteStreams.size(); i < size; i++) {
            results.add(createFromBytes(byteStreams.get(i), parcelableCreator));
        }
        return results;
    }

    /**
     * Read a list of SafeParcelables from the result of writeListToIntent stored in the intent at
     * the given key.
     */
    @Nullable
    @Keep
    public static <T extends SafeParcelable> ArrayList<T> readListFromIntent(
        @NonNull Intent intent, @NonNull String key, @NonNull Creator<T> parcelableCreator) {
        return createListFromBytes(intent.getByteArrayExtra(key), parcelableCreator);
    }

    /**
     * Write a list of SafeParcelables to a Serializable object stored in the given key on the given
     * bundle.
     */
    @Deprecated
    public static <T extends SafeParcelable> void writeSerializableListToBundle(
        @NonNull Iterable<T> items, @NonNull Bundle bundle, @NonNull String key) {
        // Each item is marshalled on its own and stored in iteration order.
        ArrayList<byte[]> itemBytes = new ArrayList<byte[]>();
        for (T item : items) {
            itemBytes.add(toBytes(item));
        }
        bundle.putSerializable(key, itemBytes);
    }

    /**
     * Write a list of SafeParcelables to a byte array stored in the given key on the given bundle.
     */
    public static <T extends SafeParcelable> void writeListToBundle(
        @NonNull Iterable<T> items, @NonNull Bundle bundle, @NonNull String key) {
        bundle.putByteArray(key, listToBytes(items));
    }

    /**
     * Write a list of SafeParcelables to a Serializable object stored in the given key on the given
     * intent.
     */
    @Deprecated
    @Keep
    public static <T extends SafeParcelable> void writeSerializableListToIntent(
        @NonNull Iterable<T> items, @NonNull Intent intent, @NonNull String key) {
        ArrayList<byte[]> itemBytes = new ArrayList<byte[]>();
        for (T item : items) {
            itemBytes.add(toBytes(item));
        }
        // ArrayList is Serializable, so this picks the Serializable overload;
        // readSerializableListFromIntent expects exactly that.
        intent.putExtra(key, itemBytes);
    }

    /**
     * Write a list of SafeParcelables to a byte array stored in the given key on the given intent.
     */
    @Keep
    public static <T extends SafeParcelable> void writeListToIntent(
        @NonNull Iterable<T> items, @NonNull Intent intent, @NonNull String key) {
        // A byte array picks the byte-array overload, which readListFromIntent reads back.
        intent.putExtra(key, listToBytes(items));
    }

    /**
     * Convert the given value to a byte array via the result of Parcelable.writeToParcel.
     */
    @NonNull
    @Keep
    public static <T extends SafeParcelable> byte[] toBytes(@NonNull T value) {
        Parcel parcel = Parcel.obtain();
        // Flags of 0 write the value as a plain argument.
        value.writeToParcel(parcel, 0);
        // marshall copies the data out, so the returned array outlives the recycle below.
        byte[] valueBytes = parcel.marshall();
        parcel.recycle();
        return valueBytes;
    }

    /**
     * Write the given value to a byte array stored in the given key on the given intent.
     */
    @Keep
    public static <T extends SafeParcelable> void writeToIntent(
        @NonNull T value, @NonNull Intent intent, @NonNull String key) {
        // Read back with readFromIntent and the matching creator.
        intent.putExtra(key, toBytes(value));
    }

    /**
     * Convert the given value to a base 64 encoded string via the result of
     * Parcelable.writeToParcel.
     */
    @NonNull
    @Keep
    public static <T extends SafeParcelable> String toBase64(@NonNull T value) {
        // createFromBase64 with the same creator reverses this.
        return Base64Codec.encode(toBytes(value));
    }

    /**
     * Writes the whole list into one parcel, the format read by createListFromBytes.
     */
    private static <T extends SafeParcelable> byte[] listToBytes(Iterable<T> items) {
        Parcel parcel = Parcel.obtain();
        try {
            List<T> list = ListConverter.toList(items);
            // writeTypedList writes the element count first, then each element.
            parcel.writeTypedList(list);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
