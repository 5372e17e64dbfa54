/*
 * Holds the current account for the whole process and creates the holder lazily on the first
 * getInstance call.
 */
package com.evtanix.optimize;

import android.content.Context;

/**
 * The signed-in account. Sign-in itself is not part of these pages; DataRequestClient fills in the
 * fund account from the trading server.
 */
public class AccountManager {

    private static AccountManager instance;

    /**
     * There is one Account for the process lifetime; writers change its fields in place, so every
     * reader sees DataRequestClient's write.
     */
    private final Account currentAccount = new Account();

    /**
     * synchronized stops two threads that race on the first call from each creating an instance.
     */
    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public Account getCurrentAccount() {
        return currentAccount;
    }

    public static class Account {
        /**
         * Null until the trading server has answered.
         */
        public String fundAccount;
    }
}
