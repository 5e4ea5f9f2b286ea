package app.base;

/**
 * {@link androidx.lifecycle.LiveData} that makes two of its value methods public.
 *
 * @param <T> the type of value the live data holds
 */
public class MutableLiveValue<T> extends androidx.lifecycle.LiveData<T> {

    /** Creates a live data with the given initial value. */
    public MutableLiveValue(T initialValue) {
        super(initialValue);
    }

    /** Creates a live data with no initial value. */
    public MutableLiveValue() {
        super();
    }

    /**
     * Both overrides only widen access to public and hand the value to the superclass unchanged.
     */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
