// Stand-in for the Tencent TCEffect player, which no registry serves; keeps settings and plays nothing.
// The player's constants: how the effect is scaled into its view.
package com.tencent.tcmediax.tceffectplayer.api;

public class TCEffectPlayerConstant {
    public enum ScaleType {
        FIT_XY,
        FIT_CENTER,
        CENTER_CROP
    }
}
