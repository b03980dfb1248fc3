package JalveTix;

import Home_3_Tabs.Home_Project_idea;
import Home_3_Tabs.Home_Project_inquiry;
import Home_3_Tabs.Home_Project_task;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.support.Todo.R;
import com.support.adapter.MainTabAdapter;

/**
 * The Today screen: today's tasks, ideas and inquiries in three tabs. The tabs are nested
 * fragments, so they go through getChildFragmentManager().
 */
public class Home_Today extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.home_today, container, false);

		// Show screen title on Action Bar
		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Today");

		ViewPager viewPager = (ViewPager) view.findViewById(R.id.today_viewpager);
		MainTabAdapter adapter = new MainTabAdapter(getChildFragmentManager());
		adapter.addFragment(new Home_Project_task(), "TASK");
		adapter.addFragment(new Home_Project_idea(), "IDEA");
		adapter.addFragment(new Home_Project_inquiry(), "INQUIRY");
		viewPager.setAdapter(adapter);

		TabLayout tabLayout = (TabLayout) view.findViewById(R.id.today_tabs);
		tabLayout.setupWithViewPager(viewPager);

		return view;
	}
}
