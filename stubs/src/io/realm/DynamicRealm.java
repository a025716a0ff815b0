// Stand-in for io.realm.DynamicRealm (Realm does not run on the JVM): gives a migration the schema.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
