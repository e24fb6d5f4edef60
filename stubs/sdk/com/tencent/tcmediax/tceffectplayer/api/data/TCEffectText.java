// Stand-in for the TCEffect player's (com.tencent.tcmediax, not served by any registry) styled
// text of a dynamic layer: text, colour, alignment (0 left, 1 centre, 2 right), font style.
package com.tencent.tcmediax.tceffectplayer.api.data;

public class TCEffectText {
    public String text;
    public int color;
    public int alignment;
    public String fontStyle;
}
