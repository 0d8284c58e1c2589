/*
 * Displays the current school's contact details. Each refreshData requests the school info for
 * GlobalSettings.getSchoolId() on the io scheduler, then on the main thread fills the seven bound
 * text views and turns the phone, website and email into tappable links. Network errors hide the
 * progress bar and are passed to the inherited handleNetworkError.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.School;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class SchoolInfoFragment extends BaseMainFragment {

    @BindView(R.id.textViewSchoolName)
    TextView textViewSchoolName;
    @BindView(R.id.textViewAddress)
    TextView textViewAddress;
    @BindView(R.id.textViewCity)
    TextView textViewCity;
    @BindView(R.id.textViewPostcode)
    TextView textViewPostcode;
    @BindView(R.id.textViewPhone)
    TextView textViewPhone;
    @BindView(R.id.textViewUrl)
    TextView textViewUrl;
    @BindView(R.id.textViewEmail)
    TextView textViewEmail;

    public SchoolInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_school_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First hide new message layout and show default wich is the action bar title
        prepareUI();

        // The request starts after onCreateView has bound the text views, so they are ready when
        // the reply arrives.
        refreshData();
    }

    @Override
    public void refreshData() {
        // The progress bar shown here is hidden in both onSuccess and onError, so every request
        // ends with it hidden.
        ACTIVITY.showProgressBar();
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getSchoolInfo(GlobalSettings.getSchoolId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<School>>() {
                    @Override
                    public void onSuccess(DataPojo<School> schoolPojoDataPojo) {
                        ACTIVITY.hideProgressBar();
                        // A reply with null data leaves the views showing what they held before,
                        // while the progress bar is still hidden.
                        if (schoolPojoDataPojo.getData() != null) {
                            School schoolPojo = schoolPojoDataPojo.getData();
                            textViewSchoolName.setText(schoolPojo.getName());
                            textViewAddress.setText(schoolPojo.getAddress());
                            textViewCity.setText(schoolPojo.getCity());
                            textViewPostcode.setText(schoolPojo.getPostcode());
                            textViewPhone.setText(schoolPojo.getPhoneNumber());
                            // Linkify scans the text already set, so each addLinks call must
                            // follow its setText. The mask limits which patterns become links.
                            Linkify.addLinks(textViewPhone, Linkify.PHONE_NUMBERS);
                            textViewUrl.setText(schoolPojo.getUrl());
                            Linkify.addLinks(textViewUrl, Linkify.WEB_URLS);
                            textViewEmail.setText(schoolPojo.getEmail());
                            Linkify.addLinks(textViewEmail, Linkify.EMAIL_ADDRESSES);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ACTIVITY.hideProgressBar();
                        Timber.e("Error :( = " + e);
                        handleNetworkError(e);
                    }
                });
    }

    /**
     * Shows the action bar title layout and hides the new-message layout, both of which belong to
     * the hosting activity.
     */
    void prepareUI() {
        ACTIVITY.findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
        ACTIVITY.findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);
    }
}
