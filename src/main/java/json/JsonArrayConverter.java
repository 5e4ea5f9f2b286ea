package json;

import java.nio.charset.Charset;

import com.google.gson.JsonArray;

/**
 * Parsed elements are accepted only if they are JsonArray instances.
 */
public class JsonArrayConverter extends GsonConverter<JsonArray> {

	public JsonArrayConverter() {
		super(JsonArray.class);
	}
	
	public JsonArrayConverter(Charset charset) {
		super(JsonArray.class, charset);
	}
}
