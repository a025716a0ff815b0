// Stand-in for io.realm.RealmMigration (Realm does not run on the JVM): the migration callback
// that the app implements.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
