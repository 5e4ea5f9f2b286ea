package app.imaging;

import android.graphics.Bitmap;

import annotation.NonNull;
import annotation.Nullable;
import decoder.ImageDecoder;
import pool.BitmapPool;
import pool.ByteArrayPool;

// PoolBackedBitmapAllocator: When decoding an image, uses the supplied buffer pool to allocate the needed arrays

// Fields:
//  bitmapPool: Pool that bitmaps are taken from and returned to
//  byteArrayPool: Pool that buffers are allocated from, may be null

// Dependencies:
//  BufferPoolCallback, ImageDecoder, ByteArrayPool, BitmapPool

public final class PoolBackedBitmapAllocator implements ImageDecoder.BufferPoolCallback {
    private final BitmapPool bitmapPool;
    @Nullable
    private final ByteArrayPool byteArrayPool;

    /**
     * Without an array pool, arrays are newly allocated and releases are dropped, so only bitmaps
     * are recycled.
     */
    @Override
    @NonNull
    public byte[] getByteArray(int length) {
        byte[] array;
        if (byteArrayPool == null) {
            array = new byte[length];
        } else {
            array = byteArrayPool.get(length, byte[].class);
        }
        return array;
    }

    @Override
    @NonNull
    public Bitmap getBitmap(int width, int height, @NonNull Bitmap.Config bitmapConfig) {
        // Bitmaps always come from and go back to the bitmap pool.
        Bitmap bitmap = bitmapPool.get(width, height, bitmapConfig);
        return bitmap;
    }

    @Override
    @NonNull
    public int[] getIntArray(int length) {
        int[] array;
        if (byteArrayPool == null) {
            array = new int[length];
        } else {
            // The same pool also serves int arrays, selected by the requested array class.
            array = byteArrayPool.get(length, int[].class);
        }
        return array;
    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
        bitmapPool.put(bitmap);
    }

    @Override
    public void releaseByteArray(@NonNull byte[] byteArray) {
        // With no array pool, the array is simply left for garbage collection.
        if (byteArrayPool != null) {
            byteArrayPool.put(byteArray);
        }
    }

    @Override
    public void releaseIntArray(@NonNull int[] intArray) {
        if (byteArrayPool != null) {
            byteArrayPool.put(intArray);
        }
    }

    public PoolBackedBitmapAllocator(BitmapPool bitmapPool, @Nullable ByteArrayPool byteArrayPool) {
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = byteArrayPool;
    }

    /**
     * For callers that have no array pool.
     */
    public PoolBackedBitmapAllocator(BitmapPool bitmapPool) {
        this(bitmapPool, null);
    }
}
