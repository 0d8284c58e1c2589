/*
 * Builds navigation menu entries. getMenuPojo maps a FragmentTypes constant to a MenuPojo holding
 * a fixed number, a title string resource, the fragment's simple class name as text, a navigation
 * item id and an icon resource. initializeDefaultMenu collects eleven of these into the default
 * menu. Both methods are static and keep no state, so each call creates new MenuPojo objects.
 */
package gr.norveto.totalschooldevelopment.factories;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.pojos.MenuPojo;

import java.util.ArrayList;

public class MenuFactory {

    /**
     * Returns a new list in display order, which differs from the numbers passed to MenuPojo: News
     * (0) comes first, then DailyProgress (6), ELearning (1), PhotoAlbums (3), Buses (2), and so
     * on through Help (11). MoreFragment is left out, so number 4 never appears in this list.
     */
    public static ArrayList<MenuPojo> initializeDefaultMenu() {
        ArrayList<MenuPojo> defaultMenuPojos = new ArrayList<>();
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.NewsFragment));
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.DailyProgressFragment));
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.ELearningFragment));
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.PhotoAlbumsFragment));
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.BusesFragment));
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.CalendarFragment));
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.ChatkitThreadsFragment));
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.SchoolInfoFragment));
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.SettingsFragment));
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.FinancialsDetailsFragment));
        defaultMenuPojos.add(getMenuPojo(FragmentTypes.HelpFragment));

        return defaultMenuPojos;
    }

    /**
     * A null fragmentType throws NullPointerException at the switch, as switching on a null enum
     * does in Java.
     */
    public static MenuPojo getMenuPojo(FragmentTypes fragmentType) {
        MenuPojo menuPojo;

        switch (fragmentType) {
            case NewsFragment:
                menuPojo = new MenuPojo(0, R.string.title_news, "NewsFragment", R.id.navigation_news, R.mipmap.announcements);
                break;
            case ELearningFragment:
                menuPojo = new MenuPojo(1, R.string.title_elearning, "ELearningFragment", R.id.navigation_elearning, R.mipmap.e_learning);
                break;
            case BusesFragment:
                menuPojo = new MenuPojo(2, R.string.title_buses, "BusesFragment", R.id.navigation_buses, R.mipmap.bus_black);
                break;
            case PhotoAlbumsFragment:
                menuPojo = new MenuPojo(3, R.string.title_photos, "PhotoAlbumsFragment", R.id.navigation_photos, R.mipmap.photo_black);
                break;
            case MoreFragment:
                menuPojo = new MenuPojo(4, R.string.title_more, "MoreFragment", R.id.navigation_more, R.mipmap.more);
                break;
            case CalendarFragment:
                menuPojo = new MenuPojo(5, R.string.title_calendar, "CalendarFragment", R.id.navigation_calendar, R.mipmap.calendar_black);
                break;
            case DailyProgressFragment:
                menuPojo = new MenuPojo(6, R.string.title_daily_progress, "DailyProgressFragment", R.id.navigation_daily_progress, R.mipmap.daily_progress_v2);
                break;
            case ChatkitThreadsFragment:
                menuPojo = new MenuPojo(7, R.string.title_messages, "ChatkitThreadsFragment", R.id.navigation_messages, R.mipmap.messages);
                break;
            case SchoolInfoFragment:
                menuPojo = new MenuPojo(8, R.string.title_school_info, "SchoolInfoFragment", R.id.navigation_school_info, R.mipmap.school);
                break;
            case SettingsFragment:
                menuPojo = new MenuPojo(9, R.string.title_settings, "SettingsFragment", R.id.navigation_settings, R.mipmap.settings_black);
                break;
            case FinancialsDetailsFragment:
                // Unlike every other case, this icon comes from the drawable resources rather than
                // mipmap.
                menuPojo = new MenuPojo(10, R.string.title_financials, "FinancialsDetailsFragment", R.id.navigation_financials, R.drawable.navigation_financials);
                break;
            case HelpFragment:
                menuPojo = new MenuPojo(11, R.string.title_help, "HelpFragment", R.id.navigation_help, R.mipmap.help_black);
                break;
            // Any FragmentTypes constant without a case above yields null, and
            // initializeDefaultMenu would then add that null to its list.
            default:
                menuPojo = null;
        }

        return menuPojo;
    }
}
