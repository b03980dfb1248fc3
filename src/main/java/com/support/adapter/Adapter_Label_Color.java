/*
 * Shows a grid of labels, with one cell per entry in the name list. Each cell pairs the name and
 * the image resource found at the same position in the two arrays.
 */
package com.support.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.support.Todo.R;

import java.util.ArrayList;

public class Adapter_Label_Color extends BaseAdapter{

	private Context mContext;
	private final int[] Imageid ;
	private final ArrayList<String> arr;
	private SharedPreferences _Preferences;

	LayoutInflater inflater;

	public Adapter_Label_Color(Context c, ArrayList<String> arr, int[] Imageid) {
		mContext = c;
		this.Imageid =Imageid;
		this.arr = arr;
	 
	}

	@Override
	public int getCount() {
		// The cell count comes from the name list alone, so Imageid must hold at least as many
		// entries, or getView fails at the last positions.
		return arr.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh cell and ignores convertView. Passing false lets the grid
		// attach the cell itself.
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView = inflater.inflate(R.layout.row_label_grid_items, parent, false);
		ImageView  photo = (ImageView) gridView.findViewById(R.id.home_grid_image);
		TextView title = (TextView) gridView.findViewById(R.id.txt_label_color_name);

		title.setText(arr.get(position));
		// This reads the drawable resource id at the same index as the name, so for position 2 the
		// cell shows arr.get(2) beside Imageid[2].
		photo.setImageResource(Imageid[position]);

		return gridView;
	}
}
