/*
 * Binds a list of ideas into rows that show name, reminder, label, project and priority, and lets
 * the user select rows by tapping. A tap toggles the row's position in the static selectedItems,
 * then appends or removes the row's displayed values in eleven parallel static lists.
 * Method_Click_Data then sets the static menu views and the float button of Home_Project_idea from
 * the selection count. All of this state is static, so it is shared by every instance and survives
 * a new adapter. Clear_selection resets the positions and Clear_All_List resets the value lists; a
 * full reset needs both.
 */
package com.support.adapter;

import Home_3_Tabs.Home_Project_idea;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.support.Todo.R;
import com.support.item.Commen_Data;

import java.util.ArrayList;

public class Adapter_Display_Home_Idea extends
		RecyclerView.Adapter<Adapter_Display_Home_Idea.ViewHolder> {

	private ArrayList<Items_Idea_Label> List_Idea; // Set Ideas
	/**
	 * Holds the application context rather than the one passed in; the static Method_Click_Data
	 * uses it to load the fade-out animation.
	 */
	public static Context c;
	/**
	 * Position to true for each selected row; deselecting deletes the key, so size() is the
	 * selection count.
	 */
	public static SparseBooleanArray selectedItems = new SparseBooleanArray();
	/**
	 * These lists grow together, one value per list for each selection in click order, so index i
	 * refers to one row. Removal takes the index of the row's idea id out of every list.
	 */
	public static ArrayList<String> Arr_Idea_Id = new ArrayList<String>();
	public static ArrayList<String> Arr_Idea_name = new ArrayList<String>();
	/**
	 * Filled from the row's reminder TextView (TXT_IDEA_REM), not from a separate date field.
	 */
	public static ArrayList<String> Arr_Idea_date = new ArrayList<String>();
	public static ArrayList<String> Arr_Idea_time = new ArrayList<String>();
	public static ArrayList<String> Arr_shared_Idea_Id= new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Text= new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Color= new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Id= new ArrayList<String>();
	public static ArrayList<String> Arr_Project_Id= new ArrayList<String>();
	public static ArrayList<String> Arr_project_Name= new ArrayList<String>();
	public static ArrayList<String> Arr_Priority= new ArrayList<String>();

	// Constructor
	public Adapter_Display_Home_Idea(Context c,
			ArrayList<Items_Idea_Label> List_Idea) {
		Adapter_Display_Home_Idea.c = c.getApplicationContext();
		this.List_Idea = List_Idea;
	}

	// Hold the views of an idea row
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView TXT_IDEA_NAME; // Create Idea Name
		public TextView TXT_IDEA_REM; // Create Idea Reminder
		public TextView TXT_IDEA_ID; // Create Idea Id
		public TextView TXT_IDEA_TIME; // Create Idea Time
		public TextView TXT_LABEL_TEXT; // Create Idea Label Text
		public TextView TXT_LABEL_COLOR; // Create Idea Label color
		public TextView TXT_LABEL_ID; // Create Label Id
		public TextView TXT_SHRED_IDEA_ID; // Create Shared Idea Id
		public RelativeLayout REL_IDEA_ITEM;
		public RelativeLayout	 REL_PROJECT_DISPLAY;

		public TextView TXT_PRO_ID, TXT_PRO_NAME;
		public ImageView IMG_PROJECT_DOT;
		public TextView TXT_PRIORITY;
		public View view_idea;
		
		public ViewHolder(View itemView) {
			super(itemView);
			// Set Row id
			TXT_IDEA_NAME = (TextView) itemView.findViewById(R.id.txt_idea_name);
			TXT_IDEA_REM = (TextView) itemView.findViewById(R.id.txt_idea_rem);
			TXT_IDEA_ID = (TextView) itemView.findViewById(R.id.txt_dummy_id);
			TXT_IDEA_TIME = (TextView) itemView.findViewById(R.id.txt_dummy_time);
			TXT_LABEL_TEXT = (TextView) itemView.findViewById(R.id.idea_label_1);
			TXT_LABEL_COLOR = (TextView) itemView.findViewById(R.id.txt_dummy_label_colr);
			TXT_LABEL_ID =(TextView) itemView.findViewById(R.id.txt_dummy_label_id);
			TXT_SHRED_IDEA_ID= (TextView) itemView.findViewById(R.id.txt_dummy_shared_id);
			REL_IDEA_ITEM=(RelativeLayout) itemView.findViewById(R.id.rel_idea_item);
			REL_PROJECT_DISPLAY = (RelativeLayout)  itemView.findViewById(R.id.rel_pro_display);
			TXT_PRO_ID=(TextView) itemView.findViewById(R.id.txt_dummy_project_id);
			TXT_PRO_NAME=(TextView) itemView.findViewById(R.id.idea_pro_ject_name);
			IMG_PROJECT_DOT = (ImageView) itemView.findViewById(R.id.img_dot);
			TXT_PRIORITY =  (TextView) itemView.findViewById(R.id.priority_idea);
			view_idea =(View) itemView.findViewById(R.id.view_idea);
			 
		}
	}

	@Override
	public int getItemCount() {
		return List_Idea.size();
	}
	

	// Method to clear data selection of selected items
	public static void Clear_selection() {
		selectedItems.clear();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// Set RecyclerView Items
		holder.TXT_IDEA_NAME.setText(List_Idea.get(position).getIdea_name());
		holder.TXT_IDEA_REM.setText(List_Idea.get(position).getIdea_rem());
		holder.TXT_IDEA_ID.setText(List_Idea.get(position).getIdea_id());
		holder.TXT_IDEA_TIME.setText(List_Idea.get(position).getIdea_time());
		holder.TXT_SHRED_IDEA_ID.setText(List_Idea.get(position).getShared_idea_id());
		holder.TXT_LABEL_TEXT.setText(List_Idea.get(position).getLabel_text());
		holder.TXT_LABEL_COLOR.setText(List_Idea.get(position).getLabel_color());
		holder.TXT_LABEL_ID.setText(List_Idea.get(position).getLabel_id());
		
		// Runs after the label text and colour are set, because it is given the colour read back
		// from TXT_LABEL_COLOR and the label TextView itself.
		Commen_Data.Method_Label_Display_Left_Drawable(c,	holder.TXT_LABEL_COLOR.getText().toString(),holder.TXT_LABEL_TEXT, 0.2, 0.2);
		
		// Set visible on every bind, so a recycled holder always shows the project area.
		holder.REL_PROJECT_DISPLAY.setVisibility(View.VISIBLE);
		
		holder.TXT_PRO_NAME.setText(List_Idea.get(position).getProject_name());
		holder.TXT_PRO_ID.setText(List_Idea.get(position).getProject_id());
		
		Commen_Data.Method_Display_Project_Image(List_Idea.get(position).getProject_image_dot(),holder.IMG_PROJECT_DOT);
		
		//Set Priority
		holder.TXT_PRIORITY.setText(List_Idea.get(position).getPriority());
		// Called after the priority text is set, so it receives a TextView that already holds this
		// row's value.
		Commen_Data.Method_Priority_Color(holder.view_idea, holder.TXT_PRIORITY);
		
		// Holders are recycled, so the row colour follows this position's selection on every bind.
		holder.REL_IDEA_ITEM.setBackgroundColor(Color.parseColor(selectedItems.get(position, false) ? "#E6E6E6" : "#FFFFFF"));
		//Set onClick Item
		// When Click On Item
		holder.REL_IDEA_ITEM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// position is the one captured at this bind; each bind installs a fresh listener,
				// so it matches the holder's latest bind.
				if (selectedItems.get(position, false)) {
					selectedItems.delete(position);
					// Example: selecting ideas A then B gives Arr_Idea_Id [A, B]. Tapping A gives
					// index 0, which is removed from all eleven lists, leaving B's values at index
					// 0. If the id is not found, index is -1 and the lists stay unchanged.
					int index = Arr_Idea_Id.indexOf(holder.TXT_IDEA_ID.getText().toString().trim());
					if (index >= 0) {
						Arr_Idea_Id.remove(index);
						Arr_Idea_name.remove(index);
						Arr_Idea_date.remove(index);
						Arr_Idea_time.remove(index);
						Arr_shared_Idea_Id.remove(index);
						Arr_Label_Id.remove(index);
						Arr_Label_Text.remove(index);
						Arr_Label_Color.remove(index);
						Arr_Project_Id.remove(index);
						Arr_project_Name.remove(index);
						Arr_Priority.remove(index);
					}
					
					holder.REL_IDEA_ITEM.setBackgroundColor(Color.parseColor("#FFFFFF"));
					v.setSelected(false);
				} else {

					// Appends exactly one value to each of the eleven lists so their indices stay
					// aligned.
					selectedItems.put(position, true);
					Arr_Idea_Id.add(holder.TXT_IDEA_ID.getText().toString().trim());
					Arr_Idea_name.add(holder.TXT_IDEA_NAME.getText().toString().trim());
					Arr_Idea_date.add(holder.TXT_IDEA_REM.getText().toString().trim());
					Arr_Idea_time.add(holder.TXT_IDEA_TIME.getText().toString().trim());
					Arr_shared_Idea_Id.add(holder.TXT_SHRED_IDEA_ID.getText().toString().trim());
					Arr_Label_Id.add(holder.TXT_LABEL_ID.getText().toString().trim());
					Arr_Label_Text.add(holder.TXT_LABEL_TEXT.getText().toString().trim());
					Arr_Label_Color.add(holder.TXT_LABEL_COLOR.getText().toString().trim());
					Arr_Project_Id.add(holder.TXT_PRO_ID.getText().toString().trim());
					Arr_project_Name.add(holder.TXT_PRO_NAME.getText().toString().trim());
					Arr_Priority.add(holder.TXT_PRIORITY.getText().toString().trim());
					
					
					holder.REL_IDEA_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6"));
					v.setSelected(true);
				}
				// Runs after both branches so the menus and the float button follow the new count.
				Method_Click_Data();
			}
		});
	}

	// Method to Display
	public static void Method_Click_Data() {
		// Condition First Menu
		if (selectedItems.size() > 0) {
			// If Selection Much
			if (selectedItems.size() >= 2) {
				// hide bottom menu
				Home_Project_idea.LIN_MENU_IDEA_EDIT.setVisibility(8);
				// With two or more selections only delete stays; 8 and 0 are View.GONE and
				// View.VISIBLE. LIN_BOT_MENU is not touched here, so it keeps whatever state it
				// had before.
				Home_Project_idea.LIN_MENU_IDEA_COMMENT.setVisibility(8);
				Home_Project_idea.LIN_MENU_IDEA_REMINDER.setVisibility(8);
				// Visible Trash
				Home_Project_idea.LIN_MENU_IDEA_DELETE.setVisibility(0);
			}
			else{
				// Exactly one selection: the bottom menu and all four actions are shown.
				Home_Project_idea.LIN_BOT_MENU.setVisibility(0);
				Home_Project_idea.LIN_MENU_IDEA_EDIT.setVisibility(0);
				Home_Project_idea.LIN_MENU_IDEA_COMMENT.setVisibility(0);
				Home_Project_idea.LIN_MENU_IDEA_REMINDER.setVisibility(0);
				// Visible Trash
				Home_Project_idea.LIN_MENU_IDEA_DELETE.setVisibility(0);
			}
		}
		// Condition Second Menu
		else {
			// No selection: the whole bottom menu is hidden.
			Home_Project_idea.LIN_BOT_MENU.setVisibility(8);
		}
		// Condition for Float Button
		if (selectedItems.size() == 0) {
			// ShowFloat Button
			Home_Project_idea.FLOAT_BUTTON.setVisibility(0);
		} else {
			if (selectedItems.size() == 1) {
				// Only a count of exactly one attaches the fade-out; at two or more the button is
				// simply kept hidden.
				Animation fadeout = AnimationUtils.loadAnimation(c, R.anim.exit_anim);
				Home_Project_idea.FLOAT_BUTTON.setAnimation(fadeout);
			}
			Home_Project_idea.FLOAT_BUTTON.setVisibility(8);
		}
	}
	
	/**
	 * Empties all eleven lists but not selectedItems; Clear_selection handles that.
	 */
	public static void Clear_All_List() {
		Arr_Idea_Id.clear();
		Arr_Idea_name.clear();
		Arr_Idea_date.clear();
		Arr_Idea_time.clear();
		Arr_shared_Idea_Id.clear();
		Arr_Label_Color.clear();
		Arr_Label_Id.clear();
		Arr_Label_Text.clear();
		Arr_Project_Id.clear();
		Arr_project_Name.clear();
		Arr_Priority.clear();
	}

	/**
	 * Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
	 * params without attaching it here.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_idea_item, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

}
