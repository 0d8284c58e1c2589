package gr.norveto.totalschooldevelopment.fragments;

import androidx.fragment.app.Fragment;

/**
 * Abstract class which is extended by all fragments.
 *
 */

public abstract class BaseFragment extends Fragment {



}
