/*
 * Binds each inquiry into a row and toggles the row's selection on tap. Selection is kept in two
 * static forms: a SparseBooleanArray keyed by adapter position, and parallel lists of the trimmed
 * field texts of every selected row, which other code can read. After each tap, Method_Click_Data
 * sets Project_inquiry's bottom menu items and floating button from the number of selected
 * positions. Clear_selection and Clear_All_List each reset only one of these two forms, so
 * clearing just one leaves the position map and the lists out of step.
 */
package com.support.adapter;

import Project_Tab.Project_inquiry;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.support.Todo.R;
import com.support.item.Commen_Data;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Adapter_Display_Inquiry extends RecyclerView.Adapter<Adapter_Display_Inquiry.ViewHolder> {

	private ArrayList<Items_Inquiry> List_Inquiry;
	/**
	 * Static so the static Method_Click_Data can load its animation. Each new adapter replaces it
	 * with the application context of the Context it is given.
	 */
	public static Context c;
	/**
	 * Keyed by adapter position, not by inquiry id, so an entry stays tied to whatever item sits
	 * at that position.
	 */
	public static SparseBooleanArray selectedItems = new SparseBooleanArray();

	/**
	 * These lists run in parallel: a select appends one trimmed value to each, in tap order. A
	 * deselect removes the index of the row's inquiry id from every list.
	 */
	public static ArrayList<String> Arr_Inquiry_Id = new ArrayList<String>();
	public static ArrayList<String> Arr_Inquiry_name = new ArrayList<String>();
	public static ArrayList<String> Arr_Inquiry_date = new ArrayList<String>();
	public static ArrayList<String> Arr_Inquiry_time = new ArrayList<String>();
	public static ArrayList<String> Arr_shared_Inquiry_Id = new ArrayList<String>();
	
	/**
	 * These lists are part of the same parallel set as the ones above: each gets one value on
	 * select and loses the same index on deselect.
	 */
	public static ArrayList<String> Arr_Label_Text = new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Color = new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Id = new ArrayList<String>();
	public static ArrayList<String> Arr_Share_to = new ArrayList<String>();
	public static ArrayList<String> Arr_Priority = new ArrayList<String>();
	
	/**
	 * The values copied into the shared lists on select are read back from these views' text, not
	 * from the item.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView TXT_INQUIRY_NAME, TXT_INQUIRY_REM, TXT_DUMMY_SELECTION,TXT_INQUIRY_ID,TXT_INQUIRY_TIME,
		TXT_SHRED_INQUIRY_ID,TXT_LABEL_TEXT,TXT_LABEL_COLOR,TXT_LABEL_ID
		,TXT_SHRED_TO_ALL,TXT_PRIORITY;
		public RelativeLayout REL_INQUIRY_ITEM;
		public View view_inquiry;
		
		public ViewHolder(View itemView) {
			super(itemView);
			
			TXT_INQUIRY_NAME = (TextView) itemView.findViewById(R.id.txt_inquiry_name);
			TXT_INQUIRY_REM = (TextView) itemView.findViewById(R.id.txt_inquiry_rem);
			TXT_INQUIRY_ID = (TextView) itemView.findViewById(R.id.txt_dummy_id);
			TXT_INQUIRY_TIME = (TextView) itemView.findViewById(R.id.txt_dummy_time);
			TXT_SHRED_INQUIRY_ID=(TextView) itemView.findViewById(R.id.txt_dummy_shared_id);
			TXT_LABEL_TEXT=(TextView) itemView.findViewById(R.id.inquiry_label_1);
			TXT_LABEL_COLOR=(TextView) itemView.findViewById(R.id.txt_dummy_label_colr);
			TXT_LABEL_ID=(TextView) itemView.findViewById(R.id.txt_dummy_label_id);
			TXT_SHRED_TO_ALL=(TextView) itemView.findViewById(R.id.txt_dummy_share_to_all_inq);
			REL_INQUIRY_ITEM = (RelativeLayout) itemView.findViewById(R.id.rel_inquiry_item);
			TXT_PRIORITY = (TextView) itemView.findViewById(R.id.priority_inquiry);
			view_inquiry = (View) itemView.findViewById(R.id.view_inquiry);
			
		}
	}

	public Adapter_Display_Inquiry(Context c, ArrayList<Items_Inquiry> List_Inquiry) {
		super();
		Adapter_Display_Inquiry.c = c.getApplicationContext();
		this.List_Inquiry = List_Inquiry;
	}
	@Override
	public int getItemCount() {
		return List_Inquiry.size();
	}
	
	/**
	 * Clears only the position map; the value lists need Clear_All_List.
	 */
	public static void Clear_selection()
	{
		selectedItems.clear();
	}
	
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		
		holder.TXT_INQUIRY_NAME.setText(List_Inquiry.get(position).getInquiry_name());
		holder.TXT_INQUIRY_REM.setText(List_Inquiry.get(position).getInquiry_date());
		holder.TXT_INQUIRY_ID.setText(List_Inquiry.get(position).getInquiry_id());
		holder.TXT_INQUIRY_TIME.setText(List_Inquiry.get(position).getInquiry_time());
		holder.TXT_SHRED_INQUIRY_ID.setText(List_Inquiry.get(position).getShared_inquiry_id());
		
		holder.TXT_LABEL_TEXT.setText(List_Inquiry.get(position).getLabel_text());
		holder.TXT_LABEL_COLOR.setText(List_Inquiry.get(position).getLabel_color());
		holder.TXT_SHRED_TO_ALL.setText(List_Inquiry.get(position).getShare_to_all());
		holder.TXT_LABEL_ID.setText(List_Inquiry.get(position).getLabel_id());
		// The color is read back from the view set just above, so it must be bound first.
		Commen_Data.Method_Label_Display_Left_Drawable(c, holder.TXT_LABEL_COLOR.getText().toString(),holder.TXT_LABEL_TEXT,0.2,0.2);
		holder.TXT_PRIORITY.setText(List_Inquiry.get(position).getPriority());
		// Reads the priority text set on the previous line, so the two steps must stay in this
		// order.
		Commen_Data.Method_Priority_Color(holder.view_inquiry, holder.TXT_PRIORITY);
		
		// Today's date is formatted as year-month-day text and compared with the item's date. It
		// is captured as final so the click listener reuses the bind-time value when it recolors
		// the row.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		final String GET_TODAY_DATE=df.format(java.util.Calendar.getInstance().getTime());
		Commen_Data.Method_overDue_color_1(GET_TODAY_DATE, List_Inquiry.get(position).getInquiry_date(),holder.REL_INQUIRY_ITEM);
		// A recycled view gets its selection restored from the map. The grey is applied after the
		// overdue coloring, so it shows on selected rows.
		holder.REL_INQUIRY_ITEM.setSelected(selectedItems.get(position, false));
		if (selectedItems.get(position, false)) {
			holder.REL_INQUIRY_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6"));
		}
		
		holder.REL_INQUIRY_ITEM.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// position is the one captured at bind time, so the tap reads and writes
						// that slot of the map.
						if (selectedItems.get(position, false)) {
						    selectedItems.delete(position);
						    v.setSelected(false);
						    
						    // The id is trimmed just as it was on add, so it finds this row's
						    // entry, and that index is removed from every list.
						    int index = Arr_Inquiry_Id.indexOf(holder.TXT_INQUIRY_ID.getText().toString().trim());
						    if (index >= 0) {
						    	Arr_Inquiry_Id.remove(index);
						    	Arr_Inquiry_name.remove(index);
						    	Arr_Inquiry_date.remove(index);
						    	Arr_Inquiry_time.remove(index);
						    	Arr_shared_Inquiry_Id.remove(index);
						    	Arr_Label_Id.remove(index);
						    	Arr_Label_Text.remove(index);
						    	Arr_Label_Color.remove(index);
						    	Arr_Share_to.remove(index);
						    	Arr_Priority.remove(index);
						    }
						    
						    // Re-running the bind-time coloring replaces the grey selection
						    // background.
						    Commen_Data.Method_overDue_color_1(GET_TODAY_DATE, List_Inquiry.get(position).getInquiry_date(),holder.REL_INQUIRY_ITEM);
						    	
						    v.setSelected(false);
						} else {
						    selectedItems.put(position, true);
						    v.setSelected(true);
						    
						    Arr_Inquiry_Id.add(holder.TXT_INQUIRY_ID.getText().toString().trim());
						    Arr_Inquiry_name.add(holder.TXT_INQUIRY_NAME.getText().toString().trim());
						    Arr_Inquiry_date.add(holder.TXT_INQUIRY_REM.getText().toString().trim());
						    Arr_Inquiry_time.add(holder.TXT_INQUIRY_TIME.getText().toString().trim());
						    Arr_shared_Inquiry_Id.add(holder.TXT_SHRED_INQUIRY_ID.getText().toString().trim());
						    
						    Arr_Label_Id.add(holder.TXT_LABEL_ID.getText().toString().trim());
						    Arr_Label_Text.add(holder.TXT_LABEL_TEXT.getText().toString().trim());
						    Arr_Label_Color.add(holder.TXT_LABEL_COLOR.getText().toString().trim());
						    Arr_Share_to.add(holder.TXT_SHRED_TO_ALL.getText().toString().trim());
						    Arr_Priority.add(holder.TXT_PRIORITY.getText().toString().trim());
						    
						    holder.REL_INQUIRY_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6"));
						    v.setSelected(true);
						}
						
						// Runs after every toggle, so the menu follows the new count.
						Method_Click_Data();
					}
			});
	}
	/**
	 * Sets the menus from the selection count. With 0, the bottom menu is gone and the button is
	 * shown. With 1, the bottom menu and all five items are shown, and the button fades out with
	 * exit_anim and is hidden. With 2 or more, only delete is left among the five items, and
	 * LIN_BOT_MENU keeps the state set earlier.
	 */
	public static void  Method_Click_Data()
	{
		if (selectedItems.size() > 0) {
		    if (selectedItems.size() >= 2) {
		    	Project_inquiry.LIN_MENU_INQUIRY_EDIT.setVisibility(View.GONE);
		    	Project_inquiry.LIN_MENU_INQUIRY_COMMENT.setVisibility(View.GONE);
		    	Project_inquiry.LIN_MENU_INQUIRY_REMINDER.setVisibility(View.GONE);
		    	Project_inquiry.LIN_MENU_INQUIRY_SHARE.setVisibility(View.GONE);
		    	Project_inquiry.LIN_MENU_INQUIRY_DELETE.setVisibility(View.VISIBLE);
		    }
		    else
		    {
		    	Project_inquiry.LIN_BOT_MENU.setVisibility(View.VISIBLE);
		    	Project_inquiry.LIN_MENU_INQUIRY_EDIT.setVisibility(View.VISIBLE);
		    	Project_inquiry.LIN_MENU_INQUIRY_COMMENT.setVisibility(View.VISIBLE);
		    	Project_inquiry.LIN_MENU_INQUIRY_REMINDER.setVisibility(View.VISIBLE);
		    	Project_inquiry.LIN_MENU_INQUIRY_SHARE.setVisibility(View.VISIBLE);
		    	Project_inquiry.LIN_MENU_INQUIRY_DELETE.setVisibility(View.VISIBLE);
		    }
		} 
		else 
		{

			Project_inquiry.LIN_BOT_MENU.setVisibility(View.GONE);
		}
		if(selectedItems.size() == 0)
		{
			Project_inquiry.FLOAT_BUTTON.setVisibility(View.VISIBLE);
		}
		
		else
		{
			if(selectedItems.size() == 1)
			{
				// The fade is set only when the count is exactly 1, which is the step where the
				// button is first hidden. At higher counts it is hidden without animation.
				Animation fadeout = AnimationUtils.loadAnimation(c, R.anim.exit_anim);
				Project_inquiry.FLOAT_BUTTON.setAnimation(fadeout);
			}
			Project_inquiry.FLOAT_BUTTON.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Empties all ten value lists but leaves selectedItems untouched.
	 */
	public static void Clear_All_List() {
		Arr_Inquiry_Id.clear();
		Arr_Inquiry_name.clear();
		Arr_Inquiry_date.clear();
		Arr_Inquiry_time.clear();
		Arr_shared_Inquiry_Id.clear();
		
		Arr_Label_Color.clear();
		Arr_Label_Id.clear();
		Arr_Label_Text.clear();
		
		Arr_Share_to.clear();
		Arr_Priority.clear();
		
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
		// Passing parent with false gives the row its layout params from the RecyclerView while
		// leaving the attaching to it.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_inquiry_item, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}
}
