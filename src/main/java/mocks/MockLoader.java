/*
 * Serves canned objects instead of loading: install puts one instance first in the ApiClient's
 * loaders, and load returns a completed MockResponse when MockSource finds an object for the
 * request URI, else defers to SimpleLoader.
 */
package mocks;

import am.ApiClient;
import am.ViewType2;

import java.lang.reflect.Type;

import gm.ResponseFuture;
import jm.SimpleLoader;

import ql.ComplianceDataSource;

public class MockLoader extends SimpleLoader {

    MockSource source;

    private MockLoader(MockSource source) {
        this.source = source;
    }

    public static void install(ApiClient api, MockSource source) {
        MockLoader mockLoader = new MockLoader(source);
        // preflight

        for (ViewType2 loader : api.getConfig().getLoaders()) {
            if (loader instanceof MockLoader) {
                throw new RuntimeException("MockLoader already installed.");
            }
        }

        api.getConfig().insertLoader(0, mockLoader);
    }

    @Override
    public <T> ResponseFuture<T> load(ApiClient api, ComplianceDataSource complianceDataSource, Type type) {
        Object obj = this.source.findMock(complianceDataSource.getUri().toString());
        if (obj == null)
            return super.load(api, complianceDataSource, type);

        MockResponse<T> mockResponse = new MockResponse<T>(complianceDataSource);
        // Unchecked cast; a wrongly typed mock fails only where the result is used.
        mockResponse.setComplete((T) obj);
        return mockResponse;
    }
}
