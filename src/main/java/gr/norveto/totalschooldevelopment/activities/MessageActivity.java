/*
 * Shows one message thread as a chat and sends new messages into it. onCreate builds the chat list
 * and input through prepareUI, then, if a thread id extra is present, loads that thread's messages
 * into the adapter; a recipient id extra instead makes the first send create a thread. onSubmit
 * either posts to the current thread or creates one and then keeps the returned id, so later sends
 * post to it. Any successful send sets thereIsAChange, which makes leaving the screen return
 * RESULT_OK. onDestroy disposes both request observers.
 */
package gr.norveto.totalschooldevelopment.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.pojos.CreateThreadPojo;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.MessagePojo;
import gr.norveto.totalschooldevelopment.pojos.ThreadPojo;
import gr.norveto.totalschooldevelopment.retrofit.MyOauthInterceptor;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;
import gr.norveto.totalschooldevelopment.utilities.Utilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import timber.log.Timber;

public class MessageActivity extends BaseActivity implements MessageInput.InputListener,
        MessageInput.AttachmentsListener, DateFormatter.Formatter {

    private final String TAG = getClass().getSimpleName();
    public static final String THREAD_ID = "thread_id";
    public static final String RECIPIENT_ID = "recipient_id";
    public static final String RECIPIENT_NAME = "recipient_name";
    public static final String FROM_NOTIF = "from_notif";

    private MessagesList messagesList;
    private MessagesListAdapter<MessagePojo> messagesAdapter;
    private ImageLoader imageLoader;
    private Picasso picasso;

    /**
     * Replaced by the THREAD_ID extra in onCreate or by the id that createThread returns in
     * onSubmit.
     */
    private String threadId = "0";

    private DisposableSingleObserver singleObserverThreadMessages;
    /**
     * Holds the observer of the latest send only; each onSubmit call assigns a new one here.
     */
    private DisposableSingleObserver singleObserverPost;

    /**
     * Set after any successful send and read by onBackPressed to choose the result.
     */
    private boolean thereIsAChange = false;

    /**
     * True while the next send must create the thread; cleared once createThread succeeds.
     */
    private boolean newThreadMessage = false;
    private String recipientId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // Must run before the request below, because its onSuccess writes into messagesAdapter,
        // which prepareUI creates.
        prepareUI();

        Timber.d("showing content: " + TAG);

        if (getIntent().hasExtra(THREAD_ID))
        {
            threadId = getIntent().getStringExtra(THREAD_ID);

            // The request runs on the io scheduler and its result comes back on the main thread,
            // where the adapter may be changed.
            TotalSchoolDevelopment.Companion.getAuthTSDApi().getThreadMessages(GlobalSettings.getSchoolId(), threadId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(singleObserverThreadMessages = new DisposableSingleObserver<DataPojo<ArrayList<MessagePojo>>>() {
                        @Override
                        public void onSuccess(DataPojo<ArrayList<MessagePojo>> arrayListDataPojo) {
                            Timber.d("Succeeded!");
                            // A null or empty list leaves the chat empty.
                            if (arrayListDataPojo.getData() != null && arrayListDataPojo.getData().size() > 0) {

                                Timber.d(arrayListDataPojo.getData().get(0).toString());
                                // The false flag tells ChatKit not to reverse the list, so
                                // messages are added in the order the server returned them.
                                messagesAdapter.addToEnd(arrayListDataPojo.getData(), false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed load is only logged; the screen stays empty.
                            Timber.d("Fail!! Error: " + e);
                        }
                    });
        }

        if (getIntent().hasExtra(RECIPIENT_NAME)) {
            ((TextView)findViewById(R.id.textViewActionBarTitle)).setText(getIntent().getStringExtra(RECIPIENT_NAME));
        }

        // A RECIPIENT_ID extra makes the next send create a thread, whatever THREAD_ID held.
        if (getIntent().hasExtra(RECIPIENT_ID)) {
            newThreadMessage = true;
            recipientId = getIntent().getStringExtra(RECIPIENT_ID);
        }
        // Keeps the shadow view drawn above the chat list.
        findViewById(R.id.viewShadow).bringToFront();
    }

    @Override
    protected void prepareUI() {
        //ActionBar stuff
        findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);
        findViewById(R.id.layoutMenuButton).setVisibility(View.INVISIBLE);

        findViewById(R.id.layoutBack).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutBack).setOnClickListener(view -> onBackPressed());

        MyOauthInterceptor myOauthInterceptor = MyOauthInterceptor.getInstance();
        // The shared interceptor gets the current auth key before being added to the image client
        // below.
        myOauthInterceptor.setAuthKey(GlobalSettings.getAuthKey());

        // Image responses are cached on disk in the app cache directory, with Integer.MAX_VALUE as
        // the size limit in bytes.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(myOauthInterceptor)
                .cache(new Cache(getCacheDir(), Integer.MAX_VALUE))
                .build();

        // Picasso instance for this screen only, fetching through the client above;
        // indicatorsEnabled marks each image with where it was loaded from.
        picasso = new Picasso.Builder(this).downloader(new OkHttp3Downloader(client))
                .indicatorsEnabled(true)
                .build();
        // A placeholder animation shows until the image arrives; payload is ignored.
        imageLoader = (imageView, url, payload) -> {
            picasso.load(url).placeholder(R.drawable.progress_animation).into(imageView);
        };

        // ChatKit compares each message's author id with this id to pick the outgoing or incoming
        // layout.
        String senderId = GlobalSettings.getUserId();
        MessageHolders holders = new MessageHolders()
                .setDateHeaderLayout(R.layout.chatkit_custom_date_header)
                .setIncomingTextLayout(R.layout.chatkit_custom_inc_text_message)
                .setOutcomingTextLayout(R.layout.chatkit_custom_outg_text_message);

        messagesList = findViewById(R.id.messagesList);
        messagesAdapter = new MessagesListAdapter<>(senderId, holders, imageLoader);

        // Date headers get their text from format() below.
        messagesAdapter.setDateHeadersFormatter(this);
        messagesList.setAdapter(messagesAdapter);

        MessageInput input = findViewById(R.id.input);
        input.setInputListener(this);

        Typeface typeface = ResourcesCompat.getFont(this, R.font.neutra2);

        // The custom font is set on the EditText inside ChatKit's MessageInput.
        EditText editText = input.findViewById(R.id.messageInput);
        editText.setTypeface(typeface);
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        if (!newThreadMessage) // if it's just a new message in an existing thread...
        {
            // Sends the trimmed text as a text/plain body to the current threadId.
            TotalSchoolDevelopment.Companion.getAuthTSDApi().postMessage(
                    GlobalSettings.getSchoolId(),
                    threadId,
                    RequestBody.create(MediaType.parse("text/plain"), input.toString().trim()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(singleObserverPost = new DisposableSingleObserver<DataPojo<MessagePojo>>() {
                        @Override
                        public void onSuccess(DataPojo<MessagePojo> messagePojoDataPojo) {
                            Timber.d("Success! We sent a message!");

                            // addToStart puts the newest message at the bottom of the chat, and
                            // true scrolls to it.
                            messagesAdapter.addToStart(messagePojoDataPojo.getData(), true);
                            thereIsAChange = true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e("There was an error :( :" + e);

                            // The error is passed to the BaseActivity handler, tagged with this
                            // screen's name.
                            MessageActivity.this.activityHandleNetworkError(e, "MessageActivity");
                        }
                    });
        } // the new message is the very first message to a thread, so we need another request
        else {
            ArrayList<String> listRecipients = new ArrayList<>(); // just one contact, just one recipient
            listRecipients.add(recipientId);

            // One recipient, the trimmed text and the school id make up the new thread.
            TotalSchoolDevelopment.Companion.getAuthTSDApi().createThread(new CreateThreadPojo(listRecipients, input.toString().trim(), GlobalSettings.getSchoolId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(singleObserverPost = new DisposableSingleObserver<DataPojo<ThreadPojo>>() {
                        @Override
                        public void onSuccess(DataPojo<ThreadPojo> threadPojoDataPojo) {
                            Timber.d("New thread created!");

                            // The thread's last message is the one just sent, so it is shown as
                            // the new entry.
                            messagesAdapter.addToStart(threadPojoDataPojo.getData().getLastMessage(), true);
                            thereIsAChange = true;
                            newThreadMessage = false;
                            threadId = threadPojoDataPojo.getData().getId(); // set the id of the thread
                            // here to make possible multiple message posting, without multiple thread creations
                            getIntent().putExtra(THREAD_ID, threadId);
                            getIntent().removeExtra(RECIPIENT_ID);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e("There was an error :(");

                            MessageActivity.this.activityHandleNetworkError(e, "MessageActivity");
                        }
                    });
        }
        return true;
    }

    @Override
    public void onAddAttachments() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops callbacks from touching views after the screen is gone.
        if (singleObserverPost != null)
            singleObserverPost.dispose();

        if (singleObserverThreadMessages != null)
            singleObserverThreadMessages.dispose();

        // This screen's own Picasso stops its threads with the screen.
        picasso.shutdown();
    }

    @Override
    public void onBackPressed() {
        // After a send, the caller gets RESULT_OK; otherwise back works as usual and the result
        // stays at the default.
        if (thereIsAChange) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        else
            super.onBackPressed();
    }

    @Override
    public String format(Date date) {
        // No date gives no header text.
        if (date == null)
            return null;
        // The date is passed on as epoch milliseconds.
        return Utilities.convertTimeToAnnouncementDate(date.getTime());
    }
}
