// Stand-in for OneSDK's game listener interface (the SDK is served by no registry).
package com.douapp.onesdk;

public interface OneGameListener {
    void runOnGLThread(Runnable runnable);

    void runOnJavaThread(Runnable runnable);

    void sendMessage(String methodName, String message);
}
