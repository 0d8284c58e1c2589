package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * A pojo that contains menu item parameters such as appropriate title,
 * fragment type and icon.
 */
public class MenuPojo {

    /**
     * Zero unless set by the five-argument constructor or setOrder.
     */
    private int order;                          // Menu position
    /**
     * Gson maps the JSON key "title" to a string resource identifier, not to text.
     */
    @SerializedName("title") private int titleId;             // Title identifier
    /**
     * Must be a FragmentTypes constant name, or null for an item that opens nothing.
     */
    @SerializedName("fragment_type") private String fragmentType;     // Name of associated fragment
    private int menuId;                         // Menu identifier
    private int iconId;                         // Icon identifier

    /**
     * Leaves order and menuId at zero; used for lists whose position comes from list order.
     */
    public MenuPojo(int titleId, String fragmentType, int iconResourceId) {

        this.titleId = titleId;
        this.fragmentType = fragmentType;
        this.iconId = iconResourceId;
    }

    public MenuPojo(int order, int titleId, String fragmentType, int menuId, int iconId) {

        this.order = order;
        this.titleId = titleId;
        this.fragmentType = fragmentType;
        this.menuId = menuId;
        this.iconId = iconId;
    }

    public int getOrder() {

        return order;
    }

    public void setOrder(int order) {

        this.order = order;
    }

    public int getTitleId() {

        return titleId;
    }

    public String getFragmentType() {

        return fragmentType;
    }

    public int getMenuId() {

        return menuId;
    }

    public int getIconId() {

        return iconId;
    }
}
