// Stand-in for the welcome-screen library's button wrapper (the library is not served).
package com.stephentuso.welcome;

import android.view.View;

abstract class ButtonConfig {
    final View view;

    ButtonConfig(View view) {
        this.view = view;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    abstract boolean shownAt(int position, IntroTab config);

    void show(int position, IntroTab config) {
        view.setVisibility(shownAt(position, config) ? View.VISIBLE : View.INVISIBLE);
    }
}
