/*
 * Shows a help web page in a WebView. onCreateView inflates the layout and lets ButterKnife fill
 * the WebView field. onActivityCreated then loads the help URL into it. The load depends on this
 * order, since the field is only set once binding has run.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.retrofit.TotalSchoolDevelopmentApiKt;

/**
 * Shows the help page of the app.
 */
public class HelpFragment extends BaseMainFragment {

    @BindView(R.id.webviewHelp)
    WebView webviewHelp;

    public HelpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // Fills webviewHelp from the inflated view; without this the load below would hit a null
        // field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the WebView is already bound here.
        webviewHelp.loadUrl(TotalSchoolDevelopmentApiKt.URL_HELP);
    }
}
