/*
 * Shows a list of comments as selectable cards and keeps the selection in static state that other
 * screens can read. Each tap on a row flips that position in selectedItems, adds or removes the
 * row's shown id, text, date, time and user id in parallel static lists, and repaints the card.
 * Method_Click then sets the bottom menu and icons on Comment_Tsk_Id_In from the selection count.
 * Because the state is static, it outlives the adapter and is shared by every instance.
 * Clear_selection and Clear_All_List reset the positions and the value lists separately, so a
 * caller starting over needs both.
 */
package com.support.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.support.Todo.Comment_Tsk_Id_In;
import com.support.Todo.R;

import java.util.ArrayList;

public class Adapter_Display_Comment extends RecyclerView.Adapter<Adapter_Display_Comment.ViewHolder> {
	private ArrayList<Items_Comment> List_Comments; // Set Item
	/**
	 * Static, so the context from the latest constructor call replaces any earlier one for all
	 * instances.
	 */
	public static Context c;
	/**
	 * Maps adapter position to true for each selected row; deselecting deletes the key rather than
	 * storing false, so size() is the number of selected rows that Method_Click reads.
	 */
	public static SparseBooleanArray selectedItems = new SparseBooleanArray();
	/**
	 * Parallel lists in click order: index i in each list holds one value of the same selected
	 * row, taken from that row's TextViews after trim().
	 */
	public static ArrayList<String> Arr_Comment_Id = new ArrayList<>();
	public static ArrayList<String> Arr_Comment_name = new ArrayList<>();
	public static ArrayList<String> Arr_Comment_date = new ArrayList<>();
	public static ArrayList<String> Arr_Comment_time = new ArrayList<>();
	public static ArrayList<String> Arr_user_Id = new ArrayList<>();
	/**
	 * Emptied by Clear_All_List, while the click handler adds to and removes from only the five
	 * lists above it.
	 */
	public static ArrayList<String> Arr_user_name = new ArrayList<>();

	// Provide a suitable constructor (depends on the kind of dataset)
	public Adapter_Display_Comment(Context c, ArrayList<Items_Comment> List_Comments) {
		Adapter_Display_Comment.c = c;
		// The list is stored as passed, not copied, so later changes by the caller appear once the
		// adapter is notified.
		this.List_Comments = List_Comments;
	}

	/**
	 * Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
	 * params without adding it; the RecyclerView adds the row itself.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment_item, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public static class ViewHolder extends RecyclerView.ViewHolder {
		public TextView TXT_COMMENT_NAME; // Create Comment Text
		public TextView TXT_COMMENT_DATE; // Create Comment Date
		public TextView TXT_COMMENT_ID; // Create Comment Id
		public TextView TXT_COMMENT_TIME; // Create Comment Time
		public TextView TXT_USER_ID; // Create Comment User Id
		public TextView TXT_COMMENT_USER_NAME; // Create User Name
		public TextView TXT_DUMMY_SELECTION;
		public RelativeLayout Rel_selection;
		public CardView Card_Selection;

		// Create Object of View Holder
		public ViewHolder(View itemView) {
			// Get Item Row View
			super(itemView);
			TXT_COMMENT_NAME = (TextView) itemView.findViewById(R.id.comment);
			TXT_COMMENT_DATE = (TextView) itemView.findViewById(R.id.comment_create_date);
			TXT_COMMENT_ID = (TextView) itemView.findViewById(R.id.comment_id);
			TXT_COMMENT_TIME = (TextView) itemView.findViewById(R.id.comment_create_time);
			TXT_USER_ID = (TextView) itemView.findViewById(R.id.comment_user_id);
			TXT_COMMENT_USER_NAME = (TextView) itemView.findViewById(R.id.comment_user_name);
			// Get Selection
			TXT_DUMMY_SELECTION = (TextView) itemView.findViewById(R.id.comment_selection);
			// selection Card
			Card_Selection = (CardView) itemView.findViewById(R.id.card_selection_comment);
			Rel_selection = (RelativeLayout) itemView.findViewById(R.id.rel_main_comment);
		}
	}

	// Get Size of Item
	@Override
	public int getItemCount() {
		return List_Comments.size();
	}

	public static void Clear_selection() {
		// Only the positions are cleared; the value lists keep their entries until Clear_All_List
		// runs.
		selectedItems.clear();
	}

	// Create Bind View Holder to Get Position
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// Set RecyclerView Items
		holder.TXT_COMMENT_NAME.setText(List_Comments.get(position).getComment());
		holder.TXT_COMMENT_DATE.setText(List_Comments.get(position).getComment_date());
		holder.TXT_COMMENT_ID.setText(List_Comments.get(position).getComment_id());
		holder.TXT_COMMENT_TIME.setText(List_Comments.get(position).getComment_time());
		holder.TXT_USER_ID.setText(List_Comments.get(position).getComment_user_id());
		holder.TXT_COMMENT_USER_NAME.setText(List_Comments.get(position).getComment_username());
		holder.TXT_DUMMY_SELECTION.setText(List_Comments.get(position).getSelection());
		// Holders are recycled, so both branches set the card colour on every bind; otherwise a
		// reused card could keep another row's blue.
		if (selectedItems.get(position, false)) {
			holder.Card_Selection.setCardBackgroundColor(
					holder.itemView.getContext().getResources().getColor(android.R.color.holo_blue_light));
		} else {
			holder.Card_Selection.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		// Set On Click Item
		holder.Rel_selection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// position is the value captured at this bind; each bind attaches a new
					// listener, so it is the position the holder was last bound to.
					if (selectedItems.get(position, false)) {
						// Example: selecting rows 2 then 5 gives Arr_Comment_Id [id2, id5].
						// Tapping row 2 again finds index 0 below and removes it from each list,
						// leaving [id5], and Method_Click then sees one selection.
						selectedItems.delete(position);
						v.setSelected(false);
						// The row's id finds its entry, and that index is removed from every list.
						int index = Arr_Comment_Id.indexOf(holder.TXT_COMMENT_ID.getText().toString().trim());
						if (index >= 0) {
							Arr_Comment_Id.remove(index);
							Arr_Comment_name.remove(index);
							Arr_Comment_date.remove(index);
							Arr_Comment_time.remove(index);
							Arr_user_Id.remove(index);
						}
						holder.Card_Selection.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
					} else {
						selectedItems.put(position, true);
						v.setSelected(true);
						// Values come from the row's TextViews, which onBindViewHolder filled from
						// the item at this position.
						Arr_Comment_Id.add(holder.TXT_COMMENT_ID.getText().toString().trim());
						Arr_Comment_name.add(holder.TXT_COMMENT_NAME.getText().toString().trim());
						Arr_Comment_date.add(holder.TXT_COMMENT_DATE.getText().toString().trim());
						Arr_Comment_time.add(holder.TXT_COMMENT_TIME.getText().toString().trim());
						Arr_user_Id.add(holder.TXT_USER_ID.getText().toString().trim());
						holder.Card_Selection.setCardBackgroundColor(
								v.getContext().getResources().getColor(android.R.color.holo_blue_light));
					}
					// Runs after either branch so the menus match the new count. Any exception in
					// the handler is caught and dropped, so the remaining steps of that click do
					// not run.
					Method_Click();
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Empties the value lists but leaves selectedItems; pair this with Clear_selection to reset a
	 * selection fully.
	 */
	public static void Clear_All_List() {
		Arr_Comment_Id.clear();
		Arr_Comment_name.clear();
		Arr_Comment_date.clear();
		Arr_Comment_time.clear();
		Arr_user_Id.clear();
		Arr_user_name.clear();
	}

	public static void Method_Click() {
		// Reads only selectedItems.size() and writes static views of Comment_Tsk_Id_In, so those
		// views must exist before a click arrives. One selection shows edit and delete; two or
		// more keep delete and hide edit; none restores the first menu and the comment icon.
		if (selectedItems.size() == 1) {
			// hide bottom menu
			Comment_Tsk_Id_In.LIN_BOT_MANU_1.setVisibility(View.GONE);
			Comment_Tsk_Id_In.LIN_BOT_MANU_2.setVisibility(View.VISIBLE);
			Comment_Tsk_Id_In.IMG_COMMENT.setVisibility(View.GONE);
			Comment_Tsk_Id_In.IMG_EDIT.setVisibility(View.VISIBLE);
			Comment_Tsk_Id_In.IMG_DELETE.setVisibility(View.VISIBLE);
		} else if (selectedItems.size() >= 2) {

			Comment_Tsk_Id_In.LIN_BOT_MANU_1.setVisibility(View.GONE);
			Comment_Tsk_Id_In.LIN_BOT_MANU_2.setVisibility(View.VISIBLE);
			Comment_Tsk_Id_In.IMG_COMMENT.setVisibility(View.GONE);
			Comment_Tsk_Id_In.IMG_EDIT.setVisibility(View.GONE);
			Comment_Tsk_Id_In.IMG_DELETE.setVisibility(View.VISIBLE);
		} else if (selectedItems.size() == 0) {
			// visible bottom menu
			Comment_Tsk_Id_In.LIN_BOT_MANU_1.setVisibility(View.VISIBLE);
			Comment_Tsk_Id_In.LIN_BOT_MANU_2.setVisibility(View.GONE);
			Comment_Tsk_Id_In.IMG_COMMENT.setVisibility(View.VISIBLE);
			Comment_Tsk_Id_In.IMG_EDIT.setVisibility(View.GONE);
			Comment_Tsk_Id_In.IMG_DELETE.setVisibility(View.GONE);
		}
	}
}
