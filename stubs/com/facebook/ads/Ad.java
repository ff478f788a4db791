// Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt here): an ad as
// its listener sees it.
package com.facebook.ads;

public interface Ad {
}
