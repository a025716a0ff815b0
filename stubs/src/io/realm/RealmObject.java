// Stand-in for io.realm.RealmObject (Realm does not run on the JVM): the base class of the app's
// stored models. Storage is done by the krealmextensions stand-in.
package io.realm;

public abstract class RealmObject {
}
