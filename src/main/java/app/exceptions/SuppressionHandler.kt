/*
 * Finds Throwable's public addSuppressed and getSuppressed methods by reflection once, in a nested
 * object, and calls addSuppressed through that lookup; subclasses may override that call and the
 * c_2 that createStrategy returns.
 */
package app.exceptions

import j8.b_2
import j8.c_2
import v7.l_2

abstract class SuppressionHandler {

    object SuppressedMethods {

        val addSuppressedMethod =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "addSuppressed" &&
                        l_2.X(method.parameterTypes) == Throwable::class.java
            }

        val getSuppressedMethod =
            Throwable::class.java.methods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
    }

    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        // If no matching method was found, nothing is invoked.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): c_2 {
        return b_2()
    }
}
