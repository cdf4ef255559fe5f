/*
 * Shows a swipeable instruction carousel for one device, built from the device's wizard image ids,
 * with a radio-button indicator and a timer that turns one page every five seconds until the last
 * page. The next button opens the device's own fragment, plus the lock dialog in presentation
 * mode. It is visible only while the connected controller is started, and the controller reports
 * start and stop back through this fragment, which registers itself as the controller's listener.
 * The shared Handler carries every automatic page turn and is emptied on detach.
 */
package jaldanex.gantomcp.colorpiano.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.com.programmer.R;

import jaldanex.gantomcp.colorpiano.Device;
import jaldanex.gantomcp.colorpiano.PresentationController;
import jaldanex.gantomcp.colorpiano.fragments.devices.AbsDeviceFragment;
import jaldanex.gantomcp.colorpiano.fragments.dialogs.LockStep1Fragment;
import jaldanex.gantomcp.colorpiano.view.ViewUtils;
import jaldanex.gantomcp.dmx.IController;
import jaldanex.gantomcp.dmx.OnControllerListener;

import java.util.concurrent.TimeUnit;

public class WizardFragment extends AbsDmxFragment implements OnControllerListener {

    /**
     * Delay between automatic page turns: 5 seconds, so 5000 ms.
     */
    private static final long TIME_NEXT = TimeUnit.SECONDS.toMillis(5);

    /**
     * Null until onCreateView assigns it, which is why updateAction checks it before use.
     */
    private TextView mActionButton;

    /**
     * Created in onCreateView; onPageSelected and onDetach clear its queue so that turns do not
     * pile up or outlive the fragment.
     */
    private Handler mHandler;

    @Override
    protected void onConnect(IController controller) {
        super.onConnect(controller);
        // Registering as listener lets the controller's onStart and onStop callbacks refresh the
        // next button's visibility.
        controller.setListener(this);
    }


    @Override
    protected void onCreateView(final View rootView, LayoutInflater layoutInflater, Bundle savedInstanceState) {
        super.onCreateView(rootView, layoutInflater, savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must carry a Device under ARG_DEVICE; its wizard array sets the page
        // count, the indicator count and whether auto-advance runs.
        final Device device = (Device) bundle.getSerializable(AbsDeviceFragment.ARG_DEVICE);
        final int[] wizards = device.getWizard();
        mHandler = new Handler();
        Log.d("坐标测试:","点击前:");
        // Open the device screen right away unless the first-install flag is set
        if (!getActivity().getSharedPreferences("Parameter", Context.MODE_PRIVATE).getBoolean("firstInstall", false)) {
            AbsDeviceFragment fragment = device.createFragment(rootView.getContext());
            fragment.setArguments(getArguments());
            fragment.show(getFragmentManager(), false);
        }
        // In presentation mode the lock dialog is stacked on top of the device screen.
        if (PresentationController.isEnabled(getActivity().getApplicationContext())) {
            LockStep1Fragment.newInstance(device, getArguments()).show(getFragmentManager(), "lock");
        }
        // The click repeats the same open sequence as above, this time on demand: device fragment
        // first, then the lock dialog when presentation mode is on.
        mActionButton = ViewUtils.initActionButton(rootView, R.string.label_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("坐标测试:","点击后:");
                AbsDeviceFragment fragment = device.createFragment(v.getContext());
                 fragment.setArguments(getArguments());
                fragment.show(getFragmentManager(), false);
                if (PresentationController.isEnabled(getActivity().getApplicationContext())) {
                    LockStep1Fragment.newInstance(device, getArguments()).show(getFragmentManager(), "lock");
                }
            }
        });
        // Sets the initial visibility from the controller connected now; a null controller gives
        // INVISIBLE.
        updateAction(getController());
        final ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return wizards.length;
            }

            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                WizardPageFragement fragment = new WizardPageFragement();
                Resources resources = rootView.getContext().getResources();
                // Every page but the last gets the start colour; with 3 pages, positions 0 and 1
                // use wizard_start and position 2 uses wizard_end.
                int color = position < getCount() - 1 ? resources.getColor(R.color.wizard_start) : resources.getColor(R.color.wizard_end);
                Bundle args = new Bundle();
                args.putInt(WizardPageFragement.SRC, wizards[position]);
                args.putInt(WizardPageFragement.COLOR, color);
                fragment.setArguments(args);
                return fragment;
            }
        });
        final RadioGroup indicator = (RadioGroup) rootView.findViewById(R.id.indicator);
        // Inflates one indicator button per page, so child index i matches pager position i, which
        // onPageSelected relies on.
        for (int i = 0; i < wizards.length; i++) {
            layoutInflater.inflate(R.layout.button_indicator, indicator);
        }
        if (wizards.length > 0) {
            CompoundButton button = (CompoundButton) indicator.getChildAt(0);
            button.setChecked(true);
        }
        // With a single page there is nowhere to advance, so the first timer starts only with two
        // or more pages.
        if (wizards.length > 1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(1);
                }
            }, TIME_NEXT);
        }

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                CompoundButton button = (CompoundButton) indicator.getChildAt(position);
                button.setChecked(true);
                // Marks the group selected only on the last page, for example position 2 of 3.
                indicator.setSelected(position == wizards.length - 1);
                // Cancels any pending turn so that a manual swipe restarts the five-second wait
                // instead of stacking timers.
                mHandler.removeCallbacksAndMessages(null);
                // A next turn is posted only while the fragment is visible and a later page
                // exists; with 3 pages, selecting position 1 schedules position 2, and selecting
                // position 2 schedules nothing.
                if (isVisible() && position + 1 < wizards.length) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pager.setCurrentItem(position + 1);
                        }
                    }, TIME_NEXT);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDetach() {
        // Drops pending turns so that no runnable moves the pager after the fragment leaves its
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    private void updateAction(IController controller) {
        if (mActionButton != null) {
            // INVISIBLE rather than GONE keeps the button's layout space while it is hidden.
            mActionButton.setVisibility(controller != null && controller.isStarted() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onPreShow(FragmentTransaction transaction) {
        // Animations are set before replace so they apply to it; the second pair plays when the
        // transaction is popped back.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        // Replaces whatever occupies device_container and tags this fragment with its simple class
        // name.
        transaction.replace(R.id.device_container, this, getClass().getSimpleName());
    }

    @Override
    public void onRemove(FragmentTransaction transaction) {
        super.onRemove(transaction);
        // Looks up a fragment by the pager id in this fragment's manager and detaches it within
        // the same transaction as the removal.
        Fragment fragment =  getFragmentManager().findFragmentById(R.id.pager);
        if(fragment != null) {
            transaction.detach(fragment);
        }
    }

    @Override
    public void onStart(IController controller) {
        updateAction(controller);
    }

    @Override
    public void onStop(IController controller) {
        updateAction(controller);
    }

    @Override
    protected int getViewId() {
        return R.layout.instruction;
    }
}
