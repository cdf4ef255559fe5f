/*
 * Displays one wizard page as an image view whose drawable and background colour both come from
 * the arguments, under the SRC and COLOR keys that WizardFragment fills in for each position.
 */
package jaldanex.gantomcp.colorpiano.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.com.programmer.R;

public class WizardPageFragement extends BaseFragment {
    public static final String SRC = "src";
    public static final String COLOR = "color";

    @Override
    protected void onCreateView(View rootView, LayoutInflater layoutInflater, Bundle savedInstanceState) {
        super.onCreateView(rootView, layoutInflater, savedInstanceState);
        // The root of page_wizard must itself be an ImageView, or this cast fails.
        ImageView resource = (ImageView) rootView;
        resource.setImageResource(getArguments().getInt(SRC));
        rootView.setBackgroundColor(getArguments().getInt(COLOR));
    }

    @Override
    protected int getViewId() {
        return R.layout.page_wizard;
    }
}
