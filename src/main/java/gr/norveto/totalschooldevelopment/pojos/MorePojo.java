/*
 * Holds an int icon, a title and an optional FragmentTypes value for one list entry. The
 * two-argument constructor leaves fragmentType null, so getFragmentType returns null for entries
 * built that way.
 */
package gr.norveto.totalschooldevelopment.pojos;

import gr.norveto.totalschooldevelopment.factories.FragmentTypes;

public class MorePojo {

    private int icon;
    private String title;
    private FragmentTypes fragmentType;

    public MorePojo(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public MorePojo(int icon, String title, FragmentTypes fragmentType) {
        this.icon = icon;
        this.title = title;
        this.fragmentType = fragmentType;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }

    public FragmentTypes getFragmentType() {
        return this.fragmentType;
    }
}
