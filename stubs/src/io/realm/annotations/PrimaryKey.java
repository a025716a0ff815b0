// Stand-in for io.realm.annotations.PrimaryKey (Realm does not run on the JVM): marks the field
// that the krealmextensions stand-in upserts by.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
