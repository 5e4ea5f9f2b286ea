package state;

import com.google.gson.Gson;

/**
 * Deep copies of a filter screen's state (its response models), so the screen can keep a working
 * copy and a saved one. Written from its callers (app.filter's fragments, tv.FilterViewModel):
 * the copy is the model written to JSON and read back as the same class.
 */
public class FilterStateCopier {

    private final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public <T> T copy(T model) {
        if (model == null) return null;
        return (T) gson.fromJson(gson.toJson(model), model.getClass());
    }
}
