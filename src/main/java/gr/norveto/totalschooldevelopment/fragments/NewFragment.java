/*
 * Shows a single announcement. onActivityCreated prepares the action bar, then reads an id from
 * the arguments, and getAnnouncement requests that announcement from the API. On success,
 * fillAnnouncement writes the subject, author, date and time into the bound text views. It then
 * loads the body into the web view, wrapped in an HTML page that sets a bundled font. With no
 * arguments, or with neither id key, nothing is requested and the views keep their layout
 * defaults.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.pojos.AnnouncementPojo;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;
import gr.norveto.totalschooldevelopment.utilities.Utilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;

import timber.log.Timber;

public class NewFragment extends BaseMainFragment {

    /**
     * Holds the runtime class's simple name, so a subclass gets its own name.
     */
    public final String TAG = getClass().getSimpleName();
    @BindView(R.id.textViewAnnouncementAuthor)
    TextView textViewAnnouncementAuthor;
    @BindView(R.id.textViewAnnouncementDate)
    TextView textViewAnnouncementDate;
    @BindView(R.id.textViewAnnouncementSubject)
    TextView textViewAnnouncementSubject;
    @BindView(R.id.textViewAnnouncementTime)
    TextView textViewAnnouncementTime;
    @BindView(R.id.webViewAnnouncementBody)
    WebView webViewAnnouncementBody;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        prepareUI();

        // Without arguments only the action bar is prepared and no request is made.
        if (getArguments() == null)
            return;

        // article_id wins when both keys are present; from_notification is read only when
        // article_id is absent.
        if (getArguments().containsKey("article_id"))
            getAnnouncement(getArguments().getString("article_id"));
        else if (getArguments().containsKey("from_notification"))
            getAnnouncement(getArguments().getString("from_notification"));
    }

    /**
     * Shows the progress bar until the single response or error arrives; the observer is kept in
     * the inherited singleObserver field.
     */
    private void getAnnouncement(String articleID) {

        ACTIVITY.showProgressBar();
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getSingleAnnouncement(GlobalSettings.getSchoolId(), articleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<AnnouncementPojo>>() {
                    @Override
                    public void onSuccess(DataPojo<AnnouncementPojo> response) {
                        ACTIVITY.hideProgressBar();
                        Timber.d("Success!");
                        fillAnnouncement(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ACTIVITY.hideProgressBar();
                        Timber.e("Error :/");
                        handleNetworkError(e);
                    }
                });
    }

    private void fillAnnouncement(AnnouncementPojo announcement) {
        textViewAnnouncementSubject.setText(announcement.getSubject());

        try {
            // The sent time is parsed, then formatted as a date; any exception leaves the date
            // empty instead of stopping the rest of the fill.
            textViewAnnouncementDate.setText(Utilities.convertTimeToAnnouncementDate(Utilities.convertReceivedDate(announcement.getSentAt())));
        } catch (Exception e) {
            textViewAnnouncementDate.setText("");
            e.printStackTrace();
        }
        WebSettings webSettings = webViewAnnouncementBody.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String data = wrapInHtmlPage(announcement.getBodyEncoded());

        webViewAnnouncementBody.loadDataWithBaseURL(null, data, "text/html;charset=UTF-8", null, null);
        textViewAnnouncementAuthor.setText(announcement.getAuthorName());
        try {

            // The same parse as above, formatted as a time; only ParseException is caught here, so
            // any other exception from the conversion propagates.
            textViewAnnouncementTime.setText(Utilities.convertTimeToAnnouncementTime(Utilities.convertReceivedDate(announcement.getSentAt())));
        } catch (ParseException e) {
            textViewAnnouncementTime.setText("");
            e.printStackTrace();
        }


    }

    // Wraps the announcement body in an HTML page that uses the bundled font
    private String wrapInHtmlPage(String incoming) {
        // Declares a font face from the app's assets folder and applies it to the body; the
        // incoming text is placed between pre and post unchanged, so any markup in it is rendered.
        String pre = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/neutra2normal.otf\")}body{font-family: MyFont}</style></head><body>";
        String post = "</body></html>";
        return pre + incoming + post;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the action bar title and hides the layoutNewMessage view in the activity's layout.
     */
    void prepareUI() {
        ACTIVITY.findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
        ACTIVITY.findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);
    }
}
