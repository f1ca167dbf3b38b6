/*
 * Stand-in for OkGo 3.x's Request (com.lzy.okgo, served by no registry): an HTTP request to one URL,
 * made into an OkHttp call on OkGo's client. See the README, "stubs/".
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    protected abstract okhttp3.Request generateRequest();

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }
}
