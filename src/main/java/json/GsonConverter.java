/*
 * Converts HTTP bodies to and from JSON trees of type k_2. read hands the request to
 * RequestBuilder and maps the resulting data emitter through parse once data arrives. parse
 * decodes text with the constructor's charset if set, otherwise the request's charset, otherwise
 * the platform default. It then parses through n_2 and a_2, and fails if the element reports Z()
 * or b0() or is not an instance of the configured class. write sends the value's toString through
 * StringBody.
 */
package json;

import com.google.gson.JsonParseException;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import async.DataEmitter;
import async.Request;
import async.Sink;

import livedata.ProfileLiveData;

import qk.k_2;
import qk.n_2;

import converter.Converter;
import converter.RequestBuilder;
import converter.StringBody;

import callbacks.Callback;
import app.io.stream.BufferInputStream;
import yk.a_2;

public abstract class GsonConverter<T extends k_2> implements Converter<T> {

	/**
	 * Serves both as the runtime check in parse and as the result of getType.
	 */
	Class<? extends k_2> type;

	Charset charset;

	public GsonConverter(Class<? extends T> type) {
		this.type = type;
	}

	public GsonConverter(Class<? extends T> type, Charset charset) {
		this(type);
		this.charset = charset;
	}

	private k_2 parse(String charsetString, DataEmitter emitter) throws Exception {
		n_2 parser = new n_2();
		BufferInputStream in = new BufferInputStream(emitter);
		Reader reader;
		if (charset != null) {
			reader = new InputStreamReader(in, charset);
		} else if (charsetString != null) {
			reader = new InputStreamReader(in, charsetString);
		} else {
			reader = new InputStreamReader(in);
		}
		k_2 elem = parser.c(new a_2(reader));
		if (elem.Z() || elem.b0()) {
			throw new JsonParseException("unable to parse json");
		}
		// Because the constructors only accept subclasses of T, passing this check makes the
		// unchecked cast to T in read hold.
		if (!type.isInstance(elem)) {
			throw new ClassCastException(elem.getClass().getCanonicalName() + " can not be casted to "
					+ type.getCanonicalName());
		}
		return elem;
	}

	@Override
	public ProfileLiveData<T> read(Request request) {
		final String charsetString = request.getCharset();
		final GsonConverter<T> self = this;

		// The lambda runs later, per emitted body, and captures charsetString now so the request's
		// charset is fixed at this call.
		ProfileLiveData<T> builder = new RequestBuilder().<T>request(request).map(input -> (T) self.parse(charsetString, input));

		return builder;
	}

	@Override
	public String contentType() {
		return "application/json";
	}

	@Override
	public void write(Sink sink, T value, Callback completed) {
		new StringBody().write(sink, value.toString(), completed);
	}

	@Override
	public Type getType() {
		return type;
	}
}
