/*
 * Converts between JSON and objects of a given Type using the supplied Gson. The type comes from a
 * Class or from a TypeToken, which keeps generic parameters such as a list's element type. read
 * defers parsing: RequestBuilder produces the request's data emitter, and the mapping lambda runs
 * parse on it. That wraps the emitter in a BufferInputStream read with the platform default
 * charset. write encodes into an in-memory buffer and then passes the bytes to the sink, which
 * invokes the completion callback.
 */
package json;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.reflect.Type;

import async.DataEmitter;
import async.Request;
import async.Sink;
import async.Streams;

import livedata.ProfileLiveData;

import com.google.gson.Gson;

import converter.Converter;
import converter.RequestBuilder;

import callbacks.Callback;
import com.google.gson.reflect.TypeToken;
import app.io.stream.BufferInputStream;
import yk.a_2;

public class TypedGsonConverter<T> implements Converter<T> {

	Gson gson;
	Type type;

	public TypedGsonConverter(Gson gson, Class<T> type) {
		super();
		this.gson = gson;
		this.type = type;
	}

	public TypedGsonConverter(Gson gson, TypeToken<T> typeToken) {
		super();
		this.gson = gson;
		// typeToken must not be null, since getType is called on it directly.
		this.type = typeToken.getType();
	}

	private Object parse(DataEmitter emitter) throws Exception {
		BufferInputStream in = new BufferInputStream(emitter);
		Reader reader = new InputStreamReader(in);
		return gson.read(new a_2(reader), type);
	}

	@Override
	public void write(Sink sink, T value, Callback completed) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		OutputStreamWriter writer = new OutputStreamWriter(out);
		gson.write(value, type, writer);
		try {
			// Needed because OutputStreamWriter buffers characters; without it the buffer may be
			// missing the end of the JSON.
			writer.flush();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		Streams.write(sink, out.toByteArray(), completed);
	}

	@Override
	public ProfileLiveData<T> read(Request request) {
		final TypedGsonConverter<T> self = this;
		ProfileLiveData<T> builder = new RequestBuilder().<T>request(request).map(input -> self.parse(input));
		return builder;
	}

	@Override
	public String contentType() {
		return "application/json";
	}

	@Override
	public Type getType() {
		return type;
	}

}
