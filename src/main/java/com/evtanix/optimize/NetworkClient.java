/*
 * The contract for anything that queries the trading server: request sends, and receive is called
 * once for each reply inside that same MiddlewareProxy.request call.
 */
package com.evtanix.optimize;

/**
 * Sends its requests through MiddlewareProxy.request and receives the replies given to its
 * instance id.
 */
public interface NetworkClient {

    void receive(ResponseStruct response);

    void request();
}
