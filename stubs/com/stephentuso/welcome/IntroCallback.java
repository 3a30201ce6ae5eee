// Stand-in for the welcome-screen library's hide callback (the library is not served).
package com.stephentuso.welcome;

public interface IntroCallback {
    void call();
}
