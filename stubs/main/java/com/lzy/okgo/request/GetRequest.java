/*
 * Stand-in for OkGo 3.x's GetRequest (com.lzy.okgo, served by no registry): an HTTP GET.
 * See the README, "stubs/".
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).get().build();
    }
}
