package jaldanex.gantomcp.colorpiano.fragments;

import com.com.programmer.R;

/**
 * Shown while the app starts.
 */
public class SplashFragment extends BaseFragment {

    @Override
    protected int getViewId() {
        return R.layout.splash;
    }
}
