// Stand-in for Meta Audience Network (not served here): what its callbacks receive.
package com.facebook.ads;

public interface Ad {
}
