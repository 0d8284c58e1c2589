/*
 * Maps a FragmentTypes value to a newly constructed fragment for that screen. getBaseFragment
 * switches on the enum and builds a new instance on every call, keeping nothing between calls, so
 * two calls with the same type return two distinct fragments. Types with no case give null.
 */
package gr.norveto.totalschooldevelopment.factories;

import gr.norveto.totalschooldevelopment.fragments.BaseFragment;
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment;
import gr.norveto.totalschooldevelopment.fragments.CalendarFragment;
import gr.norveto.totalschooldevelopment.fragments.DailyProgressFragment;
import gr.norveto.totalschooldevelopment.fragments.ELearningFragment;
import gr.norveto.totalschooldevelopment.fragments.HelpFragment;
import gr.norveto.totalschooldevelopment.fragments.NewFragment;
import gr.norveto.totalschooldevelopment.fragments.NewsFragment;
import gr.norveto.totalschooldevelopment.fragments.SchoolInfoFragment;
import gr.norveto.totalschooldevelopment.ui.buses.BusesFragment;
import gr.norveto.totalschooldevelopment.ui.chat.ChatkitThreadsFragment;
import gr.norveto.totalschooldevelopment.ui.elearning.details.ELearningDetailFragment;
import gr.norveto.totalschooldevelopment.ui.financials.details.FinancialsStudentDetailsFragment;
import gr.norveto.totalschooldevelopment.ui.financials.list.FinancialStudentListFragment;
import gr.norveto.totalschooldevelopment.ui.media.pictures.album.PhotoAlbumsFragment;
import gr.norveto.totalschooldevelopment.ui.media.pictures.details.PicturesFragment;
import gr.norveto.totalschooldevelopment.ui.media.videos.album.VideoAlbumsFragment;
import gr.norveto.totalschooldevelopment.ui.media.videos.details.VideosFragment;
import gr.norveto.totalschooldevelopment.ui.more.MoreFragment;
import gr.norveto.totalschooldevelopment.ui.settings.SettingsFragment;
import gr.norveto.totalschooldevelopment.ui.settings.changelanguage.ChangeLanguageFragment;
import gr.norveto.totalschooldevelopment.ui.settings.configuremenu.ConfigureMenuFragmentK;

/**
 * FragmentFactory pattern
 */
public class FragmentFactory {
    /**
     * The declared return type is BaseFragment, but the local is a BaseMainFragment, so every
     * class constructed here must extend BaseMainFragment for its assignment to compile.
     */
    public static BaseFragment getBaseFragment(FragmentTypes type) {
        // Starts as null, so an enum value with no case below leaves it unchanged and null is
        // returned. This happens for LoginFragment, NewUserFragment, PasswordRecoveryFragment,
        // MessagesFragment and DashboardFragment.
        BaseMainFragment baseFragment = null;
        // Switching on a null type throws NullPointerException before any case runs.
        switch (type) {
            case BusesFragment:
                baseFragment = new BusesFragment();
                break;
            case NewsFragment:
                baseFragment = new NewsFragment();
                break;
            case NewFragment:
                baseFragment = new NewFragment();
                break;
            case MoreFragment:
                baseFragment = new MoreFragment();
                break;
            case ChatkitThreadsFragment:
                baseFragment = new ChatkitThreadsFragment();
                break;
            case CalendarFragment:
                baseFragment = new CalendarFragment();
                break;
            case HelpFragment:
                baseFragment = new HelpFragment();
                break;
            case ELearningFragment:
                baseFragment = new ELearningFragment();
                break;
            // From here on, several enum names differ from the class they build.
            // ELearningFragmentDetail builds ELearningDetailFragment, ConfigureMenuFragment builds
            // ConfigureMenuFragmentK, and the two Financials types build the student list and
            // student details classes.
            case ELearningFragmentDetail:
                baseFragment = new ELearningDetailFragment();
                break;
            case ConfigureMenuFragment:
                baseFragment = new ConfigureMenuFragmentK();
                break;
            case DailyProgressFragment:
                baseFragment = new DailyProgressFragment();
                break;
            case SettingsFragment:
                baseFragment = new SettingsFragment();
                break;
            case SchoolInfoFragment:
                baseFragment = new SchoolInfoFragment();
                break;
            case FinancialsListFragment:
                baseFragment = new FinancialStudentListFragment();
                break;
            case FinancialsDetailsFragment:
                baseFragment = new FinancialsStudentDetailsFragment();
                break;
            case ChangeLanguageFragment:
                baseFragment = new ChangeLanguageFragment();
                break;
            case VideoAlbumsFragment:
                baseFragment = new VideoAlbumsFragment();
                break;
            case VideosFragment:
                baseFragment = new VideosFragment();
                break;
            case PhotoAlbumsFragment:
                baseFragment = new PhotoAlbumsFragment();
                break;
            case PicturesFragment:
                baseFragment = new PicturesFragment();
                break;
        }

        // Only the twenty types listed above give a fragment; every other value gives null.
        return baseFragment;
    }
}
