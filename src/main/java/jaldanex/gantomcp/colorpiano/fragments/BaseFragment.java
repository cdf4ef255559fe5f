/*
 * Base for the app's screens. onCreateView inflates the layout from getViewId, keeps the root view
 * for findViewById and passes it to a hook for subclasses. show opens a transaction, lets
 * onPreShow place the fragment, optionally adds it to the back stack under the simple class name,
 * and commits. onBack does the same through onRemove.
 */
package jaldanex.gantomcp.colorpiano.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.com.programmer.R;

/**
 * A screen of the app: inflates getViewId() and hands the view to the hook onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;

    protected abstract int getViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getViewId(), container, false);
        onCreateView(mRootView, inflater, savedInstanceState);
        return mRootView;
    }

    /**
     * Sets up the inflated view.
     */
    protected void onCreateView(View rootView, LayoutInflater layoutInflater, Bundle savedInstanceState) {
    }

    /**
     * Works only after onCreateView has run; before that mRootView is null and this call throws.
     */
    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void show(FragmentManager manager) {
        show(manager, true);
    }

    public void show(FragmentManager manager, boolean addToBackStack) {
        FragmentTransaction transaction = manager.beginTransaction();
        onPreShow(transaction);
        if (addToBackStack) {
            // The back stack entry is named after the simple class name, so every screen of one
            // class uses the same entry name.
            transaction.addToBackStack(getClass().getSimpleName());
        }
        transaction.commit();
    }

    /**
     * Puts the fragment in the transaction: by default it replaces the content of container.
     */
    protected void onPreShow(FragmentTransaction transaction) {
        // Replacing removes whatever fragment the container held, so one screen at a time shows in
        // it.
        transaction.replace(R.id.container, this);
    }

    /**
     * Removes the fragment.
     */
    public void onBack() {
        // Uses the manager the fragment was added to. The removal is committed without a back
        // stack entry.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        onRemove(transaction);
        transaction.commit();
    }

    public void onRemove(FragmentTransaction transaction) {
        transaction.remove(this);
    }
}
