/*
 * Holds seven party routes in a HashMap built once in init and exposed through routes. Each
 * "/party/..." key maps to one activity or fragment Class.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.party.detail.PartyDetailActivity
import com.lanlatix.weparty.party.eidt.EditPartyActivity
import com.lanlatix.weparty.party.eidt.PartyBannerPreviewActivity
import com.lanlatix.weparty.party.eidt.SelectPartyCoverActivity
import com.lanlatix.weparty.party.square.FamilyPartySquareFragment
import com.lanlatix.weparty.party.square.PartyHomeFragment
import com.lanlatix.weparty.party.square.PartySquareActivity

class RouterInit_module_party : IRouterInit {
    override val routes: Map<String, Class<*>>

    init {
        routes = HashMap<String, Class<*>>().apply {
            put("/party/banner_preview", PartyBannerPreviewActivity::class.java)
            put("/party/party_square", PartySquareActivity::class.java)
            put("/party/party_detail", PartyDetailActivity::class.java)
            put("/party/select_party_cover", SelectPartyCoverActivity::class.java)
            // "/party/party_home" and "/party/family_party_square" give fragments, while the other
            // five keys give activities, so the value type varies within this prefix.
            put("/party/party_home", PartyHomeFragment::class.java)
            put("/party/edit_party", EditPartyActivity::class.java)
            put("/party/family_party_square", FamilyPartySquareFragment::class.java)
        }
    }
}
