/*
 * Shows today's and overdue tasks as a four-level expandable list in a RecyclerView, where each
 * flat Item carries a type that decides its layout, holder and nesting depth. Collapsing a row
 * cuts the rows below it out of data and parks them in that Item's invisibleChildren, and
 * expanding splices them back at the same place. Tapping a row's background toggles its selection
 * in the static selectedItems map and adds or removes its fields in eleven static parallel lists,
 * then Method_Click_Data shows or hides Overdue_task's menu and add button to match the selection
 * count. Tapping a row's add area opens Add_New_Tsk_Id_In with that row's task id.
 */
package com.support.adapter;

import ValsaTix.Overdue_task;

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
import com.support.Todo.Tab_Over_Due_Task;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The adapter's selection state and the selected-task lists are static, so every instance of this
 * adapter shares them and they outlive any one screen until Clear_selection and Clear_All_List are
 * called.
 */
@SuppressWarnings("deprecation")
public class Adapter_OverDue_Task extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The flat list that is currently visible, in display order. Expand and collapse clicks change
     * it in place, so its size and positions change at runtime and always match what getItemCount
     * and getItemViewType report.
     */
    private List<Item> data;
    /**
     * An Activity: Method_add_new_task starts the add screen from it.
     */
    private Context c;

    /**
     * Row types, from outermost to innermost. A HEADER row collapses the HEADER_1, HEADER_2 and
     * CHILD rows that follow it, HEADER_1 collapses HEADER_2 and CHILD rows, HEADER_2 collapses
     * CHILD rows, and CHILD rows have no toggle.
     */
    public static final int HEADER = 0;
    public static final int HEADER_1 = 1;
    public static final int HEADER_2 = 2;
    public static final int CHILD = 3;

    /**
     * Keyed by the identity of the row's Item, not by task id, so a key stays with its row when
     * rows above it are collapsed or expanded.
     * Method_Click_Data reads its size to decide which menu items show.
     */
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();

    //    TODAY AND OVERDUE TASK
    public static ArrayList<String> Arr_Task_Id = new ArrayList<String>();
    /**
     * These lists, together with Arr_Task_Id above, stay index-aligned: a selection appends one
     * entry to each, and a deselection removes the same index from each, so entry i in every list
     * belongs to the same selected row.
     */
    public static ArrayList<String> Arr_Task_name = new ArrayList<String>();
    public static ArrayList<String> Arr_Task_Date = new ArrayList<String>();
    public static ArrayList<String> Arr_Task_time = new ArrayList<String>();
    public static ArrayList<String> Arr_shared_Task_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_Main_Task_Id = new ArrayList<String>();

    /**
     * Label, share and priority lists are part of the same aligned set; a change to one list
     * without the matching change to the others breaks the alignment that deselection relies on.
     */
    public static ArrayList<String> Arr_Label_Text = new ArrayList<String>();
    public static ArrayList<String> Arr_Label_Color = new ArrayList<String>();
    public static ArrayList<String> Arr_Label_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_Share_to = new ArrayList<String>();
    public static ArrayList<String> Arr_Priority = new ArrayList<>();

    /**
     * Zero-padded year-month-day pattern, so the result can be compared as text with task_date
     * values in the same pattern.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Computed once, when the adapter is built; an adapter kept past midnight still treats the
     * earlier day as today when colouring rows.
     */
    String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());


    /**
     * The list is kept by reference, not copied, so expand and collapse edit the caller's list
     * too.
     */
    public Adapter_OverDue_Task(List<Item> data, Context c) {
        this.data = data;
        this.c = c;
    }

    /**
     * Inflates one of four row layouts chosen by viewType, which getItemViewType takes from the
     * Item's type field.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        Context context = parent.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int subItemPaddingLeft = (int) (18 * dp);
        int subItemPaddingTopAndBottom = (int) (5 * dp);

        // A viewType outside the four constants leaves holder null and returns it.
        switch (viewType) {
            case HEADER:
                LayoutInflater inflater_1 = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater_1.inflate(R.layout.row_first, parent, false);
                holder = new ListHeaderViewHolder_1(view);
                break;
            case HEADER_1:
                LayoutInflater inflater_2 = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_2 = inflater_2.inflate(R.layout.row_second, parent, false);
                holder = new ListHeaderViewHolder_2(view_2);
                break;
            case HEADER_2:
                LayoutInflater inflater_3 = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_3 = inflater_3.inflate(R.layout.row_third, parent, false);
                holder = new ListHeaderViewHolder_3(view_3);
                break;
            case CHILD:
                LayoutInflater inflater_4 = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_4 = inflater_4.inflate(R.layout.row_fourth, parent, false);
                holder = new ListHeaderViewHolder_4(view_4);
                break;
        }
        return holder;
    }

    /**
     * Empties the shared selection map only; the selected-task lists are left as they are, so
     * callers that clear one normally clear the other with Clear_All_List to keep them in step.
     */
    public static void Clear_selection() {
        selectedItems.clear();
    }

    /**
     * Empties all eleven selected-task lists together, which keeps them index-aligned; it does not
     * touch selectedItems.
     */
    public static void Clear_All_List() {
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
     * Fills the holder from the Item at this position, paints its background and selection, and
     * sets fresh click listeners that capture this bind's item and key, so a recycled holder never
     * acts on the row it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Item item = data.get(position);
        // Identity hash of the Item object, so two rows with the same task id still get separate
        // selection flags.
        final int key = System.identityHashCode(item);
        // The cast in each case relies on onCreateViewHolder having built the holder type that
        // matches item.type.
        switch (item.type) {
            case HEADER:
                // itemController refers to the first object in list
                final ListHeaderViewHolder_1 itemController_1 = (ListHeaderViewHolder_1) holder;
                // Stored so the click handlers can find this row's current position with
                // data.indexOf at tap time; positions shift as other rows collapse or expand, so
                // the bind position would go stale.
                itemController_1.refferalItem_1 = item;
                itemController_1.header_title_1.setText(item.text);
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
                // Colours the row's priority view from the priority text just set, so it must run
                // after txt_priority_1 is filled.
                Commen_Data.Method_Priority_Color(itemController_1.view_1,itemController_1.txt_priority_1);

                // Reads the label colour back from the TextView just filled and sets the left
                // drawable on the label text view; the two 0.2 values are passed through as given.
                Commen_Data.Method_Label_Display_Left_Drawable(c,itemController_1.txt_label_color_1.getText().toString(),itemController_1.txt_label_img_1,0.2,0.2);

                // A null invisibleChildren means the row is expanded with its children in data; a
                // non-null list means it is collapsed and holds the hidden rows.
                if (item.invisibleChildren == null) {
                    itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_expand);
                } else {
                    itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_collepse);
                }
                // Toggles between collapsed and expanded by moving rows between data and
                // item.invisibleChildren.
                itemController_1.LIN_EXP_SELECT_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.invisibleChildren == null) {
                            // Collapse: removes rows from just below this one for as long as they
                            // fit the nesting pattern and stores them in order.
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            // Item does not override equals, so indexOf finds this exact object.
                            int pos = data.indexOf(itemController_1.refferalItem_1);
                            // Removes each HEADER_1 row, then the HEADER_2 rows right after it,
                            // then the CHILD rows right after each of those, and stops at the
                            // first row that breaks that pattern, such as the next HEADER.
                            // Example: below this row at 0 sit HEADER_1, HEADER_2, CHILD, CHILD,
                            // HEADER_1, HEADER; the loops remove five rows, count reaches 5, and
                            // the HEADER moves up to position 1.
                            while (data.size() > pos + 1 && data.get(pos + 1).type == HEADER_1) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                while (data.size() > pos + 1 && data.get(pos + 1).type == HEADER_2) {
                                    item.invisibleChildren.add(data.remove(pos + 1));
                                    while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                        item.invisibleChildren.add(data.remove(pos + 1));
                                        count++;
                                    }
                                    count++;
                                }
                                count++;
                            }
                            // count equals the number of rows removed, so RecyclerView animates
                            // exactly the range that left data.
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_collepse);
                        } else {
                            // Expand: puts the stored rows back right after this row in their
                            // original order. A nested row that was collapsed when it was stored
                            // comes back still collapsed, with its own invisibleChildren intact.
                            int pos = data.indexOf(itemController_1.refferalItem_1);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            // index ends one past the last inserted row, so index - pos - 1 is the
                            // number inserted; with pos 0 and five stored rows index ends at 6 and
                            // the count is 5.
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_expand);
                            // Setting it back to null marks the row expanded again, which the next
                            // bind and the next tap rely on.
                            item.invisibleChildren = null;
                        }
                    }
                });
                // Paints the background from the task date compared with today first, so the grey
                // selection colour below can override it; reversing the two calls would hide the
                // selection.
                Commen_Data.Method_overDue_color_2(GET_TODAY_DATE,item.task_date.trim(),itemController_1.LIN_SELECTION_BACK_1);
                // Restores the grey for a selected row when its holder is rebound, for example
                // after scrolling or an expand.
                if (selectedItems.get(key, false)) {
                    itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#E6E6E6"));
                }
                // Toggles this row's selection and keeps the shared lists in step with it.
                itemController_1.LIN_SELECTION_BACK_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection flag is keyed by this row's Item.
                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);
                            // Finds the row by the task id text in its TextView; with duplicate
                            // ids the first matching entry is removed, whichever row added it.
                            int index = Arr_Task_Id.indexOf(itemController_1.txt_task_id_1.getText().toString());
                            // If the id is not in the lists, only the selection flag is cleared
                            // and the lists are left alone.
                            if (index >= 0) {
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

                            // Repaints the date-based background to replace the grey.
                            Commen_Data.Method_overDue_color_2(GET_TODAY_DATE,item.task_date.trim(),itemController_1.LIN_SELECTION_BACK_1);

                        } else {
                            selectedItems.put(key, true);
                            // Grey marks a selected row until it is deselected. The bind paints it
                            // again from selectedItems.
                            itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#E6E6E6"));
                            v.setSelected(true);
                            // Each list gets exactly one entry, read from the TextViews filled at
                            // bind time, so the stored strings are what the row shows.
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
                        // Runs after every toggle so the menu and the add button always reflect
                        // the new selection count.
                        Adapter_OverDue_Task.Method_Click_Data();
                    }
                });
                // Starts the add screen with this row's trimmed task id as the main task id.
                itemController_1.LIN_ADD_SELECT_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Method_add_new_task(c, itemController_1.txt_task_id_1.getText().toString().trim());
                    }
                });
                break;

            // Same as the HEADER case, except that collapsing takes only HEADER_2 rows and the
            // CHILD rows under each.
            case HEADER_1:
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
                Commen_Data.Method_Priority_Color(itemController_2.view_2,itemController_2.txt_priority_2);
                Commen_Data.Method_Label_Display_Left_Drawable(c,itemController_2.txt_label_color_2.getText().toString(),itemController_2.txt_label_img_2,0.2,0.2);

                if (item.invisibleChildren == null) {
                    itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_expand);
                } else {
                    itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_collepse);
                }
                itemController_2.LIN_EXP_SELECT_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.invisibleChildren == null) {
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            int pos = data.indexOf(itemController_2.refferalItem_2);
                            // Example: below this row sit HEADER_2, CHILD, CHILD, HEADER_1; three
                            // rows are removed and count is 3, and the HEADER_1 stops the loop.
                            while (data.size() > pos + 1 && data.get(pos + 1).type == HEADER_2) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                    item.invisibleChildren.add(data.remove(pos + 1));
                                    count++;
                                }
                                count++;
                            }
                            // count matches the rows moved into invisibleChildren, one per
                            // removal.
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_collepse);
                        } else {
                            // Rows go back one after another from pos + 1, in the order in which
                            // they were removed.
                            int pos = data.indexOf(itemController_2.refferalItem_2);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_expand);
                            item.invisibleChildren = null;
                        }
                    }
                });
                // Date colour first and selection grey second, so a selected row stays grey after
                // a rebind.
                Commen_Data.Method_overDue_color_2(GET_TODAY_DATE,item.task_date.trim(),itemController_2.LIN_SELECTION_BACK_2);
                if (selectedItems.get(key, false)) {
                    itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.parseColor("#E6E6E6"));
                }
                itemController_2.LIN_SELECTION_BACK_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselecting repaints before it trims the lists; the order does not
                        // matter, because neither step reads the other's result.
                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);
                            Commen_Data.Method_overDue_color_2(GET_TODAY_DATE,item.task_date.trim(),itemController_2.LIN_SELECTION_BACK_2);
                            // Looked up by the task id text, so duplicate ids resolve to the first
                            // entry in the lists.
                            int index = Arr_Task_Id.indexOf(itemController_2.txt_task_id_2.getText().toString());
                            if (index >= 0) {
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


                        } else {
                            // Label id is appended before share-to here, unlike in the HEADER
                            // case; alignment holds because every list still gets one entry.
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
                        // Refreshes the menu and the add button for the new selection count.
                        Adapter_OverDue_Task.Method_Click_Data();
                    }
                });
                // Opens the add screen for this row's task id.
                itemController_2.LIN_ADD_SELECT_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Method_add_new_task(c, itemController_2.txt_task_id_2.getText().toString().trim());
                    }
                });
                break;

            // Same handling as the other header rows, but collapsing takes only the CHILD rows
            // that directly follow.
            case HEADER_2:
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
                Commen_Data.Method_Priority_Color(itemController_3.view_3,itemController_3.txt_priority_3);
                Commen_Data.Method_Label_Display_Left_Drawable(c,itemController_3.txt_label_color_3.getText().toString(),itemController_3.txt_label_img_3,0.2,0.2);

                if (item.invisibleChildren == null) {
                    itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_expand);
                } else {
                    itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_collepse);
                }
                itemController_3.LIN_EXP_SELECT_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.invisibleChildren == null) {
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            int pos = data.indexOf(itemController_3.refferalItem_3);
                            // Removes consecutive CHILD rows and stops at the first row of any
                            // other type or at the end of data.
                            while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                count++;
                            }
                            // Zero CHILD rows gives count 0, so an empty range is reported, and
                            // invisibleChildren becomes an empty list, which still marks the row
                            // collapsed.
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_collepse);
                        } else {
                            // Restoring an empty stored list inserts nothing, and index - pos - 1
                            // is 0.
                            int pos = data.indexOf(itemController_3.refferalItem_3);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_expand);
                            item.invisibleChildren = null;
                        }
                    }
                });
                // Date-based colour first; the grey for a selected row is painted over it next.
                Commen_Data.Method_overDue_color_2(GET_TODAY_DATE,item.task_date.trim(),itemController_3.LIN_SELECTION_BACK_3);
                if (selectedItems.get(key, false)) {
                    itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.parseColor("#E6E6E6"));
                }
                itemController_3.LIN_SELECTION_BACK_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the flag, repaints by date and drops this row's entries from the
                        // parallel lists.
                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);
                            Commen_Data.Method_overDue_color_2(GET_TODAY_DATE,item.task_date.trim(),itemController_3.LIN_SELECTION_BACK_3);

                            int index = Arr_Task_Id.indexOf(itemController_3.txt_task_id_3.getText().toString());
                            if (index >= 0) {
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

                        } else {
                            // Sets the flag, paints grey and appends this row's values to every
                            // list.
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
                        // Refreshes the menu for the new selection count.
                        Adapter_OverDue_Task.Method_Click_Data();
                    }
                });
                // Opens the add screen for this row's task id.
                itemController_3.LIN_ADD_SELECT_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Method_add_new_task(c, itemController_3.txt_task_id_3.getText().toString().trim());
                    }
                });
                break;

            // CHILD rows are leaves: they have no expand toggle and no add area, only display and
            // selection.
            case CHILD:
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
                Commen_Data.Method_Priority_Color(itemController_4.view_4,itemController_4.txt_priority_4);
                Commen_Data.Method_Label_Display_Left_Drawable(c,itemController_4.txt_label_color_4.getText().toString(),itemController_4.txt_label_img_4,0.2,0.2);
                // Date colour is painted before the selection check so that grey wins for a
                // selected row.
                Commen_Data.Method_overDue_color_2(GET_TODAY_DATE,item.task_date.trim(),itemController_4.LIN_SELECTION_BACK_4);
                if (selectedItems.get(key, false)) {
                    itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.parseColor("#E6E6E6"));
                }
                // Same selection toggle as the header rows, keyed by this Item's identity.
                itemController_4.LIN_SELECTION_BACK_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);
                            Commen_Data.Method_overDue_color_2(GET_TODAY_DATE,item.task_date.trim(),itemController_4.LIN_SELECTION_BACK_4);
                            int index = Arr_Task_Id.indexOf(itemController_4.txt_task_id_4.getText().toString());
                            if (index >= 0) {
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
                        } else {
                            // Appends one value per list, which keeps all eleven index-aligned.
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
                        // Updates Overdue_task's menu after the toggle.
                        Adapter_OverDue_Task.Method_Click_Data();
                    }
                });
                break;
        }
    }

    /**
     * Shows or hides Overdue_task's static menu views by how many rows are selected. It needs
     * those static views to be set before any row is tapped.
     */
    public static void Method_Click_Data() {
        // With no rows selected the bottom menu is hidden.
        if (selectedItems.size() > 0) {
            // With two or more rows selected only delete stays; edit, comment and reminder apply
            // to one task, and the bottom menu keeps the visibility it had.
            if (selectedItems.size() >= 2) {
                Overdue_task.LIN_MENU_TASK_EDIT.setVisibility((View.GONE));
                Overdue_task.LIN_MENU_TASK_COMMENT.setVisibility((View.GONE));
                Overdue_task.LIN_MENU_TASK_REMINDER.setVisibility((View.GONE));
                Overdue_task.LIN_MENU_TASK_DELETE.setVisibility((View.VISIBLE));
            } else {
                // Exactly one selected row shows the bottom menu with all four actions.
                Overdue_task.LIN_BOT_MENU.setVisibility((View.VISIBLE));
                Overdue_task.LIN_MENU_TASK_EDIT.setVisibility((View.VISIBLE));
                Overdue_task.LIN_MENU_TASK_COMMENT.setVisibility((View.VISIBLE));
                Overdue_task.LIN_MENU_TASK_REMINDER.setVisibility((View.VISIBLE));
                Overdue_task.LIN_MENU_TASK_DELETE.setVisibility((View.VISIBLE));
            }
        } else {
            // Nothing selected: the bottom menu is hidden.
            Overdue_task.LIN_BOT_MENU.setVisibility((View.GONE));
        }
        // The add button shows only when nothing is selected.
        if (selectedItems.size() == 0) {
            Overdue_task.FLOAT_ADD_NEW_TASK.setVisibility((View.VISIBLE));
        } else {
            // The fade-out animation is attached only on the first selection, when the button goes
            // from visible to hidden; later selections just keep it gone.
            if (selectedItems.size() == 1) {
                // The animation is loaded with the button's own context, so it does not need the
                // adapter's context.
                Animation fadeout = AnimationUtils.loadAnimation(Overdue_task.FLOAT_ADD_NEW_TASK.getContext(), R.anim.exit_anim);
                Overdue_task.FLOAT_ADD_NEW_TASK.setAnimation(fadeout);
            }
            // Hidden for any non-zero selection count.
            Overdue_task.FLOAT_ADD_NEW_TASK.setVisibility((View.GONE));
        }
    }

    /**
     * Returns the Item's type, which must be one of the four constants so that onCreateViewHolder
     * can build a holder for it.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    /**
     * Counts only the visible rows; rows parked in invisibleChildren are not counted.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * One flat row. The type places it in the hierarchy, and all other fields are display strings
     * that bind copies into the holder's TextViews.
     */
    public static class Item {
        public int type;
        public String text;
        public String task_id;
        public String task_date;
        public String task_time;
        public String shred_task_id;
        public String main_task_id;

        public String label_color;
        public String label_text;
        public String label_id;
        public String Share_to_All;
        public String priority;

        /**
         * Null while the row is expanded; while collapsed, holds the removed rows in display
         * order, including deeper rows that may have their own invisibleChildren.
         */
        public List<Item> invisibleChildren;

        /**
         * Leaves type at 0, which is HEADER, and every string null; a null task_date fails in
         * bind, where trim is called on it.
         */
        public Item() {
        }

        /**
         * label_text comes before label_color here, the reverse of their field order, so callers
         * must pass them in this order or the two values swap.
         */
        public Item(int type, String text, String task_id, String task_date, String task_time, String shred_task_id, String main_task_id, String label_text, String label_color, String label_id, String Share_to_All, String priority) {
            this.type = type;
            this.text = text;
            this.task_date = task_date;
            this.task_time = task_time;
            this.shred_task_id = shred_task_id;
            this.task_id = task_id;
            this.main_task_id = main_task_id;
            this.label_color = label_color;
            this.label_text = label_text;
            this.label_id = label_id;
            this.Share_to_All = Share_to_All;
            this.priority = priority;
        }
    }

    /**
     * Holder for HEADER rows; the expand and add taps go to the LIN_EXP_SELECT_1 and
     * LIN_ADD_SELECT_1 layouts rather than the image views.
     */
    @SuppressWarnings("deprecation")
    private static class ListHeaderViewHolder_1 extends RecyclerView.ViewHolder {
        public TextView header_title_1;
        public ImageView btn_expand_toggle_1;
        public ImageView btn_add_task_1;
        public TextView txt_task_id_1;
        public TextView txt_task_date_1;
        public TextView txt_task_time_1;
        public TextView txt_shared_task_id_1;
        public TextView txt_main_task_id_1;
        public TextView txt_label_img_1;
        public TextView txt_label_id_1;
        public TextView txt_label_color_1;
        public LinearLayout LIN_SELECTION_BACK_1;
        public TextView txt_share_to_all_1;
        public LinearLayout LIN_ADD_SELECT_1, LIN_EXP_SELECT_1;
        public Item refferalItem_1;
        public TextView txt_priority_1;
        public View view_1;

        /**
         * Looks up each view once, so bind only sets values and listeners.
         */
        public ListHeaderViewHolder_1(View itemView) {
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
            txt_share_to_all_1 = (TextView) itemView.findViewById(R.id.txt_dummy_sare_to_all_1);
            LIN_ADD_SELECT_1 = (LinearLayout) itemView.findViewById(R.id.lin_add_1);
            LIN_EXP_SELECT_1 = (LinearLayout) itemView.findViewById(R.id.lin_exp_1);
            txt_priority_1 = (TextView) itemView.findViewById(R.id.priority_task_1);
            view_1 = (View) itemView.findViewById(R.id.view_task_1);
        }
    }

    /**
     * Holder for HEADER_1 rows, with the same set of views as the HEADER holder.
     */
    private static class ListHeaderViewHolder_2 extends RecyclerView.ViewHolder {
        public Item refferalItem_2;
        public TextView header_title_2;
        public ImageView btn_expand_toggle_2;
        public ImageView btn_add_task_2;
        public TextView txt_task_id_2;
        public TextView txt_task_date_2;
        public TextView txt_task_time_2;
        public TextView txt_shared_task_id_2;
        public TextView txt_main_task_id_2;
        public TextView txt_label_id_2;
        public TextView txt_label_img_2;
        public TextView txt_label_color_2;
        public LinearLayout LIN_SELECTION_BACK_2;
        public TextView txt_share_to_all_2;
        public LinearLayout LIN_ADD_SELECT_2, LIN_EXP_SELECT_2;
        public TextView txt_priority_2;
        public View view_2;

        public ListHeaderViewHolder_2(View itemView) {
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
            view_2 = (View) itemView.findViewById(R.id.view_task_2);
        }
    }

    /**
     * Holder for HEADER_2 rows, again with expand and add areas.
     */
    private static class ListHeaderViewHolder_3 extends RecyclerView.ViewHolder {
        public Item refferalItem_3;
        public TextView header_title_3;
        public ImageView btn_expand_toggle_3;
        public ImageView btn_add_task_3;
        public TextView txt_task_id_3;
        public TextView txt_task_date_3;
        public TextView txt_task_time_3;
        public TextView txt_shared_task_id_3;
        public TextView txt_main_task_id_3;
        public TextView txt_label_img_3;
        public TextView txt_label_color_3;
        public TextView txt_label_id_3;
        public TextView txt_share_to_all_3;
        public LinearLayout LIN_SELECTION_BACK_3;
        public LinearLayout LIN_ADD_SELECT_3, LIN_EXP_SELECT_3;
        public TextView txt_priority_3;
        public View view_3;

        public ListHeaderViewHolder_3(View itemView) {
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
            txt_share_to_all_3 = (TextView) itemView.findViewById(R.id.txt_dummy_sare_to_all_3);
            LIN_SELECTION_BACK_3 = (LinearLayout) itemView.findViewById(R.id.linear_3);
            LIN_ADD_SELECT_3 = (LinearLayout) itemView.findViewById(R.id.lin_add_3);
            LIN_EXP_SELECT_3 = (LinearLayout) itemView.findViewById(R.id.lin_exp_3);
            txt_priority_3 = (TextView) itemView.findViewById(R.id.priority_task_3);
            view_3 = (View) itemView.findViewById(R.id.view_task_3);
        }
    }

    /**
     * Holder for CHILD rows, with no expand toggle or add area, since CHILD rows neither collapse
     * nor start the add screen.
     */
    private static class ListHeaderViewHolder_4 extends RecyclerView.ViewHolder {
        public Item refferalItem_4;
        public TextView header_title_4;
        public TextView txt_task_id_4;
        public TextView txt_task_date_4;
        public TextView txt_task_time_4;
        public TextView txt_shared_task_id_4;
        public TextView txt_label_img_4;
        public TextView txt_label_color_4;
        public TextView txt_label_id_4;
        public TextView txt_share_to_all_4;
        public TextView txt_main_task_id_4;
        public LinearLayout LIN_SELECTION_BACK_4;
        public TextView txt_priority_4;
        public View view_4;

        public ListHeaderViewHolder_4(View itemView) {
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
            view_4 = (View) itemView.findViewById(R.id.view_task_4);
        }
    }


    /**
     * Opens Add_New_Tsk_Id_In for the given task id. The project id and name are read from
     * Tab_Over_Due_Task's static fields at tap time, not at bind time.
     */
    public void Method_add_new_task(Context c, String task_id) {
        // Started from the Context passed in, which is the adapter's c at every call site.
        Intent i = new Intent(c, Add_New_Tsk_Id_In.class);
        // Both flag extras are fixed numbers read by the add screen; their values are passed
        // through as they stand.
        i.putExtra("ADD_NEW_TASK", 5252);
        i.putExtra("ADD_NEW_TASK_OVERDUE", 4004);
        // The tapped row's task id goes in as the main task id for the new task.
        i.putExtra("MAIN_TASK_ID", task_id);
        // Reading these statics when the tap happens picks up the project set most recently on
        // Tab_Over_Due_Task.
        i.putExtra("PRO_ID", Tab_Over_Due_Task.PROJECT_ID);
        i.putExtra("PRO_NAME", Tab_Over_Due_Task.PROJECT_NAME);
        // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, which is
        // not set here.
        c.startActivity(i);
    }

}
