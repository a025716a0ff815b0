// Stand-in for io.realm.FieldAttribute (Realm does not run on the JVM).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
