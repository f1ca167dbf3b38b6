package com.pelraren.atmosphere.webservice;

/**
 * A server reply; HttpResultSubscriber hands on its data.
 */
public class HttpResult<T> {
    public T data;
}
