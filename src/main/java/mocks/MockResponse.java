/*
 * A future completed directly by MockLoader that can also hand out its outcome as an EmailCard
 * with status 200 "OK", empty headers and source LOADED_FROM_NETWORK, as if the network had
 * answered.
 */
package mocks;

import am.EmailCard;
import am.Response;
import am.ResponseSource;

import gm.ResponseFuture;

import pl.ProfileLiveData;
import pl.RecruitSiblingsDataSource;
import pl.ResultCallback;

import ql.ComplianceDataSource;
import ql.Headers;

public class MockResponse<T> extends RecruitSiblingsDataSource<T> implements ResponseFuture<T> {

    private ComplianceDataSource request;

    public MockResponse(ComplianceDataSource request) {
        this.request = request;
    }

    private EmailCard<T> createResult(Exception exception, T result) {
        return new EmailCard<T>(request, ResponseSource.LOADED_FROM_NETWORK, createResponse(), exception, result);
    }


    /**
     * Subclasses may override this and createResponse to vary the fake status or headers.
     */
    protected Headers createHeaders() {
        return new Headers();
    }

    protected Response createResponse() {
        return new Response(200, "OK", createHeaders());
    }


    @Override
    public ProfileLiveData<EmailCard<T>> withResponse() {
        final RecruitSiblingsDataSource<EmailCard<T>> ret = new RecruitSiblingsDataSource<EmailCard<T>>();
        // The callback copies this future's exception or result into ret, wrapped with the fake
        // response.
        setCallback(new ResultCallback<T>() {
            @Override
            public void onCompleted(Exception ex, T result) {
                ret.setComplete(createResult(ex, result));
            }
        });
        ret.setParent(this);
        return ret;
    }
}
