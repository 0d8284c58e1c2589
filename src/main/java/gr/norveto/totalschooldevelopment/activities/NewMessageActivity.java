/*
 * Lists the school's contacts so the user can pick whom to message. prepareUI builds the contact
 * list and reads an optional map from contact id to existing thread id; onCreate then loads the
 * contacts behind a progress bar. Tapping a contact opens MessageActivity on that contact's thread
 * if the map has one, otherwise with the contact's id so the first send creates a thread. When
 * MessageActivity returns, this screen closes and passes RESULT_OK on if the chat reported a
 * change.
 */
package gr.norveto.totalschooldevelopment.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.adapters.ContactsAdapter;
import gr.norveto.totalschooldevelopment.pojos.ContactPojo;
import gr.norveto.totalschooldevelopment.utilities.Constants;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;
import gr.norveto.totalschooldevelopment.utilities.UtilKt;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.RecyclerViewEmptySupport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class NewMessageActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    /**
     * Kept so onDestroy can dispose it and stop callbacks after the screen closes.
     */
    private DisposableSingleObserver<ArrayList<ContactPojo>> singleObserver;
    /**
     * Shared with contactsAdapter and refilled in place, so the adapter always sees the current
     * contacts.
     */
    private ArrayList<ContactPojo> contactPojoArrayList;
    private ContactsAdapter contactsAdapter;

    // Progress bar for whenever we call the webservices
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);

        // Must run first: it assigns progressBar and contactsAdapter, which the lines below and
        // the callbacks use.
        prepareUI();

        Timber.d("showing content: " + TAG);

        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.blue), PorterDuff.Mode.SRC_IN);

        showProgressBar();
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getContacts(GlobalSettings.getSchoolId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<ArrayList<ContactPojo>>() {
                    @Override
                    public void onSuccess(ArrayList<ContactPojo> contactPojos) {
                        hideProgressBar();
                        Timber.d("Success! Got some contacts");

                        // An empty result leaves the list empty, so the no-contacts view stays on
                        // screen.
                        if (contactPojos.size() > 0) {
                            contactPojoArrayList.clear();
                            contactPojoArrayList.addAll(contactPojos);
                            contactsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        Timber.e("Errorrrr :( : " + e);
                        // The error goes to the BaseActivity handler, tagged with this screen's
                        // name.
                        NewMessageActivity.this.activityHandleNetworkError(e, "NewMessageActivity");
                    }
                });
    }

    @Override
    protected void prepareUI() {
        findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);
        findViewById(R.id.layoutMenuButton).setVisibility(View.INVISIBLE);

        ((TextView)findViewById(R.id.textViewActionBarTitle)).setText(UtilKt.string(R.string.title_new_message_to));

        ((TextView)findViewById(R.id.textViewNoContacts)).setText(UtilKt.string(R.string.no_contacts));

        // Keys are contact ids and values are thread ids, as the click handler reads them; with no
        // extra, every contact starts a new thread.
        HashMap<String, String> threadIdUserIdMap = new HashMap<>();

        if (getIntent().hasExtra("threadIdUserIdMap")) {
            // The serializable extra is cast unchecked and copied into the local map captured by
            // the click listener.
            Map<String, String> receivedMap = (Map<String, String>) getIntent().getSerializableExtra("threadIdUserIdMap");
            threadIdUserIdMap.putAll(receivedMap);
        }

        contactPojoArrayList = new ArrayList<>();
        contactsAdapter = new ContactsAdapter(contactPojoArrayList);
        // position indexes contactPojoArrayList, the list the adapter shows.
        contactsAdapter.setOnItemClickListener((position, v) -> {
            if (threadIdUserIdMap.containsKey(contactPojoArrayList.get(position).getId())) { //then an existing thread exists and we must recall it
                Timber.d("It's contained! Let's start the respective thread");
                Intent intentMessageActivity = new Intent(NewMessageActivity.this, MessageActivity.class);
                intentMessageActivity.putExtra(MessageActivity.THREAD_ID, threadIdUserIdMap.get(contactPojoArrayList.get(position).getId()));
                intentMessageActivity.putExtra(MessageActivity.RECIPIENT_NAME, contactPojoArrayList.get(position).getFullName());
                // Started for a result so onActivityResult can close this screen when the chat
                // ends.
                startActivityForResult(intentMessageActivity, Constants.REQUEST_CODE_MESSAGES);
            } else { //else we start a new thread
                Timber.d("It's not contained!");
                Intent intentMessageActivity = new Intent(NewMessageActivity.this, MessageActivity.class);
                intentMessageActivity.putExtra(MessageActivity.RECIPIENT_NAME, contactPojoArrayList.get(position).getFullName());
                intentMessageActivity.putExtra(MessageActivity.RECIPIENT_ID, contactPojoArrayList.get(position).getId());
                startActivityForResult(intentMessageActivity, Constants.REQUEST_CODE_MESSAGES);
            }
        });

        RecyclerViewEmptySupport recyclerViewContacts = findViewById(R.id.recyclerViewContacts);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewContacts.setLayoutManager(layoutManager);
        recyclerViewContacts.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContacts.setAdapter(contactsAdapter);
        recyclerViewContacts.setEmptyView(findViewById(R.id.recyclerViewNoContacts));

        // Assigned last; showProgressBar and hideProgressBar check for null in case they run
        // before this.
        progressBar = findViewById(R.id.progressBar);

    }

    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            // Raises the spinner above the contact list while loading.
            progressBar.bringToFront();
        }
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            // GONE also frees the spinner's layout space.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)
            setResult(Activity.RESULT_OK); // if there is a change, we bubble it up to the caller
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the contacts callback from running after the views are gone.
        if (singleObserver != null)
            singleObserver.dispose();
    }
}
