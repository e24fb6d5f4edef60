// Stand-in for the Agora voice SDK's IAudioEffectManager (no registry serves the called API): keeps
// the state of each sound effect; no audio device plays it.
package io.agora.rtc;

import java.util.HashMap;
import java.util.Map;

public class IAudioEffectManager {
    /** Effects started and not stopped: sound id to paused (true) or playing (false). */
    private final Map<Integer, Boolean> effects = new HashMap<>();
    private final Map<Integer, Double> volumes = new HashMap<>();

    public synchronized int playEffect(int soundId, String filePath, int loopCount, double pitch, double pan,
                                       double gain, boolean publish, int startPos) {
        if (filePath == null || filePath.isEmpty()) {
            return -2;
        }
        effects.put(soundId, false);
        volumes.put(soundId, gain);
        return 0;
    }

    public synchronized int pauseEffect(int soundId) {
        if (!effects.containsKey(soundId)) {
            return -1;
        }
        effects.put(soundId, true);
        return 0;
    }

    public synchronized int resumeEffect(int soundId) {
        if (!effects.containsKey(soundId)) {
            return -1;
        }
        effects.put(soundId, false);
        return 0;
    }

    public synchronized int stopEffect(int soundId) {
        effects.remove(soundId);
        volumes.remove(soundId);
        return 0;
    }

    public synchronized int setVolumeOfEffect(int soundId, double volume) {
        if (volume < 0 || volume > 100) {
            return -2;
        }
        volumes.put(soundId, volume);
        return 0;
    }
}
