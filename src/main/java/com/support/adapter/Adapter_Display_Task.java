/*
 * Shows a flat list of task rows as a four-level collapsible tree in a RecyclerView, and tracks
 * which rows the user has selected. Each Item's type picks its layout and holder, and sets its
 * depth in the order HEADER, HEADER_1, HEADER_2, CHILD. Collapsing a row moves the deeper rows
 * that follow it out of the data list into that row's invisibleChildren, and expanding puts them
 * back at the same place. Selection lives in static fields shared by every adapter instance: a
 * SparseBooleanArray keyed by row identity, plus parallel lists that hold the bound text of each
 * selected row. After each selection click, Method_Click_Data shows or hides Project_task's bottom
 * menu and add button based on the selection count.
 */
package com.support.adapter;

import Project_Tab.Project_task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.support.Todo.Add_New_Tsk_Id_In;
import com.support.Todo.R;
import com.support.Todo.Tab_Main_Project;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("deprecation")
public class Adapter_Display_Task extends RecyclerView.Adapter<RecyclerView.ViewHolder>

{
	/**
	 * items típusok számozása
	 */
	public static final int HEADER 	 = 0;
	public static final int HEADER_1 = 1;
	public static final int HEADER_2 = 2;
	/**
	 * CHILD is the deepest level: its rows get no expand toggle and no add button. These four
	 * values are returned by getItemViewType, so they choose both the layout in onCreateViewHolder
	 * and the cast in onBindViewHolder.
	 */
	public static final int CHILD	 = 3;
	
	/**
	 * Static, so selection outlives any one adapter and is shared by all instances. A key maps to
	 * true while its row is selected, and deselecting deletes the key instead of storing false.
	 * Clear_selection empties this map but leaves the parallel lists alone, so the two clear
	 * methods are meant to be called together.
	 */
	public static SparseBooleanArray selectedItems = new SparseBooleanArray();
	/**
	 * Parallel lists with one entry per selected row, in selection order. They are filled on
	 * select and emptied at the row's index on deselect.
	 */
	public static ArrayList<String> Arr_Task_Id = new ArrayList<String>();
	public static ArrayList<String> Arr_Task_name = new ArrayList<String>();
	public static ArrayList<String> Arr_Task_Date = new ArrayList<String>();
	public static ArrayList<String> Arr_Task_time = new ArrayList<String>();
	public static ArrayList<String> Arr_shared_Task_Id = new ArrayList<String>();
	public static ArrayList<String> Arr_Main_Task_Id = new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Text = new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Color = new ArrayList<String>();
	public static ArrayList<String> Arr_Label_Id = new ArrayList<String>();
	public static ArrayList<String> Arr_Share_to = new ArrayList<String>();
	public static ArrayList<String> Arr_Priority = new ArrayList<String>();
	
	/**
	 * Produces zero-padded year-month-day text, so two such strings compare in the same order as
	 * the dates they hold.
	 */
	DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Computed once when the adapter is built and never refreshed, so an adapter that is still
	 * alive after midnight keeps comparing against the earlier day.
	 */
	String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
	/**
	 * An Activity: Method_add_new_task starts the add screen from it.
	 */
	private Context c;
	/**
	 * egy adag item POJO-ja
	 */
	private List<Item> data;
	
	/**
	 * Recycler konstruktor
	 *
	 * @param data lista POJO-kkal
	 */
	public Adapter_Display_Task(List<Item> data, Context c)
	{
		// The caller's list is stored by reference, and the expand and collapse listeners remove
		// and insert rows in it directly, so the caller sees those changes.
		this.data = data;
		this.c = c;
	}
	
	/**
	 * Each view type inflates its own layout and wraps it in the matching holder class.
	 * onBindViewHolder casts the holder based on item.type, so this mapping and that switch must
	 * stay in step.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder 	holder 		= null;
		View 						view 		= null;
		
		Context context = parent.getContext();
		float dp = context.getResources().getDisplayMetrics().density;
		int subItemPaddingLeft = (int)( 18 * dp);
		int subItemPaddingTopAndBottom = (int)( 5 * dp );

			// A viewType other than the four constants matches no case and leaves holder null.
			switch (viewType)
			{
				case HEADER   :
					
					LayoutInflater inflater_1 = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater_1.inflate(R.layout.row_first, parent, false);
					holder = new ListHeaderViewHolder_1(view);
					
				break;
					
				case HEADER_1   :
					
					LayoutInflater inflater_2 = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater_2.inflate(R.layout.row_second, parent, false);
					holder = new ListHeaderViewHolder_2(view);
					
				break;
					
				case HEADER_2   :
					
					LayoutInflater inflater_3 = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater_3.inflate(R.layout.row_third, parent, false);
					holder = new ListHeaderViewHolder_3(view);
					
				break;
				
				case CHILD :
					
					LayoutInflater inflater_4 = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					view = inflater_4.inflate(R.layout.row_fourth, parent, false);
					holder = new ListHeaderViewHolder_4(view);
					
				break;
			}
		
		return holder;
	}
	
	/**
	 * Does not rebind rows or call Method_Click_Data, so gray backgrounds and menu visibility stay
	 * as they are until rows are rebound or Method_Click_Data runs.
	 */
	public static void Clear_selection()
	{
		selectedItems.clear();
	}
	/**
	 * Empties all eleven parallel lists together so they keep equal length. It does not touch
	 * selectedItems.
	 */
	public static void Clear_All_List()
	{
		Arr_Task_Id.clear();
		Arr_Task_name.clear();
		Arr_Task_Date.clear();
		Arr_Task_time.clear();
		Arr_shared_Task_Id.clear();
		Arr_Main_Task_Id.clear();
		Arr_Label_Color.clear();
		Arr_Label_Id.clear();
		Arr_Label_Text.clear();
		Arr_Share_to.clear();
		Arr_Priority.clear();
	}
	/**
	 * Copies every field of the Item into the holder's TextViews, colors the row, and attaches
	 * fresh listeners. Those listeners capture this bind's item and key, so a recycled holder
	 * always acts on the item it last showed. The selection listeners later read their values back
	 * from these TextViews, not from the Item.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
		// Item does not override equals, so this object's identity is what data.indexOf finds in
		// the expand listeners.
		final Item item = data.get(position);
		// Selection is keyed by this row's Item object, so the key stays with the row when rows
		// above it are collapsed or expanded.
		final int key = System.identityHashCode(item);
		// The holder cast in each case is valid because getItemViewType returned this same
		// item.type when the holder was created.
		switch (item.type)
		{
			case HEADER:
				
				final ListHeaderViewHolder_1 itemController_1 = (ListHeaderViewHolder_1) holder;
				// Stored so the expand listener can find this row's current index with
				// data.indexOf. Earlier collapses can shift that index, so the bind position
				// cannot be used.
				itemController_1.refferalItem_1 = item;
				itemController_1.header_title_1.setText(item.text);

				// These TextViews carry the task fields that the selection listener copies into
				// the parallel lists when the row is selected.
				itemController_1.txt_task_id_1.setText(item.task_id);
				itemController_1.txt_task_date_1.setText(item.task_date);
				itemController_1.txt_task_time_1.setText(item.task_time);
				itemController_1.txt_shared_task_id_1.setText(item.shred_task_id);
				itemController_1.txt_main_task_id_1.setText(item.main_task_id);
				itemController_1.txt_label_color_1.setText(item.label_color);
				itemController_1.txt_label_img_1.setText(item.label_text);
				itemController_1.txt_label_id_1.setText(item.label_id);
				itemController_1.txt_share_to_all_1.setText(item.Share_to_All);
				itemController_1.txt_priority_1.setText(item.priority);

				Commen_Data.Method_Priority_Color(itemController_1.view_1, itemController_1.txt_priority_1);
				// Reads the label color from the TextView set a few lines above, so that setText
				// has to run first.
				Commen_Data.Method_Label_Display_Left_Drawable(c, itemController_1.txt_label_color_1.getText().toString(),itemController_1.txt_label_img_1,0.2, 0.2);

				// A null invisibleChildren means this row's descendants are currently in data. The
				// icon chosen here matches the one each branch of the click listener sets.
				if (item.invisibleChildren == null)
				{
					itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_expand);
				}
				else
				{
					itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_collepse);
				}
				// Collapse and expand switch on whether invisibleChildren is null. Collapsing
				// creates the list and expanding sets it back to null, so each click flips the
				// state.
				itemController_1.LIN_EXP_SELECT_1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (item.invisibleChildren == null)
                        {
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            int pos = data.indexOf(itemController_1.refferalItem_1);
                            // Gathers rows only in nesting order: each HEADER_1, then its HEADER_2
                            // rows, then each HEADER_2's CHILD rows, stopping at the first row
                            // that breaks the pattern. For example, with rows at indexes 1 to 6 of
                            // H1, H2, C, C, H1, HEADER below a HEADER at 0, five rows are removed
                            // and count ends at 5. A HEADER_2 or CHILD that sits directly under
                            // this HEADER stops the loop and stays visible.
                            while (data.size() > pos + 1 && data.get(pos + 1).type == HEADER_1)
                            {
                                // Removing at pos + 1 each time pulls the next row up into that
                                // slot, so the loop keeps reading the same index.
                                item.invisibleChildren.add(data.remove(pos + 1));
                                while (data.size() > pos + 1 && data.get(pos + 1).type == HEADER_2)
                                {
                                    item.invisibleChildren.add(data.remove(pos + 1));
                                    while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD)
                                    {
                                        item.invisibleChildren.add(data.remove(pos + 1));
                                        count++;
                                    }
                                    count++;
                                }
                                count++;
                            }
                            // Tells the RecyclerView that count rows were removed just below this
                            // one. This count has to equal the number of rows removed above, or
                            // the view and data fall out of step.
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_collepse);
                        }
                        else
                        {
                            // A descendant that was itself collapsed was moved along with its own
                            // invisibleChildren, so it comes back still collapsed.
                            int pos = data.indexOf(itemController_1.refferalItem_1);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren)
                            {
                                data.add(index, i);
                                index++;
                            }
                            // index - pos - 1 equals the number of rows inserted. For example,
                            // with pos 0 and five stored rows, index ends at 6 and the range is 1
                            // to 5.
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_expand);
                            // Clearing the list marks the row as expanded, so the next click
                            // collapses it again.
                            item.invisibleChildren = null;
                        }
                    }
                });
				
				// Only the top level applies this extra tint. A date that differs from today and
				// compares lower as text (an earlier date in the same format) gets the pink
				// background, and any other different date gets white. A date equal to today skips
				// both.
				if (!GET_TODAY_DATE.trim().equals(itemController_1.txt_task_date_1.getText().toString().trim()))
				{
					// Equal dates were excluded just above, so >= here behaves like >.
					if(GET_TODAY_DATE.compareTo(itemController_1.txt_task_date_1.getText().toString()) >= 0)
					{
						itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#FFEAEA"));
					}
					else
					{
						itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.WHITE);
					}
				}
				// The shared overdue coloring runs after the local tint, so whatever it sets wins
				// over the tint.
				Commen_Data.Method_overDue_color_2(GET_TODAY_DATE, item.task_date.trim(), itemController_1.LIN_SELECTION_BACK_1);
				// The selected gray is applied last, so a selected row shows gray whatever its
				// date.
				if (selectedItems.get(key, false))
				{
					itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#E6E6E6"));
				}
				
				// The click is handled on the row's background layout, so v is that layout and
				// setSelected changes its selected state.
				itemController_1.LIN_SELECTION_BACK_1.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The map decides between select and deselect. Rebinding does not reset
						// it, so a row scrolled away and back keeps its state.
						if (selectedItems.get(key, false))
						{
							// item deselected
							selectedItems.delete(key);
							v.setSelected(false);
							
							// Each selected row adds one entry to every parallel list, at the same
							// index. The entry is found by this row's task id and removed at that
							// index from every list, and nothing is removed if the id is absent.
							int index = Arr_Task_Id.indexOf(itemController_1.txt_task_id_1.getText().toString());
							if (index >= 0)
							{
								Arr_Task_Id.remove(index);
								Arr_Task_name.remove(index);
								Arr_Task_Date.remove(index);
								Arr_Task_time.remove(index);
								Arr_shared_Task_Id.remove(index);
								Arr_Main_Task_Id.remove(index);
								Arr_Label_Text.remove(index);
								Arr_Label_Color.remove(index);
								Arr_Label_Id.remove(index);
								Arr_Share_to.remove(index);
								Arr_Priority.remove(index);
							}

							// Deselecting restores only the shared overdue coloring. The pink or
							// white tint set during bind comes back only on the next rebind.
							Commen_Data.Method_overDue_color_2(GET_TODAY_DATE, item.task_date.trim(), itemController_1.LIN_SELECTION_BACK_1);
						}
						else
						{
							// Each select appends exactly one entry to every parallel list. The
							// order of the add calls below does not matter as long as each list
							// gets one entry. Two selected rows with the same task id produce two
							// entries, and a deselect then removes the first one.
							selectedItems.put(key, true);
							itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#E6E6E6"));
							v.setSelected(true);
							
							Arr_Task_Id.add(itemController_1.txt_task_id_1.getText().toString());
							Arr_Task_name.add(itemController_1.header_title_1.getText().toString());
							Arr_Task_Date.add(itemController_1.txt_task_date_1.getText().toString());
							Arr_Task_time.add(itemController_1.txt_task_time_1.getText().toString());
							Arr_shared_Task_Id.add(itemController_1.txt_shared_task_id_1.getText().toString());
							Arr_Main_Task_Id.add(itemController_1.txt_main_task_id_1.getText().toString());
							Arr_Label_Text.add(itemController_1.txt_label_img_1.getText().toString());
							Arr_Label_Color.add(itemController_1.txt_label_color_1.getText().toString());
							Arr_Share_to.add(itemController_1.txt_share_to_all_1.getText().toString());
							Arr_Label_Id.add(itemController_1.txt_label_id_1.getText().toString());
							Arr_Priority.add(itemController_1.txt_priority_1.getText().toString());
						}
						// Runs after both branches, so the menus always reflect the selection
						// count after this click.
						Method_Click_Data();
					}
				});
				// Starts the add screen with this row's trimmed task id as the parent id.
				itemController_1.LIN_ADD_SELECT_1.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Method_add_new_task(c, itemController_1.txt_task_id_1.getText().toString().trim());
					}
				});
				
			break;
				
			case HEADER_1:
				
					// Middle level: binding, selection and add behave like the top level, but
					// without the pink or white date tint.
					final ListHeaderViewHolder_2 itemController_2 = (ListHeaderViewHolder_2) holder;
					itemController_2.refferalItem_2 = item;
					itemController_2.header_title_2.setText(item.text);

					itemController_2.txt_task_id_2.setText(item.task_id);
					itemController_2.txt_task_date_2.setText(item.task_date);
					itemController_2.txt_task_time_2.setText(item.task_time);
					itemController_2.txt_shared_task_id_2.setText(item.shred_task_id);
					itemController_2.txt_main_task_id_2.setText(item.main_task_id);
					itemController_2.txt_label_color_2.setText(item.label_color);
					itemController_2.txt_label_img_2.setText(item.label_text);
					itemController_2.txt_label_id_2.setText(item.label_id);
					itemController_2.txt_share_to_all_2.setText(item.Share_to_All);
					itemController_2.txt_priority_2.setText(item.priority);

					Commen_Data.Method_Priority_Color(itemController_2.view_2, itemController_2.txt_priority_2);
					Commen_Data.Method_Label_Display_Left_Drawable(c, itemController_2.txt_label_color_2.getText().toString(),itemController_2.txt_label_img_2,0.2, 0.2);

					if (item.invisibleChildren == null)
					{
						itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_expand);
					}
					else
					{
						itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_collepse);
					}
					itemController_2.LIN_EXP_SELECT_2.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
                            if (item.invisibleChildren == null)
                            {
                                item.invisibleChildren = new ArrayList<Item>();
                                int count = 0;
                                int pos = data.indexOf(itemController_2.refferalItem_2);
                                // Collapsing here gathers each following HEADER_2 with its CHILD
                                // rows, and stops at the first row of any other type, such as the
                                // next HEADER_1.
                                while (data.size() > pos + 1 && data.get(pos + 1).type == HEADER_2)
                                {
                                    item.invisibleChildren.add(data.remove(pos + 1));
                                    while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD)
                                    {
                                        item.invisibleChildren.add(data.remove(pos + 1));
                                        count++;
                                    }
                                    count++;
                                }
                                notifyItemRangeRemoved(pos + 1, count);
                                itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_collepse);
                            }
                            else
                            {
                                int pos = data.indexOf(itemController_2.refferalItem_2);
                                int index = pos + 1;
                                for (Item i : item.invisibleChildren)
                                {
                                    data.add(index, i);
                                    index++;
                                }
                                notifyItemRangeInserted(pos + 1, index - pos - 1);
                                itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_expand);
                                item.invisibleChildren = null;
                            }
						}
					});
					
					// The overdue coloring runs before the selection check so the selected gray
					// can override it.
					Commen_Data.Method_overDue_color_2(GET_TODAY_DATE, item.task_date.trim(), itemController_2.LIN_SELECTION_BACK_2);
					if (selectedItems.get(key, false))
					{
						itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.parseColor("#E6E6E6"));
					}
					
					itemController_2.LIN_SELECTION_BACK_2.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (selectedItems.get(key, false))
							{
								// item deselected
								selectedItems.delete(key);
								v.setSelected(false);
								
								// The entry is looked up by the task id text bound into this row.
								// If the id is not in the list, only the map entry and the
								// background change.
								int index = Arr_Task_Id.indexOf(itemController_2.txt_task_id_2.getText().toString());
								if (index >= 0)
								{
									Arr_Task_Id.remove(index);
									Arr_Task_name.remove(index);
									Arr_Task_Date.remove(index);
									Arr_Task_time.remove(index);
									Arr_shared_Task_Id.remove(index);
									Arr_Main_Task_Id.remove(index);
									Arr_Label_Text.remove(index);
									Arr_Label_Color.remove(index);
									Arr_Label_Id.remove(index);
									Arr_Share_to.remove(index);
									Arr_Priority.remove(index);
								}

								Commen_Data.Method_overDue_color_2(GET_TODAY_DATE, item.task_date.trim(), itemController_2.LIN_SELECTION_BACK_2);
							}
							else
							{
								// Same as the top level: one entry is appended to each list, in
								// matching positions.
								selectedItems.put(key, true);
								itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.parseColor("#E6E6E6"));
								v.setSelected(true);
								
								Arr_Task_Id.add(itemController_2.txt_task_id_2.getText().toString());
								Arr_Task_name.add(itemController_2.header_title_2.getText().toString());
								Arr_Task_Date.add(itemController_2.txt_task_date_2.getText().toString());
								Arr_Task_time.add(itemController_2.txt_task_time_2.getText().toString());
								Arr_shared_Task_Id.add(itemController_2.txt_shared_task_id_2.getText().toString());
								Arr_Main_Task_Id.add(itemController_2.txt_main_task_id_2.getText().toString());
								Arr_Label_Text.add(itemController_2.txt_label_img_2.getText().toString());
								Arr_Label_Color.add(itemController_2.txt_label_color_2.getText().toString());
								Arr_Label_Id.add(itemController_2.txt_label_id_2.getText().toString());
								Arr_Share_to.add(itemController_2.txt_share_to_all_2.getText().toString());
								Arr_Priority.add(itemController_2.txt_priority_2.getText().toString());
							}
							Method_Click_Data();
						}
					});
					// Opens the add screen with this row's trimmed task id as MAIN_TASK_ID.
					itemController_2.LIN_ADD_SELECT_2.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							Method_add_new_task(c, itemController_2.txt_task_id_2.getText().toString().trim());
						}
					});
				
			break;
				
				case HEADER_2:

					// Third level: its expand toggle gathers only the CHILD rows that directly
					// follow it.
					final ListHeaderViewHolder_3 itemController_3 = (ListHeaderViewHolder_3) holder;
					itemController_3.refferalItem_3 = item;
					itemController_3.header_title_3.setText(item.text);

					itemController_3.txt_task_id_3.setText(item.task_id);
					itemController_3.txt_task_date_3.setText(item.task_date);
					itemController_3.txt_task_time_3.setText(item.task_time);
					itemController_3.txt_shared_task_id_3.setText(item.shred_task_id);
					itemController_3.txt_main_task_id_3.setText(item.main_task_id);
					itemController_3.txt_label_color_3.setText(item.label_color);
					itemController_3.txt_label_img_3.setText(item.label_text);
					itemController_3.txt_label_id_3.setText(item.label_id);
					itemController_3.txt_share_to_all_3.setText(item.Share_to_All);
					itemController_3.txt_priority_3.setText(item.priority);

					Commen_Data.Method_Priority_Color(itemController_3.view_3, itemController_3.txt_priority_3);
					Commen_Data.Method_Label_Display_Left_Drawable(c, itemController_3.txt_label_color_3.getText().toString(),itemController_3.txt_label_img_3,0.2, 0.2);

					if (item.invisibleChildren == null)
					{
						itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_expand);
					}
					else
					{
						itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_collepse);
					}
					itemController_3.LIN_EXP_SELECT_3.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
                            if (item.invisibleChildren == null)
                            {
                                item.invisibleChildren = new ArrayList<Item>();
                                int count = 0;
                                int pos = data.indexOf(itemController_3.refferalItem_3);
                                // Stops at the first row that is not a CHILD, so the next HEADER_2
                                // or any higher row stays visible. For example, with CHILD, CHILD,
                                // HEADER_2 below it, two rows are removed and count is 2.
                                while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD)
                                {
                                    item.invisibleChildren.add(data.remove(pos + 1));
                                    count++;
                                }
                                notifyItemRangeRemoved(pos + 1, count);
                                itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_collepse);
                            }
                            else
                            {
                                int pos = data.indexOf(itemController_3.refferalItem_3);
                                int index = pos + 1;
                                for (Item i : item.invisibleChildren)
                                {
                                    data.add(index, i);
                                    index++;
                                }
                                notifyItemRangeInserted(pos + 1, index - pos - 1);
                                itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_expand);
                                item.invisibleChildren = null;
                            }
						}
					});

					// As in the other levels, the overdue coloring comes first and the selected
					// gray overrides it.
					Commen_Data.Method_overDue_color_2(GET_TODAY_DATE, item.task_date.trim(), itemController_3.LIN_SELECTION_BACK_3);
					if (selectedItems.get(key, false))
					{
						itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.parseColor("#E6E6E6"));
					}

					itemController_3.LIN_SELECTION_BACK_3.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (selectedItems.get(key, false))
							{
								// item deselected
								selectedItems.delete(key);
								v.setSelected(false);

                                // Here the background is restored before the list entries are
                                // removed. The two steps touch different state, so their order
                                // does not affect the result.
                                Commen_Data.Method_overDue_color_2(GET_TODAY_DATE, item.task_date.trim(), itemController_3.LIN_SELECTION_BACK_3);

								int index = Arr_Task_Id.indexOf(itemController_3.txt_task_id_3.getText().toString());
								if (index >= 0)
								{
									Arr_Task_Id.remove(index);
									Arr_Task_name.remove(index);
									Arr_Task_Date.remove(index);
									Arr_Task_time.remove(index);
									Arr_shared_Task_Id.remove(index);
									Arr_Main_Task_Id.remove(index);
									Arr_Label_Text.remove(index);
									Arr_Label_Color.remove(index);
									Arr_Label_Id.remove(index);
									Arr_Share_to.remove(index);
									Arr_Priority.remove(index);
								}
							}
							else
							{
								selectedItems.put(key, true);
								v.setSelected(true);
								itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.parseColor("#E6E6E6"));
								
								Arr_Task_Id.add(itemController_3.txt_task_id_3.getText().toString());
								Arr_Task_name.add(itemController_3.header_title_3.getText().toString());
								Arr_Task_Date.add(itemController_3.txt_task_date_3.getText().toString());
								Arr_Task_time.add(itemController_3.txt_task_time_3.getText().toString());
								Arr_shared_Task_Id.add(itemController_3.txt_shared_task_id_3.getText().toString());
								Arr_Main_Task_Id.add(itemController_3.txt_main_task_id_3.getText().toString());
								Arr_Label_Text.add(itemController_3.txt_label_img_3.getText().toString());
								Arr_Label_Color.add(itemController_3.txt_label_color_3.getText().toString());
								Arr_Label_Id.add(itemController_3.txt_label_id_3.getText().toString());
								Arr_Share_to.add(itemController_3.txt_share_to_all_3.getText().toString());
								Arr_Priority.add(itemController_3.txt_priority_3.getText().toString());
							}
							Method_Click_Data();
						}
					});
					// The add button passes this row's trimmed task id as the parent for the new
					// task.
					itemController_3.LIN_ADD_SELECT_3.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							Method_add_new_task(c, itemController_3.txt_task_id_3.getText().toString().trim());
						}
					});

			break;
				
				case CHILD :
					
					// Leaf rows bind the same fields and support selection, but have no expand or
					// add listener.
					final ListHeaderViewHolder_4 itemController_4 = (ListHeaderViewHolder_4) holder;
					itemController_4.refferalItem_4 = item;
					itemController_4.header_title_4.setText(item.text);

					itemController_4.txt_task_id_4.setText(item.task_id);
					itemController_4.txt_task_date_4.setText(item.task_date);
					itemController_4.txt_task_time_4.setText(item.task_time);
					itemController_4.txt_shared_task_id_4.setText(item.shred_task_id);
					itemController_4.txt_main_task_id_4.setText(item.main_task_id);
					itemController_4.txt_label_color_4.setText(item.label_color);
					itemController_4.txt_label_img_4.setText(item.label_text);
					itemController_4.txt_label_id_4.setText(item.label_id);
					itemController_4.txt_share_to_all_4.setText(item.Share_to_All);
					itemController_4.txt_priority_4.setText(item.priority);

					Commen_Data.Method_Priority_Color(itemController_4.view_4, itemController_4.txt_priority_4);
					Commen_Data.Method_Label_Display_Left_Drawable(c, itemController_4.txt_label_color_4.getText().toString(),itemController_4.txt_label_img_4,0.2, 0.2);

					// Leaf rows get only the shared overdue coloring, with no local date tint.
					Commen_Data.Method_overDue_color_2(GET_TODAY_DATE, item.task_date.trim(), itemController_4.LIN_SELECTION_BACK_4);
					if (selectedItems.get(key, false))
					{
						itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.parseColor("#E6E6E6"));
					}
					
					
					// Same select and deselect rules as the other levels: one map key and one
					// entry per parallel list for each selected row.
					itemController_4.LIN_SELECTION_BACK_4.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (selectedItems.get(key, false))
							{
								// item deselected
								selectedItems.delete(key);
								v.setSelected(false);

								Commen_Data.Method_overDue_color_2(GET_TODAY_DATE, item.task_date.trim(), itemController_4.LIN_SELECTION_BACK_4);

								int index = Arr_Task_Id.indexOf(itemController_4.txt_task_id_4.getText().toString());
								if (index >= 0)
								{
									Arr_Task_Id.remove(index);
									Arr_Task_name.remove(index);
									Arr_Task_Date.remove(index);
									Arr_Task_time.remove(index);
									Arr_shared_Task_Id.remove(index);
									Arr_Main_Task_Id.remove(index);
									Arr_Label_Text.remove(index);
									Arr_Label_Color.remove(index);
									Arr_Label_Id.remove(index);
									Arr_Share_to.remove(index);
									Arr_Priority.remove(index);
								}
							}
							else
							{
								selectedItems.put(key, true);
								itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.parseColor("#E6E6E6"));
								v.setSelected(true);
								
								Arr_Task_Id.add(itemController_4.txt_task_id_4.getText().toString());
								Arr_Task_name.add(itemController_4.header_title_4.getText().toString());
								Arr_Task_Date.add(itemController_4.txt_task_date_4.getText().toString());
								Arr_Task_time.add(itemController_4.txt_task_time_4.getText().toString());
								Arr_shared_Task_Id.add(itemController_4.txt_shared_task_id_4.getText().toString());
								Arr_Main_Task_Id.add(itemController_4.txt_main_task_id_4.getText().toString());
								Arr_Label_Text.add(itemController_4.txt_label_img_4.getText().toString());
								Arr_Label_Color.add(itemController_4.txt_label_color_4.getText().toString());
								Arr_Label_Id.add(itemController_4.txt_label_id_4.getText().toString());
								Arr_Share_to.add(itemController_4.txt_share_to_all_4.getText().toString());
								Arr_Priority.add(itemController_4.txt_priority_4.getText().toString());
							}
							Method_Click_Data();
						}
					});
					
					break;
			
		}
	}
	
	/**
	 * Static, reading only selectedItems.size(). It works on Project_task's static views, so those
	 * fields must hold views before any row is clicked.
	 */
	public static void Method_Click_Data()
	{
		if(selectedItems.size() > 0)
		{
			// With two or more selected rows only delete stays available. This branch does not
			// show LIN_BOT_MENU itself, but through these click listeners the count reaches two
			// only after passing one, and that case made it visible.
			if (selectedItems.size() >= 2)
			{
				Project_task.LIN_MENU_TASK_EDIT.setVisibility(View.GONE);
				Project_task.LIN_MENU_TASK_COMMENT.setVisibility(View.GONE);
				Project_task.LIN_MENU_TASK_REMINDER.setVisibility(View.GONE);
				Project_task.LIN_MENU_TASK_DELETE.setVisibility(View.VISIBLE);
				Project_task.LIN_MENU_TASK_SHARE.setVisibility(View.GONE);
			}
			else
			{
				// Exactly one selected row shows the bottom menu with all five actions.
				Project_task.LIN_BOT_MENU.setVisibility(View.VISIBLE);
				Project_task.LIN_MENU_TASK_EDIT.setVisibility(View.VISIBLE);
				Project_task.LIN_MENU_TASK_COMMENT.setVisibility(View.VISIBLE);
				Project_task.LIN_MENU_TASK_REMINDER.setVisibility(View.VISIBLE);
				Project_task.LIN_MENU_TASK_DELETE.setVisibility(View.VISIBLE);
				Project_task.LIN_MENU_TASK_SHARE.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// No selection hides the whole bottom menu.
			Project_task.LIN_BOT_MENU.setVisibility(View.GONE);
		}
		
		// The add button is shown only while nothing is selected.
		if(selectedItems.size() == 0)
		{
			Project_task.FLOAT_ADD_NEW_TASK.setVisibility(View.VISIBLE);
		}
		else
		{
			if(selectedItems.size() == 1)
			{
				// The fade-out animation is attached only when the count is exactly one, that is,
				// on the first selection. Later selections just keep the button hidden.
				Animation fadeout = AnimationUtils.loadAnimation(Project_task.FLOAT_ADD_NEW_TASK.getContext(), R.anim.exit_anim);
				Project_task.FLOAT_ADD_NEW_TASK.setAnimation(fadeout);
			}
			
			// Runs for any count of one or more, so the button stays hidden while anything is
			// selected.
			Project_task.FLOAT_ADD_NEW_TASK.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns the Item's own type, so each row's value must be one of the four constants for
	 * onCreateViewHolder to build a holder.
	 */
	@Override
	public int getItemViewType(int position)
	{
		return data.get(position).type;
	}
	
	
	/**
	 * Counts only the rows currently in data. Rows hidden in any invisibleChildren list are not
	 * counted.
	 */
	@Override
	public int getItemCount()
	{
		return data.size();
	}

    /**
     * egy lista elem reprezentációja
     */
    public static class Item
    {
        /**
         * One of HEADER, HEADER_1, HEADER_2 or CHILD. It picks the layout and also decides which
         * rows a collapse gathers.
         */
        public int type;
        public String text;
		public String task_id;
		public String task_date;
		public String task_time;
		public String shred_task_id;
		public String main_task_id;
		public String label_text;
		public String label_color;
		public String label_id;
		public String Share_to_All;
		public String priority;

        /**
         * Null while the row is expanded. When collapsed, it holds the removed descendants in
         * their original order, and they go back into data on expand.
         */
        public List<Item> invisibleChildren;

		/**
		 * Leaves every field null. Binding calls setText with these values and trims task_date, so
		 * a row built this way needs at least task_date set before it is shown.
		 */
		public Item()
		{
		}
		
		/**
		 * The parameter order differs from the field order: content goes into text, and label text
		 * comes before label color. Callers have to pass arguments in exactly this order.
		 */
		public Item(int type, String content, String task_id2, String task_date2, String task_time2, String shred_task_id2,String main_task_id2, String label_text2, String label_color2, String label_id2, String Share_to_All2, String prority2)
		{
	       this.type = type;
	       this.text = content;
	       this.task_date = task_date2;
	       this.task_time = task_time2;
	       this.shred_task_id = shred_task_id2;
	       this.task_id = task_id2;
	       this.main_task_id = main_task_id2;
	       this.label_color = label_color2;
	       this.label_text = label_text2;
	       this.label_id = label_id2;
	       this.Share_to_All = Share_to_All2;
	       this.priority = prority2;
		 }
    }
    
    /**
     * HEADER típus reprezentációja
     * fejezve/sima typusu
     */
    private static class ListHeaderViewHolder_1 extends RecyclerView.ViewHolder
	{
		/**
		 * Views of a top-level row. The txt_ fields hold task data that the selection listener
		 * reads back.
		 */
		public TextView 		header_title_1;
		public ImageView		btn_expand_toggle_1;
		public ImageView		btn_add_task_1;
		
		public TextView			txt_task_id_1;
		public TextView			txt_task_date_1;
		public TextView			txt_task_time_1;
		public TextView			txt_shared_task_id_1;
		public TextView			txt_main_task_id_1;
		public TextView			txt_label_img_1;
		public TextView			txt_label_id_1;
		public TextView			txt_label_color_1;
		public LinearLayout		LIN_SELECTION_BACK_1;
		public LinearLayout		LIN_ADD_SELECT_1;
		public TextView			txt_share_to_all_1;
		public LinearLayout		LIN_EXP_SELECT_1;
		public TextView			txt_priority_1;
		public View				view_1;
		
		/**
		 * Set on every bind, and used by the expand listener to find this row's current index in
		 * data.
		 */
		public Item refferalItem_1;
		
		public ListHeaderViewHolder_1(View itemView)
		{
			// The TextView fields take their ids from the row_first layout. Several field names
			// differ from their ids: the date comes from date_1, the label text from label_1, and
			// the share value from txt_dummy_sare_to_all_1.
			super(itemView);
			
			header_title_1 = (TextView) itemView.findViewById(R.id.header_title_1);
			btn_expand_toggle_1 = (ImageView) itemView.findViewById(R.id.btn_expand_toggle_1);
			btn_add_task_1 = (ImageView) itemView.findViewById(R.id.add_1);
			
			txt_task_id_1 = (TextView) itemView.findViewById(R.id.txt_task_id_1);
			txt_task_date_1 = (TextView) itemView.findViewById(R.id.date_1);
			txt_task_time_1 = (TextView) itemView.findViewById(R.id.txt_task_time_1);
			txt_shared_task_id_1 = (TextView) itemView.findViewById(R.id.txt_shared_task_id_1);
			txt_main_task_id_1 = (TextView) itemView.findViewById(R.id.txt_main_task_id_1);
			txt_label_img_1 = (TextView) itemView.findViewById(R.id.label_1);
			txt_label_id_1 = (TextView) itemView.findViewById(R.id.txt_label_id_1);
			txt_label_color_1 = (TextView) itemView.findViewById(R.id.txt_label_colr_1);
			LIN_SELECTION_BACK_1 = (LinearLayout) itemView.findViewById(R.id.linear_1);
			LIN_ADD_SELECT_1 = (LinearLayout) itemView.findViewById(R.id.lin_add_1);
			txt_share_to_all_1 = (TextView) itemView.findViewById(R.id.txt_dummy_sare_to_all_1);
			LIN_EXP_SELECT_1 = (LinearLayout) itemView.findViewById(R.id.lin_exp_1);

			txt_priority_1 = (TextView) itemView.findViewById(R.id.priority_task_1);
			view_1 = itemView.findViewById(R.id.view_task_1);
		}
	}
    
    /**
     * HEADER_1 típus reprezentációja
     * fejezve/sima typusu
     */
    private static class ListHeaderViewHolder_2 extends RecyclerView.ViewHolder
	{
		/**
		 * Same set of views as the top-level holder, looked up with the _2 ids in the row_second
		 * layout.
		 */
		public TextView 		header_title_2;
		public ImageView		btn_expand_toggle_2;
		public ImageView		btn_add_task_2;
		
		public TextView			txt_task_id_2;
		public TextView			txt_task_date_2;
		public TextView			txt_task_time_2;
		public TextView			txt_shared_task_id_2;
		public TextView			txt_main_task_id_2;
		public TextView			txt_label_id_2;
		public TextView			txt_label_img_2;
		public TextView			txt_label_color_2;
		public LinearLayout		LIN_SELECTION_BACK_2;
		public TextView			txt_share_to_all_2;
		public LinearLayout		LIN_ADD_SELECT_2;
		public LinearLayout		LIN_EXP_SELECT_2;
		public TextView			txt_priority_2;
		public View				view_2;
		
		/**
		 * Set on every bind so the collapse and expand code can find this row's index in data.
		 */
		public Item refferalItem_2;
		
		public ListHeaderViewHolder_2(View itemView)
		{
			super(itemView);
			
			header_title_2 = (TextView) itemView.findViewById(R.id.header_title_2);
			btn_expand_toggle_2 = (ImageView) itemView.findViewById(R.id.btn_expand_toggle_2);
			btn_add_task_2 = (ImageView) itemView.findViewById(R.id.add_2);
			
			txt_task_id_2 = (TextView) itemView.findViewById(R.id.txt_task_id_2);
			txt_task_date_2 = (TextView) itemView.findViewById(R.id.date_2);
			txt_task_time_2 = (TextView) itemView.findViewById(R.id.txt_task_time_2);
			txt_shared_task_id_2 = (TextView) itemView.findViewById(R.id.txt_shared_task_id_2);
			txt_main_task_id_2 = (TextView) itemView.findViewById(R.id.txt_main_task_id_2);
			txt_label_id_2 = (TextView) itemView.findViewById(R.id.txt_label_id_2);
			txt_label_img_2 = (TextView) itemView.findViewById(R.id.label_2);
			txt_label_color_2 = (TextView) itemView.findViewById(R.id.txt_label_colr_2);
			LIN_SELECTION_BACK_2 = (LinearLayout) itemView.findViewById(R.id.linear_2);
			txt_share_to_all_2 = (TextView) itemView.findViewById(R.id.txt_dummy_sare_to_all_2);
			LIN_ADD_SELECT_2 = (LinearLayout) itemView.findViewById(R.id.lin_add_2);
			LIN_EXP_SELECT_2 = (LinearLayout) itemView.findViewById(R.id.lin_exp_2);
			txt_priority_2 = (TextView) itemView.findViewById(R.id.priority_task_2);
			view_2 = itemView.findViewById(R.id.view_task_2);
		}
	}
    
    /**
     * HEADER_2 típus reprezentációja
     * fejezve/sima typusu
     */
    private static class ListHeaderViewHolder_3 extends RecyclerView.ViewHolder
	{
		/**
		 * Same set of views as the other header holders, looked up with the _3 ids in the
		 * row_third layout.
		 */
		public TextView 		header_title_3;
		public ImageView		btn_expand_toggle_3;
		public ImageView		btn_add_task_3;
		
		public TextView			txt_task_id_3;
		public TextView			txt_task_date_3;
		public TextView			txt_task_time_3;
		public TextView			txt_shared_task_id_3;
		public TextView			txt_main_task_id_3;
		public TextView			txt_label_img_3;
		public TextView			txt_label_color_3;
		public TextView			txt_label_id_3;
		public LinearLayout		LIN_SELECTION_BACK_3;
		public TextView			txt_share_to_all_3;
		public LinearLayout		LIN_ADD_SELECT_3;
		public LinearLayout		LIN_EXP_SELECT_3;
		public TextView			txt_priority_3;
		public View				view_3;
		
		public Item refferalItem_3;
		
		public ListHeaderViewHolder_3(View itemView)
		{
			super(itemView);
			
			header_title_3 = (TextView) itemView.findViewById(R.id.header_title_3);
			btn_expand_toggle_3 = (ImageView) itemView.findViewById(R.id.btn_expand_toggle_3);
			btn_add_task_3 = (ImageView) itemView.findViewById(R.id.add_3);
			
			txt_task_id_3 = (TextView) itemView.findViewById(R.id.txt_task_id_3);
			txt_task_date_3 = (TextView) itemView.findViewById(R.id.date_3);
			txt_task_time_3 = (TextView) itemView.findViewById(R.id.txt_task_time_3);
			txt_shared_task_id_3 = (TextView) itemView.findViewById(R.id.txt_shared_task_id_3);
			txt_main_task_id_3 = (TextView) itemView.findViewById(R.id.txt_main_task_id_3);
			txt_label_img_3 = (TextView) itemView.findViewById(R.id.label_3);
			txt_label_color_3 = (TextView) itemView.findViewById(R.id.txt_label_colr_3);
			txt_label_id_3 = (TextView) itemView.findViewById(R.id.txt_label_id_3);
			LIN_SELECTION_BACK_3 = (LinearLayout) itemView.findViewById(R.id.linear_3);
			txt_share_to_all_3 = (TextView) itemView.findViewById(R.id.txt_dummy_sare_to_all_3);
			LIN_ADD_SELECT_3 = (LinearLayout) itemView.findViewById(R.id.lin_add_3);
			LIN_EXP_SELECT_3 = (LinearLayout) itemView.findViewById(R.id.lin_exp_3);
			txt_priority_3 = (TextView) itemView.findViewById(R.id.priority_task_3);
			view_3 = itemView.findViewById(R.id.view_task_3);
		}
	}
    
    /**
     * CHILD típus reprezentációja
     */
    private static class ListHeaderViewHolder_4 extends RecyclerView.ViewHolder
	{
		/**
		 * Leaf holder for row_fourth. It has no expand toggle, add button or expand layout,
		 * matching the CHILD case in onBindViewHolder.
		 */
		public TextView 		header_title_4;
		
		public TextView			txt_task_id_4;
		public TextView			txt_task_date_4;
		public TextView			txt_task_time_4;
		public TextView			txt_shared_task_id_4;
		public TextView			txt_label_img_4;
		public TextView			txt_label_color_4;
		public TextView			txt_label_id_4;
		public TextView			txt_share_to_all_4;
		public TextView			txt_main_task_id_4;
		public LinearLayout		LIN_SELECTION_BACK_4;
		public TextView			txt_priority_4;
		public View				view_4;
		
		public Item refferalItem_4;
		
		public ListHeaderViewHolder_4(View itemView)
		{
			super(itemView);
			
			header_title_4 = (TextView) itemView.findViewById(R.id.header_title_4);
			
			txt_task_id_4 = (TextView) itemView.findViewById(R.id.txt_task_id_4);
			txt_task_date_4 = (TextView) itemView.findViewById(R.id.date_4);
			txt_task_time_4 = (TextView) itemView.findViewById(R.id.txt_task_time_4);
			txt_shared_task_id_4 = (TextView) itemView.findViewById(R.id.txt_shared_task_id_4);
			txt_label_img_4 = (TextView) itemView.findViewById(R.id.label_4);
			txt_label_color_4 = (TextView) itemView.findViewById(R.id.txt_label_colr_4);
			txt_label_id_4 = (TextView) itemView.findViewById(R.id.txt_label_id_4);
			txt_share_to_all_4 = (TextView) itemView.findViewById(R.id.txt_dummy_sare_to_all_4);
			txt_main_task_id_4 = (TextView) itemView.findViewById(R.id.txt_main_task_id_4);
			LIN_SELECTION_BACK_4 = (LinearLayout) itemView.findViewById(R.id.linear_4);
			txt_priority_4 = (TextView) itemView.findViewById(R.id.priority_task_4);
			view_4 = itemView.findViewById(R.id.view_task_4);
		}
	}
    
    /**
     * Builds an Intent for Add_New_Tsk_Id_In and starts it from c, which must be able to start an
     * activity.
     */
    public void Method_add_new_task(Context c, String task_id)
	{
		Intent i = new Intent(c, Add_New_Tsk_Id_In.class);
		// Passes the row's task id as MAIN_TASK_ID, plus the project id and name read from
		// Tab_Main_Project's static fields at the moment of the click.
		i.putExtra("ADD_NEW_TASK", 5252);
		i.putExtra("MAIN_TASK_ID", task_id);
		i.putExtra("PRO_ID", Tab_Main_Project.PROJECT_ID);
		i.putExtra("PRO_NAME", Tab_Main_Project.PROJECT_NAME);
		c.startActivity(i);
	}
}
