package gr.norveto.totalschooldevelopment.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.adapters.SettingsAdapter;
import gr.norveto.totalschooldevelopment.factories.FragmentTypes;
import gr.norveto.totalschooldevelopment.pojos.MenuPojo;
import gr.norveto.totalschooldevelopment.ui.main.MainActivity;

import java.util.ArrayList;

/**
 * Fragment that is responsible to display settings options.
 */

public class SettingsFragment extends BaseMainFragment {

	// Fields
	private SettingsAdapter settingsAdapter;				// Recycler view adapter

	// Components
	@BindView(R.id.recyclerViewSettings) RecyclerView recyclerViewSettings;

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
		View view = inflater.inflate(R.layout.fragment_settings , container , false);

		// Binding must come before prepareUI, which uses the bound recycler view.
		ButterKnife.bind(this, view);

		return view;
	}

	/**
	 * Called when activity is created.
	 *
	 * @param savedInstanceState Saved instance
	 */
	@Override
	public void onActivityCreated (Bundle savedInstanceState) {

		// The activity must exist before the action bar views it owns can be changed.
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
		((TextView) ACTIVITY.findViewById(R.id.textViewActionBarTitle)).setText(ACTIVITY.getString(R.string.title_settings));
		// The settings list is built in code here rather than read from stored preferences.
		final ArrayList<MenuPojo> menuPojoList = new ArrayList<>();

		MenuPojo menuPojo;

		// The fragment type is given as a string and must match a FragmentTypes constant name for
		// the click to work.
		menuPojo= new MenuPojo(R.string.title_configure_menu, "ConfigureMenuFragment", R.mipmap.list);
		menuPojoList.add(menuPojo);

		settingsAdapter = new SettingsAdapter(menuPojoList);

		// Implement onItemClick
		settingsAdapter.setOnItemClickListener((position, view) -> {

			// Position is an index into the same list the adapter was built from, so both must
			// stay in step.
			final MenuPojo clickedMenuPojo = menuPojoList.get(position);
			if(clickedMenuPojo.getFragmentType() != null) {

				((TextView) ACTIVITY.findViewById(R.id.textViewActionBarTitle)).setText(ACTIVITY.getString(clickedMenuPojo.getTitleId()));
				Bundle bundle = new Bundle();
				// The same flag the more menu sets, so the target fragment treats both entry
				// points alike.
				bundle.putBoolean("more", true);

				// Switch to appropriate fragment based on menu option clicked
				ACTIVITY.switchFragment(FragmentTypes.valueOf(clickedMenuPojo.getFragmentType()), bundle, MainActivity.SwitchType.SWITCH_FRONT);
			}
		});

		// A vertical linear layout lists the settings options one per row.
		LinearLayoutManager layoutManager = new LinearLayoutManager(ACTIVITY);
		recyclerViewSettings.setLayoutManager(layoutManager);
		recyclerViewSettings.setAdapter(settingsAdapter);
	}
}
