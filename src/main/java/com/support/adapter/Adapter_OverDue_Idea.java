/*
 * Binds idea items to list rows and lets the user tap rows to select them. Selection state lives
 * in static fields shared by every instance: a position-to-flag map and ten parallel lists holding
 * the text of each selected row. Each tap updates both, then calls Method_Click_Data, which shows
 * or hides Overdue_idea's bottom menu items and floating button according to how many rows are
 * selected. Clear_selection and Clear_All_List reset the map and the lists separately, so callers
 * that reset one usually need the other too.
 */
package com.support.adapter;

import ValsaTix.Overdue_idea;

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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Adapter_OverDue_Idea extends RecyclerView.Adapter<Adapter_OverDue_Idea.ViewHolder> {

	private ArrayList<Items_Idea> List_Idea;

	public static Context c;

	/**
	 * Keys are adapter positions, and only selected positions are stored. A missing key reads as
	 * false.
	 */
	public static SparseBooleanArray selectedItems = new SparseBooleanArray();

	/**
	 * Index i of every one of these lists describes the same selected row, so each add or remove
	 * must touch all ten lists at the same index.
	 */
	public static ArrayList<String> Arr_Idea_Id = new ArrayList<String>();
	public static ArrayList<String> Arr_Idea_name = new ArrayList<String>();
	public static ArrayList<String> Arr_Idea_date = new ArrayList<String>();
	public static ArrayList<String> Arr_Idea_time = new ArrayList<String>();
	public static ArrayList<String> Arr_shared_Idea_Id = new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Text = new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Color = new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Id = new ArrayList<String>();
	public static ArrayList<String> Arr_Share_to = new ArrayList<String>();
	public static ArrayList<String> Arr_Priority = new ArrayList<String>();

	public Adapter_OverDue_Idea(Context c, ArrayList<Items_Idea> list_Idea) {
		// The application context is kept because this static field outlives any single screen.
		// Method_Click_Data uses it to load the fade-out animation.
		Adapter_OverDue_Idea.c = c.getApplicationContext();
		this.List_Idea = list_Idea;
	}

	@Override
	public int getItemCount() {
		return List_Idea.size();
	}

	/**
	 * Clears only the selected positions. The ten lists keep their entries until Clear_All_List
	 * runs.
	 */
	public static void Clear_selection() {
		selectedItems.clear();

	}

	@Override
	public void onBindViewHolder(final ViewHolder holder,  final int position) {
		// Every field is written into the holder's views because the click handler later reads the
		// row's values back from these views rather than from List_Idea.
		holder.TXT_IDEA_NAME.setText(List_Idea.get(position).getIdea_name());
		holder.TXT_IDEA_REM.setText(List_Idea.get(position).getIdea_rem());
		holder.TXT_IDEA_ID.setText(List_Idea.get(position).getIdea_id());
		holder.TXT_IDEA_TIME.setText(List_Idea.get(position).getIdea_time());
		holder.TXT_SHRED_IDEA_ID.setText(List_Idea.get(position).getShared_idea_id());
		holder.TXT_LABEL_TEXT.setText(List_Idea.get(position).getLabel_text());
		holder.TXT_LABEL_COLOR.setText(List_Idea.get(position).getLabel_color());
		holder.TXT_LABEL_ID.setText(List_Idea.get(position).getLabel_id());
		holder.TXT_SHRED_TO_ALL.setText(List_Idea.get(position).getShare_to_all());

		// The label colour is read back from the view it was just written into, and is then drawn
		// beside the label text.
		Commen_Data.Method_Label_Display_Left_Drawable(c , holder.TXT_LABEL_COLOR.getText().toString(),holder.TXT_LABEL_TEXT,0.2,0.2);

		holder.TXT_PRIORITY.setText(List_Idea.get(position).getPriority());
		Commen_Data.Method_Priority_Color(holder.view_idea,holder.TXT_PRIORITY);

		// Today's date uses the same yyyy-MM-dd pattern that the reminder date is compared against
		// when the overdue background is chosen.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		final String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());

		// The overdue colour is applied first, then overridden with grey when this position is
		// selected. A recycled holder therefore still shows the right state.
		Commen_Data.Method_overDue_color_1(GET_TODAY_DATE,List_Idea.get(position).getIdea_rem(),holder.REL_IDEA_ITEM);
		if (selectedItems.get(position, false)) {
			holder.REL_IDEA_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6"));
		}

		// The position is captured when the row is bound, so the toggle acts on the map key for
		// that position.
		holder.REL_IDEA_ITEM.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(selectedItems.get(position, false))
				{
					selectedItems.delete(position);

					{
						// Entries are located by the idea id and removed at that same index in
						// every list, so the lists stay aligned.
						int index = Arr_Idea_Id.indexOf(holder.TXT_IDEA_ID.getText().toString().trim());
						// If the id is not found, the lists are left as they are, but the position
						// is still deselected.
						if (index >= 0) {
							Arr_Idea_Id.remove(index);
							Arr_Idea_name.remove(index);
							Arr_Idea_date.remove(index);
							Arr_Idea_time.remove(index);
							Arr_shared_Idea_Id.remove(index);
							Arr_Label_Id.remove(index);
							Arr_Label_Text.remove(index);
							Arr_Label_Color.remove(index);
							Arr_Priority.remove(index);
							Arr_Share_to.remove(index);
						}
					}

					// Restores the overdue or normal background that the grey selection colour had
					// replaced.
					Commen_Data.Method_overDue_color_1(GET_TODAY_DATE,List_Idea.get(position).getIdea_rem(),holder.REL_IDEA_ITEM);
					v.setSelected(false);
				} else {
					selectedItems.put(position, true);

					{
						// Entries are appended to the end of every list, so the new row gets the
						// same index in each one.
						Arr_Idea_Id.add(holder.TXT_IDEA_ID.getText().toString().trim());
						Arr_Idea_name.add(holder.TXT_IDEA_NAME.getText().toString().trim());
						Arr_Idea_date.add(holder.TXT_IDEA_REM.getText().toString().trim());
						Arr_Idea_time.add(holder.TXT_IDEA_TIME.getText().toString().trim());
						Arr_shared_Idea_Id.add(holder.TXT_SHRED_IDEA_ID.getText().toString().trim());
						Arr_Label_Id.add(holder.TXT_LABEL_ID.getText().toString().trim());
						Arr_Label_Text.add(holder.TXT_LABEL_TEXT.getText().toString().trim());
						Arr_Label_Color.add(holder.TXT_LABEL_COLOR.getText().toString().trim());
						Arr_Share_to.add(holder.TXT_SHRED_TO_ALL.getText().toString().trim());
						Arr_Priority.add(holder.TXT_PRIORITY.getText().toString().trim());
					}

					holder.REL_IDEA_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6"));
					v.setSelected(true);
				}

				// Runs after every toggle, so the menus always match the new selection count.
				Method_Click_Data();
			}
		});
	}

	/**
	 * Looks up each row view once per holder, so binding only sets text and colours.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		public TextView TXT_IDEA_NAME, TXT_IDEA_REM ,TXT_IDEA_ID,  TXT_IDEA_TIME,
				TXT_LABEL_TEXT, TXT_LABEL_COLOR ,TXT_LABEL_ID , TXT_SHRED_IDEA_ID,
				TXT_SHRED_TO_ALL,TXT_PRIORITY;
		public RelativeLayout  REL_IDEA_ITEM;
		public View view_idea;

		public ViewHolder(View itemView) {
			super(itemView);
			TXT_IDEA_NAME = (TextView) itemView.findViewById(R.id.txt_idea_name);

			TXT_IDEA_REM = (TextView) itemView.findViewById(R.id.txt_idea_rem);

			TXT_IDEA_ID = (TextView) itemView.findViewById(R.id.txt_dummy_id);

			TXT_IDEA_TIME = (TextView) itemView.findViewById(R.id.txt_dummy_time);

			TXT_LABEL_TEXT = (TextView) itemView.findViewById(R.id.idea_label_1);

			TXT_LABEL_COLOR = (TextView) itemView.findViewById(R.id.txt_dummy_label_colr);

			TXT_LABEL_ID = (TextView) itemView.findViewById(R.id.txt_dummy_label_id);

			TXT_SHRED_IDEA_ID = (TextView) itemView.findViewById(R.id.txt_dummy_shared_id);

			REL_IDEA_ITEM = (RelativeLayout) itemView.findViewById(R.id.rel_idea_item);

			TXT_SHRED_TO_ALL = (TextView) itemView.findViewById(R.id.txt_dummy_sare_to_all);

			TXT_PRIORITY = (TextView) itemView.findViewById(R.id.priority_idea);

			view_idea = (View) itemView.findViewById(R.id.view_idea);

		}
	}

	public static void Method_Click_Data()
	{
		// With two or more rows selected, only Delete is shown. The bottom menu is not shown again
		// here, so it stays visible from when the count passed through one.
		if (selectedItems.size() > 0) {
			if(selectedItems.size() >= 2){
				Overdue_idea.LIN_MENU_IDEA_EDIT.setVisibility(View.GONE);
				Overdue_idea.LIN_MENU_IDEA_COMMENT.setVisibility(View.GONE);
				Overdue_idea.LIN_MENU_IDEA_REMINDER.setVisibility(View.GONE);
				Overdue_idea.LIN_MENU_IDEA_DELETE.setVisibility(View.VISIBLE);
			}else{
				// With exactly one row selected, the bottom menu and all four actions are visible.
				Overdue_idea.LIN_BOT_MENU.setVisibility(View.VISIBLE);
				Overdue_idea.LIN_MENU_IDEA_EDIT.setVisibility(View.VISIBLE);
				Overdue_idea.LIN_MENU_IDEA_COMMENT.setVisibility(View.VISIBLE);
				Overdue_idea.LIN_MENU_IDEA_REMINDER.setVisibility(View.VISIBLE);
				Overdue_idea.LIN_MENU_IDEA_DELETE.setVisibility(View.VISIBLE);
			}

		} else {
			// With nothing selected, the bottom menu is hidden.
			Overdue_idea.LIN_BOT_MENU.setVisibility(View.GONE);
		}

		if (selectedItems.size() == 0) {
			Overdue_idea.FLOAT_BUTTON.setVisibility(View.VISIBLE);
		} else {
			// The fade-out plays only when the count is exactly one, that is, when the first row
			// gets selected. At two or more, the button is just kept hidden.
			if (selectedItems.size() == 1) {
				Animation fadeout = AnimationUtils.loadAnimation(c,
						R.anim.exit_anim);
				Overdue_idea.FLOAT_BUTTON.setAnimation(fadeout);
			}
			Overdue_idea.FLOAT_BUTTON.setVisibility(View.GONE);
		}
	}

	/**
	 * Empties all ten lists together so they stay aligned. The selected positions in selectedItems
	 * are not touched.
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
		Arr_Share_to.clear();
		Arr_Priority.clear();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {

		// create a new view
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_idea_item, parent, false);
		return new ViewHolder(v);
	}
}
