/*
 * Contract for items that report how many grid spans they take at a given position.
 */
package adapter2

interface HeaderItem {

    fun getSpanSize(position: Int): Int

}
