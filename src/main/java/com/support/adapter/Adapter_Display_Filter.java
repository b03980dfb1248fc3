package com.support.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.R;
import com.support.item.Commen_Data;

import java.util.ArrayList;

public class Adapter_Display_Filter extends
		RecyclerView.Adapter<Adapter_Display_Filter.ViewHolder> {

	Context c;
	ArrayList<Label_Item> arr_item;
	static Context contex;
	Sqlite_Database_Handler DB_HANDLER;
	SQLiteDatabase database;
	/**
	 * This holds the label ids of checked rows. It is public and static, so readers see whichever
	 * list the most recent adapter made.
	 */
	public static  ArrayList<String> ARR_LABEL_ID;

	// Provide a suitable constructor (depends on the kind of dataset)
	public Adapter_Display_Filter(Context c,
			ArrayList<Label_Item> arr_item)

	{
		this.arr_item = arr_item;
		this.c = c;
		// localdatabase
		DB_HANDLER = new Sqlite_Database_Handler(c);
		// One writable database is opened per adapter instance.
		database = DB_HANDLER.getWritableDatabase();
		DB_HANDLER.close();
		ARR_LABEL_ID = new ArrayList<String>();

	}

	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView txt_label_title;
		public ImageView img_label;
		public TextView txt_label_color, txt_label_id;
		public CheckBox CHECKBOX_LABEL ;
		
		public ViewHolder(View itemLayoutView) {
			super(itemLayoutView);
			// Every new holder overwrites this static context with its own view's context.
			contex = itemLayoutView.getContext();
			txt_label_title = (TextView) itemLayoutView
					.findViewById(R.id.txt_label_name_item);
			img_label = (ImageView) itemLayoutView
					.findViewById(R.id.img_label_item);
			txt_label_color = (TextView) itemLayoutView
					.findViewById(R.id.txt_label_color_item);
			txt_label_id = (TextView) itemLayoutView
					.findViewById(R.id.txt_label_id);
			
			CHECKBOX_LABEL =(CheckBox) itemLayoutView.findViewById(R.id.check_label);

		}

	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position) {
		viewHolder.txt_label_title.setText(arr_item.get(position)
				.getTxt_label_name());
		viewHolder.txt_label_color.setText(arr_item.get(position)
				.getTxt_label_color());
		viewHolder.txt_label_id.setText(arr_item.get(position).getTxt_label_id());

		// The colour text is read back from the view just filled above and trimmed before it
		// chooses the image.
		String txt_label_name = viewHolder.txt_label_color.getText().toString()
				.trim();
		Commen_Data.Method_Label_Display(txt_label_name, viewHolder.img_label);
		
		// The list is made once per adapter (one dialog); a rebound row shows whether its id is in it.
		viewHolder.CHECKBOX_LABEL.setOnCheckedChangeListener(null);
		viewHolder.CHECKBOX_LABEL.setChecked(ARR_LABEL_ID.contains(arr_item.get(position).getTxt_label_id().toString().trim()));
		
		viewHolder.CHECKBOX_LABEL
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// buttonView.isChecked() matches isChecked here. Checking adds the trimmed label
				// id, and unchecking removes its first equal entry.
				if (buttonView.isChecked()) {
					ARR_LABEL_ID.add(arr_item.get(position).getTxt_label_id().toString().trim());
				} else {
					ARR_LABEL_ID.remove(arr_item.get(position).getTxt_label_id().toString().trim());
				}
			}
		});

	}

	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return arr_item.size();
	}

	// Create new views (invoked by the layout manager)
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// create a new view
		View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.row_item_label_task_idea_inquiry, null);

		ViewHolder viewHolder = new ViewHolder(itemLayoutView);
		return viewHolder;
	}
}
