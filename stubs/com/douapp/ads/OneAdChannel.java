// Stand-in for OneSDK's ad channel type.
package com.douapp.ads;

public interface OneAdChannel {
}
