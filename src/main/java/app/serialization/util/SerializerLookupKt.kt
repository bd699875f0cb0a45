/*
 * Each extension first asks the receiver, via c by serial name or d by value, and only on null
 * falls back to f9.c_2 with that name or the value's class plus e().
 */
package app.serialization.util

public fun f9.b_2.findDecodingSerializer(
    decoder: e9.c_2,
    serialName: String?
): b9.a_2<kotlin.Any?> {

    return this.c(decoder, serialName) ?: run {

        f9.c_2.a(
            serialName,
            this.e()
        )
    }
}

public fun f9.b_2.findEncodingSerializer(
    encoder: e9.f_2,
    value: kotlin.Any
): b9.h_2<Any> {

    return this.d(encoder, value)
        ?: run {

            f9.c_2.b(
                value::class,
                this.e()
            )
        }
}
