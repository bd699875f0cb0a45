/*
 * Each function returns a new Session.Key built from the given name, the same way in every case;
 * @JvmStatic lets Java call them as static methods on KeyFactory.
 */
package app.state

object KeyFactory {

    @JvmStatic
    fun key(name: String): Session.Key = Session.Key(name)

    @JvmStatic
    fun keyOf(name: String): Session.Key = Session.Key(name)

    @JvmStatic
    fun keyFor(name: String): Session.Key = Session.Key(name)

    @JvmStatic
    fun namedKey(name: String): Session.Key = Session.Key(name)

    @JvmStatic
    fun createKey(name: String): Session.Key = Session.Key(name)

    @JvmStatic
    fun newKey(name: String): Session.Key = Session.Key(name)

    @JvmStatic
    fun makeKey(name: String): Session.Key = Session.Key(name)

    @JvmStatic
    fun buildKey(name: String): Session.Key = Session.Key(name)

}
