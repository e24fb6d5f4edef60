package com.lanlatix.frame.effect.view

// Marker interface.
interface EffectTag
