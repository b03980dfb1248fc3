/*
 * Shows a list of Items_Inquiry rows in a RecyclerView and turns taps into a multi-selection that
 * drives Complate_inquiry.Bot_Menu. Binding fills each row, colours it by label, priority and
 * whether its inquiry date is overdue against today, and paints selected rows gray. Taps update
 * the static selectedItems and Arr_Inquiry_Id, then call Method_Click_Data to show or hide the
 * menu. The static state is shared by every instance, so other code resets it through
 * Clear_selection and Clear_All_List, which must both be called for a full reset.
 */
package com.support.adapter;

import CalviTia.Complate_inquiry;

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

public class Adapter_Complate_Inquiry extends RecyclerView.Adapter<Adapter_Complate_Inquiry.ViewHolder>{

	/**
	 * Held by reference, so its size and order decide both the count and what each position binds
	 * to.
	 */
	private ArrayList<Items_Inquiry> List_Inquiry;
	/**
	 * Replaced by each constructor with the application context and used by the label drawable
	 * helper during binding.
	 */
	public static Context c;
	/**
	 * Position to true for each selected row, and an absent key means unselected. It is cleared
	 * only by Clear_selection.
	 */
	public static SparseBooleanArray selectedItems = new SparseBooleanArray();
	/**
	 * Trimmed inquiry id strings in the order they were selected. A non-empty list is what makes
	 * the bottom menu visible.
	 */
	public static  ArrayList<String> Arr_Inquiry_Id =  new ArrayList<String>();


	//RecyclerView Inquiry

	public Adapter_Complate_Inquiry(Context c,ArrayList<Items_Inquiry> list_Inquiry) {
		Adapter_Complate_Inquiry.c = c.getApplicationContext();
		this.List_Inquiry = list_Inquiry;

	}

	@Override
	public int getItemCount() {
		return List_Inquiry.size();
	}

	/**
	 * Resets positions only, and Arr_Inquiry_Id keeps its ids until Clear_All_List runs.
	 */
	public static void Clear_selection() {
		selectedItems.clear();
	}

	/**
	 * Caches the row's views, including TextViews whose text is read back later, such as the id
	 * used for selection and the label colour.
	 */
	public static  class ViewHolder extends RecyclerView.ViewHolder {
		public TextView TXT_INQUIRY_NAME,TXT_INQUIRY_REM,TXT_INQUIRY_ID,TXT_INQUIRY_TIME,TXT_SHRED_INQUIRY_ID;
		public RelativeLayout REL_INQUIRY_ITEM;
		public TextView TXT_LABEL_TEXT,TXT_LABEL_COLOR,TXT_SHRED_TO_ALL,TXT_LABEL_ID,TXT_PRIORITY;
		public View view_inquiry;

		public ViewHolder(View itemView) {
			super(itemView);
			TXT_INQUIRY_NAME = (TextView) itemView.findViewById(R.id.txt_inquiry_name);
			TXT_INQUIRY_REM = (TextView) itemView.findViewById(R.id.txt_inquiry_rem);
			TXT_INQUIRY_ID = (TextView) itemView.findViewById(R.id.txt_dummy_id);
			TXT_INQUIRY_TIME = (TextView) itemView.findViewById(R.id.txt_dummy_time);
			TXT_SHRED_INQUIRY_ID = (TextView) itemView.findViewById(R.id.txt_dummy_shared_id);
			REL_INQUIRY_ITEM = (RelativeLayout) itemView.findViewById(R.id.rel_inquiry_item);
			TXT_LABEL_TEXT = (TextView) itemView.findViewById(R.id.inquiry_label_1);
			TXT_LABEL_COLOR = (TextView) itemView.findViewById(R.id.txt_dummy_label_colr);
			TXT_SHRED_TO_ALL = (TextView) itemView.findViewById(R.id.txt_dummy_share_to_all_inq);
			TXT_LABEL_ID = (TextView) itemView.findViewById(R.id.txt_dummy_label_id);
			TXT_PRIORITY = (TextView) itemView.findViewById(R.id.priority_inquiry);
			view_inquiry =  (View)itemView.findViewById(R.id.view_inquiry);
		}
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		//ADD all value
		holder.TXT_INQUIRY_NAME.setText(List_Inquiry.get(position).getInquiry_name());
		// The field named for the reminder shows the inquiry date, and that same date feeds the
		// overdue check further down.
		holder.TXT_INQUIRY_REM.setText(List_Inquiry.get(position).getInquiry_date());
		holder.TXT_INQUIRY_ID.setText(List_Inquiry.get(position).getInquiry_id());
		holder.TXT_INQUIRY_TIME.setText(List_Inquiry.get(position).getInquiry_time());
		holder.TXT_SHRED_INQUIRY_ID.setText(List_Inquiry.get(position).getShared_inquiry_id());
		holder.TXT_LABEL_TEXT.setText(List_Inquiry.get(position).getLabel_text());
		holder.TXT_LABEL_COLOR.setText(List_Inquiry.get(position).getLabel_color());
		holder.TXT_LABEL_ID.setText(List_Inquiry.get(position).getLabel_id());
		holder.TXT_SHRED_TO_ALL.setText(List_Inquiry.get(position).getShare_to_all());

		// Reads the label colour just written to the view and draws it as a left drawable on the
		// label text, using the 0.2, 0.2 arguments.
		Commen_Data.Method_Label_Display_Left_Drawable(c, holder.TXT_LABEL_COLOR.getText().toString(), holder.TXT_LABEL_TEXT, 0.2, 0.2);

		holder.TXT_PRIORITY.setText(List_Inquiry.get(position).getPriority());
		// Needs the priority text already set, since it is handed TXT_PRIORITY along with the
		// coloured view.
		Commen_Data.Method_Priority_Color(holder.view_inquiry, holder.TXT_PRIORITY);

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Formatted as year-month-day with hyphens, and final so the click handler can reuse it
		// when a row is deselected.
		final String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());

		// Sets the base background on every bind, so recycled holders drop stale gray. The
		// selected check below then overrides it with gray.
		Commen_Data.Method_overDue_color_1(GET_TODAY_DATE, List_Inquiry.get(position).getInquiry_date(), holder.REL_INQUIRY_ITEM);
		holder.REL_INQUIRY_ITEM.setSelected(selectedItems.get(position, false));
		if (selectedItems.get(position, false)) {
			holder.REL_INQUIRY_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6")); //selcted is gray
		}




		// Captures position and holder from this bind, so both the toggle and the colour restore
		// act on that row.
		holder.REL_INQUIRY_ITEM.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Deselecting drops the position and the id and repaints the overdue colour that
				// the gray had covered.
				if (selectedItems.get(position, false)) {
					selectedItems.delete(position);
					v.setSelected(false);
					Arr_Inquiry_Id.remove(holder.TXT_INQUIRY_ID.getText().toString()); //Clear list
					Commen_Data.Method_overDue_color_1(GET_TODAY_DATE, List_Inquiry.get(position).getInquiry_date(), holder.REL_INQUIRY_ITEM);
					v.setSelected(false);
				}
				else {

					// Selecting stores the position and appends the trimmed id, so tapping ids "3"
					// and "8" leaves [3, 8].
					selectedItems.put(position, true);
					v.setSelected(true);

					Arr_Inquiry_Id.add(holder.TXT_INQUIRY_ID.getText().toString().trim());

					holder.REL_INQUIRY_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6")); //selcted is gray
					v.setSelected(true);

				}
				// Called after every toggle. Removing the last id leaves a size of 0, which hides
				// the menu.
				Method_Click_Data();

			}
		});

	}


	/**
	 * Requires Complate_inquiry.Bot_Menu to be set before rows are tapped. The menu is VISIBLE
	 * while at least one id is held and GONE at zero.
	 */
	public static  void Method_Click_Data() {

		if (Arr_Inquiry_Id.size() > 0 ) {
			Complate_inquiry.Bot_Menu.setVisibility(View.VISIBLE);

		}else{
			Complate_inquiry.Bot_Menu.setVisibility(View.GONE);
		}


	}

	/**
	 * Clears ids only and does not touch the menu. Follow it with Method_Click_Data to hide the
	 * menu.
	 */
	public static void Clear_All_List() {
		Arr_Inquiry_Id.clear();
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
		// Inflates the inquiry row against parent for layout params without attaching it, which
		// RecyclerView does itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_inquiry_item, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}


}
