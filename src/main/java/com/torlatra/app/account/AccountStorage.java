/*
 * Keeps one account as a JSON string under a single key in a private SharedPreferences file,
 * converting it with the injected Gson on save and load. Clearing removes the key, so a later
 * getAccount returns null until saveAccount runs again.
 */
package com.torlatra.app.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Store and retrieve the account.
 */
public class AccountStorage {

    private static final String NAME = "tvnu.acc";
    private static final String KEY = "acc";

    private final SharedPreferences mSharedPrefs;
    private final Gson mGson;

    public AccountStorage(Context context, Gson gson) {
        mSharedPrefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        mGson = gson;
    }

    /**
     * @return Current account or null if not found
     */
    public AuthResult getAccount() {
        // A missing key gives null here, and null is returned before Gson is asked to parse
        // anything.
        String json = mSharedPrefs.getString(KEY, null);
        if (json == null) {
            return null;
        }

        return mGson.fromJson(json, AuthResult.class);
    }

    /**
     * Persist the account in storage.
     */
    public void saveAccount(AuthResult account) {
        if (account == null) {
            throw new IllegalArgumentException("account can't be null");
        }

        String json = mGson.toJson(account);
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so an immediate getAccount already sees the new JSON.
        mSharedPrefs.edit().putString(KEY, json).apply();
    }

    /**
     * Clear account
     */
    public void clearAccount() {
        // Putting null through a SharedPreferences editor removes the key, which makes getAccount
        // take its null branch.
        mSharedPrefs.edit().putString(KEY, null).apply();
    }
}
