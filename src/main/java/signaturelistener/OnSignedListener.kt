package signaturelistener

/**
 * Told by the signature pad when a stroke starts, when a stroke ends and when the pad is cleared.
 */
interface OnSignedListener {
    fun onStartSigning()

    fun onSigned()

    fun onSignClear()
}
