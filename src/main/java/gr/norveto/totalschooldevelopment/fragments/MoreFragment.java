package gr.norveto.totalschooldevelopment.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.adapters.MoreAdapter;
import gr.norveto.totalschooldevelopment.factories.FragmentTypes;
import gr.norveto.totalschooldevelopment.factories.MenuFactory;
import gr.norveto.totalschooldevelopment.pojos.MenuPojo;
import gr.norveto.totalschooldevelopment.ui.main.MainActivity;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that holds more menu options.
 * Menu options that can't displayed in bottom navigation view because of lack horizontal space for each item,
 * are displayed in more menu as a list.
 */

public class MoreFragment extends BaseMainFragment {

	// Fields
	private MoreAdapter moreAdapter;							// Recycler view adapter

	// Components
	private RecyclerView recyclerViewMore;

	// Constants
	private final String TAG = getClass().getSimpleName();

	/**
	 * On create view.
	 *
	 * @param inflater 			Layout inflater
	 * @param container 		Container
	 * @param savedInstanceState Saved instance
	 * @return View
	 */
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate layout
		return inflater.inflate(R.layout.fragment_more , container , false);
	}

	/**
	 * Called when activity is created.
	 *
	 * @param savedInstanceState Saved instance
	 */
	@Override
	public void onActivityCreated (Bundle savedInstanceState) {

		// Preparation runs here, not in onCreateView, because it reads views and settings through
		// the activity.
		super.onActivityCreated(savedInstanceState);

		// Prepare user interface
		prepareUI();
	}

	/**
	 * Prepare user interface by set appropriate title,
	 * building recycler view etc.
	 */
	void prepareUI () {

		// Show action bar title and hide new message layout in action bar
		ACTIVITY.findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
		ACTIVITY.findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);

		// Set title, appropriate for fragment
		((TextView) ACTIVITY.findViewById(R.id.textViewActionBarTitle)).setText(R.string.title_more);
		// The list is looked up through the activity, so the layout must already be attached when
		// prepareUI runs.
		recyclerViewMore = ACTIVITY.findViewById(R.id.recyclerViewMore);

		// Get saved menu items
		ArrayList<MenuPojo> menuItems = new ArrayList<>();
		String storedMenuItems = GlobalSettings.getMenuItems();

		// An empty stored value means no custom order has been saved, so the default menu is used.
		if(storedMenuItems.equals("")) {

			menuItems = MenuFactory.initializeDefaultMenu();
		}
		else {

			Gson gson = new Gson();
			// The stored value is a JSON array of fragment type names, one per menu position; the
			// array index is the order.
			ArrayList<String> menuItemsWithoutOrder = gson.fromJson(storedMenuItems, new TypeToken<List<String>>(){}.getType());
			int itemsQuantity = menuItemsWithoutOrder.size();
			for(int order=0; order<itemsQuantity; order++) {

				String fragmentTypeName = menuItemsWithoutOrder.get(order);
				// Each stored name must match a FragmentTypes constant exactly, since valueOf
				// throws IllegalArgumentException on any other name.
				menuItems.add(MenuFactory.getMenuPojo(FragmentTypes.valueOf(fragmentTypeName)));
			}
		}

		// Get all items that do not be displayed in bottom navigation view (4 items)
		final List<MenuPojo> menuPojoList = menuItems.subList(4, menuItems.size());
		moreAdapter = new MoreAdapter(ACTIVITY, menuPojoList);

		// Implement onItemClick
		moreAdapter.setOnItemClickListener((position, view) -> {

			// Position indexes the sublist, so position 0 is the fifth menu item overall.
			final MenuPojo menuPojo = menuPojoList.get(position);
			// Items without a fragment type are shown but do nothing when clicked.
			if(menuPojo.getFragmentType() != null) {

				((TextView) ACTIVITY.findViewById(R.id.textViewActionBarTitle)).setText(getString(menuPojo.getTitleId()));
				Bundle bundle = new Bundle();
				// The flag tells the target fragment it was opened from this screen rather than
				// from the bottom navigation.
				bundle.putBoolean("more", true);

				// Switch to appropriate fragment based on menu option clicked
				ACTIVITY.switchFragment(FragmentTypes.valueOf(menuPojo.getFragmentType()), bundle, MainActivity.SwitchType.SWITCH_FRONT);
			}
		});

		// A vertical linear layout shows the overflow items as a simple list.
		LinearLayoutManager layoutManager = new LinearLayoutManager(ACTIVITY);
		recyclerViewMore.setLayoutManager(layoutManager);
		recyclerViewMore.setAdapter(moreAdapter);
	}
}
