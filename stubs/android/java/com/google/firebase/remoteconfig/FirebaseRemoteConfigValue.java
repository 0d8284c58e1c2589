// Stands in for firebase-config's com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (library not served).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    /**
     * Only asString is declared; the library also has asLong, asBoolean and asDouble.
     */
    String asString();
}
