/* Part of the backend stand-in (see BackendServer): one area of endpoints. */
package com.renralia.yq.server;

/**
 * 一个业务区的接口：register 里用 s.post(path, req -> ...) 登记，并加到 BackendServer.ROUTES
 */
public interface Routes {
    void register(BackendServer s);
}
