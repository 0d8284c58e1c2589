/*
 * Inflates a fixed placeholder layout and nothing else: it requests no data, keeps no state, and
 * its prepareUI does nothing.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.norveto.totalschooldevelopment.R;

public class ComingSoonFragment extends BaseMainFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coming_soon, container, false);
    }

    void prepareUI() {
        // nothing to do here
    }
}
