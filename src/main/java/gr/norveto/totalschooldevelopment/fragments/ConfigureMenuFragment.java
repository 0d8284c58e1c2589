/*
 * Lets the user reorder the bottom-navigation menu by dragging rows, and saves the new order when
 * the fragment is destroyed. On start it reads the saved order, a JSON list of FragmentTypes
 * names, or falls back to MenuFactory's default menu. Each MenuPojo is wrapped in a Pair with its
 * starting index for the DragListView adapter. A drag listener records whether any item moved, and
 * onDestroy uses that flag to decide whether to write the adapter's current order back and rebuild
 * the activity's bottom navigation.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.woxthebox.draglistview.DragListView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.adapters.ItemAdapter;
import gr.norveto.totalschooldevelopment.factories.FragmentTypes;
import gr.norveto.totalschooldevelopment.factories.MenuFactory;
import gr.norveto.totalschooldevelopment.pojos.MenuPojo;
import gr.norveto.totalschooldevelopment.ui.main.MainActivity;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;

import java.util.ArrayList;
import java.util.List;

public class ConfigureMenuFragment extends BaseMainFragment {
    @BindView(R.id.dragListViewMenu)
    DragListView dragListViewMenu;

    ArrayList<MenuPojo> menuPojos;
    /**
     * Set once any drag moves an item and never reset, so dragging an item away and back still
     * counts as a change.
     */
    private boolean flagChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_configure_menu, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        prepareUI();
        // Refreshing stays off while this screen is shown and is turned back on in onDestroy.
        ACTIVITY.enableRefreshing(false);
        dragListViewMenu.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {

            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // A drop at the starting position, e.g. from 2 to 2, is not a change; from 2 to 0
                // is.
                if (fromPosition != toPosition) {
                    flagChanged = true;
                }
            }
        });

        dragListViewMenu.setLayoutManager(new LinearLayoutManager(getActivity()));

        String savedMenuItems = GlobalSettings.getMenuItems();

        // An empty saved string means the menu was never customized.
        if (savedMenuItems.equals("")) {
            /*Show the default menu, if none has been customized*/
            menuPojos = MenuFactory.initializeDefaultMenu();
        } else {
            menuPojos = new ArrayList<>();
            /*The saved menu items*/
            ArrayList<String> fragmentTypes = new Gson().fromJson(savedMenuItems, new TypeToken<List<String>>() {
            }.getType());

            for (int index = 0; index < fragmentTypes.size(); index++) {
                // Each saved string must match a FragmentTypes constant name exactly, or
                // Enum.valueOf throws IllegalArgumentException; onDestroy writes the constants by
                // name, so its output parses here.
                menuPojos.add(MenuFactory.getMenuPojo(FragmentTypes.valueOf(fragmentTypes.get(index))));
            }
        }

        ArrayList<Pair<Long, MenuPojo>> mItemList = new ArrayList<>();
        for (int index = 0; index < menuPojos.size(); index++) {
            // The starting index becomes each row's long id, e.g. three items get ids 0, 1 and 2,
            // and each id moves with its item when dragged.
            mItemList.add(new Pair<>((long) index, menuPojos.get(index)));
        }

        ItemAdapter listAdapter = new ItemAdapter(ACTIVITY, mItemList, R.layout.row_menu_configure, R.id.image, false);
        dragListViewMenu.setAdapter(listAdapter, true);
        dragListViewMenu.setCanDragHorizontally(false);
        dragListViewMenu.setLongClickable(false);
        dragListViewMenu.setClickable(false);

        // The confirm button in the activity's action bar takes the same path as a back press.
        ACTIVITY.findViewById(R.id.layoutConfirm).setOnClickListener(v -> {
            onBackPressed();
        });
    }

    void prepareUI() {
        ACTIVITY.findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
        ACTIVITY.findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);
        ACTIVITY.findViewById(R.id.layoutConfirm).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // With a change, handling passes to the base fragment; without one, the activity switches
        // straight back to the settings screen.
        if (flagChanged) {
            return super.onBackPressed();
        } else {
            ACTIVITY.switchFragment(FragmentTypes.SettingsFragment, null, MainActivity.SwitchType.SWITCH_BACK);
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ACTIVITY.enableRefreshing(true);
        ACTIVITY.findViewById(R.id.layoutConfirm).setVisibility(View.GONE);
        // The order is read from the adapter, not from menuPojos, since only the adapter's list
        // reflects the drags.
        if (flagChanged) {
            /*Save the updated order*/
            ArrayList<Pair<Long, MenuPojo>> menuItems = (ArrayList<Pair<Long, MenuPojo>>) dragListViewMenu.getAdapter().getItemList();
            ArrayList<FragmentTypes> fragmentTypes = new ArrayList<>();
            for (Pair<Long, MenuPojo> item : menuItems) {
                fragmentTypes.add(FragmentTypes.valueOf(item.second.getFragmentType()));
            }
            // Written as a JSON array of constant names, the format parsed in onActivityCreated.
            GlobalSettings.setMenuItems(new Gson().toJson(fragmentTypes));
            /*Make the necessary changes to the menu*/
            ACTIVITY.refreshBottomNavigationMenu(true);
        }
    }
}
