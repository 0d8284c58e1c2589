/*
 * Supplies the fixed default navigation menu and maps each menu entry to a localized title, an
 * icon resource and a navigation destination id. All three mapping methods switch only on the
 * entry's fragmentType, so the numeric first argument of MenuEntry plays no part in them. Each
 * mapping has its own fallback: "no_title", the settings icon, or 0. A fragment type added to the
 * menu without a branch in each when silently gets that fallback. For example,
 * DailyProgressFragment resolves to title_daily_progress, daily_progress_v2 and
 * navigation_daily_progress.
 */
package gr.norveto.totalschooldevelopment.factories

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.pojos.MenuEntry
import gr.norveto.totalschooldevelopment.utilities.string

/**
 * Used to execute all the necessary functionalities for the {@link MenuEntry} class
 *
 */
object MenuFactoryK {

    /**
     * Twelve entries numbered 0 to 11 in display order; MoreFragment, ConfigureMenuFragment and
     * ChangeLanguageFragment are not among them, although the mappers below handle some of them.
     */
    private val menuEntries = arrayListOf(
        MenuEntry(0,     FragmentTypes.NewsFragment),
        MenuEntry(1, FragmentTypes.DailyProgressFragment),
        MenuEntry(2, FragmentTypes.ELearningFragment),
        MenuEntry(3, FragmentTypes.PhotoAlbumsFragment),
        MenuEntry(4, FragmentTypes.BusesFragment),
        MenuEntry(5, FragmentTypes.CalendarFragment),
        MenuEntry(6, FragmentTypes.ChatkitThreadsFragment),
        MenuEntry(7, FragmentTypes.FinancialsDetailsFragment),
        MenuEntry(8, FragmentTypes.VideoAlbumsFragment),
        MenuEntry(9, FragmentTypes.SchoolInfoFragment),
        MenuEntry(10, FragmentTypes.SettingsFragment),
        MenuEntry(11, FragmentTypes.HelpFragment)
    )

    fun initializeDefaultMenu(): ArrayList<MenuEntry> {
        // Returns the same list instance on every call, not a copy, so a caller that adds, removes
        // or reorders entries changes what every later call sees.
        return menuEntries
    }

    /**
     * Resolves the localized title for the entry's fragment type; any type not listed falls back
     * to the literal "no_title".
     */
    fun getFragmentTypeTitle(menuEntry: MenuEntry): String {
        // Besides the default entries, this also titles MoreFragment, ConfigureMenuFragment and
        // ChangeLanguageFragment.
        return when (menuEntry.fragmentType) {
            FragmentTypes.NewsFragment          -> string(R.string.title_news)
            FragmentTypes.ELearningFragment    -> string(R.string.title_elearning)
            FragmentTypes.BusesFragment         -> string(R.string.title_buses)
            FragmentTypes.PhotoAlbumsFragment -> string(R.string.title_photos)
            FragmentTypes.MoreFragment -> string(R.string.title_more)
            FragmentTypes.CalendarFragment     -> string(R.string.title_calendar)
            FragmentTypes.DailyProgressFragment -> string(R.string.title_daily_progress)
            FragmentTypes.ChatkitThreadsFragment -> string(R.string.title_messages)
            FragmentTypes.SchoolInfoFragment -> string(R.string.title_school_info)
            FragmentTypes.SettingsFragment      -> string(R.string.title_settings)
            FragmentTypes.FinancialsDetailsFragment -> string(R.string.title_financials)
            FragmentTypes.HelpFragment          -> string(R.string.title_help)
            FragmentTypes.ConfigureMenuFragment -> string(R.string.title_configure_menu)
            FragmentTypes.ChangeLanguageFragment -> string(R.string.title_change_language)
            FragmentTypes.VideoAlbumsFragment -> string(R.string.title_videos)
            else -> "no_title"
        }
    }

    /**
     * SettingsFragment has no branch here, so it reaches the else and gets the settings icon by
     * fallback, as does any other unlisted type; mipmap and drawable ids are both plain Int
     * resource ids.
     */
    fun getFragmentTypePicture(menuEntry: MenuEntry): Int {
        return when (menuEntry.fragmentType) {
            FragmentTypes.NewsFragment          -> R.mipmap.announcements
            FragmentTypes.ELearningFragment     -> R.mipmap.e_learning
            FragmentTypes.BusesFragment         -> R.mipmap.bus_black
            FragmentTypes.PhotoAlbumsFragment   -> R.mipmap.photo_black
            FragmentTypes.MoreFragment          -> R.mipmap.more
            FragmentTypes.CalendarFragment      -> R.drawable.calendar
            FragmentTypes.DailyProgressFragment -> R.mipmap.daily_progress_v2
            FragmentTypes.ChatkitThreadsFragment -> R.mipmap.messages
            FragmentTypes.SchoolInfoFragment -> R.mipmap.school
            FragmentTypes.FinancialsDetailsFragment -> R.drawable.navigation_financials
            FragmentTypes.HelpFragment           -> R.mipmap.help_black
            FragmentTypes.ConfigureMenuFragment  -> R.mipmap.list
            FragmentTypes.ChangeLanguageFragment -> R.drawable.ic_baseline_language_24
            FragmentTypes.VideoAlbumsFragment -> R.mipmap.video_black
            else -> R.mipmap.settings_black
        }
    }

    /**
     * ConfigureMenuFragment and ChangeLanguageFragment have no branch, so they return 0 rather
     * than an R.id value.
     */
    fun navigationId(menuEntry: MenuEntry): Int {
        return when (menuEntry.fragmentType) {
            FragmentTypes.NewsFragment         -> R.id.navigation_news
            FragmentTypes.ELearningFragment    -> R.id.navigation_elearning
            FragmentTypes.BusesFragment   -> R.id.navigation_buses
            FragmentTypes.CalendarFragment       ->  R.id.navigation_calendar
            FragmentTypes.VideoAlbumsFragment       -> R.id.navigation_videos
            FragmentTypes.PhotoAlbumsFragment   -> R.id.navigation_photos
            FragmentTypes.DailyProgressFragment -> R.id.navigation_daily_progress
            FragmentTypes.ChatkitThreadsFragment -> R.id.navigation_messages
            FragmentTypes.SchoolInfoFragment -> R.id.navigation_school_info
            FragmentTypes.MoreFragment            -> R.id.navigation_more
            FragmentTypes.FinancialsDetailsFragment -> R.id.navigation_financials
            FragmentTypes.HelpFragment      -> R.id.navigation_help
            FragmentTypes.SettingsFragment       ->     R.id.navigation_settings
            else -> 0
        }
    }
}
