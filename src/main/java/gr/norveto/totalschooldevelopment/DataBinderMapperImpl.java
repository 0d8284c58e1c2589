/*
 * Turns Android layout resource ids and root-view tags into binding objects for the app's layouts,
 * and answers the reverse and name lookups that androidx data binding asks of a mapper. The
 * single-view getDataBinder converts a resource id into a dense local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then reads the view's tag and uses the local number and that tag
 * to pick which binding class to construct. getLayoutId goes the other way, from a tag string to a
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString maps a small property number
 * to its name through InnerBrLookup. All state lives in static tables that are filled once during
 * class initialisation and only read afterwards, and collectDependencies hands back one further
 * mapper.
 */
package gr.norveto.totalschooldevelopment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gr.norveto.totalschooldevelopment.databinding.ActionbarBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.ActivityFullScreenPictureBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.ActivityMainBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.ActivityMapsBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.ActivitySplashBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.ActivityVideoPlayerBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.AppBarMainBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.ChatkitCustomDialogBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.ContentMainBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.CustomDialogConfirmationBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FinancialCategoriesRecyclerviewBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentAlbumsBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentAlbumsVBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentBusesBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentChangeLanguageBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentConfigureMenuBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentElearningDetailBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentFinancialStudentDetailsBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentFinancialsBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentLoginBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentMoreBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentNewsBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentNewsBindingLandImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentPhotosBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentSettingsBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentThreadsChatkitBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.FragmentVideosBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewFinancialItemBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowAlbumBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowFilesBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowFinanceBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowMoreBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowPicturesBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowVehicleBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.RowMenuConfigureBindingImpl;
import gr.norveto.totalschooldevelopment.databinding.ViewpagerFullScreenImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A DataBinderMapper subclass whose four lookup methods must agree with each other: every layout
 * named here needs a local number, a row in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view
 * getDataBinder and a tag entry in InnerLayoutIdLookup, or the lookups disagree about which
 * layouts this mapper owns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 has to
   * stay free to mean that a resource id belongs to none of these layouts; each constant is both a
   * table value and a switch label, so the numbers must stay distinct.
   */
  private static final int LAYOUT_ACTIONBAR = 1;

  private static final int LAYOUT_ACTIVITYFULLSCREENPICTURE = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMAPS = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 6;

  private static final int LAYOUT_APPBARMAIN = 7;

  private static final int LAYOUT_CHATKITCUSTOMDIALOG = 8;

  private static final int LAYOUT_CONTENTMAIN = 9;

  private static final int LAYOUT_CUSTOMDIALOGCONFIRMATION = 10;

  private static final int LAYOUT_FINANCIALCATEGORIESRECYCLERVIEW = 11;

  /**
   * fragment_albums and fragment_albums_v are separate layouts with separate numbers (12 and 13)
   * and separate binding classes, so a change to one does not carry over to the other.
   */
  private static final int LAYOUT_FRAGMENTALBUMS = 12;

  private static final int LAYOUT_FRAGMENTALBUMSV = 13;

  private static final int LAYOUT_FRAGMENTBUSES = 14;

  private static final int LAYOUT_FRAGMENTCHANGELANGUAGE = 15;

  private static final int LAYOUT_FRAGMENTCONFIGUREMENU = 16;

  private static final int LAYOUT_FRAGMENTELEARNINGDETAIL = 17;

  private static final int LAYOUT_FRAGMENTFINANCIALSTUDENTDETAILS = 18;

  private static final int LAYOUT_FRAGMENTFINANCIALS = 19;

  private static final int LAYOUT_FRAGMENTLOGIN = 20;

  private static final int LAYOUT_FRAGMENTMORE = 21;

  /**
   * This single number stands for both tag variants of fragment_news: the switch case for 22 tells
   * the default and landscape versions apart by tag.
   */
  private static final int LAYOUT_FRAGMENTNEWS = 22;

  private static final int LAYOUT_FRAGMENTPHOTOS = 23;

  private static final int LAYOUT_FRAGMENTSETTINGS = 24;

  private static final int LAYOUT_FRAGMENTTHREADSCHATKIT = 25;

  private static final int LAYOUT_FRAGMENTVIDEOS = 26;

  private static final int LAYOUT_RECYCLERVIEWFINANCIALITEM = 27;

  private static final int LAYOUT_RECYCLERVIEWROWALBUM = 28;

  private static final int LAYOUT_RECYCLERVIEWROWFILES = 29;

  private static final int LAYOUT_RECYCLERVIEWROWFINANCE = 30;

  private static final int LAYOUT_RECYCLERVIEWROWMORE = 31;

  private static final int LAYOUT_RECYCLERVIEWROWPICTURES = 32;

  private static final int LAYOUT_RECYCLERVIEWROWVEHICLE = 33;

  private static final int LAYOUT_ROWMENUCONFIGURE = 34;

  /**
   * 35 is the highest local number, and it matches both the count of put calls below and the
   * initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_VIEWPAGERFULLSCREENIMAGE = 35;

  /**
   * Maps resource ids, which are large and scattered ints, onto the dense range 1 to 35 that the
   * switch in getDataBinder uses; its capacity of 35 is one slot per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // The static block runs once, when the class is initialised, so the table is complete before
    // any getDataBinder call can read it; a layout left out here makes getDataBinder return null
    // for it even though a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar, LAYOUT_ACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_picture, LAYOUT_ACTIVITYFULLSCREENPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maps, LAYOUT_ACTIVITYMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chatkit_custom_dialog, LAYOUT_CHATKITCUSTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_confirmation, LAYOUT_CUSTOMDIALOGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.financial_categories_recyclerview, LAYOUT_FINANCIALCATEGORIESRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_albums, LAYOUT_FRAGMENTALBUMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_albums_v, LAYOUT_FRAGMENTALBUMSV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buses, LAYOUT_FRAGMENTBUSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_language, LAYOUT_FRAGMENTCHANGELANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configure_menu, LAYOUT_FRAGMENTCONFIGUREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_elearning_detail, LAYOUT_FRAGMENTELEARNINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financial_student_details, LAYOUT_FRAGMENTFINANCIALSTUDENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_financials, LAYOUT_FRAGMENTFINANCIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    // Only one row for fragment_news, because both the default and the landscape files share the
    // same R.layout id; which of the two was inflated can only be read from the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photos, LAYOUT_FRAGMENTPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_threads_chatkit, LAYOUT_FRAGMENTTHREADSCHATKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videos, LAYOUT_FRAGMENTVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_financial_item, LAYOUT_RECYCLERVIEWFINANCIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_row_album, LAYOUT_RECYCLERVIEWROWALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_row_files, LAYOUT_RECYCLERVIEWROWFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_row_finance, LAYOUT_RECYCLERVIEWROWFINANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_row_more, LAYOUT_RECYCLERVIEWROWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_row_pictures, LAYOUT_RECYCLERVIEWROWPICTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_row_vehicle, LAYOUT_RECYCLERVIEWROWVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_menu_configure, LAYOUT_ROWMENUCONFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_full_screen_image, LAYOUT_VIEWPAGERFULLSCREENIMAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which the next test treats as not handled by this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids from the table go further, so views from layouts this mapper does not know need no
    // tag at all.
    if(localizedLayoutId > 0) {
      // The tag encodes which layout file produced the view; the switch below needs it as well as
      // the resource id, because one id can stand for more than one file.
      final Object tag = view.getTag();
      if(tag == null) {
        // A table layout whose root view has no tag cannot be matched to a binding class, so this
        // fails hard instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through to the next
      // one, and values 1 to 35 all have a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBAR: {
          // The literal string is the receiver of equals, so a tag of any type can be compared
          // without a cast; a tag that is not an equal String falls through to the throw below.
          if ("layout/actionbar_0".equals(tag)) {
            return new ActionbarBindingImpl(component, view);
          }
          // Right layout id but wrong tag, for example a stale or hand-set tag; the message names
          // the expected layout and includes the received value so the mismatch shows up in the
          // trace.
          throw new IllegalArgumentException("The tag for actionbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENPICTURE: {
          if ("layout/activity_full_screen_picture_0".equals(tag)) {
            return new ActivityFullScreenPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPS: {
          if ("layout/activity_maps_0".equals(tag)) {
            return new ActivityMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATKITCUSTOMDIALOG: {
          if ("layout/chatkit_custom_dialog_0".equals(tag)) {
            return new ChatkitCustomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chatkit_custom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new ContentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGCONFIRMATION: {
          if ("layout/custom_dialog_confirmation_0".equals(tag)) {
            return new CustomDialogConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FINANCIALCATEGORIESRECYCLERVIEW: {
          if ("layout/financial_categories_recyclerview_0".equals(tag)) {
            return new FinancialCategoriesRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for financial_categories_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMS: {
          if ("layout/fragment_albums_0".equals(tag)) {
            return new FragmentAlbumsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_albums is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMSV: {
          if ("layout/fragment_albums_v_0".equals(tag)) {
            return new FragmentAlbumsVBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_albums_v is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSES: {
          if ("layout/fragment_buses_0".equals(tag)) {
            return new FragmentBusesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGELANGUAGE: {
          if ("layout/fragment_change_language_0".equals(tag)) {
            return new FragmentChangeLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGUREMENU: {
          if ("layout/fragment_configure_menu_0".equals(tag)) {
            return new FragmentConfigureMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configure_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELEARNINGDETAIL: {
          if ("layout/fragment_elearning_detail_0".equals(tag)) {
            return new FragmentElearningDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_elearning_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCIALSTUDENTDETAILS: {
          if ("layout/fragment_financial_student_details_0".equals(tag)) {
            return new FragmentFinancialStudentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financial_student_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINANCIALS: {
          if ("layout/fragment_financials_0".equals(tag)) {
            return new FragmentFinancialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_financials is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        // fragment_news is the one case that accepts two tags, each paired with its own binding
        // class.
        case  LAYOUT_FRAGMENTNEWS: {
          // The default layout file is tested first; the two strings differ in their prefix, so
          // the order does not change which one matches.
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          // A tag beginning with "layout-land/" marks the landscape version of the file, which
          // gets FragmentNewsBindingLandImpl instead of FragmentNewsBindingImpl.
          if ("layout-land/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingLandImpl(component, view);
          }
          // Reached when the tag matches neither variant, for example
          // "layout-port/fragment_news_0".
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOS: {
          if ("layout/fragment_photos_0".equals(tag)) {
            return new FragmentPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHREADSCHATKIT: {
          if ("layout/fragment_threads_chatkit_0".equals(tag)) {
            return new FragmentThreadsChatkitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_threads_chatkit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOS: {
          if ("layout/fragment_videos_0".equals(tag)) {
            return new FragmentVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWFINANCIALITEM: {
          if ("layout/recyclerview_financial_item_0".equals(tag)) {
            return new RecyclerviewFinancialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_financial_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWROWALBUM: {
          if ("layout/recyclerview_row_album_0".equals(tag)) {
            return new RecyclerviewRowAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_row_album is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWROWFILES: {
          if ("layout/recyclerview_row_files_0".equals(tag)) {
            return new RecyclerviewRowFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_row_files is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWROWFINANCE: {
          if ("layout/recyclerview_row_finance_0".equals(tag)) {
            return new RecyclerviewRowFinanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_row_finance is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWROWMORE: {
          if ("layout/recyclerview_row_more_0".equals(tag)) {
            return new RecyclerviewRowMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_row_more is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWROWPICTURES: {
          if ("layout/recyclerview_row_pictures_0".equals(tag)) {
            return new RecyclerviewRowPicturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_row_pictures is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWROWVEHICLE: {
          if ("layout/recyclerview_row_vehicle_0".equals(tag)) {
            return new RecyclerviewRowVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_row_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMENUCONFIGURE: {
          if ("layout/row_menu_configure_0".equals(tag)) {
            return new RowMenuConfigureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_menu_configure is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPAGERFULLSCREENIMAGE: {
          if ("layout/viewpager_full_screen_image_0".equals(tag)) {
            return new ViewpagerFullScreenImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewpager_full_screen_image is invalid. Received: " + tag);
        }
      }
    }
    // Null means that this mapper has no binding for the given layoutId; an id that is known but
    // has a bad or missing tag throws instead and never reaches this line.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] is safe to index because the empty and null arrays were handled above; a null
      // element at index 0 is not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup triggers its class initialisation, so the tag map is
    // built only when a tag lookup is first needed, not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing because HashMap.get returns null for a missing key, and
    // unboxing a null Integer would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 2 gives null; for
    // example, 1 gives "studentFinanceList" and 2 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, sized for its single element, so callers can keep or
    // change it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The one dependency is the base adapters mapper from the androidx data binding library; it is
    // created fresh on each call instead of being cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so its table is filled by JVM class initialisation on first use, which the JVM
   * also makes thread-safe without locks here.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three puts below; the keys are the dense ids 0, 1 and 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all", which, unlike the other two names, is not a property name defined in
      // this file.
      sKeys.put(0, "_all");
      sKeys.put(1, "studentFinanceList");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holder class for the tag-to-resource-id map that getLayoutId reads; like InnerBrLookup it is
   * initialised lazily on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 36 entries, one more than the 35 layouts, because fragment_news has both a default and a
     * landscape tag; the capacity is passed as an initial size, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Every key has to match, character for character, a string that the single-view
      // getDataBinder compares against, so that a tag resolved here also builds a binding there;
      // the trailing "_0" is part of the key.
      sKeys.put("layout/actionbar_0", gr.norveto.totalschooldevelopment.R.layout.actionbar);
      sKeys.put("layout/activity_full_screen_picture_0", gr.norveto.totalschooldevelopment.R.layout.activity_full_screen_picture);
      sKeys.put("layout/activity_main_0", gr.norveto.totalschooldevelopment.R.layout.activity_main);
      sKeys.put("layout/activity_maps_0", gr.norveto.totalschooldevelopment.R.layout.activity_maps);
      sKeys.put("layout/activity_splash_0", gr.norveto.totalschooldevelopment.R.layout.activity_splash);
      sKeys.put("layout/activity_video_player_0", gr.norveto.totalschooldevelopment.R.layout.activity_video_player);
      sKeys.put("layout/app_bar_main_0", gr.norveto.totalschooldevelopment.R.layout.app_bar_main);
      sKeys.put("layout/chatkit_custom_dialog_0", gr.norveto.totalschooldevelopment.R.layout.chatkit_custom_dialog);
      sKeys.put("layout/content_main_0", gr.norveto.totalschooldevelopment.R.layout.content_main);
      sKeys.put("layout/custom_dialog_confirmation_0", gr.norveto.totalschooldevelopment.R.layout.custom_dialog_confirmation);
      sKeys.put("layout/financial_categories_recyclerview_0", gr.norveto.totalschooldevelopment.R.layout.financial_categories_recyclerview);
      sKeys.put("layout/fragment_albums_0", gr.norveto.totalschooldevelopment.R.layout.fragment_albums);
      sKeys.put("layout/fragment_albums_v_0", gr.norveto.totalschooldevelopment.R.layout.fragment_albums_v);
      sKeys.put("layout/fragment_buses_0", gr.norveto.totalschooldevelopment.R.layout.fragment_buses);
      sKeys.put("layout/fragment_change_language_0", gr.norveto.totalschooldevelopment.R.layout.fragment_change_language);
      sKeys.put("layout/fragment_configure_menu_0", gr.norveto.totalschooldevelopment.R.layout.fragment_configure_menu);
      sKeys.put("layout/fragment_elearning_detail_0", gr.norveto.totalschooldevelopment.R.layout.fragment_elearning_detail);
      sKeys.put("layout/fragment_financial_student_details_0", gr.norveto.totalschooldevelopment.R.layout.fragment_financial_student_details);
      sKeys.put("layout/fragment_financials_0", gr.norveto.totalschooldevelopment.R.layout.fragment_financials);
      sKeys.put("layout/fragment_login_0", gr.norveto.totalschooldevelopment.R.layout.fragment_login);
      sKeys.put("layout/fragment_more_0", gr.norveto.totalschooldevelopment.R.layout.fragment_more);
      sKeys.put("layout/fragment_news_0", gr.norveto.totalschooldevelopment.R.layout.fragment_news);
      // The landscape tag maps to the same R.layout.fragment_news id as the default tag above it,
      // so getLayoutId returns one id for both, and getDataBinder later tells them apart by tag.
      sKeys.put("layout-land/fragment_news_0", gr.norveto.totalschooldevelopment.R.layout.fragment_news);
      sKeys.put("layout/fragment_photos_0", gr.norveto.totalschooldevelopment.R.layout.fragment_photos);
      sKeys.put("layout/fragment_settings_0", gr.norveto.totalschooldevelopment.R.layout.fragment_settings);
      sKeys.put("layout/fragment_threads_chatkit_0", gr.norveto.totalschooldevelopment.R.layout.fragment_threads_chatkit);
      sKeys.put("layout/fragment_videos_0", gr.norveto.totalschooldevelopment.R.layout.fragment_videos);
      sKeys.put("layout/recyclerview_financial_item_0", gr.norveto.totalschooldevelopment.R.layout.recyclerview_financial_item);
      sKeys.put("layout/recyclerview_row_album_0", gr.norveto.totalschooldevelopment.R.layout.recyclerview_row_album);
      sKeys.put("layout/recyclerview_row_files_0", gr.norveto.totalschooldevelopment.R.layout.recyclerview_row_files);
      sKeys.put("layout/recyclerview_row_finance_0", gr.norveto.totalschooldevelopment.R.layout.recyclerview_row_finance);
      sKeys.put("layout/recyclerview_row_more_0", gr.norveto.totalschooldevelopment.R.layout.recyclerview_row_more);
      sKeys.put("layout/recyclerview_row_pictures_0", gr.norveto.totalschooldevelopment.R.layout.recyclerview_row_pictures);
      sKeys.put("layout/recyclerview_row_vehicle_0", gr.norveto.totalschooldevelopment.R.layout.recyclerview_row_vehicle);
      sKeys.put("layout/row_menu_configure_0", gr.norveto.totalschooldevelopment.R.layout.row_menu_configure);
      // Last of the 36 entries. A tag added to getDataBinder but not here still builds a binding,
      // but getLayoutId returns 0 for that tag.
      sKeys.put("layout/viewpager_full_screen_image_0", gr.norveto.totalschooldevelopment.R.layout.viewpager_full_screen_image);
    }
  }
}
