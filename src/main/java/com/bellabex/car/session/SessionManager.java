/*
 * Single shared holder of the session: on first use it builds SystemPreferences and, if a login
 * account was saved, restores a UserAccount for that mobile number. setUser keeps the stored
 * account in step with the current user, while orders live only in memory.
 */
package com.bellabex.car.session;

import com.bellabex.car.model.UserAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话管理器，且是单例的
 *
 */
public class SessionManager {
    private static SessionManager instance;

    private UserAccount user;

    private SystemPreferences systemPreferences;

    private List orders = new ArrayList();

    private SessionManager() {
        loadSession();
    }

    public static SessionManager getInstance() {
        if(instance == null) {
            synchronized(SessionManager.class) {
                instance = new SessionManager();
            }
        }

        return instance;
    }

    private void loadSession() {
        systemPreferences = new SystemPreferences();

        // An empty saved account means nobody is logged in, leaving user null.
        if(systemPreferences.getLoginAccount().length() > 0) {
            user = new UserAccount();
            user.getEntity().setMobileno(systemPreferences.getLoginAccount());
            user.loadPreferences();
        }
    }

    public void setUser(UserAccount user) {
        this.user = user;

        // Clearing the user stores an empty account, so the next start of the session begins
        // logged out.
        if(user != null) {
            systemPreferences.setLoginAccount(user.getMobileno());
        } else {
            systemPreferences.setLoginAccount("");
        }
    }

    public void setOrders(List orders) {
        this.orders = orders;
    }

    public UserAccount getUser() {
        return user;
    }

    public SystemPreferences getSystemPreferences() {
        return systemPreferences;
    }

    public List getOrders() {
        return orders;
    }
}
