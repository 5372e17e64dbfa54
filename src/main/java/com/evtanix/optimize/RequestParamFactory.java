/*
 * Returns a new builder on every call, so params from separate requests never mix.
 */
package com.evtanix.optimize;

/**
 * Makes the builders of request params.
 */
public final class RequestParamFactory {

    private RequestParamFactory() {
    }

    public static RequestParamBuilder newBuilder() {
        return new RequestParamBuilder();
    }
}
