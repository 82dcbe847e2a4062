/*
 * Base of the rule tests. Before each test it makes a new StubServer(0), and it stops that server
 * after the test. call() runs one named handler from the server's apis directly, as the account
 * found for the user id. refused() expects the handler to throw StubServer.Fail with a given
 * message.
 */
package com.daltetia.stubserver;

import com.squareup.wire.Message;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Asks the stand-in server's methods directly, as a logged-in user, for the tests of its rules. */
public abstract class ServerRules {
    StubServer s;

    @Before
    public void start() throws Exception {
        s = new StubServer(0);
    }

    @After
    public void stop() {
        s.stop();
    }

    Message call(String user, String method, String... kv) throws Exception {
        StubServer.Req r = new StubServer.Req();
        r.user = s.data.account(user);
        // kv holds names and values in turn, so "gid", "5001" sets gid to 5001. An odd count makes
        // kv[i + 1] run past the end and throw.
        for (int i = 0; i < kv.length; i += 2) r.p.put(kv[i], kv[i + 1]);
        return s.apis.get(method).call(r);
    }

    void refused(String msg, String user, String method, String... kv) throws Exception {
        try {
            call(user, method, kv);
            // fail throws an AssertionError, which the catch below does not take, so a handler
            // that accepts the request fails the test.
            fail(method + " passed");
        } catch (StubServer.Fail f) {
            assertEquals(msg, f.getMessage());
        }
    }
}
