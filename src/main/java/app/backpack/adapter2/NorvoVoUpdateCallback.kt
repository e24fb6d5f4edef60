/*
 * Declares one method, onUpdate, with no arguments or result, for implementers to supply.
 */
package app.backpack.adapter2

interface NorvoVoUpdateCallback {

    fun onUpdate()

}
