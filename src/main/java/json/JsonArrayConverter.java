package json;

import java.nio.charset.Charset;

import jsonlib.RequestParams;

/**
 * Parsed elements are accepted only if they are RequestParams instances.
 */
public class JsonArrayConverter extends GsonConverter<RequestParams> {

	public JsonArrayConverter() {
		super(RequestParams.class);
	}
	
	public JsonArrayConverter(Charset charset) {
		super(RequestParams.class, charset);
	}
}
