/*
 * Shows a flattened four-level task tree in a RecyclerView, where each Item's type picks both the
 * row layout and the row's depth, from HEADER down to CHILD. Rows on the first three levels can
 * collapse, which moves the deeper rows that follow them out of data and into that row's
 * invisibleChildren, and expand, which puts those rows back at the same spot. Clicking a row
 * toggles its selection in the static selectedItems and appends or removes that row's values in
 * the parallel static Arr_* lists. Method_Click_Data then adjusts the bottom menu and add button,
 * which Home_Project_task holds as static views. The add control on the first three levels opens
 * Add_New_Tsk_Id_In to create a sub task of that row.
 */
package com.support.adapter;

import Home_3_Tabs.Home_Project_task;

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
 * Each adapter instance edits the list it was given in place on collapse and expand. The selection
 * state and the selected-row lists are static, so every instance and any outside caller share
 * them.
 */
public class Adapter_Display_Home_Task extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by all adapter instances. Keys are the identity of each row's Item, so a key stays
     * with its row when rows above it are collapsed or expanded, and the value is true for
     * selected rows. Emptied only by Clear_selection.
     */
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * The four type constants serve as the view types that getItemViewType returns and also as the
     * nesting depth. A row is followed by its deeper rows: HEADER_1 under HEADER, HEADER_2 under
     * HEADER_1 and CHILD under HEADER_2. The collapse loops scan for exactly that order.
     */
    public static final int HEADER = 0;
    public static final int HEADER_1 = 1;
    public static final int HEADER_2 = 2;
    /**
     * CHILD is the leaf level, and its rows get no expand or add controls.
     */
    public static final int CHILD = 3;
    /**
     * Flat list in display order, and its size is the item count. Collapse and expand remove and
     * insert rows here, so the positions of rows that are already bound change without a rebind.
     */
    private List<Item> data;
    /**
     * An Activity: Method_add_new_task starts the add screen from it.
     */
    private Context c;
    /**
     * The Arr_* lists run in parallel, in the order rows were selected. The selection handlers in
     * onBindViewHolder fill and trim them, and Clear_All_List empties them.
     */
    public static ArrayList<String> Arr_Task_Id = new ArrayList<>();
    public static ArrayList<String> Arr_Task_name = new ArrayList<>();
    public static ArrayList<String> Arr_Task_Date = new ArrayList<>();
    public static ArrayList<String> Arr_Task_time = new ArrayList<>();
    public static ArrayList<String> Arr_shared_Task_Id = new ArrayList<>();
    public static ArrayList<String> Arr_Main_Task_Id = new ArrayList<>();
    public static ArrayList<String> Arr_Label_Text = new ArrayList<>();
    public static ArrayList<String> Arr_Label_Color = new ArrayList<>();
    public static ArrayList<String> Arr_Label_Id = new ArrayList<>();
    public static ArrayList<String> Arr_Project_Id = new ArrayList<>();
    public static ArrayList<String> Arr_project_Name = new ArrayList<>();

    //Row data for every level of the task tree
    public static class Item {
        /**
         * Row type, one of HEADER, HEADER_1, HEADER_2 or CHILD. getItemViewType returns it
         * unchanged, so any other value reaches onCreateViewHolder as a view type that no case
         * handles.
         */
        public int type;
        /**
         * All row values are strings that bind copies into the row's TextViews. The selection and
         * add handlers read the values back from those TextViews, not from these fields.
         */
        public String text, task_date, task_time, shred_task_id, task_id, main_task_id,
                label_text, label_color, label_id, project_id, project_name, project_img_dot;
        /**
         * Null while the row is expanded. While the row is collapsed, it holds the removed deeper
         * rows in their original order, and the list can be empty if no deeper row followed. Every
         * bind picks the toggle icon from this null check.
         */
        public List<Item> invisibleChildren;

        /**
         * Leaves every string null and type at its int default of 0, which equals HEADER.
         */
        public Item() {
        }

        /**
         * The parameter order differs from the field order: task_id comes third, before task_date
         * and task_time. A call that passes them in field order therefore swaps the id and the
         * date.
         */
        public Item(int type, String text,
                    String task_id,
                    String task_date,
                    String task_time,
                    String shred_task_id,
                    String main_task_id,
                    String label_text,
                    String label_color,
                    String label_id,
                    String project_id,
                    String project_name,
                    String project_img_dot) {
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
     * Keeps the caller's list object itself, so the rows that collapse and expand remove and
     * insert change that same list.
     */
    public Adapter_Display_Home_Task(List<Item> data, Context c) {
        this.data = data;
        this.c = c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        // Stays null for any view type other than the four constants, because no case matches it.
        RecyclerView.ViewHolder holder = null;
        Context context = parent.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int subItemPaddingLeft = (int) (18 * dp);
        int subItemPaddingTopAndBottom = (int) (5 * dp);
        LayoutInflater inflater = null;
        View view = null;
        switch (type) {
            case HEADER:
                // Each case inflates its own row layout with attachToRoot false, since
                // RecyclerView attaches the returned view itself. The view is then wrapped in the
                // holder class that looks up that layout's ids.
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_first, parent, false);
                holder = new ListHeaderViewHolder_1(view);
                break;
            case HEADER_1:
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_second, parent, false);
                holder = new ListHeaderViewHolder_2(view);
                break;
            case HEADER_2:
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_third, parent, false);
                holder = new ListHeaderViewHolder_3(view);
                break;
            case CHILD:
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.row_fourth, parent, false);
                holder = new ListHeaderViewHolder_4(view);
                break;
        }

        return holder;
    }

    //Clear Selected id data
    public static void Clear_selection() {
        // Empties only the selection keys, and the Arr_* lists keep their entries until
        // Clear_All_List runs. Clearing a selection therefore needs both calls to keep them in
        // step. This method does not call Method_Click_Data, so the menu and add button keep their
        // current state until that method next runs.
        selectedItems.clear();
    }

    /**
     * Empties all eleven parallel Arr_* lists together so their indexes stay aligned.
     * selectedItems is left as it is.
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
        Arr_Project_Id.clear();
        Arr_project_Name.clear();
    }

    //Bind data by row type
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is valid only for this bind. The click handlers below look the row up again
        // with data.indexOf, because collapse and expand shift rows without rebinding this one.
        final Item item = data.get(position);
        // Selection key for this row. identityHashCode depends on the object, not on task_id, so
        // the key follows the same Item through collapse, expand and holder recycling.
        final int key = System.identityHashCode(item);

        switch (item.type) {
            case HEADER:

                // The cast holds because onCreateViewHolder built this holder for the same type
                // value that getItemViewType returned for this position.
                final ListHeaderViewHolder_1 itemController_1 = (ListHeaderViewHolder_1) holder;
                // refferalItem_1 ties the reused holder to the row it shows now. The expand
                // handler finds that row's current index through it.
                itemController_1.refferalItem_1 = item;
                // Both the selected flag and the background are set from selectedItems on every
                // bind. A recycled holder still shows the state of whichever row it displayed
                // before.
                itemController_1.LIN_SELECTION_BACK_1.setSelected(selectedItems.get(key, false));
                itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor(selectedItems.get(key, false) ? "#E6E6E6" : "#FFFFFF"));
                itemController_1.header_title_1.setText(item.text);
                itemController_1.txt_task_id_1.setText(item.task_id);
                itemController_1.txt_task_date_1.setText(item.task_date);
                itemController_1.txt_task_time_1.setText(item.task_time);
                itemController_1.txt_shared_task_id_1.setText(item.shred_task_id);
                itemController_1.txt_main_task_id_1.setText(item.main_task_id);
                itemController_1.txt_label_color_1.setText(item.label_color);
                itemController_1.txt_label_img_1.setText(item.label_text);
                itemController_1.txt_label_id_1.setText(item.label_id);

                // The colour is read back from txt_label_color_1, so the setText calls above must
                // run first. txt_label_img_1, which holds the label text, is the view handed over
                // for display.
                Commen_Data.Method_Label_Display_Left_Drawable(c,
                        itemController_1.txt_label_color_1.getText().toString(),
                        itemController_1.txt_label_img_1, 0.3, 0.3);

                itemController_1.txt_project_id_1.setText(item.project_id);
                itemController_1.txt_project_name_1.setText(item.project_name);
                itemController_1.txt_project_dot_1.setText(item.project_img_dot);
                // Set visible on every bind, so a recycled holder always shows the project area.
                itemController_1.rel_display_proj_data_1.setVisibility(View.VISIBLE);

                // Same ordering as for the label: the dot value is set on txt_project_dot_1 just
                // above, then read back and trimmed for img_pro_dot_1.
                Commen_Data.Method_Display_Project_Image(itemController_1.txt_project_dot_1.getText().toString().trim(), itemController_1.img_pro_dot_1);

                // The icon follows the collapse state. Null invisibleChildren means the row is
                // expanded and shows ic_action_expand, while a collapsed row shows
                // ic_action_collepse. The click handler sets the same icons when it toggles.
                if (item.invisibleChildren == null) {
                    itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_expand);
                } else {
                    itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_collepse);
                }

                itemController_1.LIN_EXP_SELECT_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Collapse runs on a click while the row is expanded. The handler closes
                        // over item and this holder, and a rebind replaces the listener, so a
                        // recycled holder always acts on its current row.
                        if (item.invisibleChildren == null) {
                            // The empty list stays even if no row is removed. The row then still
                            // counts as collapsed, and the next click inserts zero rows.
                            item.invisibleChildren = new ArrayList<Item>();
                            int count = 0;
                            // Finds this row's current index by reference, since Item does not
                            // override equals. The bind-time position may be stale once rows above
                            // it have been collapsed or expanded.
                            int pos = data.indexOf(itemController_1.refferalItem_1);
                            // The nested loops take the rows that follow in tree order: each
                            // HEADER_1, then the HEADER_2 rows under it, then the CHILD rows under
                            // each of those. The scan stops at the next HEADER or at the end of
                            // the list. If a HEADER_2 or CHILD comes directly after this row with
                            // no HEADER_1 before it, the scan ends at once and nothing is removed.
                            while (data.size() > pos + 1 && data.get(pos + 1).type == HEADER_1) {
                                // Always removes at pos + 1, because each removal shifts the next
                                // row into that slot. Removed rows are appended to
                                // invisibleChildren in their original order, so expand can put
                                // them back unchanged. A nested row that was already collapsed
                                // keeps its own hidden rows in its own list.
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
                            // count goes up once for each removed row at every level. Example: a
                            // HEADER at 0 followed by HEADER_1, HEADER_2, CHILD, CHILD, HEADER_1
                            // and HEADER gives 2 for the CHILD rows, 1 for the HEADER_2 and 2 for
                            // the HEADER_1 rows. That makes count 5, so notifyItemRangeRemoved(1,
                            // 5) is reported. Removed rows keep their keys in selectedItems and
                            // their Arr_* entries.
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_collepse);
                        } else {
                            // Expand puts the stored rows back directly after this row's current
                            // index, in stored order, so the tree reads as it did before the
                            // collapse.
                            int pos = data.indexOf(itemController_1.refferalItem_1);
                            int index = pos + 1;
                            // Rows that were collapsed themselves come back still holding their
                            // own invisibleChildren. They reappear collapsed, with the matching
                            // icon on their next bind.
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            // After the loop, index is pos + 1 + n for n stored rows, so index -
                            // pos - 1 equals n. Example: with pos 2 and three stored rows, index
                            // ends at 6, giving notifyItemRangeInserted(3, 3).
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController_1.btn_expand_toggle_1.setImageResource(R.drawable.ic_action_expand);
                            // Reset to null only once the rows are back in data. This marks the
                            // row as expanded for the next click and the next bind.
                            item.invisibleChildren = null;
                        }
                    }
                });

                // Selection toggle for the whole row area. Both branches keep selectedItems and
                // the Arr_* lists in step for this row, then refresh the home screen controls.
                itemController_1.LIN_SELECTION_BACK_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Selection is keyed by this row's Item, not by task id. A second click on
                        // the same row toggles it off.
                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);

                            // Each Arr_* list holds one entry per selected row, added in the same
                            // order, so index i of every list describes the same task.
                            // The entry is found by this row's task id, and that same index is
                            // removed from every list. Values are read back from
                            // the TextViews rather than from Item, so the bind above must have
                            // filled them first.
                            int idx = Arr_Task_Id.indexOf(itemController_1.txt_task_id_1.getText().toString());
                            // A task id that is not in Arr_Task_Id gives -1 and leaves the lists
                            // untouched while the key is still deleted. This happens, for example,
                            // after Clear_All_List emptied the lists but the key stayed selected.
                            if (idx >= 0) {
                                Arr_Task_Id.remove(idx);
                                Arr_Task_name.remove(idx);
                                Arr_Task_Date.remove(idx);
                                Arr_Task_time.remove(idx);
                                Arr_shared_Task_Id.remove(idx);
                                Arr_Main_Task_Id.remove(idx);
                                Arr_Label_Text.remove(idx);
                                Arr_Label_Color.remove(idx);
                                Arr_Label_Id.remove(idx);
                                Arr_Project_Id.remove(idx);
                                Arr_project_Name.remove(idx);
                            }
                            itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#FFFFFF"));

                        } else {
                            selectedItems.put(key, true);
                            // #E6E6E6 marks a selected row and #FFFFFF an unselected one. The
                            // background is changed in this handler and restored from
                            // selectedItems during bind.
                            itemController_1.LIN_SELECTION_BACK_1.setBackgroundColor(Color.parseColor("#E6E6E6"));
                            v.setSelected(true);

                            // One entry is appended to each list in the same step, all read from
                            // this holder's TextViews. header_title_1 supplies the task name and
                            // txt_label_img_1 supplies the label text.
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
                        // Runs after either branch, so the menu and add button reflect the new
                        // count in selectedItems.
                        Method_Click_Data();
                    }
                });

                itemController_1.LIN_ADD_SELECT_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's trimmed task id as the parent of the new task. The
                        // project and label TextViews are handed over as views, and
                        // Method_add_new_task reads and trims their text.
                        Method_add_new_task(c,
                                itemController_1.txt_task_id_1.getText().toString().trim(),
                                itemController_1.txt_project_id_1,
                                itemController_1.txt_project_name_1,
                                itemController_1.txt_label_img_1,
                                itemController_1.txt_label_color_1,
                                itemController_1.txt_label_id_1);
                    }
                });
                break;

            // HEADER_1 rows bind and toggle selection exactly as HEADER rows do, through the _2
            // holder. Only the collapse scan starts one level lower.
            case HEADER_1:

                final ListHeaderViewHolder_2 itemController_2 = (ListHeaderViewHolder_2) holder;
                itemController_2.refferalItem_2 = item;
                itemController_2.LIN_SELECTION_BACK_2.setSelected(selectedItems.get(key, false));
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

                Commen_Data.Method_Label_Display_Left_Drawable(c,
                        itemController_2.txt_label_color_2.getText().toString(),
                        itemController_2.txt_label_img_2, 0.3, 0.3);

                itemController_2.txt_project_id_2.setText(item.project_id);
                itemController_2.txt_project_name_2.setText(item.project_name);
                itemController_2.txt_project_dot_2.setText(item.project_img_dot);
                itemController_2.rel_display_proj_data_2.setVisibility(View.VISIBLE);

                Commen_Data.Method_Display_Project_Image(itemController_2.txt_project_dot_2.getText().toString().trim(), itemController_2.img_pro_dot_2);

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
                            // Takes the HEADER_2 rows that follow and the CHILD rows under each,
                            // stopping at the first HEADER_1, the first HEADER or the end of the
                            // list. Example: a HEADER_1 at 4 followed by HEADER_2, CHILD, HEADER_2
                            // and HEADER_1 removes three rows and reports
                            // notifyItemRangeRemoved(5, 3).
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
                        } else {
                            // Mirrors the HEADER expand: the stored rows go back after the row's
                            // current index, and the reported count is the number of rows
                            // reinserted.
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
                itemController_2.LIN_SELECTION_BACK_2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same toggle as for HEADER rows. Here the background is reset before the
                        // Arr_* entry is removed, and both steps happen in this one handler.
                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);
                            itemController_2.LIN_SELECTION_BACK_2.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            // Looks the entry up by the task id shown in this row. indexOf returns
                            // the first match, and that one index is removed from every list.
                            int idx = Arr_Task_Id.indexOf(itemController_2.txt_task_id_2.getText().toString());
                            if (idx >= 0) {
                                Arr_Task_Id.remove(idx);
                                Arr_Task_name.remove(idx);
                                Arr_Task_Date.remove(idx);
                                Arr_Task_time.remove(idx);
                                Arr_shared_Task_Id.remove(idx);
                                Arr_Main_Task_Id.remove(idx);
                                Arr_Label_Text.remove(idx);
                                Arr_Label_Color.remove(idx);
                                Arr_Label_Id.remove(idx);
                                Arr_Project_Id.remove(idx);
                                Arr_project_Name.remove(idx);
                            }

                        } else {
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
                            Arr_Project_Id.add(itemController_2.txt_project_id_2.getText().toString());
                            Arr_project_Name.add(itemController_2.txt_project_name_2.getText().toString());
                        }
                        // Called after every toggle, so the controls follow the total count across
                        // all levels.
                        Method_Click_Data();
                    }
                });
                itemController_2.LIN_ADD_SELECT_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Method_add_new_task(c,
                                itemController_2.txt_task_id_2.getText().toString().trim(),
                                itemController_2.txt_project_id_2,
                                itemController_2.txt_project_name_2,
                                itemController_2.txt_label_img_2,
                                itemController_2.txt_label_color_2,
                                itemController_2.txt_label_id_2);
                    }
                });
                break;

            // HEADER_2 is the deepest level with expand and add controls, and its collapse takes
            // only CHILD rows.
            case HEADER_2:

                final ListHeaderViewHolder_3 itemController_3 = (ListHeaderViewHolder_3) holder;
                itemController_3.refferalItem_3 = item;
                itemController_3.LIN_SELECTION_BACK_3.setSelected(selectedItems.get(key, false));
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

                Commen_Data.Method_Label_Display_Left_Drawable(c,
                        itemController_3.txt_label_color_3.getText().toString(),
                        itemController_3.txt_label_img_3, 0.3, 0.3);

                itemController_3.txt_project_id_3.setText(item.project_id);
                itemController_3.txt_project_name_3.setText(item.project_name);
                itemController_3.txt_project_dot_3.setText(item.project_img_dot);
                itemController_3.rel_display_proj_data_3.setVisibility(View.VISIBLE);

                Commen_Data.Method_Display_Project_Image(itemController_3.txt_project_dot_3.getText().toString().trim(), itemController_3.img_pro_dot_3);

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
                            // Removes the run of CHILD rows directly after this row and stops at
                            // the first row of any other type. Example: a HEADER_2 at 7 followed
                            // by two CHILD rows and then a HEADER_2 gives count 2 and
                            // notifyItemRangeRemoved(8, 2).
                            while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                count++;

                            }
                            notifyItemRangeRemoved(pos + 1, count);
                            itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_collepse);
                        } else {
                            int pos = data.indexOf(itemController_3.refferalItem_3);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            // With no stored rows, the loop does nothing, index - pos - 1 is 0,
                            // and an empty range is reported.
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            itemController_3.btn_expand_toggle_3.setImageResource(R.drawable.ic_action_expand);
                            item.invisibleChildren = null;
                        }

                    }
                });
                itemController_3.LIN_SELECTION_BACK_3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);
                            itemController_3.LIN_SELECTION_BACK_3.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            int idx = Arr_Task_Id.indexOf(itemController_3.txt_task_id_3.getText().toString());
                            if (idx >= 0) {
                                Arr_Task_Id.remove(idx);
                                Arr_Task_name.remove(idx);
                                Arr_Task_Date.remove(idx);
                                Arr_Task_time.remove(idx);
                                Arr_shared_Task_Id.remove(idx);
                                Arr_Main_Task_Id.remove(idx);
                                Arr_Label_Text.remove(idx);
                                Arr_Label_Color.remove(idx);
                                Arr_Label_Id.remove(idx);
                                Arr_Project_Id.remove(idx);
                                Arr_project_Name.remove(idx);
                            }


                        } else {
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
                            Arr_Project_Id.add(itemController_3.txt_project_id_3.getText().toString());
                            Arr_project_Name.add(itemController_3.txt_project_name_3.getText().toString());

                        }
                        // The count also includes selected rows that a collapse has since hidden,
                        // because collapse leaves selectedItems alone.
                        Method_Click_Data();
                    }
                });
                itemController_3.LIN_ADD_SELECT_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Method_add_new_task(c,
                                itemController_3.txt_task_id_3.getText().toString().trim(),
                                itemController_3.txt_project_id_3,
                                itemController_3.txt_project_name_3,
                                itemController_3.txt_label_img_3,
                                itemController_3.txt_label_color_3,
                                itemController_3.txt_label_id_3);
                    }
                });
                break;


            case CHILD:
                // CHILD rows bind the same fields, but their holder has no expand or add controls,
                // so the selection toggle is the only listener attached.
                final ListHeaderViewHolder_4 itemController_4 = (ListHeaderViewHolder_4) holder;
                itemController_4.refferalItem_4 = item;
                itemController_4.LIN_SELECTION_BACK_4.setSelected(selectedItems.get(key, false));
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

                Commen_Data.Method_Label_Display_Left_Drawable(c,
                        itemController_4.txt_label_color_4.getText().toString(),
                        itemController_4.txt_label_img_4, 0.3, 0.3);

                itemController_4.txt_project_id_4.setText(item.project_id);
                itemController_4.txt_project_name_4.setText(item.project_name);
                itemController_4.txt_project_dot_4.setText(item.project_img_dot);
                itemController_4.rel_display_proj_data_4.setVisibility(View.VISIBLE);

                Commen_Data.Method_Display_Project_Image(itemController_4.txt_project_dot_4.getText().toString().trim(), itemController_4.img_pro_dot_4);

                // Keyed by the same identity key as the other levels, so a leaf stays selected
                // while an ancestor collapses and expands it.
                itemController_4.LIN_SELECTION_BACK_4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        if (selectedItems.get(key, false)) {
                            selectedItems.delete(key);
                            v.setSelected(false);
                            itemController_4.LIN_SELECTION_BACK_4.setBackgroundColor(Color.parseColor("#FFFFFF"));

                            // As on the other levels, a task id that is not found leaves the lists
                            // unchanged while the key is still deleted.
                            int idx = Arr_Task_Id.indexOf(itemController_4.txt_task_id_4.getText().toString());
                            if (idx >= 0) {
                                Arr_Task_Id.remove(idx);
                                Arr_Task_name.remove(idx);
                                Arr_Task_Date.remove(idx);
                                Arr_Task_time.remove(idx);
                                Arr_shared_Task_Id.remove(idx);
                                Arr_Main_Task_Id.remove(idx);
                                Arr_Label_Text.remove(idx);
                                Arr_Label_Color.remove(idx);
                                Arr_Label_Id.remove(idx);
                                Arr_Project_Id.remove(idx);
                                Arr_project_Name.remove(idx);
                            }

                        } else {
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
                            Arr_Project_Id.add(itemController_4.txt_project_id_4.getText().toString());
                            Arr_project_Name.add(itemController_4.txt_project_name_4.getText().toString());
                        }
                        // Refreshes the home screen controls for the new count, just as the three
                        // header levels do.
                        Method_Click_Data();
                    }
                });


                break;

        }

    }

    //Update bottom menu and floating button for the current selection
    public static void Method_Click_Data() {

        //Bottom  Menu Display
        if (selectedItems.size() > 0) {
            // With two or more selected rows, delete is the only task action left visible.
            // LIN_BOT_MENU is not set here. Clicks change the count by one each, so a count of 2
            // follows a count of 1, and that branch already made the bar visible.
            if (selectedItems.size() >= 2) {
                Home_Project_task.LIN_MENU_TASK_EDIT.setVisibility(View.GONE);
                Home_Project_task.LIN_MENU_TASK_COMMENT.setVisibility(View.GONE);
                Home_Project_task.LIN_MENU_TASK_REMINDER.setVisibility(View.GONE);
                Home_Project_task.LIN_MENU_TASK_DELETE.setVisibility(View.VISIBLE);

            } else {
                // Exactly one selected row shows the bar with all four actions.
                Home_Project_task.LIN_BOT_MENU.setVisibility(View.VISIBLE);
                Home_Project_task.LIN_MENU_TASK_EDIT.setVisibility(View.VISIBLE);
                Home_Project_task.LIN_MENU_TASK_COMMENT.setVisibility(View.VISIBLE);
                Home_Project_task.LIN_MENU_TASK_REMINDER.setVisibility(View.VISIBLE);
                Home_Project_task.LIN_MENU_TASK_DELETE.setVisibility(View.VISIBLE);
            }
        } else {
            // With no selection the whole bar is hidden. The individual action views keep their
            // visibility and are set again when the count next becomes positive.
            Home_Project_task.LIN_BOT_MENU.setVisibility(View.GONE);
        }
        //Floating Add New Task
        if (selectedItems.size() == 0) {
            // The add button is shown only when no row is selected.
            Home_Project_task.FLOAT_ADD_NEW_TASK.setVisibility(View.VISIBLE);
        } else {
            // The exit animation is attached only when the count is exactly 1, which is the step
            // from no selection to one. Counts above 1 just keep the button gone.
            if (selectedItems.size() == 1) {
                // The static views of Home_Project_task must be non-null before any row is
                // clicked.
                Animation fadeout = AnimationUtils.loadAnimation(Home_Project_task.FLOAT_ADD_NEW_TASK.getContext(), R.anim.exit_anim);
                // Attached before the button is set to GONE below.
                Home_Project_task.FLOAT_ADD_NEW_TASK.setAnimation(fadeout);
            }
            Home_Project_task.FLOAT_ADD_NEW_TASK.setVisibility(View.GONE);
        }
    }

    //First Second & Third Assign Data
    private static class ListHeaderViewHolder_1 extends RecyclerView.ViewHolder {
        /**
         * Each holder keeps one TextView per Item string. The selection and add handlers read
         * their values back from these views, so every one must exist in the row layout.
         */
        public TextView header_title_1, txt_task_id_1,
                txt_task_date_1,
                txt_task_time_1,
                txt_shared_task_id_1,
                txt_main_task_id_1,
                txt_label_img_1,
                txt_label_id_1,
                txt_label_color_1,
                txt_project_id_1,
                txt_project_name_1,
                txt_project_dot_1;
        /**
         * btn_expand_toggle_1 shows the collapse state icon. LIN_EXP_SELECT_1,
         * LIN_SELECTION_BACK_1 and LIN_ADD_SELECT_1 are the click areas for collapse, selection
         * and add.
         */
        public ImageView btn_expand_toggle_1, btn_add_task_1, img_pro_dot_1;
        public LinearLayout LIN_SELECTION_BACK_1, LIN_ADD_SELECT_1, LIN_EXP_SELECT_1;
        public RelativeLayout rel_display_proj_data_1;
        /**
         * The Item this holder shows now, replaced on every bind.
         */
        public Item refferalItem_1;

        public ListHeaderViewHolder_1(View itemView) {
            super(itemView);
            header_title_1 = (TextView) itemView.findViewById(R.id.header_title_1);
            btn_expand_toggle_1 = (ImageView) itemView.findViewById(R.id.btn_expand_toggle_1);
            btn_add_task_1 = (ImageView) itemView.findViewById(R.id.add_1);
            txt_task_id_1 = (TextView) itemView.findViewById(R.id.txt_task_id_1);
            // Some ids are named differently from their fields: date_1 feeds the date, label_1 the
            // label text and txt_label_colr_1 the label colour.
            txt_task_date_1 = (TextView) itemView.findViewById(R.id.date_1);
            txt_task_time_1 = (TextView) itemView.findViewById(R.id.txt_task_time_1);
            txt_shared_task_id_1 = (TextView) itemView.findViewById(R.id.txt_shared_task_id_1);
            txt_main_task_id_1 = (TextView) itemView.findViewById(R.id.txt_main_task_id_1);
            txt_label_img_1 = (TextView) itemView.findViewById(R.id.label_1);
            txt_label_id_1 = (TextView) itemView.findViewById(R.id.txt_label_id_1);
            txt_label_color_1 = (TextView) itemView.findViewById(R.id.txt_label_colr_1);
            LIN_SELECTION_BACK_1 = (LinearLayout) itemView.findViewById(R.id.linear_1);
            LIN_ADD_SELECT_1 = (LinearLayout) itemView.findViewById(R.id.lin_add_1);
            LIN_EXP_SELECT_1 = (LinearLayout) itemView.findViewById(R.id.lin_exp_1);
            //Project Data
            txt_project_id_1 = (TextView) itemView.findViewById(R.id.txt_pro_id_1);
            txt_project_name_1 = (TextView) itemView.findViewById(R.id.idea_pro_ject_name_1);
            txt_project_dot_1 = (TextView) itemView.findViewById(R.id.txt_pro_dot_1);
            img_pro_dot_1 = (ImageView) itemView.findViewById(R.id.img_dot_1);
            rel_display_proj_data_1 = (RelativeLayout) itemView.findViewById(R.id.rel_pro_display_1);

        }
    }

    /**
     * Same lookups as the first holder, using the _2 ids of row_second, including date_2, label_2
     * and txt_label_colr_2.
     */
    private static class ListHeaderViewHolder_2 extends RecyclerView.ViewHolder {
        public TextView header_title_2, txt_task_id_2,
                txt_task_date_2,
                txt_task_time_2,
                txt_shared_task_id_2,
                txt_main_task_id_2,
                txt_label_id_2,
                txt_label_img_2,
                txt_label_color_2,
                txt_project_id_2,
                txt_project_name_2,
                txt_project_dot_2;
        public ImageView btn_expand_toggle_2, btn_add_task_2, img_pro_dot_2;
        public LinearLayout LIN_SELECTION_BACK_2, LIN_ADD_SELECT_2, LIN_EXP_SELECT_2;
        public RelativeLayout rel_display_proj_data_2;
        public Item refferalItem_2;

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
            LIN_ADD_SELECT_2 = (LinearLayout) itemView.findViewById(R.id.lin_add_2);
            LIN_EXP_SELECT_2 = (LinearLayout) itemView.findViewById(R.id.lin_exp_2);
            //Project Data
            txt_project_id_2 = (TextView) itemView.findViewById(R.id.txt_pro_id_2);
            txt_project_name_2 = (TextView) itemView.findViewById(R.id.idea_pro_ject_name_2);
            txt_project_dot_2 = (TextView) itemView.findViewById(R.id.txt_pro_dot_2);
            img_pro_dot_2 = (ImageView) itemView.findViewById(R.id.img_dot_2);
            rel_display_proj_data_2 = (RelativeLayout) itemView.findViewById(R.id.rel_pro_display_2);
        }
    }

    /**
     * Same lookups again, using the _3 ids of row_third.
     */
    private static class ListHeaderViewHolder_3 extends RecyclerView.ViewHolder {
        public TextView header_title_3, txt_task_id_3,
                txt_task_date_3,
                txt_task_time_3,
                txt_shared_task_id_3,
                txt_main_task_id_3,
                txt_label_img_3,
                txt_label_color_3,
                txt_label_id_3,
                txt_project_id_3,
                txt_project_name_3,
                txt_project_dot_3;
        public ImageView btn_expand_toggle_3, btn_add_task_3, img_pro_dot_3;
        public LinearLayout LIN_SELECTION_BACK_3, LIN_ADD_SELECT_3, LIN_EXP_SELECT_3;
        public RelativeLayout rel_display_proj_data_3;
        public Item refferalItem_3;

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
            LIN_SELECTION_BACK_3 = (LinearLayout) itemView.findViewById(R.id.linear_3);
            LIN_ADD_SELECT_3 = (LinearLayout) itemView.findViewById(R.id.lin_add_3);
            LIN_EXP_SELECT_3 = (LinearLayout) itemView.findViewById(R.id.lin_exp_3);
            //Project Data
            txt_project_id_3 = (TextView) itemView.findViewById(R.id.txt_pro_id_3);
            txt_project_name_3 = (TextView) itemView.findViewById(R.id.idea_pro_ject_name_3);
            txt_project_dot_3 = (TextView) itemView.findViewById(R.id.txt_pro_dot_3);
            img_pro_dot_3 = (ImageView) itemView.findViewById(R.id.img_dot_3);
            rel_display_proj_data_3 = (RelativeLayout) itemView.findViewById(R.id.rel_pro_display_3);
        }
    }

    //Four Item Data
    private static class ListHeaderViewHolder_4 extends RecyclerView.ViewHolder {
        /**
         * The leaf holder, built from row_fourth, has the same TextViews but no expand toggle, add
         * button or their click areas.
         */
        public TextView header_title_4, txt_task_id_4,
                txt_task_date_4,
                txt_task_time_4,
                txt_shared_task_id_4,
                txt_label_img_4,
                txt_label_color_4,
                txt_label_id_4,
                txt_main_task_id_4,
                txt_project_id_4,
                txt_project_name_4,
                txt_project_dot_4;
        /**
         * LIN_SELECTION_BACK_4 is the only click area on a leaf row.
         */
        public LinearLayout LIN_SELECTION_BACK_4;
        public RelativeLayout rel_display_proj_data_4;
        public ImageView img_pro_dot_4;
        public Item refferalItem_4;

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
            LIN_SELECTION_BACK_4 = (LinearLayout) itemView.findViewById(R.id.linear_4);
            //Project Data
            txt_project_id_4 = (TextView) itemView.findViewById(R.id.txt_pro_id_4);
            txt_project_name_4 = (TextView) itemView.findViewById(R.id.idea_pro_ject_name_4);
            txt_project_dot_4 = (TextView) itemView.findViewById(R.id.txt_pro_dot_4);
            img_pro_dot_4 = (ImageView) itemView.findViewById(R.id.img_dot_4);
            rel_display_proj_data_4 = (RelativeLayout) itemView.findViewById(R.id.rel_pro_display_4);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The type doubles as the view type, so onCreateViewHolder receives the row's level
        // directly.
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        // Counts only the rows present in data. Rows held in any invisibleChildren are not counted
        // until they are expanded back.
        return data.size();
    }
    /*
     * Opens the add task screen for a new sub task,
     * passing the parent task id,
     * its label and its project
     * */

    public void Method_add_new_task(Context c, String task_id,
                                    TextView txt_pro_id,
                                    TextView txt_pro_name,
                                    TextView label_text,
                                    TextView label_color,
                                    TextView label_id) {

        // The extras carry the parent task id together with the row's project and label values,
        // all trimmed.
        Intent i = new Intent(c, Add_New_Tsk_Id_In.class);
        // Two fixed integer extras go alongside the string values, under the keys ADD_NEW_TASK and
        // TASK_LABEL_HOME.
        i.putExtra("ADD_NEW_TASK", 5252);
        i.putExtra("TASK_LABEL_HOME", 3121);
        // The click handler already trimmed task_id before passing it in.
        i.putExtra("MAIN_TASK_ID", task_id);
        i.putExtra("PRO_ID", txt_pro_id.getText().toString().trim());
        i.putExtra("PRO_NAME", txt_pro_name.getText().toString().trim());
        i.putExtra("LABEL_TEXT", label_text.getText().toString().trim());
        i.putExtra("LABEL_COLOR", label_color.getText().toString().trim());
        i.putExtra("LABEL_ID", label_id.getText().toString().trim());
        // Started with startActivity rather than for a result, so nothing from the new screen
        // comes back to this adapter.
        c.startActivity(i);
    }
}
