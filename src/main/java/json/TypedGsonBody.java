/*
 * Request body that serializes an arbitrary object with Gson. When a TypeToken is given, its full
 * generic type guides serialization; otherwise only the object's runtime class is used. toBytes
 * encodes once and caches the result, and both length and writeTo go through it. This keeps the
 * measured length and the written bytes identical and lets the body be written repeatedly.
 */
package json;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

import async.Request;
import async.Sink;
import async.Streams;

import com.google.gson.Gson;

import http.Response;

import callbacks.Callback;
import httpbody.Body;
import com.google.gson.reflect.TypeToken;

public class TypedGsonBody<T> implements Body<T> {
	public static final String CONTENT_TYPE = "application/json";

	byte[] cachedBytes;
	T body;
	Type type;
	Gson gson;

	public TypedGsonBody(Gson gson, T body, TypeToken<T> typeToken) {
		this.body = body;
		// A null token leaves type null, which makes toBytes call the write overload without a
		// type.
		if (typeToken != null) {
			this.type = typeToken.getType();
		}
		this.gson = gson;
		// body must be non-null here since getClass is called on it, and a String body is rejected
		// with an AssertionError.
		if (body.getClass().isPrimitive() || body instanceof String) {
			throw new AssertionError("must provide a non-primitive type");
		}
	}

	@Override
	public String contentType() {
		return CONTENT_TYPE;
	}

	byte[] toBytes() {
		if (cachedBytes != null) {
			return cachedBytes;
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		OutputStreamWriter writer = new OutputStreamWriter(out);
		if (type == null) {
			gson.write(body, writer);
		} else {
			gson.write(body, type, writer);
		}
		try {
			writer.flush();
			out.flush();
		} catch (Exception e) {
		}
		// Later changes to body are not reflected once this cache is filled.
		cachedBytes = out.toByteArray();
		return cachedBytes;
	}

	@Override
	public T get() {
		return body;
	}

	@Override
	public int length() {
		byte[] js = toBytes();
		return js.length;
	}

	@Override
	public void prepare(Request request, Callback callback) {
	}

	@Override
	public void writeTo(Response response, Sink sink, Callback callback) {
		Streams.write(sink, toBytes(), callback);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

}
