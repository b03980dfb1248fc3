/*
 * Lists labels with a checkbox each and logs every checkbox toggle into static parallel lists. The
 * constructor makes new lists, so they hold only toggles made since this adapter was built. The
 * lists are a log, not a set: checking a label and then unchecking it leaves two entries for its
 * id, the last one "0". Binding shows a row's latest logged state if it has one, and otherwise the
 * item's own checked value.
 */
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

public class Adapter_Display_Label extends RecyclerView.Adapter<Adapter_Display_Label.ViewHolder> {
	
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView txt_label_title;
		public ImageView img_label;
		public TextView txt_label_color,txt_label_id;
		public CheckBox CHECKBOX_LABEL;
		
		
		public ViewHolder(View itemLayoutView) {
			super(itemLayoutView);
			// Each new ViewHolder overwrites this shared static with its row's context.
			contex = itemLayoutView.getContext();
			txt_label_title = (TextView)itemLayoutView.findViewById(R.id.txt_label_name_item);
			img_label = (ImageView)itemLayoutView.findViewById(R.id.img_label_item);
			txt_label_color = (TextView)itemLayoutView.findViewById(R.id.txt_label_color_item);
			txt_label_id = (TextView)itemLayoutView.findViewById(R.id.txt_label_id);
			
			CHECKBOX_LABEL = (CheckBox)itemLayoutView.findViewById(R.id.check_label);
			
		}
	}
	
	static Context contex;
	ArrayList<Label_Item> arr_item;
	Context c;
	Sqlite_Database_Handler DB_HANDLER;
	SQLiteDatabase database;
	private String GET_SELECTED_LABEL_TEXT,GET_SELECTED_LABEL_COLOR,GET_SELECTED_LABEL_ID;
	
	/**
	 * The four lists grow together, one entry each per toggle, so index i across them describes a
	 * single toggle.
	 */
	public static ArrayList<String> ARR_LABEL_TEXT,ARR_LABEL_COLOR,ARR_LABEL_ID,ARR_CHECKED;

	public Adapter_Display_Label(Context c, ArrayList<Label_Item> arr_item) {
		super();
		this.arr_item = arr_item;
		this.c = c;
		DB_HANDLER = new Sqlite_Database_Handler(c);
		database = DB_HANDLER.getWritableDatabase();
		DB_HANDLER.close();
		// Making new lists replaces the static references, so code still holding the old lists
		// does not see toggles made in this adapter.
		ARR_LABEL_TEXT = new ArrayList<String>();
		ARR_LABEL_COLOR = new ArrayList<String>();
		ARR_LABEL_ID = new ArrayList<String>();
		ARR_CHECKED = new ArrayList<String>();
	}

	// Create new views (invoked by the layout manager)
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_label_task_idea_inquiry, null);
				
		// create ViewHolder
		ViewHolder viewHolder = new ViewHolder(itemLayoutView);
		return viewHolder;
		
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder,final int position) {
		viewHolder.txt_label_title.setText(arr_item.get(position).getTxt_label_name());
		viewHolder.txt_label_color.setText(arr_item.get(position).getTxt_label_color());
		viewHolder.txt_label_id.setText(arr_item.get(position).getTxt_label_id());
		
		// This holds the color text, not the name; Method_Label_Display draws the image from it.
		String txt_label_name = viewHolder.txt_label_color.getText().toString().trim();
		
		// The lists are made once per adapter (one dialog), so a rebind keeps earlier toggles.
		
		// The concatenation turns any value into a string, and only the exact text "1" shows as
		// checked. A label toggled in this dialog shows its latest toggle.
		int last = ARR_LABEL_ID.lastIndexOf(arr_item.get(position).getTxt_label_id());
		// For example, an item loaded with checked value 1 that the user then unchecks logs its id
		// with "0". On rebind, lastIndexOf finds that entry and the box shows unchecked. The size
		// check guards against an id with no matching ARR_CHECKED entry.
		String chekced = last >= 0 && last < ARR_CHECKED.size() ? ARR_CHECKED.get(last) : "" + arr_item.get(position).getCheked();
		
		// The old listener is removed first, so setting the box on a recycled view does not log a
		// toggle for the position that view was bound to before.
		viewHolder.CHECKBOX_LABEL.setOnCheckedChangeListener(null);
		if(chekced.toString().trim().equals("1"))
		{
			viewHolder.CHECKBOX_LABEL.setChecked(true);
		}
		else
		{
			viewHolder.CHECKBOX_LABEL.setChecked(false);
		}
		// position is captured at bind time, so the logged entry describes the item that was bound
		// when the box was tapped.
		viewHolder.CHECKBOX_LABEL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	       
	    	@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// every toggle is recorded with its new state ("1" checked, "0" unchecked)
			 if(buttonView.isChecked()){
				 ARR_LABEL_TEXT.add(arr_item.get(position).getTxt_label_name());
			     ARR_LABEL_COLOR.add(arr_item.get(position).getTxt_label_color());
			     ARR_LABEL_ID.add(arr_item.get(position).getTxt_label_id());
			     ARR_CHECKED.add("1");
			     
			     }else{
			    	 ARR_LABEL_TEXT.add(arr_item.get(position).getTxt_label_name());
			    	 ARR_LABEL_COLOR.add(arr_item.get(position).getTxt_label_color());
			    	 ARR_LABEL_ID.add(arr_item.get(position).getTxt_label_id());
			    	 ARR_CHECKED.add("0");
			    
			            }
		    
		    	}
	   });
		
		Commen_Data.Method_Label_Display(txt_label_name,viewHolder.img_label);
		
	}

	@Override
	public int getItemCount() {
		return arr_item.size();
	}

}
