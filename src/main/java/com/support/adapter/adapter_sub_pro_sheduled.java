package com.support.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.support.Todo.R;

/**
 * Grid adapter of the reminder choices ("Pick date and time", "Today", ...): each name in arr
 * with the image resource at the same index in Imageid. Clicks are left to the GridView's
 * OnItemClickListener.
 */
public class adapter_sub_pro_sheduled extends BaseAdapter {

	private Context mContext;
	private final int[] Imageid;
	private final String[] arr;

	LayoutInflater inflater;

	public adapter_sub_pro_sheduled(Context c, String[] arr, int[] Imageid) {
		mContext = c;
		this.Imageid = Imageid;
		this.arr = arr;
	}

	@Override
	public int getCount() {
		return arr.length;
	}

	@Override
	public Object getItem(int position) {
		return arr[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView = inflater.inflate(R.layout.row_sub_pro_sheduled_item, parent, false);
		ImageView photo = (ImageView) gridView.findViewById(R.id.img_sub_pro_sheduled);
		TextView title = (TextView) gridView.findViewById(R.id.txt_sub_pro_sheduled);

		title.setText(arr[position]);
		photo.setImageResource(Imageid[position]);

		return gridView;
	}
}
