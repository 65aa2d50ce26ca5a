package com.bellabex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.bellabex.app.AppHolder;
import com.bellabex.car.httpaction.AddTransactionHttpAction;
import com.bellabex.car.httpaction.LoginHttpAction;
import com.bellabex.car.login.GetSmsCodeHttpAction;
import com.bellabex.car.model.Transaction;
import com.bellabex.car.model.UserAccount;
import com.bellabex.car.session.SessionManager;
import com.bellabex.http.AbsHttpAction;
import com.bellabex.http.HttpRequester;
import com.bellabex.http.ResultCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in for the tests: a fresh server for each test (Robolectric gives each test its own application),
 * the app's base URL pointed at it.
 */
public final class TestBackend {

    private static BackendServer server;

    private static Object serverApplication;

    private TestBackend() {
    }

    /** The server of this test; a new test is a new start of the app, whose AppHolder begins empty. */
    public static BackendServer start() throws Exception {
        if (server == null || serverApplication != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = BackendServer.start(0);
            serverApplication = RuntimeEnvironment.getApplication();
            Field holder = AppHolder.class.getDeclaredField("instance");
            holder.setAccessible(true);
            holder.set(null, null);
        }
        System.setProperty("bellabex.server.url", server.getBaseUrl());
        return server;
    }

    /**
     * A new start of the app's process: the session is loaded again from what the preferences kept (the session an
     * earlier test left would keep writing to that test's preferences).
     */
    public static SessionManager restartSession() throws Exception {
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return SessionManager.getInstance();
    }

    /** Runs the main looper until something lands in {@code calls} (the app answers on the main thread), 10 s at most. */
    public static void idleUntil(List<?> calls) throws InterruptedException {
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.isEmpty()) {
                Thread.sleep(20);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs {@code phone} in as the app does: whoever is still logged in (static state of an earlier test) logs out,
     * then the SMS code the server sends and the login action; returns the session's user.
     */
    public static UserAccount logIn(String phone) throws Exception {
        start();
        if (SessionManager.getInstance().getUser() != null) {
            SessionManager.getInstance().getUser().logout(RuntimeEnvironment.getApplication());
        }
        HttpRequester.getInstance().send(new GetSmsCodeHttpAction(phone));
        for (int i = 0; i < 300 && server.getSmsCode(phone) == null; i++) {
            Screens.run(100);
        }
        HttpRequester.getInstance().send(new LoginHttpAction(phone, server.getSmsCode(phone), "imei"));
        for (int i = 0; i < 300 && (SessionManager.getInstance().getUser() == null
                || !phone.equals(SessionManager.getInstance().getUser().getMobileno())); i++) {
            Screens.run(100);
        }
        Screens.run(1000);
        return SessionManager.getInstance().getUser();
    }

    /** Sends one of the app's own actions and returns the server's parsed answer (null on an error). */
    public static Object ask(AbsHttpAction action) throws InterruptedException {
        final List<Object> answers = new ArrayList<Object>();
        action.setListener(new ResultCallback() {
            @Override
            public void onResult(Object result, AbsHttpAction from) {
                answers.add(result);
            }

            @Override
            public void onError(Object result, Throwable e) {
                answers.add(e);
            }
        });
        HttpRequester.getInstance().send(action);
        idleUntil(answers);
        return answers.isEmpty() || answers.get(0) instanceof Throwable ? null : answers.get(0);
    }

    /** Places an instant wash order for the logged-in user with the app's AddTransactionHttpAction; returns its id. */
    public static long placeOrder(UserAccount user) throws Exception {
        return placeOrder(user, "120.1551,30.2741");
    }

    /** The same order at the given coordinate ("" when the order has no point on the map). */
    public static long placeOrder(UserAccount user, String coordinate) throws Exception {
        start();
        long last = server.getLastTransactionId(user.getMobileno());
        Transaction order = new Transaction();
        order.setType(0);
        order.setChildType(0);
        order.setAddress("西湖");
        order.setCoordiante(coordinate);
        order.setCityCode("0571");
        order.setCarInfo("A12345", "浙", "大众 朗逸", "白");
        AppHolder.getInstance().setInstantMode(true);
        HttpRequester.getInstance().send(new AddTransactionHttpAction(user, order));
        for (int i = 0; i < 300 && server.getLastTransactionId(user.getMobileno()) == last; i++) {
            Screens.run(100);
        }
        return server.getLastTransactionId(user.getMobileno());
    }
}
