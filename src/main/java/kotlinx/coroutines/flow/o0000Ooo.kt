/*
 * Declares o0000Ooo as a memberless implementation of OooO0OO_2 over Any?.
 */
package kotlinx.coroutines.flow

class o0000Ooo : OooO0OO_2<Any?>
