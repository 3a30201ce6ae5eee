// Stand-in for the welcome-screen library's page fragment (the library is not served): shows one
// page layout.
package com.stephentuso.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IntroPage extends Fragment {
    static IntroPage newInstance(int layoutResId) {
        IntroPage page = new IntroPage();
        Bundle args = new Bundle();
        args.putInt("layout", layoutResId);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt("layout"), container, false);
    }
}
