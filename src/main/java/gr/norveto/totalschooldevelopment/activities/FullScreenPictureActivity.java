/*
 * Shows the photos passed in the launching intent as a swipeable full-screen pager that opens at a
 * given index, with a page counter, overlay buttons that a tap shows or hides, and a fling that
 * closes the screen. Download and share both load the current photo's bitmap through Picasso into
 * a Target. The Target writes a JPEG on a background thread, through MediaStore on Android 10 and
 * later or into a DCIM folder on older versions, then hands the file to a viewer chooser or a
 * share chooser. globalPosition is shared state: it is set from the intent, updated on each page
 * change and read when saving.
 */
package gr.norveto.totalschooldevelopment.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.adapters.FullScreenImageAdapter;
import gr.norveto.totalschooldevelopment.pojos.Photo;
import gr.norveto.totalschooldevelopment.utilities.MyFileProvider;
import gr.norveto.totalschooldevelopment.utilities.Util;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.HackyProblematicViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;

import timber.log.Timber;

public class FullScreenPictureActivity extends BaseActivity {
   private final String TAG = getClass().getSimpleName();

   private HackyProblematicViewPager viewPager;
   private FullScreenImageAdapter fullScreenImageAdapter;
   private ArrayList<Photo> photoArrayList;
   /**
    * Used when the intent has no album_title extra; the title becomes the prefix of every saved
    * file name.
    */
   private String albumTitle = "default";
   /**
    * Index of the photo on screen; saveFile reads it, so it must follow the pager.
    */
   private int globalPosition = 0;
   /**
    * One toast that the save thread reuses; it is rebuilt in prepareUI and holds the context it
    * was made with, so it lives no longer than this screen.
    */
   private Toast mToast;
   /**
    * Picasso holds its targets weakly, so the target of the last save or share is kept here until
    * its bitmap arrives.
    */
   private Target target;
   /**
    * Flipped at the end of each toggle call, as soon as the animations start rather than when they
    * finish.
    */
   private boolean visibleButtons = true;
   @BindView(R.id.btnDownload)
   LinearLayout btnDownload;
   @BindView(R.id.btnShare)
   LinearLayout btnShare;
   @BindView(R.id.btnClose)
   LinearLayout btnClose;


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_full_screen_picture);
      ButterKnife.bind(this);
      Timber.d("showing content: " + TAG);

      // The extras are read before prepareUI, which needs the list and the start index; the
      // arraylist extra must be present, because prepareUI calls size() on the list.
      if (getIntent().hasExtra("position")) {
         globalPosition = getIntent().getIntExtra("position", 0);
      }

      if (getIntent().hasExtra("arraylist")) {
         // Unchecked cast: the extra must hold an ArrayList of Photo.
         photoArrayList = (ArrayList<Photo>) getIntent().getSerializableExtra("arraylist");
      }

      if (getIntent().hasExtra("album_title")) {
         albumTitle = getIntent().getStringExtra("album_title");
      }
      prepareUI();
   }


   @Override
   protected void prepareUI() {
      fullScreenImageAdapter = new FullScreenImageAdapter(this, photoArrayList);
      fullScreenImageAdapter.setOnPhotoTapListener((view, x, y) -> toggleButtonsVisibility());
      // A fling closes the screen, and its direction picks the exit animation: a negative
      // velocityY (upward) slides out through the top, anything else through the bottom.
      fullScreenImageAdapter.setOnSingleFlingListener((e1, e2, velocityX, velocityY) -> {
         finish();
         if (velocityY < 0) {
            overridePendingTransition(0, R.anim.slide_top_out);
         } else {
            overridePendingTransition(0, R.anim.slide_bottom_out);
         }
         return false;
      });

      // Built once with empty text; each caller sets the text before showing it.
      mToast = Toast.makeText(FullScreenPictureActivity.this, "", Toast.LENGTH_LONG);

      viewPager = findViewById(R.id.viewPager);
      viewPager.setAdapter(fullScreenImageAdapter);
      // displaying selected image first
      viewPager.setCurrentItem(globalPosition);
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int i, float v, int i1) {

         }

         @Override
         public void onPageSelected(int i) {
            TextView textViewIndicator = findViewById(R.id.textViewIndicator);
            // One-based counter: index 2 of 5 photos shows "3/5".
            textViewIndicator.setText((i + 1) + "/" + photoArrayList.size());
            globalPosition = i;

         }

         @Override
         public void onPageScrollStateChanged(int i) {

         }
      });
      TextView textViewIndicator = findViewById(R.id.textViewIndicator);
      textViewIndicator.setText((globalPosition + 1) + "/" + photoArrayList.size());


      // Share and download take the same save path and differ only by the flag.
      btnShare.setOnClickListener(view -> saveFile(true));
      btnDownload.setOnClickListener(view -> saveFile(false));
      btnClose.setOnClickListener(view -> {
         Timber.d("Tapped on close");
         finish();
      });

   }

   /**
    * Hiding fades the three buttons out over 300 ms and sets them GONE at the end, so they stop
    * taking taps; showing sets them VISIBLE at the start so the fade-in can be seen.
    */
   private void toggleButtonsVisibility() {
      if (visibleButtons) {
         btnClose.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               btnClose.setVisibility(View.GONE);
            }
         });
         btnDownload.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               btnDownload.setVisibility(View.GONE);
            }
         });
         btnShare.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               btnShare.setVisibility(View.GONE);
            }
         });
      } else {
         btnClose.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
               super.onAnimationStart(animation);
               btnClose.setVisibility(View.VISIBLE);
            }
         });
         btnDownload.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
               super.onAnimationStart(animation);
               btnDownload.setVisibility(View.VISIBLE);
            }
         });
         btnShare.animate().alpha(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
               super.onAnimationStart(animation);
               btnShare.setVisibility(View.VISIBLE);
            }
         });

      }
      visibleButtons = !visibleButtons;
   }


   /**
    * The target is stored in the field in the same expression that hands it to Picasso, so it
    * stays reachable until the bitmap arrives; each call replaces the previous one.
    */
   private void saveFile(boolean share) {
      Picasso.with(this)
            .load(photoArrayList.get(globalPosition).getSrc())
            .into(target = getTarget(albumTitle, globalPosition, this, share));

   }

   private void shareFile(File file) {
      // The file is wrapped in a content URI from the provider, and the read grant lets the
      // receiving app open it.
      Intent shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("image/*");
      shareIntent.putExtra(Intent.EXTRA_STREAM, MyFileProvider.getUriForFile(this, "gr.norveto.totalschooldevelopment.provider", file));
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
   }

   /**
    * The arguments are captured for the background thread. Only onBitmapLoaded acts; a failed load
    * or a placeholder does nothing.
    */
   private Target getTarget(final String albumTitle, final int position, final Context context, final boolean share) {
      return new Target() {

         @Override
         public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

            // Compressing and writing the file run off the main thread.
            new Thread(() -> {

               // Android 10 (Q) and later insert into MediaStore; older versions write straight
               // into external storage.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  try {
                     saveImage(bitmap, albumTitle + " - " + System.currentTimeMillis(), share);
                  } catch (IOException | NullPointerException e) {
                     mToast.setText(R.string.oops_something_went_wrong);
                     mToast.show();
                     Timber.e(e);
                     Timber.e("Album title: " + albumTitle + " position that failed: " + position);
                     e.printStackTrace();
                  }
               } else {
                  String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/TotalSchool";
                  File myDir = new File(root);

                  if (!myDir.exists()) {
                     myDir.mkdirs();
                  }
                  // Separator characters are replaced so the title cannot create subfolders: "A/B"
                  // becomes "A_B - <millis>.jpg".
                  String fileName = albumTitle.replace(File.separatorChar, '_') + " - " + System.currentTimeMillis() + ".jpg";
                  File file = new File(root + "/", fileName);
                  FileOutputStream out;
                  try {
                     // An existing file is reused without being rewritten; with the millisecond
                     // timestamp this can only happen within the same millisecond.
                     if (file.exists()) {
                        if (share) {
                           shareFile(file);
                        } else {
                           openFile(file);
                        }
                     } else {
                        file.createNewFile();
                        out = new FileOutputStream(file);
                        // JPEG quality 80 here; the MediaStore path uses 90.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.flush();
                        out.close();

                        // The scan makes the new file visible to gallery apps; the callback only
                        // logs.
                        MediaScannerConnection.scanFile(FullScreenPictureActivity.this, new String[]{file.getPath()}, null, (path, uri) -> Timber.d("Scanned " + path + ":"));
                        if (share) {
                           shareFile(file);
                        } else {
                           openFile(file);
                        }
                     }

                  } catch (java.io.IOException e) {
                     mToast.setText(R.string.oops_something_went_wrong);
                     mToast.show();
                     Timber.e(e);
                     e.printStackTrace();
                  }
               }
            }).start();


         }

         @Override
         public void onBitmapFailed(Drawable errorDrawable) {

         }

         @Override
         public void onPrepareLoad(Drawable placeHolderDrawable) {

         }
      };
   }

   /**
    * Adds a Pictures entry to MediaStore, writes the JPEG into its stream, then asks Util for a
    * File for that entry and shares or opens it. requireNonNull turns a failed insert or a failed
    * stream open into a NullPointerException, which the caller catches along with IOException. The
    * returned resolver is ignored by the caller.
    */
   private ContentResolver saveImage(Bitmap bitmap, String title, Boolean share) throws IOException, NullPointerException {
      ContentResolver contentResolver = getContentResolver();
      ContentValues values = new ContentValues();
      // The title already carries a timestamp, so each save gets its own display name.
      values.put(MediaStore.MediaColumns.DISPLAY_NAME, title + ".jpg");
      values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
      values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
      Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      OutputStream outputStream = contentResolver.openOutputStream(Objects.requireNonNull(uri));
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
      Objects.requireNonNull(outputStream).close();
      if (share) {
         File file = Util.INSTANCE.fileFromMedia(contentResolver, uri, title + ".jpg");
         shareFile(file);
      } else {
         File file = Util.INSTANCE.fileFromMedia(contentResolver, uri, title + ".jpg");
         openFile(file);
      }

      return contentResolver;
   }

   /**
    * Opens a file using suitable app to view in
    *
    * @param file the file
    */
   private void openFile(File file) {
      Intent myIntent = new Intent();
      myIntent.setAction(Intent.ACTION_VIEW);
      Uri uri = MyFileProvider.getUriForFile(this, "gr.norveto.totalschooldevelopment.provider", file);

      myIntent.setDataAndType(uri, "image/*");
      myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      // Checks that some activity can view the URI before starting the chooser.
      boolean isIntentSafe = getPackageManager().queryIntentActivities(myIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
      if (isIntentSafe) {
         startActivity(Intent.createChooser(myIntent, getString(R.string.open_with)));
      } else {
         // This runs on the save thread, so the toast is posted to the UI thread.
         runOnUiThread(() -> {
            mToast.setText(getString(R.string.no_apps_to_open_file));
            mToast.show();
         });
      }
   }
}
