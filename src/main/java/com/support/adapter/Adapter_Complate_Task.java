/*
 * Shows a four-level task tree in a RecyclerView built from one flat list of Item rows. Each row's
 * type picks its layout and holder, and the list order encodes the nesting HEADER, HEADER_1,
 * HEADER_2, CHILD. Collapsing a row cuts the rows nested under it out of the list into its
 * invisibleChildren, and expanding splices them back right after it, each time reporting the exact
 * changed range to the adapter. Tapping a row's body toggles it in two static collections shared
 * by every instance, then Method_Click_Data shows or hides a bottom menu held by Complate_task.
 * Row backgrounds combine a date shade, worked out against a today value fixed when the adapter is
 * built, with a grey that wins while the row is selected.
 */
package com.support.adapter;

import CalviTia.Complate_task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds the caller's list itself rather than a copy, so each expand and collapse edits that same
 * list in place and the caller sees rows come and go in it.
 */
public class Adapter_Complate_Task extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context c;
    /**
     * Type codes stored in Item.type and handed back as view types. From outermost inward the
     * nesting is HEADER, HEADER_1, HEADER_2, CHILD, which is the order the collapse loops expect;
     * the numeric values only need to differ from each other.
     */
    public final static int HEADER = 0;
    public final static int HEADER_1 = 1;
    public final static int CHILD = 3;
    public final static int HEADER_2 = 2;
    /**
     * Visible rows only, in display order; rows under a collapsed header live in that header's
     * invisibleChildren instead.
     */
    private List<Item> data;
    /**
     * Keyed by the identity of the row's Item, not task id, so a key stays with its row when rows
     * above it are collapsed or expanded. Static, so every instance of this adapter shares
     * one selection. It must be cleared together with Arr_Task_Id to keep the two in step.
     */
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Task id strings of the selected rows in tap order, read from each row's task id view. A
     * deselect removes the first equal string, so this list matches selectedItems only while both
     * are changed by the same taps and cleared together.
     */
    public static ArrayList<String> Arr_Task_Id = new ArrayList<String>();
    /**
     * Zero-padded year-month-day, so two dates written in this same form compare as plain strings
     * in calendar order; the shading relies on row dates using this form too.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Taken once when the adapter is built, so an adapter kept past midnight keeps comparing rows
     * against the earlier day.
     */
    String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());

    /**
     * The context is kept for the label drawable helper and for starting the add-task screen.
     */
    public Adapter_Complate_Task(List<Item> data, Context c) {
        this.data = data;
        this.c = c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        Context context = parent.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int subItemPadding = (int) (18 * dp);
        int headerPadding = (int) (5 * dp);
        View view;
        // Each of the four codes inflates its own row layout without attaching it, since
        // RecyclerView attaches the row itself.
        switch (viewType) {
            case HEADER:
                LayoutInflater inflater = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_first, parent, false);
                holder = new ListHeaderViewHolder_1(view);
                break;
            case HEADER_1:

                LayoutInflater inflater_2 = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater_2.inflate(R.layout.row_second, parent, false);
                holder = new ListHeaderViewHolder_2(view);
                break;
            case HEADER_2:

                LayoutInflater inflater_3 = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater_3.inflate(R.layout.row_third, parent, false);
                holder = new ListHeaderViewHolder_3(view);
                break;
            case CHILD:

                LayoutInflater inflater_4 = (LayoutInflater) parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater_4.inflate(R.layout.row_fourth, parent, false);
                holder = new ListHeaderViewHolder_4(view);
                break;
        }
        // A type outside the four codes matches no case and leaves holder as null.
        return holder;
    }

    //Clear List Selection
    public static void Clear_selection() {
        // Empties only the keyed selection. Arr_Task_Id, the bottom menu and the row backgrounds
        // stay as they are until Clear_All_List, Method_Click_Data and a rebind run.
        selectedItems.clear();
    }

    public static void Clear_All_List() {
        // Empties only the task id list; Clear_selection must run alongside it or the two
        // collections disagree about what is selected.
        Arr_Task_Id.clear();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row is read at bind time; the click handlers below look its index up again because
        // position goes stale once rows above are inserted or removed.
        final Item item = data.get(position);
        // Taken from the Item object, so a row keeps its key while rows above it move, while a
        // newly built Item for the same task gets a different key and starts unselected.
        final int key = System.identityHashCode(item);
        // Branches on the same type code that picked the holder in onCreateViewHolder, so each
        // cast below matches the holder created for that row.
        switch (item.type) {
            case HEADER:
                final ListHeaderViewHolder_1 itemController_1 = (ListHeaderViewHolder_1) holder;
                itemController_1.refferalItem_1 = item;
                // Every field is written into a view, and later steps read the date, task id,
                // priority and label colour back from these views instead of from the Item, so
                // these assignments must come first.
                itemController_1.header_title_1.setText(item.text);
                itemController_1.txt_task_id_1.setText(item.task_id);
                itemController_1.txt_task_date_1.setText(item.task_date);
                itemController_1.txt_task_time_1.setText(item.task_time);
                itemController_1.txt_shared_task_id_1.setText(item.shred_task_id);
                itemController_1.txt_main_task_id_1.setText(item.main_task_id);
                itemController_1.txt_label_color_1.setText(item.label_color);
                itemController_1.txt_label_img_1.setText(item.label_text);
                itemController_1.txt_label_id_1.setText(item.label_id);
                itemController_1.txt_priority_1.setText(item.priority);

                //Priority For Task
                Commen_Data.Method_Priority_Color(itemController_1.view_1, itemController_1.txt_priority_1);
                //Label Left Drawable
                Commen_Data.Method_Label_Display_Left_Drawable(c, itemController_1.txt_label_color_1.getText().toString(), itemController_1.txt_label_img_1, 0.2, 0.2);

                // null means the rows under this header are present in data; non-null means they
                // were cut out and are held here, and the icon follows that state so it survives
                // recycling.
                if (item.invisibleChildren == null) {
                    itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_expand);
                } else {
                    itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_collepse);
                }

                // Trimmed equality marks a task for today. Otherwise a compareTo of zero or more
                // means today's string sorts at or after the task date, i.e. the task is in the
                // past, and only those rows get the tint; future dates stay white.
                if (GET_TODAY_DATE.trim().equals(itemController_1.txt_task_date_1.getText().toString().trim())) {
                    itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.WHITE);
                } else {
                    //Past dates are highlighted
                    if ((GET_TODAY_DATE.compareTo(itemController_1.txt_task_date_1.getText().toString())) >= 0) {
                        itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#FFDFDF"));
                    } else {
                        itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.WHITE);
                    }
                }
                // Runs after the date shading so a selected row shows the grey whatever its date.
                if (selectedItems.get(key, false)) {
                    itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#E6E6E6"));
                }
                //Click Expand Collepce For Task
                itemController_1.LIN_EXP_SELECT_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collapsed state: put the saved rows back right after this header.
                        if (item.invisibleChildren != null) {

                            // Item does not override equals, so indexOf finds this exact object,
                            // the Item stored by the latest bind.
                            final int headerIndex = data.indexOf(itemController_1.refferalItem_1);
                            int currentIndex = headerIndex + 1;
                            // Rows go back in their saved order. Worked case: a header at index 2
                            // with 3 saved rows puts them at 3, 4 and 5, leaving currentIndex at
                            // 6.
                            for (Item i : item.invisibleChildren) {
                                data.add(currentIndex, i);
                                currentIndex++;
                            }
                            // The count is currentIndex - headerIndex - 1, which is 6 - 2 - 1 = 3
                            // in that case, the number of rows just inserted.
                            notifyItemRangeInserted(headerIndex + 1, currentIndex - headerIndex - 1);
                            itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_expand);
                            // Cleared only after the splice, marking the header as expanded for
                            // the next tap and the next bind.
                            item.invisibleChildren = null;
                        } else {
                            // Expanded state: start an empty holding list and cut the nested block
                            // out of data into it.
                            item.invisibleChildren = new ArrayList<Item>();

                            // Looked up by identity for the same reason as in the expand branch.
                            final int headerIndex = data.indexOf(itemController_1.refferalItem_1);
                            int count = 0;
                            // Always removes at headerIndex + 1, because each removal shifts the
                            // next row into that slot. The block runs while rows follow the
                            // nesting HEADER_1, then its HEADER_2 rows, then their CHILD rows, and
                            // stops at the first row that does not fit that order, such as the
                            // next HEADER or the end of the list.
                            while (data.size() > headerIndex + 1
                                    && data.get(headerIndex + 1).type == HEADER_1) {
                                // A sub-row that is itself collapsed keeps its own hidden rows in
                                // its invisibleChildren, so only the sub-row moves here and its
                                // hidden rows come back with it untouched.
                                item.invisibleChildren.add(data.remove(headerIndex + 1));

                                while (data.size() > headerIndex + 1
                                        && data.get(headerIndex + 1).type == HEADER_2) {
                                    item.invisibleChildren.add(data.remove(headerIndex + 1));

                                    while (data.size() > headerIndex + 1
                                            && data.get(headerIndex + 1).type == CHILD) {
                                        item.invisibleChildren.add(data.remove(headerIndex + 1));
                                        // Every removed row adds exactly one to count, whatever
                                        // its level. Example: one HEADER_1 holding one HEADER_2
                                        // with two CHILD rows removes 4 rows and gives count 4,
                                        // equal to the size of invisibleChildren.
                                        count++;
                                    }
                                    count++;
                                }
                                count++;
                            }
                            // The reported range must match what was taken out of data; a wrong
                            // count leaves RecyclerView's idea of the rows out of step with the
                            // list.
                            notifyItemRangeRemoved(headerIndex + 1, count);
                            itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_collepse);
                        }
                    }
                });

                // Tapping the row body toggles selection; the expand and add areas have their own
                // listeners.
                itemController_1.LIN_SELECTION_BACK_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap on the same row clears its selection. The date shading
                        // is then worked out again, because the selected grey has replaced it.
                        if (selectedItems.get(key, false)) {
                            // The key captured at bind time identifies this row, so the entry goes
                            // even if the row has moved since.
                            selectedItems.delete(key);
                            v.setSelected(false);
                            // Removes by the task id text currently shown, the same string that
                            // was appended when the row was selected.
                            Arr_Task_Id.remove(itemController_1.txt_task_id_1.getText().toString());

                            if ((GET_TODAY_DATE.trim()).equals(itemController_1.txt_task_date_1.getText().toString().trim())) {
                                itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.WHITE);
                            } else {
                                //Past dates are highlighted
                                if ((GET_TODAY_DATE.compareTo(itemController_1.txt_task_date_1.getText().toString())) >= 0) {
                                    itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#FFDFDF"));
                                } else {
                                    itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.WHITE);
                                }
                            }
                        } else {
                            // Selecting records the key, paints the selection grey, marks the view
                            // selected and appends the task id.
                            selectedItems.put(key, true);
                            itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#E6E6E6"));
                            v.setSelected(true);
                            Arr_Task_Id.add(itemController_1.txt_task_id_1.getText().toString());
                        }

                        // Runs after every toggle so the bottom menu follows whether any row at
                        // all is still selected.
                        Method_Click_Data();
                    }
                });
                //Click Add New Tasks
                itemController_1.LIN_ADD_SELECT_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the adapter's context field and this row's trimmed task id, which
                        // becomes the parent of the new task.
                        Method_add_new_task(c, itemController_1.txt_task_id_1.getText().toString().trim());
                    }
                });
                break;

            // Second-level rows share the top level's binding, shading, selection and add
            // handling; only the block that collapses differs.
            case HEADER_1:
                final ListHeaderViewHolder_2 itemController_2 = (ListHeaderViewHolder_2) holder;
                // Stored so the click handlers below can find this row's current index by
                // identity.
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
                itemController_2.txt_priority_2.setText(item.priority);

                //Priority For Task
                Commen_Data.Method_Priority_Color(itemController_2.view_2, itemController_2.txt_priority_2);

                //Label Left Drawable
                Commen_Data.Method_Label_Display_Left_Drawable(c, itemController_2.txt_label_color_2.getText().toString(), itemController_2.txt_label_img_2, 0.2, 0.2);

                if (item.invisibleChildren == null) {
                    itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_expand);
                } else {
                    itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_collepse);
                }
                //Click Expand Collepce
                itemController_2.LIN_EXP_SELECT_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.invisibleChildren != null) {

                            // Reinsertion works as at the top level: saved rows go back in order
                            // right after this row.
                            final int headerIndex = data.indexOf(itemController_2.refferalItem_2);
                            int currentIndex = headerIndex + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(currentIndex, i);
                                currentIndex++;
                            }
                            // Inserted count equals the number of saved rows.
                            notifyItemRangeInserted(headerIndex + 1, currentIndex - headerIndex - 1);
                            itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_expand);
                            item.invisibleChildren = null;
                        } else {
                            // Collapse starts an empty holding list and cuts rows from headerIndex
                            // + 1 onward.
                            item.invisibleChildren = new ArrayList<Item>();
                            final int headerIndex = data.indexOf(itemController_2.refferalItem_2);
                            int count = 0;
                            // A HEADER_1 row hides each following HEADER_2 row together with that
                            // row's CHILD rows, stopping at the first row of any other type; count
                            // again gains one per removed row.
                            while (data.size() > headerIndex + 1
                                    && data.get(headerIndex + 1).type == HEADER_2) {
                                item.invisibleChildren.add(data.remove(headerIndex + 1));

                                while (data.size() > headerIndex + 1
                                        && data.get(headerIndex + 1).type == CHILD) {
                                    item.invisibleChildren.add(data.remove(headerIndex + 1));
                                    count++;
                                }
                                count++;
                            }
                            // Reports exactly the rows removed above.
                            notifyItemRangeRemoved(headerIndex + 1, count);
                            itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_collepse);
                        }
                    }
                });

                // Date shading runs before the selection check so the grey can override it.
                if (GET_TODAY_DATE.trim().equals(itemController_2.txt_task_date_2.getText().toString().trim())) {
                    itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.WHITE);
                } else {
                    //Past dates are highlighted
                    if ((GET_TODAY_DATE.compareTo(itemController_2.txt_task_date_2.getText().toString())) >= 0) {
                        itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.parseColor("#FFDFDF"));
                    } else {
                        itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.WHITE);
                    }
                }

                // A selected row shows the grey over any date shade.
                if (selectedItems.get(key, false)) {
                    itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.parseColor("#E6E6E6"));
                }
                //Click Selection List
                itemController_2.LIN_SELECTION_BACK_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle as the top level; here the task id is removed after the
                        // shade is restored, which gives the same end state.
                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);

                            if ((GET_TODAY_DATE.trim()).equals(itemController_2.txt_task_date_2.getText().toString().trim())) {
                                itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.WHITE);
                            } else {
                                //Past dates are highlighted
                                if ((GET_TODAY_DATE.compareTo(itemController_2.txt_task_date_2.getText().toString())) >= 0) {
                                    itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.parseColor("#FFDFDF"));
                                } else {
                                    itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.WHITE);
                                }
                            }
                            Arr_Task_Id.remove(itemController_2.txt_task_id_2.getText().toString());
                        } else {
                            selectedItems.put(key, true);
                            itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.parseColor("#E6E6E6"));
                            v.setSelected(true);
                            // Appends this row's shown task id for the selected set.
                            Arr_Task_Id.add(itemController_2.txt_task_id_2.getText().toString());
                        }
                        // Refreshes the bottom menu after each toggle.
                        Method_Click_Data();
                    }
                });
                //Click Add Button For Task
                itemController_2.LIN_ADD_SELECT_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same add flow as the top level, with this row's task id as the parent.
                        Method_add_new_task(c, itemController_2.txt_task_id_2.getText().toString().trim());
                    }
                });

                break;
            case HEADER_2:
                // Third-level rows bind like the levels above; their collapse hides only leaf
                // rows.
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
                itemController_3.txt_priority_3.setText(item.priority);

                //Priority For Task
                Commen_Data.Method_Priority_Color(itemController_3.view_3, itemController_3.txt_priority_3);
                //Label Left Drawable
                Commen_Data.Method_Label_Display_Left_Drawable(c, itemController_3.txt_label_color_3.getText().toString(), itemController_3.txt_label_img_3, 0.2, 0.2);

                if (item.invisibleChildren == null) {
                    itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_expand);
                } else {
                    itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_collepse);
                }
                //Click Expand Collepce
                itemController_3.LIN_EXP_SELECT_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.invisibleChildren != null) {

                            // Found by identity, then the saved leaf rows go back right after it.
                            final int headerIndex = data.indexOf(itemController_3.refferalItem_3);
                            int currentIndex = headerIndex + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(currentIndex, i);
                                currentIndex++;
                            }
                            // Inserted count is the number of saved leaf rows.
                            notifyItemRangeInserted(headerIndex + 1, currentIndex - headerIndex - 1);
                            itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_expand);
                            item.invisibleChildren = null;
                        } else {
                            // A fresh holding list replaces the null that marked the expanded
                            // state.
                            item.invisibleChildren = new ArrayList<Item>();
                            final int headerIndex = data.indexOf(itemController_3.refferalItem_3);
                            int count = 0;

                            // Hides only the CHILD rows that directly follow. With no such rows,
                            // the saved list stays empty and a zero-length removal is reported,
                            // yet the row still counts as collapsed.
                            while (data.size() > headerIndex + 1
                                    && data.get(headerIndex + 1).type == CHILD) {
                                item.invisibleChildren.add(data.remove(headerIndex + 1));
                                count++;
                            }
                            // count equals the number of leaf rows moved into invisibleChildren.
                            notifyItemRangeRemoved(headerIndex + 1, count);
                            itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_collepse);
                        }
                    }
                });
                // Shading compares the shown date text with today, as in the other levels.
                if (GET_TODAY_DATE.trim().equals(itemController_3.txt_task_date_3.getText().toString().trim())) {
                    itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.WHITE);
                } else {
                    //Past dates are highlighted
                    if ((GET_TODAY_DATE.compareTo(itemController_3.txt_task_date_3.getText().toString())) >= 0) {
                        itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.parseColor("#FFDFDF"));
                    } else {
                        itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.WHITE);
                    }
                }
                // Selection grey overrides the date shade.
                if (selectedItems.get(key, false)) {
                    itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.parseColor("#E6E6E6"));
                }
                //Click Selection List
                itemController_3.LIN_SELECTION_BACK_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same select and deselect flow as the other levels, keyed by this row's
                        // Item.
                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);

                            if ((GET_TODAY_DATE.trim()).equals(itemController_3.txt_task_date_3.getText().toString().trim())) {
                                itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.WHITE);
                            } else {
                                //Past dates are highlighted
                                if ((GET_TODAY_DATE.compareTo(itemController_3.txt_task_date_3.getText().toString())) >= 0) {
                                    itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.parseColor("#FFDFDF"));
                                } else {
                                    itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.WHITE);
                                }
                            }
                            Arr_Task_Id.remove(itemController_3.txt_task_id_3.getText().toString());
                        } else {
                            selectedItems.put(key, true);
                            v.setSelected(true);
                            itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.parseColor("#E6E6E6"));

                            Arr_Task_Id.add(itemController_3.txt_task_id_3.getText().toString());
                        }

                        Method_Click_Data();
                    }
                });
                //Click Add Button For Task
                itemController_3.LIN_ADD_SELECT_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the add screen with this row's task id as the parent.
                        Method_add_new_task(c, itemController_3.txt_task_id_3.getText().toString().trim());
                    }
                });
                break;
            // Leaf rows: no expand toggle or add area is bound, so only shading and selection
            // apply.
            case CHILD:

                final ListHeaderViewHolder_4 itemController_4 = (ListHeaderViewHolder_4) holder;
                // Stored like the other levels, though no handler in this branch reads it.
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
                itemController_4.txt_priority_4.setText(item.priority);

                //Priority For Task
                Commen_Data.Method_Priority_Color(itemController_4.view_4, itemController_4.txt_priority_4);
                //Label Left Drawable
                Commen_Data.Method_Label_Display_Left_Drawable(c, itemController_4.txt_label_color_4.getText().toString(), itemController_4.txt_label_img_4, 0.2, 0.2);
                // Same date shading rule as the other levels.
                if (GET_TODAY_DATE.trim().equals(itemController_4.txt_task_date_4.getText().toString().trim())) {
                    itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.WHITE);
                } else {
                    //Past dates are highlighted
                    if ((GET_TODAY_DATE.compareTo(itemController_4.txt_task_date_4.getText().toString())) >= 0) {
                        itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.parseColor("#FFDFDF"));
                    } else {
                        itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.WHITE);
                    }
                }
                // Selected leaf rows show the grey over any date shade.
                if (selectedItems.get(key, false)) {
                    itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.parseColor("#E6E6E6"));
                }
                //Click Selection List
                itemController_4.LIN_SELECTION_BACK_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles this leaf row with the key captured at bind time.
                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);

                            if ((GET_TODAY_DATE.trim()).equals(itemController_4.txt_task_date_4.getText().toString().trim())) {
                                itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.WHITE);
                            } else {
                                //Past dates are highlighted
                                if ((GET_TODAY_DATE.compareTo(itemController_4.txt_task_date_4.getText().toString())) >= 0) {
                                    itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.parseColor("#FFDFDF"));
                                } else {
                                    itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.WHITE);
                                }
                            }
                            // Drops the first task id string equal to this row's shown id.
                            Arr_Task_Id.remove(itemController_4.txt_task_id_4.getText().toString());
                        } else {
                            selectedItems.put(key, true);

                            itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.parseColor("#E6E6E6"));

                            v.setSelected(true);
                            // Appends this leaf row's task id to the selected list.
                            Arr_Task_Id.add(itemController_4.txt_task_id_4.getText().toString());
                        }
                        // Keeps the bottom menu in step with the shared selection after this
                        // toggle.
                        Method_Click_Data();
                    }
                });

                break;
        }
    }

    //Show the bottom menu while any item is selected
    public static void Method_Click_Data() {
        // Reads the static LIN_BOT_MENU on Complate_task, so that screen must have set it before
        // any row is tapped. The menu is shown while at least one key is in selectedItems and
        // hidden when none is.
        if (selectedItems.size() > 0) {
            Complate_task.LIN_BOT_MENU.setVisibility(View.VISIBLE);
        } else {
            Complate_task.LIN_BOT_MENU.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's type code, which onCreateViewHolder turns into a layout and holder.
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        // Counts visible rows only; rows inside a collapsed header's invisibleChildren are left
        // out.
        return data.size();
    }

    /**
     * One row of the tree. Its level is type, and its place in the tree comes only from where it
     * sits in data relative to the rows before it.
     */
    public static class Item {
        /**
         * null while the rows under this one are shown; while collapsed, holds the rows cut out
         * from under it in display order.
         */
        public List<Item> invisibleChildren;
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
        public String priority;

        /**
         * Leaves every field at its default, so type is 0, which is HEADER.
         */
        public Item() {
        }

        /**
         * Takes label_text before label_color, the reverse of the field order, so arguments must
         * follow this parameter order.
         */
        public Item(int type, String text, String task_id, String task_date,
                    String task_time, String shred_task_id, String main_task_id,
                    String label_text, String label_color, String label_id, String priority) {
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
            this.priority = priority;
        }
    }

    /**
     * Holder for top-level rows; its views are looked up once here and reused on every bind of
     * this row type.
     */
    private static class ListHeaderViewHolder_1 extends RecyclerView.ViewHolder {
        //First Level
        public TextView header_title_1;
        public TextView txt_task_date_1, txt_task_id_1, txt_task_time_1, txt_shared_task_id_1,
                txt_label_id_1, txt_label_color_1, txt_label_img_1, txt_priority_1, txt_main_task_id_1;
        public ImageView btn_expand_toggle_1, btn_add_task_1;
        public LinearLayout LIN_SELECTION_BACK_1, LIN_ADD_SELECT_1, LIN_EXP_SELECT_1;
        public View view_1;
        /**
         * Set on each bind to the Item shown, so click handlers locate the row's current index
         * with indexOf.
         */
        public Item refferalItem_1;

        public ListHeaderViewHolder_1(View itemView) {
            super(itemView);
            header_title_1 = (TextView) itemView.findViewById(R.id.header_title_1);
            btn_expand_toggle_1 = (ImageView) itemView.findViewById(R.id.btn_expand_toggle_1);

            txt_task_id_1 = (TextView) itemView.findViewById(R.id.txt_task_id_1);
            // This view's text is what the shading compares with today, so it must hold the same
            // year-month-day form.
            txt_task_date_1 = (TextView) itemView.findViewById(R.id.date_1);
            txt_task_time_1 = (TextView) itemView.findViewById(R.id.txt_task_time_1);
            txt_shared_task_id_1 = (TextView) itemView.findViewById(R.id.txt_shared_task_id_1);
            txt_main_task_id_1 = (TextView) itemView.findViewById(R.id.txt_main_task_id_1);
            txt_label_img_1 = (TextView) itemView.findViewById(R.id.label_1);
            txt_label_id_1 = (TextView) itemView.findViewById(R.id.txt_label_id_1);
            txt_label_color_1 = (TextView) itemView.findViewById(R.id.txt_label_colr_1);
            // The layout that takes the tap for selection and carries the date or selection
            // background.
            LIN_SELECTION_BACK_1 = (LinearLayout) itemView.findViewById(R.id.linear_1);

            btn_add_task_1 = (ImageView) itemView.findViewById(R.id.add_1);
            // The tap area for adding a task; the listener goes here rather than on
            // btn_add_task_1.
            LIN_ADD_SELECT_1 = (LinearLayout) itemView.findViewById(R.id.lin_add_1);

            // The tap area for expand and collapse; the toggle image inside only shows the state.
            LIN_EXP_SELECT_1 = (LinearLayout) itemView.findViewById(R.id.lin_exp_1);
            txt_priority_1 = (TextView) itemView.findViewById(R.id.priority_task_1);
            // Passed with the priority text to Commen_Data.Method_Priority_Color during binding.
            view_1 = (View) itemView.findViewById(R.id.view_task_1);

        }
    }

    /**
     * Holder for second-level rows, with the same set of views as the top level under its own ids.
     */
    private static class ListHeaderViewHolder_2 extends RecyclerView.ViewHolder {
        //Seconf Level
        public TextView header_title_2;
        public TextView txt_task_date_2, txt_task_id_2, txt_task_time_2, txt_shared_task_id_2,
                txt_label_id_2, txt_label_img_2, txt_label_color_2, txt_priority_2, txt_main_task_id_2;
        public ImageView btn_expand_toggle_2, btn_add_task_2;
        public LinearLayout LIN_SELECTION_BACK_2, LIN_ADD_SELECT_2, LIN_EXP_SELECT_2;
        public View view_2;
        /**
         * Set on each bind so this row can be found again by identity after the list changes.
         */
        public Item refferalItem_2;

        public ListHeaderViewHolder_2(View itemView) {
            super(itemView);

            header_title_2 = (TextView) itemView.findViewById(R.id.header_title_2);
            btn_expand_toggle_2 = (ImageView) itemView.findViewById(R.id.btn_expand_toggle_2);

            txt_task_id_2 = (TextView) itemView.findViewById(R.id.txt_task_id_2);
            txt_task_date_2 = (TextView) itemView.findViewById(R.id.date_2);
            txt_task_time_2 = (TextView) itemView.findViewById(R.id.txt_task_time_2);
            txt_shared_task_id_2 = (TextView) itemView.findViewById(R.id.txt_shared_task_id_2);
            txt_main_task_id_2 = (TextView) itemView.findViewById(R.id.txt_main_task_id_2);
            txt_label_id_2 = (TextView) itemView.findViewById(R.id.txt_label_id_2);
            txt_label_img_2 = (TextView) itemView.findViewById(R.id.label_2);
            txt_label_color_2 = (TextView) itemView.findViewById(R.id.txt_label_colr_2);
            LIN_SELECTION_BACK_2 = (LinearLayout) itemView.findViewById(R.id.linear_2);

            btn_add_task_2 = (ImageView) itemView.findViewById(R.id.add_2);
            LIN_ADD_SELECT_2 = (LinearLayout) itemView.findViewById(R.id.lin_add_2);

            LIN_EXP_SELECT_2 = (LinearLayout) itemView.findViewById(R.id.lin_exp_2);
            txt_priority_2 = (TextView) itemView.findViewById(R.id.priority_task_2);
            view_2 = (View) itemView.findViewById(R.id.view_task_2);

        }
    }

    /**
     * Holder for third-level rows, again with the same views under its own ids.
     */
    private static class ListHeaderViewHolder_3 extends RecyclerView.ViewHolder {
        //Third Level
        public TextView header_title_3;
        public TextView txt_task_date_3, txt_task_id_3, txt_task_time_3, txt_shared_task_id_3,
                txt_label_img_3, txt_label_color_3, txt_label_id_3, txt_priority_3, txt_main_task_id_3;
        public ImageView btn_expand_toggle_3, btn_add_task_3;
        public LinearLayout LIN_SELECTION_BACK_3, LIN_ADD_SELECT_3, LIN_EXP_SELECT_3;
        /**
         * Identity handle for finding this row's index when its leaf rows are hidden or shown.
         */
        public Item refferalItem_3;

        public View view_3;

        public ListHeaderViewHolder_3(View itemView) {
            super(itemView);
            header_title_3 = (TextView) itemView.findViewById(R.id.header_title_3);
            btn_expand_toggle_3 = (ImageView) itemView.findViewById(R.id.btn_expand_toggle_3);

            txt_task_id_3 = (TextView) itemView.findViewById(R.id.txt_task_id_3);
            txt_task_date_3 = (TextView) itemView.findViewById(R.id.date_3);
            txt_task_time_3 = (TextView) itemView.findViewById(R.id.txt_task_time_3);
            txt_shared_task_id_3 = (TextView) itemView.findViewById(R.id.txt_shared_task_id_3);
            txt_main_task_id_3 = (TextView) itemView.findViewById(R.id.txt_main_task_id_3);
            txt_label_img_3 = (TextView) itemView.findViewById(R.id.label_3);
            txt_label_color_3 = (TextView) itemView.findViewById(R.id.txt_label_colr_3);
            txt_label_id_3 = (TextView) itemView.findViewById(R.id.txt_label_id_3);
            LIN_SELECTION_BACK_3 = (LinearLayout) itemView.findViewById(R.id.linear_3);

            btn_add_task_3 = (ImageView) itemView.findViewById(R.id.add_3);
            LIN_ADD_SELECT_3 = (LinearLayout) itemView.findViewById(R.id.lin_add_3);

            LIN_EXP_SELECT_3 = (LinearLayout) itemView.findViewById(R.id.lin_exp_3);
            txt_priority_3 = (TextView) itemView.findViewById(R.id.priority_task_3);
            view_3 = (View) itemView.findViewById(R.id.view_task_3);

        }
    }

    /**
     * Leaf holder has no toggle, add button or expand area, matching the CHILD branch of
     * onBindViewHolder.
     */
    private static class ListHeaderViewHolder_4 extends RecyclerView.ViewHolder {
        //Fourth Level
        public TextView header_title_4;
        public TextView txt_task_date_4, txt_task_id_4, txt_task_time_4, txt_shared_task_id_4,
                txt_label_img_4, txt_label_color_4, txt_label_id_4, txt_priority_4, txt_main_task_id_4;
        public LinearLayout LIN_SELECTION_BACK_4;
        public Item refferalItem_4;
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
            txt_main_task_id_4 = (TextView) itemView.findViewById(R.id.txt_main_task_id_4);
            // The only tap target on a leaf row, used for selection and background colour.
            LIN_SELECTION_BACK_4 = (LinearLayout) itemView.findViewById(R.id.linear_4);

            txt_priority_4 = (TextView) itemView.findViewById(R.id.priority_task_4);
            view_4 = (View) itemView.findViewById(R.id.view_task_4);

        }
    }


    /**
     * The parameter c hides the field of the same name. Calling startActivity on a Context
     * that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public void Method_add_new_task(Context c, String task_id) {
        // Extras carry a fixed ADD_NEW_TASK code, the parent task id and the project id and name
        // read from Tab_Main_Project's static fields at the moment of the tap.
        Intent i = new Intent(c, Add_New_Tsk_Id_In.class);
        i.putExtra("ADD_NEW_TASK", 5252);
        i.putExtra("MAIN_TASK_ID", task_id);
        i.putExtra("PRO_ID", Tab_Main_Project.PROJECT_ID);
        i.putExtra("PRO_NAME", Tab_Main_Project.PROJECT_NAME);
        c.startActivity(i);
    }
}
