/*
 * Names the screens the app can switch to; FragmentFactory turns twenty of these into fragments.
 */
package gr.norveto.totalschooldevelopment.factories;

public enum FragmentTypes {
    /**
     * This value, the next three and DashboardFragment have no factory case, so getBaseFragment
     * returns null for them.
     */
    LoginFragment,
    NewUserFragment,
    PasswordRecoveryFragment,
    MessagesFragment,
    BusesFragment,
    DashboardFragment,
    NewsFragment,
    MoreFragment,
    NewFragment,
    ChatkitThreadsFragment,
    CalendarFragment,
    HelpFragment,
    ELearningFragment,
    ELearningFragmentDetail,
    ConfigureMenuFragment,
    DailyProgressFragment,
    SettingsFragment,
    SchoolInfoFragment,
    FinancialsListFragment,
    FinancialsDetailsFragment,
    ChangeLanguageFragment,
    VideoAlbumsFragment,
    VideosFragment,
    PhotoAlbumsFragment,
    PicturesFragment
}
