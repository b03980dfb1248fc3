/*
 * Shows labeled tasks as a four-level RecyclerView list in which header rows can hide the rows
 * nested under them and any row can be tapped to toggle its selection. The adapter works on one
 * flat List of Item. A row's level is its type, and its descendants are the run of deeper-typed
 * rows right after it. Collapsing moves that run into the row's invisibleChildren, and expanding
 * puts it back. Selecting a row sets its identity key in the static selectedItems and appends the
 * row's displayed fields to eleven static index-aligned lists, and deselecting removes that index
 * from all of them. After each selection change Method_Click_Data reshapes the static menu views
 * and add button on Label_task, and a header's add control starts Add_New_Tsk_Id_In with that
 * row's ids.
 */
package com.support.adapter;

import QuaneTix.Label_task;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.support.Todo.Add_New_Tsk_Id_In;
import com.support.Todo.R;
import com.support.item.Commen_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps the caller's list by reference, not a copy. Expand and collapse insert into
 * and remove from that same list, so its owner sees every reordering.
 */
public class Adapter_Display_Label_Task extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * An Activity: Method_add_new_task starts the add screen from it.
     */
    private Context c;
    /**
     * The four type constants also give nesting depth, from 0 at the top level to 3 for leaf rows.
     * getItemViewType, onCreateViewHolder, onBindViewHolder and the collapse loops all rely on an
     * Item's type being exactly one of these four values.
     */
    public static final int HEADER = 0;
    public static final int HEADER_1 = 1;
    public static final int HEADER_2 = 2;
    public static final int CHILD = 3;
    /**
     * Selection is shared by all instances and keyed by the identity of the row's Item, so a key
     * stays with its row when rows above it are collapsed or expanded.
     */
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * These eleven lists hold one entry per selected row. A select appends one value to each list
     * and a deselect removes the same index from each, so entry n of every list describes the same
     * row. They are static, so they outlive the adapter and are shared by every instance until
     * Clear_All_List empties them. If two selected rows show the same task id, deselecting either
     * one removes the first matching entry.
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
    public static ArrayList<String> Arr_Project_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_project_Name = new ArrayList<String>();

    /**
     * Holds only the rows on screen, in display order. Rows hidden by a collapse are not in this
     * list; they sit in their header's invisibleChildren until it is expanded.
     */
    private List<Item> data;

    /**
     * c is kept for the Commen_Data calls made during bind and is passed to Method_add_new_task by
     * the add handlers.
     */
    public Adapter_Display_Label_Task(List<Item> data, Context c) {
        this.data = data;
        this.c = c;
    }

    /**
     * Holds one row's data. type chooses the layout and nesting level, text fills the title, and
     * the other strings fill text views that the selection and add handlers later read back.
     */
    public static class Item {
        public int type;
        /**
         * All fields are public and written directly. The bind copies them unchanged into
         * TextViews, and TextView shows a null as empty text, so a null field is recorded as an
         * empty string when the row is selected.
         */
        public String text,task_date,task_time,shred_task_id,task_id,main_task_id,label_color,label_text,label_id,
                project_id,project_name,project_img_dot;
        /**
         * A null value means the row is expanded. A non-null value, even an empty list, means
         * collapsed; it then holds the removed rows in their on-screen order, including nested
         * headers that still hold their own collapsed rows.
         */
        public List<Item> invisibleChildren;

        public Item() {
        }

        /**
         * The parameter order differs from the field order: task_id comes second, before
         * task_date, and label_text comes before label_color. Callers must follow this signature,
         * or values will land in the wrong fields.
         */
        public Item(int type, String text, String task_id, String task_date, String task_time, String shred_task_id,
                    String main_task_id, String label_text, String label_color, String label_id, String project_id,
                    String project_name, String project_img_dot) {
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
            this.project_id = project_id;
            this.project_name = project_name;
            this.project_img_dot = project_img_dot;
        }
    }

    /**
     * Returns the Item's own type as the view type, so the holder built for a position always
     * matches the cast made for that position in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    /**
     * Each of the four types inflates its own row layout with attachToRoot false, because
     * RecyclerView attaches the view itself. A type outside the four constants matches no case,
     * and holder is returned as null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;

        Context context = parent.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int subItemPaddingLeft = (int) (18 * dp);
        int subItemPaddingTopAndBottom = (int) (5 * dp);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEADER:
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_1 = inflater.inflate(R.layout.row_first, parent, false);
                holder = new ListHeaderViewHolder_1(view_1);

                break;

            case HEADER_1:
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_2 = inflater.inflate(R.layout.row_second, parent, false);
                holder = new ListHeaderViewHolder_2(view_2);

                break;

            case HEADER_2:
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_3 = inflater.inflate(R.layout.row_third, parent, false);
                holder = new ListHeaderViewHolder_3(view_3);

                break;

            case CHILD:
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view_4 = inflater.inflate(R.layout.row_fourth, parent, false);
                holder = new ListHeaderViewHolder_4(view_4);
                break;
        }

        return holder;
    }

    /**
     * Counts only visible rows. Rows held in any invisibleChildren are not counted until their
     * header is expanded.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Empties only the selection keys. The eleven lists and the Label_task menu are left as they
     * are, so keeping them in step needs Clear_All_List too, and Method_Click_Data to refresh the
     * menu.
     */
    public static void Clear_selection(){
        selectedItems.clear();
    }

    /**
     * Clears all eleven lists in one call so they stay the same length. selectedItems is left
     * untouched and is cleared separately by Clear_selection.
     */
    public static void Clear_All_List(){
        Arr_Task_Id.clear();
        Arr_Task_name.clear();
        Arr_Task_Date.clear();
        Arr_Task_time.clear();
        Arr_shared_Task_Id.clear();
        Arr_Main_Task_Id.clear();
        Arr_Label_Color.clear();
        Arr_Label_Id.clear();
        Arr_Label_Text.clear();
        Arr_Project_Id.clear();
        Arr_project_Name.clear();
    }

    /**
     * The four cases repeat one pattern. Each copies the Item into the holder's views, restores
     * the selection background, hands label and project text to Commen_Data, and attaches fresh
     * click listeners. Listeners are replaced on every bind because holders are recycled; each new
     * listener captures this bind's item and key, so a tap always acts on the row currently shown.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // position is used only to fetch the Item. Later taps look the row up again with
        // data.indexOf, because expand and collapse above this row can shift positions after the
        // bind.
        final Item item = data.get(position);
        // identityHashCode depends only on the object, so this Item gets the same key on every
        // bind, whichever holder shows it.
        final int key = System.identityHashCode(item);
        // The casts below hold because getItemViewType returned this same type for this position,
        // so onCreateViewHolder built the matching holder class.
        switch (item.type) {
            case HEADER:
                final ListHeaderViewHolder_1 itemController_1 = (ListHeaderViewHolder_1) holder;
                // refferalItem_1 records which Item the holder shows. The expand handler uses it
                // to find the row's current index at click time.
                itemController_1.refferalItem_1 = item;
                // The background is set from selectedItems rather than from the view's old state,
                // so a recycled holder does not keep another row's highlight.
                itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor(selectedItems.get(key, false) ? "#E6E6E6" : "#FFFFFF"));
                // The text views double as storage. The selection and add handlers read these
                // texts back, so what is shown here is exactly what gets recorded or sent.
                itemController_1.header_title_1.setText(item.text);
                itemController_1.txt_task_id_1.setText(item.task_id);
                itemController_1.txt_task_date_1.setText(item.task_date);
                itemController_1.txt_task_time_1.setText(item.task_time);
                itemController_1.txt_shared_task_id_1.setText(item.shred_task_id);
                itemController_1.txt_main_task_id_1.setText(item.main_task_id);
                itemController_1.txt_label_color_1.setText(item.label_color);
                itemController_1.txt_label_img_1.setText(item.label_text);
                itemController_1.txt_label_id_1.setText(item.label_id);

                // The label color is read back from the view it was just written to and passed
                // with the label view and two 0.3 factors to Commen_Data.
                Commen_Data.Method_Label_Display_Left_Drawable(c,itemController_1.txt_label_color_1.getText().toString(),itemController_1.txt_label_img_1,0.3,0.3);

                itemController_1.txt_project_id_1.setText(item.project_id);
                itemController_1.txt_project_name_1.setText(item.project_name);
                itemController_1.txt_project_dot_1.setText(item.project_img_dot);
                // The project area is made visible on every bind, so a recycled holder always
                // shows it.
                itemController_1.rel_display_proj_data_1.setVisibility(View.VISIBLE);
                // The project dot text is trimmed before it is handed to Commen_Data along with
                // the dot image view.
                Commen_Data.Method_Display_Project_Image(itemController_1.txt_project_dot_1.getText().toString().trim(),itemController_1.img_pro_dot_1);


                // The icon shows expand when nothing is hidden and collapse when rows are held in
                // invisibleChildren. Each toggle in the click handler below sets the same pairing.
                if (item.invisibleChildren == null) {
                    itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_expand);
                } else {
                    itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_collepse);
                }

                itemController_1.LIN_EXP_SELECT_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding puts the saved rows back right after the header, in saved
                        // order. Example: header at index 4 with three saved rows; index goes 5,
                        // 6, 7 and ends at 8, and notifyItemRangeInserted(5, 8 - 4 - 1) reports
                        // three rows.
                        if (item.invisibleChildren != null) {
                            // Item does not override equals, so indexOf finds this exact object
                            // even if another row has identical field values.
                            int pos = data.indexOf(itemController_1.refferalItem_1);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_expand);
                            // Clearing invisibleChildren only after the insert marks the header
                            // expanded again, so the next tap collapses it.
                            item.invisibleChildren = null;
                        } else {
                            // Collapsing starts a fresh list for the removed rows. Each remove at
                            // pos + 1 shifts the next row into that slot, so every loop keeps
                            // testing pos + 1.
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            int pos = data.indexOf(itemController_1.refferalItem_1);
                            // The nested loops take HEADER_1 rows, each followed by its HEADER_2
                            // rows, each followed by CHILD rows, and stop at the first row that
                            // breaks that shape, such as the next HEADER. Example: the header is
                            // followed by H1, H2, C, C, H2, HEADER. The two C rows bring count to
                            // 2, the first H2 makes 3, the second H2 makes 4, and H1 makes 5, so
                            // five rows are removed.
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
                            // count rises once for every row moved into invisibleChildren, so this
                            // range matches the removal exactly. If the row after the header is
                            // not a HEADER_1, nothing is removed, count is 0, and the header still
                            // gets an empty list and the collapse icon.
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_collepse);
                        }
                    }
                });
                // A tap toggles this row's selection. The key captured at bind ties the tap to
                // this Item, not to the holder, which may later show another row.
                itemController_1.LIN_SELECTION_BACK_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselecting drops the key, clears the view's selected state, and removes
                        // the row's entry from the parallel lists.
                        if (selectedItems.get(key, false)) {
                            Adapter_Display_Label_Task.selectedItems.delete(key);
                            v.setSelected(false);
                            // The row's task id finds its entry, and that index is removed from
                            // every list.
                            int index = Arr_Task_Id.indexOf(itemController_1.txt_task_id_1.getText().toString());
                            // If the task id is not found, indexOf returns -1 and the removals are
                            // skipped, so the lists stay unchanged instead of throwing.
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
                                Arr_Project_Id.remove(index);
                                Arr_project_Name.remove(index);
                            }
                            // White marks an unselected row and #E6E6E6 a selected one. The bind
                            // restores these colors from selectedItems.
                            itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        } else {
                            // Selecting adds exactly one value to each of the eleven lists,
                            // keeping their lengths equal. The values are the view texts written
                            // during bind.
                            Adapter_Display_Label_Task.selectedItems.put(key, true);
                            itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#E6E6E6"));v.setSelected(true);
                            Arr_Task_Id.add(itemController_1.txt_task_id_1.getText().toString());
                            Arr_Task_name.add(itemController_1.header_title_1.getText().toString());
                            Arr_Task_Date.add(itemController_1.txt_task_date_1.getText().toString());
                            Arr_Task_time.add(itemController_1.txt_task_time_1.getText().toString());
                            Arr_shared_Task_Id.add(itemController_1.txt_shared_task_id_1.getText().toString());
                            Arr_Main_Task_Id.add(itemController_1.txt_main_task_id_1.getText().toString());
                            Arr_Label_Text.add(itemController_1.txt_label_img_1.getText().toString());
                            Arr_Label_Color.add(itemController_1.txt_label_color_1.getText().toString());
                            Arr_Label_Id.add(itemController_1.txt_label_id_1.getText().toString());
                            Arr_Project_Id.add(itemController_1.txt_project_id_1.getText().toString());
                            Arr_project_Name.add(itemController_1.txt_project_name_1.getText().toString());
                        }
                        // Runs after either path so the menu and add button reflect the new
                        // selectedItems size.
                        Method_Click_Data();
                    }
                });
                // Sends the trimmed task id plus the project and label views. Method_add_new_task
                // reads and trims the text of those views itself.
                itemController_1.LIN_ADD_SELECT_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Method_add_new_task(c,itemController_1.txt_task_id_1.getText().toString().trim(),
                                itemController_1.txt_project_id_1,itemController_1.txt_project_name_1,
                                itemController_1.txt_label_img_1,itemController_1.txt_label_color_1,
                                itemController_1.txt_label_id_1);
                    }
                });

                break;
            // HEADER_1 rows follow the same bind, selection and add flow as HEADER, using the
            // holder's _2 views.
            case HEADER_1:
                final ListHeaderViewHolder_2 itemController_2 = (ListHeaderViewHolder_2) holder;
                itemController_2.refferalItem_2 = item;
                itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.parseColor(selectedItems.get(key, false) ? "#E6E6E6" : "#FFFFFF"));
                itemController_2.header_title_2.setText(item.text);
                itemController_2.txt_task_id_2.setText(item.task_id);
                itemController_2.txt_task_date_2.setText(item.task_date);
                itemController_2.txt_task_time_2.setText(item.task_time);
                itemController_2.txt_shared_task_id_2.setText(item.shred_task_id);
                itemController_2.txt_main_task_id_2.setText(item.main_task_id);
                itemController_2.txt_label_color_2.setText(item.label_color);
                itemController_2.txt_label_img_2.setText(item.label_text);
                itemController_2.txt_label_id_2.setText(item.label_id);
                Commen_Data.Method_Label_Display_Left_Drawable(c,itemController_2.txt_label_color_2.getText().toString(),itemController_2.txt_label_img_2,0.3,0.3);
                itemController_2.txt_project_id_2.setText(item.project_id);
                itemController_2.txt_project_name_2.setText(item.project_name);
                itemController_2.txt_project_dot_2.setText(item.project_img_dot);
                itemController_2.rel_display_proj_data_2.setVisibility(View.VISIBLE);
                Commen_Data.Method_Display_Project_Image(itemController_2.txt_project_dot_2.getText().toString().trim(),itemController_2.img_pro_dot_2);


                if (item.invisibleChildren == null) {
                    itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_expand);
                } else {
                    itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_collepse);
                }

                itemController_2.LIN_EXP_SELECT_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.invisibleChildren != null) {
                            // The header is found by object identity at click time, as in the
                            // HEADER case, because rows above it may have moved since the bind.
                            int pos = data.indexOf(itemController_2.refferalItem_2);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            // The inserted count equals the size of invisibleChildren, since index
                            // advances once per restored row.
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_expand);
                            item.invisibleChildren = null;
                        } else {
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            int pos = data.indexOf(itemController_2.refferalItem_2);
                            // A HEADER_1 collapses only the HEADER_2 rows after it and each one's
                            // CHILD rows. It stops at the next HEADER_1 or HEADER, so sibling
                            // headers stay visible. Example: H2, C, H1 after the header gives
                            // count 2, and the H1 stays.
                            while (data.size() > pos + 1 && data.get(pos + 1).type == HEADER_2) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                    item.invisibleChildren.add(data.remove(pos + 1));
                                    count++;
                                }
                                count++;
                            }
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController_2.btn_expand_toggle_2.setImageResource(R.drawable.ic_action_collepse);
                        }
                    }
                });
                itemController_2.LIN_SELECTION_BACK_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This branch sets the white background before removing the list entries.
                        // The order does not change the result, because the lists and the
                        // background are independent.
                        if (selectedItems.get(key, false)) {
                            Adapter_Display_Label_Task.selectedItems.delete(key);
                            v.setSelected(false);
                            itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.parseColor("#FFFFFF"));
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
                                Arr_Project_Id.remove(index);
                                Arr_project_Name.remove(index);
                            }
                        } else {
                            Adapter_Display_Label_Task.selectedItems.put(key, true);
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
                            Arr_Project_Id.add(itemController_2.txt_project_id_2.getText().toString());
                            Arr_project_Name.add(itemController_2.txt_project_name_2.getText().toString());
                        }
                        Method_Click_Data();
                    }
                });
                itemController_2.LIN_ADD_SELECT_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Method_add_new_task(c,itemController_2.txt_task_id_2.getText().toString().trim(),
                                itemController_2.txt_project_id_2,itemController_2.txt_project_name_2,
                                itemController_2.txt_label_img_2,itemController_2.txt_label_color_2,
                                itemController_2.txt_label_id_2);
                    }
                });
                break;
            // HEADER_2 rows follow the same flow, using the holder's _3 views.
            case HEADER_2:
                final ListHeaderViewHolder_3 itemController_3 = (ListHeaderViewHolder_3) holder;
                itemController_3.refferalItem_3 = item;
                itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.parseColor(selectedItems.get(key, false) ? "#E6E6E6" : "#FFFFFF"));
                itemController_3.header_title_3.setText(item.text);
                itemController_3.txt_task_id_3.setText(item.task_id);
                itemController_3.txt_task_date_3.setText(item.task_date);
                itemController_3.txt_task_time_3.setText(item.task_time);
                itemController_3.txt_shared_task_id_3.setText(item.shred_task_id);
                itemController_3.txt_main_task_id_3.setText(item.main_task_id);
                itemController_3.txt_label_color_3.setText(item.label_color);
                itemController_3.txt_label_img_3.setText(item.label_text);
                itemController_3.txt_label_id_3.setText(item.label_id);
                Commen_Data.Method_Label_Display_Left_Drawable(c,itemController_3.txt_label_color_3.getText().toString(),itemController_3.txt_label_img_3,0.3,0.3);

                itemController_3.txt_project_id_3.setText(item.project_id);
                itemController_3.txt_project_name_3.setText(item.project_name);
                itemController_3.txt_project_dot_3.setText(item.project_img_dot);
                itemController_3.rel_display_proj_data_3.setVisibility(View.VISIBLE);
                Commen_Data.Method_Display_Project_Image(itemController_3.txt_project_dot_3.getText().toString().trim(),itemController_3.img_pro_dot_3);



                if (item.invisibleChildren == null) {
                    itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_expand);
                } else {
                    itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_collepse);
                }

                itemController_3.LIN_EXP_SELECT_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.invisibleChildren != null) {
                            int pos = data.indexOf(itemController_3.refferalItem_3);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_expand);
                            item.invisibleChildren = null;
                        } else {
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            int pos = data.indexOf(itemController_3.refferalItem_3);
                            // A HEADER_2 owns only the CHILD rows directly after it. The first
                            // non-CHILD row ends the collapse, and count equals the number of rows
                            // taken.
                            while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                count++;
                            }

                            // With no CHILD rows after the header, count is 0, nothing visible
                            // changes, and the header still switches to the collapse icon with an
                            // empty list.
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_collepse);
                        }
                    }
                });
                itemController_3.LIN_SELECTION_BACK_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedItems.get(key, false)) {
                            Adapter_Display_Label_Task.selectedItems.delete(key);
                            v.setSelected(false);
                            itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            // Arr_project_Name is removed before Arr_Project_Id here, the reverse
                            // of the HEADER cases. Both use the same index, so the lists stay
                            // aligned.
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
                                Arr_project_Name.remove(index);
                                Arr_Project_Id.remove(index);
                            }
                        } else {
                            Adapter_Display_Label_Task.selectedItems.put(key, true);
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
                            // The same reversed order is used when appending. Each list still gets
                            // exactly one value, so entry positions still match.
                            Arr_project_Name.add(itemController_3.txt_project_name_3.getText().toString());
                            Arr_Project_Id.add(itemController_3.txt_project_id_3.getText().toString());
                        }
                        Method_Click_Data();
                    }
                });
                itemController_3.LIN_ADD_SELECT_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Method_add_new_task(c,itemController_3.txt_task_id_3.getText().toString().trim(),
                                itemController_3.txt_project_id_3,itemController_3.txt_project_name_3,
                                itemController_3.txt_label_img_3,itemController_3.txt_label_color_3,
                                itemController_3.txt_label_id_3);
                    }
                });
                break;
            // CHILD rows have no expand or add controls in their holder, so only the selection
            // listener is attached, and invisibleChildren is never read for them.
            case CHILD:
                final ListHeaderViewHolder_4 itemController_4 = (ListHeaderViewHolder_4) holder;
                itemController_4.refferalItem_4 = item;
                itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.parseColor(selectedItems.get(key, false) ? "#E6E6E6" : "#FFFFFF"));
                itemController_4.header_title_4.setText(item.text);
                itemController_4.txt_task_id_4.setText(item.task_id);
                itemController_4.txt_task_date_4.setText(item.task_date);
                itemController_4.txt_task_time_4.setText(item.task_time);
                itemController_4.txt_shared_task_id_4.setText(item.shred_task_id);
                itemController_4.txt_main_task_id_4.setText(item.main_task_id);
                itemController_4.txt_label_color_4.setText(item.label_color);
                itemController_4.txt_label_img_4.setText(item.label_text);
                itemController_4.txt_label_id_4.setText(item.label_id);
                Commen_Data.Method_Label_Display_Left_Drawable(c,itemController_4.txt_label_color_4.getText().toString(),itemController_4.txt_label_img_4,0.3,0.3);
                itemController_4.txt_project_id_4.setText(item.project_id);
                itemController_4.txt_project_name_4.setText(item.project_name);
                itemController_4.txt_project_dot_4.setText(item.project_img_dot);
                itemController_4.rel_display_proj_data_4.setVisibility(View.VISIBLE);
                Commen_Data.Method_Display_Project_Image(itemController_4.txt_project_dot_4.getText().toString().trim(),itemController_4.img_pro_dot_4);

                // Same selection toggle as the header rows, keyed by this CHILD Item's identity.
                itemController_4.LIN_SELECTION_BACK_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedItems.get(key, false)) {
                            Adapter_Display_Label_Task.selectedItems.delete(key);
                            v.setSelected(false);
                            itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.parseColor("#FFFFFF"));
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
                                Arr_project_Name.remove(index);
                                Arr_Project_Id.remove(index);
                            }
                        } else {
                            Adapter_Display_Label_Task.selectedItems.put(key, true);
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
                            Arr_project_Name.add(itemController_4.txt_project_name_4.getText().toString());
                            Arr_Project_Id.add(itemController_4.txt_project_id_4.getText().toString());
                        }
                        Method_Click_Data();
                    }
                });
                break;
        }
    }

    //--------------------------------- Method Change Options Menu All--------------------------------------------------------------
    public static void Method_Click_Data(){
        // The menu depends on the selection count. None hides the bottom menu. Exactly one shows
        // it with edit, comment, reminder and delete. Two or more hide edit, comment and reminder
        // and leave delete. Every view touched is a static field of Label_task, so those fields
        // must be assigned before any row is tapped.
        if (selectedItems.size()>0){
            // LIN_BOT_MENU is not set in this branch, so its visibility is whatever an earlier
            // call left.
            if (selectedItems.size()>=2){
                Label_task.LIN_MENU_TASK_EDIT.setVisibility(View.GONE);
                Label_task.LIN_MENU_TASK_COMMENT.setVisibility(View.GONE);
                Label_task.LIN_MENU_TASK_REMINDER.setVisibility(View.GONE);
                Label_task.LIN_MENU_TASK_DELETE.setVisibility(View.VISIBLE);
            }else {
                Label_task.LIN_BOT_MENU.setVisibility(View.VISIBLE);
                Label_task.LIN_MENU_TASK_EDIT.setVisibility(View.VISIBLE);
                Label_task.LIN_MENU_TASK_COMMENT.setVisibility(View.VISIBLE);
                Label_task.LIN_MENU_TASK_REMINDER.setVisibility(View.VISIBLE);
                Label_task.LIN_MENU_TASK_DELETE.setVisibility(View.VISIBLE);
            }
        }else {
            Label_task.LIN_BOT_MENU.setVisibility(View.GONE);
        }

        // The floating add button shows only while nothing is selected.
        if (selectedItems.size() == 0) {
            Label_task.FLOAT_ADD_NEW_TASK.setVisibility(View.VISIBLE);
        } else {
            if (selectedItems.size() == 1) {
                // The fade-out is attached only when the count is exactly 1, which is the step
                // from no selection to a selection. Later increases just keep the button hidden.
                Animation fadeout = AnimationUtils.loadAnimation(Label_task.FLOAT_ADD_NEW_TASK.getContext(), R.anim.exit_anim);
                Label_task.FLOAT_ADD_NEW_TASK.setAnimation(fadeout);
            }
            // The button is hidden for every nonzero count. The animation is set only at count 1,
            // so it runs only when the button first hides.
            Label_task.FLOAT_ADD_NEW_TASK.setVisibility(View.GONE);
        }

    }

    /**
     * Holder for HEADER rows. The constructor looks up each view by id once, so each bind reuses
     * the references instead of searching again.
     */
    private static class ListHeaderViewHolder_1 extends RecyclerView.ViewHolder {
        public TextView header_title_1,txt_task_id_1,txt_task_date_1,
                txt_task_time_1,txt_shared_task_id_1, txt_main_task_id_1,txt_label_img_1,
                txt_label_id_1,txt_label_color_1,txt_project_id_1,txt_project_name_1,txt_project_dot_1;
        /**
         * btn_expand_toggle_1 only displays the expand or collapse icon. The tap that toggles is
         * handled on LIN_EXP_SELECT_1.
         */
        public ImageView btn_expand_toggle_1,btn_add_task_1,img_pro_dot_1;
        public Item refferalItem_1;
        /**
         * LIN_SELECTION_BACK_1 is both the tap target for selection and the view whose background
         * shows the selection color.
         */
        public LinearLayout LIN_SELECTION_BACK_1,LIN_ADD_SELECT_1,LIN_EXP_SELECT_1;
        public RelativeLayout rel_display_proj_data_1;

        public ListHeaderViewHolder_1(View v) {
            super(v);
            header_title_1 = (TextView) v.findViewById(R.id.header_title_1);
            btn_expand_toggle_1 = (ImageView) v.findViewById(R.id.btn_expand_toggle_1);
            btn_add_task_1 = (ImageView) v.findViewById(R.id.add_1);
            txt_task_id_1 = (TextView) v.findViewById(R.id.txt_task_id_1);
            txt_task_date_1 = (TextView) v.findViewById(R.id.date_1);
            txt_task_time_1 = (TextView) v.findViewById(R.id.txt_task_time_1);
            txt_shared_task_id_1 = (TextView) v.findViewById(R.id.txt_shared_task_id_1);
            txt_main_task_id_1 = (TextView) v.findViewById(R.id.txt_main_task_id_1);
            txt_label_img_1 = (TextView) v.findViewById(R.id.label_1);
            txt_label_id_1 = (TextView) v.findViewById(R.id.txt_label_id_1);
            txt_label_color_1 = (TextView) v.findViewById(R.id.txt_label_colr_1);
            LIN_SELECTION_BACK_1 = (LinearLayout) v.findViewById(R.id.linear_1);
            LIN_ADD_SELECT_1 = (LinearLayout) v.findViewById(R.id.lin_add_1);
            LIN_EXP_SELECT_1 = (LinearLayout) v.findViewById(R.id.lin_exp_1);
            txt_project_id_1 = (TextView) v.findViewById(R.id.txt_pro_id_1);
            txt_project_name_1 = (TextView) v.findViewById(R.id.idea_pro_ject_name_1);
            txt_project_dot_1 = (TextView) v.findViewById(R.id.txt_pro_dot_1);
            img_pro_dot_1 = (ImageView) v.findViewById(R.id.img_dot_1);
            rel_display_proj_data_1 = (RelativeLayout) v.findViewById(R.id.rel_pro_display_1);

        }
    }


    /**
     * Holder for HEADER_1 rows, with the same set of views as the HEADER holder under the _2
     * suffix.
     */
    private static class ListHeaderViewHolder_2 extends RecyclerView.ViewHolder {
        public TextView header_title_2,txt_task_id_2,txt_task_date_2,
                txt_task_time_2,txt_shared_task_id_2,txt_main_task_id_2,
                txt_label_id_2,txt_label_img_2,txt_label_color_2,txt_project_id_2,txt_project_name_2,txt_project_dot_2;
        public ImageView btn_expand_toggle_2,btn_add_task_2,img_pro_dot_2;
        public Item refferalItem_2;
        public LinearLayout LIN_SELECTION_BACK_2,LIN_ADD_SELECT_2,LIN_EXP_SELECT_2;
        public RelativeLayout rel_display_proj_data_2;

        public ListHeaderViewHolder_2(View v) {
            super(v);
            header_title_2 = (TextView) v.findViewById(R.id.header_title_2);
            btn_expand_toggle_2 = (ImageView) v.findViewById(R.id.btn_expand_toggle_2);
            btn_add_task_2 = (ImageView) v.findViewById(R.id.add_2);
            txt_task_id_2 = (TextView) v.findViewById(R.id.txt_task_id_2);
            txt_task_date_2 = (TextView) v.findViewById(R.id.date_2);
            txt_task_time_2 = (TextView) v.findViewById(R.id.txt_task_time_2);
            txt_shared_task_id_2 = (TextView) v.findViewById(R.id.txt_shared_task_id_2);
            txt_main_task_id_2 = (TextView) v.findViewById(R.id.txt_main_task_id_2);
            txt_label_id_2 = (TextView) v.findViewById(R.id.txt_label_id_2);
            txt_label_img_2 = (TextView) v.findViewById(R.id.label_2);
            txt_label_color_2 = (TextView) v.findViewById(R.id.txt_label_colr_2);
            LIN_SELECTION_BACK_2 = (LinearLayout) v.findViewById(R.id.linear_2);
            LIN_ADD_SELECT_2 = (LinearLayout) v.findViewById(R.id.lin_add_2);
            LIN_EXP_SELECT_2 = (LinearLayout) v.findViewById(R.id.lin_exp_2);
            txt_project_id_2 = (TextView) v.findViewById(R.id.txt_pro_id_2);
            txt_project_name_2 = (TextView) v.findViewById(R.id.idea_pro_ject_name_2);
            txt_project_dot_2 = (TextView) v.findViewById(R.id.txt_pro_dot_2);
            img_pro_dot_2 = (ImageView) v.findViewById(R.id.img_dot_2);
            rel_display_proj_data_2 = (RelativeLayout) v.findViewById(R.id.rel_pro_display_2);
        }
    }


    /**
     * Holder for HEADER_2 rows, with the same set of views under the _3 suffix.
     */
    private static class ListHeaderViewHolder_3 extends RecyclerView.ViewHolder {
        public TextView header_title_3,txt_task_id_3,txt_task_date_3,txt_task_time_3,
                txt_shared_task_id_3, txt_main_task_id_3,txt_label_img_3,
                txt_label_color_3,txt_label_id_3,txt_project_id_3,txt_project_name_3,txt_project_dot_3;
        public ImageView btn_expand_toggle_3,btn_add_task_3,img_pro_dot_3;
        public Item refferalItem_3;
        public LinearLayout LIN_SELECTION_BACK_3,LIN_ADD_SELECT_3,LIN_EXP_SELECT_3;
        public RelativeLayout rel_display_proj_data_3;

        public ListHeaderViewHolder_3(View v) {
            super(v);
            header_title_3 = (TextView) v.findViewById(R.id.header_title_3);
            btn_expand_toggle_3 = (ImageView) v.findViewById(R.id.btn_expand_toggle_3);
            btn_add_task_3 = (ImageView) v.findViewById(R.id.add_3);
            txt_task_id_3 = (TextView) v.findViewById(R.id.txt_task_id_3);
            txt_task_date_3 = (TextView) v.findViewById(R.id.date_3);
            txt_task_time_3 = (TextView) v.findViewById(R.id.txt_task_time_3);
            txt_shared_task_id_3 = (TextView) v.findViewById(R.id.txt_shared_task_id_3);
            txt_main_task_id_3 = (TextView) v.findViewById(R.id.txt_main_task_id_3);
            txt_label_img_3 = (TextView) v.findViewById(R.id.label_3);
            txt_label_color_3 = (TextView) v.findViewById(R.id.txt_label_colr_3);
            txt_label_id_3 = (TextView) v.findViewById(R.id.txt_label_id_3);
            LIN_SELECTION_BACK_3 = (LinearLayout) v.findViewById(R.id.linear_3);
            LIN_ADD_SELECT_3 = (LinearLayout) v.findViewById(R.id.lin_add_3);
            LIN_EXP_SELECT_3 = (LinearLayout) v.findViewById(R.id.lin_exp_3);
            txt_project_id_3 = (TextView) v.findViewById(R.id.txt_pro_id_3);
            txt_project_name_3 = (TextView) v.findViewById(R.id.idea_pro_ject_name_3);
            txt_project_dot_3 = (TextView) v.findViewById(R.id.txt_pro_dot_3);
            img_pro_dot_3 = (ImageView) v.findViewById(R.id.img_dot_3);
            rel_display_proj_data_3 = (RelativeLayout) v.findViewById(R.id.rel_pro_display_3);
        }
    }

    /**
     * Holder for CHILD rows. It has no expand toggle, add control or add image, which matches the
     * bind attaching only the selection listener.
     */
    private static class ListHeaderViewHolder_4 extends RecyclerView.ViewHolder {
        public TextView header_title_4, txt_task_id_4, txt_task_date_4, txt_task_time_4,
                txt_shared_task_id_4, txt_label_img_4, txt_label_color_4, txt_label_id_4, txt_main_task_id_4,
                txt_project_id_4, txt_project_name_4, txt_project_dot_4;
        public Item refferalItem_4;
        public LinearLayout LIN_SELECTION_BACK_4;
        public RelativeLayout rel_display_proj_data_4;
        public ImageView img_pro_dot_4;
        public ListHeaderViewHolder_4(View v) {
            super(v);
            header_title_4 = (TextView) v.findViewById(R.id.header_title_4);
            txt_task_id_4 = (TextView) v.findViewById(R.id.txt_task_id_4);
            txt_task_date_4 = (TextView) v.findViewById(R.id.date_4);
            txt_task_time_4 = (TextView) v.findViewById(R.id.txt_task_time_4);
            txt_shared_task_id_4 = (TextView) v.findViewById(R.id.txt_shared_task_id_4);
            txt_label_img_4 = (TextView) v.findViewById(R.id.label_4);
            txt_label_color_4 = (TextView) v.findViewById(R.id.txt_label_colr_4);
            txt_label_id_4 = (TextView) v.findViewById(R.id.txt_label_id_4);
            txt_main_task_id_4 = (TextView) v.findViewById(R.id.txt_main_task_id_4);
            LIN_SELECTION_BACK_4 = (LinearLayout) v.findViewById(R.id.linear_4);
            txt_project_id_4 = (TextView) v.findViewById(R.id.txt_pro_id_4);
            txt_project_name_4 = (TextView) v.findViewById(R.id.idea_pro_ject_name_4);
            txt_project_dot_4 = (TextView) v.findViewById(R.id.txt_pro_dot_4);
            img_pro_dot_4 = (ImageView) v.findViewById(R.id.img_dot_4);
            rel_display_proj_data_4 = (RelativeLayout) v.findViewById(R.id.rel_pro_display_4);
        }
    }

    //---------------------------- Add New Task Activity-------------------
    public void Method_add_new_task(Context c,String task_id, TextView txt_pro_id,TextView
            txt_pro_name, TextView label_text, TextView label_color, TextView label_id) {
        // Starts Add_New_Tsk_Id_In from the given context, not the field c. The extra keys here
        // must match the names that activity reads.
        Intent i = new Intent(c, Add_New_Tsk_Id_In.class);
        // The two int extras are fixed values, the same for every row.
        i.putExtra("ADD_NEW_TASK", 5252);
        i.putExtra("TASK_LABEL", 1011);
        // MAIN_TASK_ID carries the row's task_id, not its main_task_id view. The caller trims
        // task_id before passing it, and the view texts below are trimmed here.
        i.putExtra("MAIN_TASK_ID",task_id);
        i.putExtra("PRO_ID", txt_pro_id.getText().toString().trim());
        i.putExtra("PRO_NAME", txt_pro_name.getText().toString().trim());
        i.putExtra("LABEL_TEXT", label_text.getText().toString().trim());
        i.putExtra("LABEL_COLOR", label_color.getText().toString().trim());
        i.putExtra("LABEL_ID", label_id.getText().toString().trim());
        // Uses the c parameter; every caller in this adapter passes the field c.
        c.startActivity(i);
    }
}
