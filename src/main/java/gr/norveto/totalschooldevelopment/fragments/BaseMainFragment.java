package gr.norveto.totalschooldevelopment.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import gr.norveto.totalschooldevelopment.factories.FragmentTypes;
import gr.norveto.totalschooldevelopment.ui.main.MainActivity;
import gr.norveto.totalschooldevelopment.utilities.Environment;

import io.reactivex.observers.DisposableSingleObserver;

import timber.log.Timber;

/**
 * Abstract class which is extended by all fragments that need access to the MainActivity
 *
 */

public abstract class BaseMainFragment extends BaseFragment {
    private static final String TAG = "BaseMainFragment";

    /**
     * Instance of MainActivity
     */
    protected MainActivity ACTIVITY;

    /**
     * RxJava observer, disposed when the fragment is destroyed
     */
    protected DisposableSingleObserver singleObserver;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, so handleNetworkError and refreshData can use it before
        // onActivityCreated. A host other than MainActivity throws ClassCastException.
        ACTIVITY = (MainActivity) context;
    }

    /**
     * Method that handles network error. Calls activityHandleNetworkError method of the {@link MainActivity}
     *
     * @param e : Throwable error
     */
    protected void handleNetworkError(Throwable e) {
        ACTIVITY.activityHandleNetworkError(e, TAG);
    }

    /**
     * Default refresh: only stops the refreshing indicator of the activity.
     * Is overridden by fragments that implement a new data request
     */
    public void refreshData() {
        Timber.d("Not implemented in this fragment");
        // The NullPointerException is swallowed, so calling this with no activity does nothing
        // rather than crash.
        try {
            ACTIVITY.setRefreshing(false);
        }catch (NullPointerException e){
        }
    }

    /**
     * Handles onBackPressed for all fragments that extend this class
     * If the selected navigation index is 0, the activity handles it.
     * Else, the MoreFragment is shown when the fragment was opened with the "more" argument,
     * otherwise the initializeNavigationMenu method is called.
     *
     * @return true if option should be handled by Activity, else false
     */
    public boolean onBackPressed() {
        if(ACTIVITY==null){
            Timber.d("Activity is null");
            // Fallback in case the fragment is called before onAttach set the field. If there is
            // still no activity, the caller handles back.
            ACTIVITY = (MainActivity) getActivity();
        }
        if(ACTIVITY == null) return true;
        // On the first navigation index the activity handles back itself.
        if (Environment.INSTANCE.getSelectedNavigationIndex()==0){
            return true;
        }
        if(getArguments()!=null){
            // Fragments opened with a "more" argument go back to MoreFragment; all others, with or
            // without arguments, reset the navigation menu.
            if(getArguments().containsKey("more")){
                ACTIVITY.switchFragment(FragmentTypes.MoreFragment,null, MainActivity.SwitchType.SWITCH_BACK);
            }else{
                ACTIVITY.initializeNavigationMenu();
            }
        }else{
            ACTIVITY.initializeNavigationMenu();
        }
        return false;
    }

    public void switchChild(int childID){
        Timber.d("Not implemented in this fragment");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where no request was ever started.
        if(singleObserver!=null) {
            singleObserver.dispose();
        }
    }
}
