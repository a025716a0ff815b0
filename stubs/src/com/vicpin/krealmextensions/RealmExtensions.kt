// Stand-in for com.vicpin.krealmextensions (not served): the query and save extensions the app
// calls, over an in-memory store per model class that lives as long as the process. Objects are
// stored and returned as copies, like the unmanaged copies the library hands back.
package com.vicpin.krealmextensions

import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier

private val store = HashMap<Class<*>, MutableList<RealmObject>>()

fun <T : RealmObject> T.queryFirst(): T? = matching { }.firstOrNull()

fun <T : RealmObject> T.queryFirst(query: RealmQuery<T>.() -> Unit): T? = matching(query).firstOrNull()

fun <T : RealmObject> T.queryAll(): List<T> = matching { }

fun <T : RealmObject> T.query(query: RealmQuery<T>.() -> Unit): List<T> = matching(query)

fun <T : RealmObject> T.save() = upsert(listOf(this))

fun <T : RealmObject> T.createOrUpdate() = upsert(listOf(this))

fun <T : RealmObject> Collection<T>.saveAll() = upsert(this)

fun <T : RealmObject> T.delete(query: RealmQuery<T>.() -> Unit) {
    val realmQuery = RealmQuery(javaClass).apply(query)
    synchronized(store) { rowsOf(javaClass).removeAll { realmQuery.matches(it) } }
}

fun <T : RealmObject> T.deleteAll() {
    synchronized(store) { rowsOf(javaClass).clear() }
}

private fun <T : RealmObject> T.matching(query: RealmQuery<T>.() -> Unit): List<T> {
    val realmQuery = RealmQuery(javaClass).apply(query)
    return synchronized(store) { rowsOf(javaClass).filter { realmQuery.matches(it) }.map { copyOf(it) } }
}

/** Replaces the stored row with the same primary key, or appends; classes without a key append. */
private fun upsert(objects: Collection<RealmObject>) {
    synchronized(store) {
        for (obj in objects) {
            val rows = rowsOf(obj.javaClass)
            val key = primaryKeyOf(obj.javaClass)
            val index = if (key == null) -1 else rows.indexOfFirst { key.get(it) == key.get(obj) }
            if (index >= 0) rows[index] = copyOf(obj) else rows.add(copyOf(obj))
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T : RealmObject> rowsOf(clazz: Class<T>): MutableList<T> =
        store.getOrPut(clazz) { mutableListOf() } as MutableList<T>

private fun primaryKeyOf(clazz: Class<*>): Field? =
        instanceFields(clazz).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

private fun <T : RealmObject> copyOf(obj: T): T {
    val copy = obj.javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    instanceFields(obj.javaClass).forEach { it.set(copy, it.get(obj)) }
    return copy
}

private fun instanceFields(clazz: Class<*>): List<Field> {
    val fields = mutableListOf<Field>()
    var c: Class<*>? = clazz
    while (c != null && c != RealmObject::class.java) {
        c.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach {
            it.isAccessible = true
            fields.add(it)
        }
        c = c.superclass
    }
    return fields
}
