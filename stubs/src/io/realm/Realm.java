// Stand-in for Realm's entry point (io.realm.Realm): Realm's native library does not run on the
// JVM, so nothing is opened here; it only keeps the default configuration.
package io.realm;

import android.content.Context;

public class Realm {

    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
    }

    static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }
}
