package com.lanlatix.weparty.anchor;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int anchor_message_replied = 0x68010000;
  }
}
