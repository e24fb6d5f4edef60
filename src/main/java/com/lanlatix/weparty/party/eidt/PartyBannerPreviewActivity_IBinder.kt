/*
 * Copies the banner URL from the intent extras onto a PartyBannerPreviewActivity.
 */
package com.lanlatix.weparty.party.eidt

import com.lanlatix.frame.router.ArgumentBinder

/**
 * Fills the activity's arguments from its intent extras. */
class PartyBannerPreviewActivity_IBinder : ArgumentBinder {
  public override fun bind(target: Any) {
    val substitute: com.lanlatix.weparty.party.eidt.PartyBannerPreviewActivity = target as com.lanlatix.weparty.party.eidt.PartyBannerPreviewActivity
    // A missing intent or extra leaves the current bannerUrl unchanged.
    substitute.bannerUrl= (substitute.getIntent()?.getStringExtra("extra_banner_url")) ?: substitute.bannerUrl
  }
}
