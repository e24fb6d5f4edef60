package com.lanlatix.weparty.module.eldevia.data

/**
 * The answer of the mic-grab match request (match/mic_grab). The app only passes on whether the
 * call succeeded; it reads none of the answer's fields.
 */
class EldeViaMatchRes
