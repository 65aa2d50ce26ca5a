/*
 * Sends GetSmsCodeHttpAction through the HttpRequester singleton and records what comes back
 * through a Recorder set as the action's listener. The send helper waits until a call is recorded,
 * requires exactly one, and requires it to have run on the main looper's thread. The tests cover a
 * valid number reaching the test server, a two-digit number refused by it, and a port with nothing
 * listening. After the last case the backend is started again in finally.
 */
package com.bellabex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import backend.BackendServer;

import com.bellabex.TestBackend;
import com.bellabex.car.login.GetSmsCodeHttpAction;
import com.bellabex.server.data.ServerReturnData;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An action's params reach the server; its answer reaches the callback on the main thread, a refusal onError. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

    /**
     * Each callback appends its kind, its argument and the calling thread; onError also keeps the
     * throwable at index 3.
     */
    static class Recorder implements ResultCallback {
        final List<Object[]> calls = new ArrayList<Object[]>();

        @Override
        public void onResult(Object result, AbsHttpAction action) {
            calls.add(new Object[] {"result", result, Thread.currentThread()});
        }

        @Override
        public void onError(Object extra, Throwable error) {
            calls.add(new Object[] {"error", extra, Thread.currentThread(), error});
        }
    }

    private Recorder send(AbsHttpAction action) throws InterruptedException {
        Recorder recorder = new Recorder();
        action.setListener(recorder);
        HttpRequester.getInstance().send(action);
        // Waits on the recorder's list; a callback arriving after this returns is not counted by
        // the size check.
        TestBackend.idleUntil(recorder.calls);
        assertEquals(1, recorder.calls.size());
        // The thread stored at index 2 must be the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), recorder.calls.get(0)[2]);
        return recorder;
    }

    @Test
    public void paramsReachTheServerAndTheResultTheCallback() throws Exception {
        BackendServer server = TestBackend.start();
        GetSmsCodeHttpAction action = new GetSmsCodeHttpAction("13900000001");
        Recorder recorder = send(action);
        assertEquals("result", recorder.calls.get(0)[0]);
        assertTrue(action.isSuccess());
        assertNotNull(server.getSmsCode("13900000001"));
    }

    @Test
    public void aRefusalReachesOnErrorWithTheParsedResult() throws Exception {
        TestBackend.start();
        // A two-digit number, which the server is expected to refuse.
        GetSmsCodeHttpAction action = new GetSmsCodeHttpAction("12");
        Recorder recorder = send(action);
        assertEquals("error", recorder.calls.get(0)[0]);
        // The error's extra is the parsed server reply, whose ret must be nonzero.
        assertNotEquals(0, ((ServerReturnData) recorder.calls.get(0)[1]).ret);
    }

    @Test
    public void anUnreachableServerReachesOnError() throws Exception {
        // Binding port 0 gets a free port, which is then closed so that nothing listens on it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // Points bellabex.server.url at that closed port.
        System.setProperty("bellabex.server.url", "http://127.0.0.1:" + port + "/");
        try {
            Recorder recorder = send(new GetSmsCodeHttpAction("13900000001"));
            assertEquals("error", recorder.calls.get(0)[0]);
            // A connection failure must hand onError a throwable.
            assertNotNull(recorder.calls.get(0)[3]);
        } finally {
            // In finally, so the backend is started again whatever the outcome.
            TestBackend.start();
        }
    }
}
