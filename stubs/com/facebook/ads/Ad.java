// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never fills.
package com.facebook.ads;

public interface Ad {
}
