// Stand-in for io.realm.RealmQuery (Realm does not run on the JVM): collects the conditions of a
// krealmextensions query and tests stored objects against them by reading their fields.
package io.realm

import java.lang.reflect.Field

class RealmQuery<E> internal constructor(private val clazz: Class<E>) {

    // Conditions split at each or(); an object matches when every condition of one group holds.
    private val groups = mutableListOf(mutableListOf<(Any) -> Boolean>())

    fun equalTo(fieldName: String, value: String?): RealmQuery<E> = addEqualTo(fieldName, value)

    fun equalTo(fieldName: String, value: Boolean?): RealmQuery<E> = addEqualTo(fieldName, value)

    fun equalTo(fieldName: String, value: Int): RealmQuery<E> = addEqualTo(fieldName, value)

    fun equalTo(fieldName: String, value: Long): RealmQuery<E> = addEqualTo(fieldName, value)

    /** Case-sensitive substring match; a null field never matches. */
    fun contains(fieldName: String, value: String): RealmQuery<E> {
        val field = fieldOf(fieldName)
        groups.last().add { (field.get(it) as? String)?.contains(value) == true }
        return this
    }

    fun or(): RealmQuery<E> {
        groups.add(mutableListOf())
        return this
    }

    internal fun matches(obj: Any): Boolean = groups.any { group -> group.all { it(obj) } }

    private fun addEqualTo(fieldName: String, value: Any?): RealmQuery<E> {
        val field = fieldOf(fieldName)
        groups.last().add {
            val stored = field.get(it)
            if (stored is Number && value is Number) stored.toLong() == value.toLong() else stored == value
        }
        return this
    }

    private fun fieldOf(fieldName: String): Field = findField(clazz, fieldName)
            ?: throw IllegalArgumentException("Invalid query: field '$fieldName' not found in class '${clazz.simpleName}'.")
}

/** The declared field of that name in the class or one of its superclasses, made accessible. */
private fun findField(clazz: Class<*>, name: String): Field? {
    var c: Class<*>? = clazz
    while (c != null) {
        c.declaredFields.firstOrNull { it.name == name }?.let {
            it.isAccessible = true
            return it
        }
        c = c.superclass
    }
    return null
}
