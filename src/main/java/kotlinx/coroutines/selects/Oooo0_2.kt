/*
 * Holds a late-set OooOo00 that the static OooOooO returns; reading it before it is assigned
 * throws.
 */
package kotlinx.coroutines.selects

class Oooo0_2<R> : o000oOoO_2<R>() {

    lateinit var OooOo00: kotlinx.coroutines.o000oOoO_2<R>

    companion object {
        @JvmStatic
        fun OooOooO(select: Oooo0_2<*>): kotlinx.coroutines.o000oOoO_2<*> = select.OooOo00
    }
}
