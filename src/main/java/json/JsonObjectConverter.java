/*
 * Converter that only accepts parsed elements that are ValueArray instances.
 */
package json;

import java.nio.charset.Charset;

import jsonlib.ValueArray;

public class JsonObjectConverter extends GsonConverter<ValueArray> {
	public JsonObjectConverter() {
		super(ValueArray.class);
	}

	public JsonObjectConverter(Charset charset) {
		super(ValueArray.class, charset);
	}
}
