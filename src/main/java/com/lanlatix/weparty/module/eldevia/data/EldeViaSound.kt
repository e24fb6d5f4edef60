package com.lanlatix.weparty.module.eldevia.data

/**
 * The mic-grab game's sounds, by their file name in the sound pack (a name that no sound directory
 * holds plays nothing).
 */
enum class EldeViaSound(val soundName: String) {
    BUTTON("mic_grab_button.mp3"),
    EVALUATE_SUCCESS("mic_grab_evaluate_success.mp3"),
    EVALUATE_FAIL("mic_grab_evaluate_fail.mp3")
}
