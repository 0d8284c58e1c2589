// Stands in for play-services-iid's com.google.android.gms.iid.InstanceID (library not served).
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** An id for this install of the app: made on first use and kept in the app's SharedPreferences. */
public class InstanceID {

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public String getId() {
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        synchronized (InstanceID.class) {
            String id = preferences.getString("id", null);
            if (id == null) {
                // A random UUID here; the library's id takes another form.
                id = UUID.randomUUID().toString();
                preferences.edit().putString("id", id).apply();
            }
            return id;
        }
    }
}
