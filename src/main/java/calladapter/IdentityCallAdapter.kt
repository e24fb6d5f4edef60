/*
 * Adapter that hands back the given call itself, unchanged.
 */
package calladapter

import network.call.Call

internal class IdentityCallAdapter<ResponseT> : CallAdapter<ResponseT, Call<ResponseT>> {

    override fun adapt(call: Call<ResponseT>) = call

}
