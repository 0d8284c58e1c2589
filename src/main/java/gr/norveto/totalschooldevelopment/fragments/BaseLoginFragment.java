package gr.norveto.totalschooldevelopment.fragments;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import gr.norveto.totalschooldevelopment.activities.LoginActivity;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Abstract class that is extended by the fragments of the LoginActivity
 *
 */

public abstract class BaseLoginFragment extends BaseFragment{

    /**
     * Instance of the LoginActivity
     */
    protected LoginActivity ACTIVITY;

    /**
     * RxJava observer, disposed when the fragment is destroyed
     */
    protected DisposableSingleObserver singleObserver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ACTIVITY is only set here, so getApplicationContext() before this point throws
        // NullPointerException. The cast fails if the host is not a LoginActivity.
        ACTIVITY = (LoginActivity) getActivity();
    }


    /**
     * @return : application context
     */
    public Context getApplicationContext() {
        return ACTIVITY.getApplicationContext();
    }

    /**
     * Abstract method in which every fragment decides what has to be done when the phone's back button is pressed.
     */
    public abstract boolean onBackPressed();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer may never have been assigned, so it is checked before disposing to stop
        // pending callbacks reaching a destroyed fragment.
        if(singleObserver!=null) {
            singleObserver.dispose();
        }
    }


}
