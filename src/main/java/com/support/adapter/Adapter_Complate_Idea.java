/*
 * Shows a list of Items_Idea rows in a RecyclerView and lets the user toggle rows into a
 * multi-selection by tapping them. Selection lives in static state: positions go in selectedItems
 * and the rows' id strings go in Arr_Idea_Id. Each tap updates both of these, then calls
 * Method_Click_Data, which shows Complate_idea.Bot_Menu while any id is held and hides it
 * otherwise. The static Clear_ methods let other code reset the selection, but each one clears
 * only its own structure.
 */
package com.support.adapter;

import CalviTia.Complate_idea;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.support.Todo.R;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Adapter_Complate_Idea extends RecyclerView.Adapter<Adapter_Complate_Idea.ViewHolder>{

	/**
	 * The list is kept by reference. getItemCount reads its size, and every bind and click indexes
	 * into it by adapter position.
	 */
	private ArrayList<Items_Idea> List_Idea;
	/**
	 * Static, so every instance shares the application context set by the most recent constructor.
	 * onBindViewHolder passes it to the label drawable helper.
	 */
	public static Context c;
	/**
	 * Maps an adapter position to true while that row is selected, and a missing key reads as
	 * unselected. Because it is static, it outlives any one adapter until Clear_selection runs.
	 */
	public static SparseBooleanArray selectedItems = new SparseBooleanArray();
	/**
	 * Id strings of the selected rows, in tap order. Method_Click_Data reads only this list to
	 * decide whether the bottom menu shows.
	 */
	public static  ArrayList<String> Arr_Idea_Id =  new ArrayList<String>();


	//RecyclerView Idea

	public Adapter_Complate_Idea(Context c,ArrayList<Items_Idea> list_Idea) {
		Adapter_Complate_Idea.c = c.getApplicationContext();
		this.List_Idea = list_Idea;

	}

	@Override
	public int getItemCount() {
		return List_Idea.size();
	}

	/**
	 * Clears only the positions. Pair it with Clear_All_List so the ids and the positions stay in
	 * step.
	 */
	public static void Clear_selection() {
		selectedItems.clear();
	}

	/**
	 * Views are looked up once per inflated row. Several of the TextViews hold row values that
	 * later code reads back, such as the id and the label colour.
	 */
	public static  class ViewHolder extends RecyclerView.ViewHolder {
		public TextView TXT_IDEA_NAME,TXT_IDEA_REM,TXT_IDEA_ID,TXT_IDEA_TIME,TXT_SHRED_IDEA_ID;
		public RelativeLayout REL_IDEA_ITEM;
		public TextView TXT_LABEL_TEXT,TXT_SHRED_TO_ALL,TXT_LABEL_COLOR,TXT_LABEL_ID,TXT_PRIORITY;
		public View view_idea;
		public ViewHolder(View itemView) {
			super(itemView);
			TXT_IDEA_NAME = (TextView) itemView.findViewById(R.id.txt_idea_name);
			TXT_IDEA_REM = (TextView) itemView.findViewById(R.id.txt_idea_rem);
			TXT_IDEA_ID = (TextView) itemView.findViewById(R.id.txt_dummy_id);
			TXT_IDEA_TIME = (TextView) itemView.findViewById(R.id.txt_dummy_time);
			TXT_SHRED_IDEA_ID = (TextView) itemView.findViewById(R.id.txt_dummy_shared_id);
			REL_IDEA_ITEM = (RelativeLayout) itemView.findViewById(R.id.rel_idea_item);
			TXT_LABEL_TEXT = (TextView) itemView.findViewById(R.id.idea_label_1);
			TXT_SHRED_TO_ALL = (TextView) itemView.findViewById(R.id.txt_dummy_sare_to_all);
			TXT_LABEL_COLOR = (TextView) itemView.findViewById(R.id.txt_dummy_label_colr);
			TXT_LABEL_ID = (TextView) itemView.findViewById(R.id.txt_dummy_label_id);
			TXT_PRIORITY = (TextView) itemView.findViewById(R.id.priority_idea);
			view_idea =  (View)itemView.findViewById(R.id.view_idea);
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		//ADD all value
		holder.TXT_IDEA_NAME.setText(List_Idea.get(position).getIdea_name());
		holder.TXT_IDEA_REM.setText(List_Idea.get(position).getIdea_rem());
		holder.TXT_IDEA_ID.setText(List_Idea.get(position).getIdea_id());
		holder.TXT_IDEA_TIME.setText(List_Idea.get(position).getIdea_time());
		holder.TXT_SHRED_IDEA_ID.setText(List_Idea.get(position).getShared_idea_id());
		holder.TXT_LABEL_TEXT.setText(List_Idea.get(position).getLabel_text());
		holder.TXT_LABEL_COLOR.setText(List_Idea.get(position).getLabel_color());
		holder.TXT_LABEL_ID.setText(List_Idea.get(position).getLabel_id());
		holder.TXT_SHRED_TO_ALL.setText(List_Idea.get(position).getShare_to_all());

		// The label colour is read back from the view just filled and passed with the 0.2, 0.2
		// arguments to draw the label's left drawable.
		Commen_Data.Method_Label_Display_Left_Drawable(c, holder.TXT_LABEL_COLOR.getText().toString(), holder.TXT_LABEL_TEXT, 0.2, 0.2);

		holder.TXT_PRIORITY.setText(List_Idea.get(position).getPriority());
		// Runs after the priority text is set, because it is given TXT_PRIORITY to work from.
		Commen_Data.Method_Priority_Color(holder.view_idea, holder.TXT_PRIORITY);

		// Today's date as a four-digit year, month and day joined by hyphens. It is final so the
		// click listener can reuse it when restoring a row's colour.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		final String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());

		// Runs first on every bind, so a recycled holder loses any earlier gray. A selected row is
		// then painted gray over it.
		Commen_Data.Method_overDue_color_1(GET_TODAY_DATE, List_Idea.get(position).getIdea_rem(), holder.REL_IDEA_ITEM);
		if (selectedItems.get(position, false)) {
			holder.REL_IDEA_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6")); //selcted is gray
		}
		holder.REL_IDEA_ITEM.setSelected(selectedItems.get(position, false));




		// The listener captures this bind's position and holder, so a tap acts on the row as it
		// was bound.
		holder.REL_IDEA_ITEM.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A second tap on a selected row removes its position and its id string, and
				// restores the overdue colour in place of the gray.
				if (selectedItems.get(position, false)) {
					selectedItems.delete(position);
					Arr_Idea_Id.remove(holder.TXT_IDEA_ID.getText().toString()); //Clear list
					Commen_Data.Method_overDue_color_1(GET_TODAY_DATE, List_Idea.get(position).getIdea_rem(), holder.REL_IDEA_ITEM);
					v.setSelected(false);
				}
				else {

					// Selecting records the position and appends the trimmed id. For example, ids
					// "5" then "9" give [5, 9].
					selectedItems.put(position, true);

					Arr_Idea_Id.add(holder.TXT_IDEA_ID.getText().toString().trim());

					holder.REL_IDEA_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6")); //selcted is gray
					v.setSelected(true);

				}
				// Runs after either branch, so the menu tracks the list. After deselecting the
				// last id the size is 0 and the menu is hidden.
				Method_Click_Data();

			}
		});

	}


	/**
	 * Needs Complate_idea.Bot_Menu to be assigned before any tap. A size of 1 or more makes it
	 * VISIBLE, and 0 makes it GONE.
	 */
	public static  void Method_Click_Data() {

		if (Arr_Idea_Id.size() > 0 ) {
			Complate_idea.Bot_Menu.setVisibility(View.VISIBLE);

		}else{
			Complate_idea.Bot_Menu.setVisibility(View.GONE);
		}


	}

	/**
	 * Empties only the ids and leaves the menu as it is. Call Method_Click_Data afterwards to hide
	 * it.
	 */
	public static void Clear_All_List() {
		Arr_Idea_Id.clear();
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
		// attachToRoot is false because RecyclerView attaches the row itself, while parent still
		// supplies the layout params.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_idea_item, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}


}
