// Stand-in for the TCEffect player's (com.tencent.tcmediax, not served by any registry) provider
// of a dynamic layer's image or text, and the release of what it handed out.
package com.tencent.tcmediax.tceffectplayer.api.mix;

import java.util.List;

public interface IFetchResource {
    void fetchImage(Resource resource, IFetchResourceImgResult result);

    void fetchText(Resource resource, IFetchResourceTxtResult result);

    void releaseResource(List<Resource> resources);
}
