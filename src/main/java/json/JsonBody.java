/*
 * Request body wrapping an already built JSON tree of type k_2, serialized once and cached in
 * cachedBytes so it can be re-sent.
 */
package json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import async.Request;
import async.Sink;
import async.Streams;

import com.google.gson.Gson;
import qk.k_2;

import http.Response;

import callbacks.Callback;
import httpbody.Body;

public class JsonBody<T extends k_2> implements Body<T> {
	public static final String CONTENT_TYPE = "application/json";

	byte[] cachedBytes;
	T body;
	Gson gson;

	public JsonBody(Gson gson, T body) {
		this.body = body;
		this.gson = gson;
	}

	@Override
	public String contentType() {
		return CONTENT_TYPE;
	}

	@Override
	public T get() {
		return body;
	}

	@Override
	public int length() {
		if (cachedBytes == null) {
			// Whichever of length or writeTo runs first fills the cache, and the other reuses it.
			// Calling length first therefore makes the sent bytes come from toString with the
			// platform default charset, not from Gson.
			cachedBytes = body.toString().getBytes();
		}
		return cachedBytes.length;
	}

	@Override
	public void prepare(Request request, Callback callback) {
		throw new AssertionError("not implemented");
	}

	@Override
	public void writeTo(Response response, Sink sink, Callback callback) {
		if (cachedBytes == null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			OutputStreamWriter writer = new OutputStreamWriter(out);
			gson.writeElement(body, writer);
			try {
				// OutputStreamWriter buffers internally, so without this flush the byte array
				// could miss trailing characters.
				writer.flush();
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			cachedBytes = out.toByteArray();
		}
		Streams.write(sink, cachedBytes, callback);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

}
