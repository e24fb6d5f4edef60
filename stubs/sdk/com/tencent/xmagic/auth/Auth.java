// Stand-in for Tencent XMagic's licence auth class (no registry serves the beauty-effect SDK): App only loads it at start to warm the SDK up; there is nothing to load here.
package com.tencent.xmagic.auth;

public final class Auth {
    private Auth() {
    }
}
