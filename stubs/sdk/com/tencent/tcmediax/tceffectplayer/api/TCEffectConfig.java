// Stand-in for the Tencent TCEffect player, which no registry serves; keeps settings and plays nothing.
// The player's settings: frame kept at the end, decoder, extra parameters such as the licence key.
package com.tencent.tcmediax.tceffectplayer.api;

import java.util.HashMap;
import java.util.Map;

public class TCEffectConfig {
    public enum CodecType {
        TX_LITEAV_SDK
    }

    public final int freezeFrame;
    public final CodecType codecType;
    public final Map<String, Object> extendMapParams;

    private TCEffectConfig(Builder builder) {
        freezeFrame = builder.freezeFrame;
        codecType = builder.codecType;
        extendMapParams = builder.extendMapParams;
    }

    public static class Builder {
        private int freezeFrame;
        private CodecType codecType = CodecType.TX_LITEAV_SDK;
        private Map<String, Object> extendMapParams = new HashMap<>();

        public Builder setFreezeFrame(int freezeFrame) {
            this.freezeFrame = freezeFrame;
            return this;
        }

        public Builder setCodecType(CodecType codecType) {
            this.codecType = codecType;
            return this;
        }

        public Builder setExtendMapParams(Map<String, ?> params) {
            extendMapParams = new HashMap<>(params);
            return this;
        }

        public TCEffectConfig build() {
            return new TCEffectConfig(this);
        }
    }
}
