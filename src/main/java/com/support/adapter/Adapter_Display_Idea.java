/*
 * Shows a list of Items_Idea rows in a RecyclerView and lets the user select several rows by
 * tapping. Static state shared by every instance records the selection: selectedItems holds tapped
 * positions, and the Arr_ lists hold the trimmed text of each selected row. Unselected rows take
 * their background from Commen_Data.Method_overDue_color_1, and selected rows take a fixed
 * selection color. After each tap Method_Click_Data updates the bottom menu and floating button,
 * which are static views in Project_idea and must exist before the first tap.
 */
package com.support.adapter;

import Project_Tab.Project_idea;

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

//project idea display adapter
public class Adapter_Display_Idea extends RecyclerView.Adapter<Adapter_Display_Idea.ViewHolder> {
    /**
     * Static and overwritten by each constructor call; Method_Click_Data needs it to load the
     * fade-out animation, so an adapter must be built before any tap.
     */
    public static Context c;
    /**
     * Maps adapter positions to true for selected rows; a deselect deletes the key, so size()
     * equals the number of selected rows.
     */
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * These are parallel selection lists, one value per list for each selected row. Removal takes
     * the index of the row's idea id out of every list, so one index always holds one row.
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

    /**
     * Read by position on every bind and in the deselect branch, which re-reads the item's
     * getIdea_rem value to restore the background.
     */
    private ArrayList<Items_Idea> List_Idea;

    public Adapter_Display_Idea(Context c, ArrayList<Items_Idea> list_Idea) {
        this.c = c.getApplicationContext();
        this.List_Idea = list_Idea;
    }

    /**
     * Finds each child view once per inflated row; the txt_dummy_ views carry the values that a
     * tap copies into the Arr_ lists.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView TXT_IDEA_NAME, TXT_IDEA_REM, TXT_IDEA_ID, TXT_IDEA_TIME, TXT_LABEL_TEXT, TXT_LABEL_COLOR, TXT_LABEL_ID;
        public TextView TXT_SHRED_IDEA_ID, TXT_SHRED_TO_ALL;
        public RelativeLayout REL_IDEA_ITEM;
        public TextView TXT_PRIORITY;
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
            TXT_SHRED_TO_ALL = (TextView) itemView.findViewById(R.id.txt_dummy_sare_to_all);
            REL_IDEA_ITEM = (RelativeLayout) itemView.findViewById(R.id.rel_idea_item);
            TXT_PRIORITY = (TextView) itemView.findViewById(R.id.priority_idea);
            view_idea = (View) itemView.findViewById(R.id.view_idea);
        }
    }

    @Override
    public int getItemCount() {
        return List_Idea.size();
    }

    /**
     * Clears only the position map; the Arr_ lists and menus stay as they are until Clear_All_List
     * and Method_Click_Data are called.
     */
    public static void Clear_selection() {
        selectedItems.clear();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click handler copies from these views, so every value it stores must be written into
        // a view here.
        holder.TXT_IDEA_NAME.setText(List_Idea.get(position).getIdea_name());
        holder.TXT_IDEA_REM.setText(List_Idea.get(position).getIdea_rem());
        holder.TXT_IDEA_ID.setText(List_Idea.get(position).getIdea_id());
        holder.TXT_IDEA_TIME.setText(List_Idea.get(position).getIdea_time());
        holder.TXT_SHRED_IDEA_ID.setText(List_Idea.get(position).getShared_idea_id());
        holder.TXT_LABEL_TEXT.setText(List_Idea.get(position).getLabel_text());
        holder.TXT_LABEL_COLOR.setText(List_Idea.get(position).getLabel_color());
        holder.TXT_LABEL_ID.setText(List_Idea.get(position).getLabel_id());
        holder.TXT_SHRED_TO_ALL.setText(List_Idea.get(position).getShare_to_all());
        // Filled before the priority color call below, so that call runs after this row's priority
        // is in the view, not a recycled row's.
        holder.TXT_PRIORITY.setText(List_Idea.get(position).getPriority());

        //label color display
        Commen_Data.Method_Label_Display_Left_Drawable(c, holder.TXT_LABEL_COLOR.getText().toString(), holder.TXT_LABEL_TEXT, 0.2, 0.2);
        //priority Color
        Commen_Data.Method_Priority_Color(holder.view_idea, holder.TXT_PRIORITY);

        // Computed on each bind and captured by the listener, so a later deselect restores the
        // background using the date from the bind, not from the tap.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        final String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
        // Both branches paint the background, so a recycled view never keeps the color of the row
        // it showed before.
        if (selectedItems.get(position, false)) {
            holder.REL_IDEA_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6"));
        } else {
            Commen_Data.Method_overDue_color_1(GET_TODAY_DATE, List_Idea.get(position).getIdea_rem(), holder.REL_IDEA_ITEM);
        }
        holder.REL_IDEA_ITEM.setSelected(selectedItems.get(position, false));

        // A fresh listener on each bind captures this position and this bind's date, replacing the
        // ones from the view's earlier row.
        holder.REL_IDEA_ITEM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind. Selection background is set here and reapplied at bind.
                if (selectedItems.get(position, false)) {
                    // item is present in array - DELETE ACTION
                    selectedItems.delete(position);
                    // Uses the same trimmed id that the add branch stored; with duplicate ids the
                    // first match is removed, and a missing id (index -1) changes nothing.
                    int index = Arr_Idea_Id.indexOf(holder.TXT_IDEA_ID.getText().toString().trim());
                    if (index >= 0) {
                        // Every list drops the same index; with ids [X, Y, Z] selected,
                        // deselecting Z removes index 2 from each list and leaves [X, Y].
                        Arr_Idea_Id.remove(index);
                        Arr_Idea_name.remove(index);
                        Arr_Idea_date.remove(index);
                        Arr_Idea_time.remove(index);
                        Arr_shared_Idea_Id.remove(index);
                        Arr_Label_Id.remove(index);
                        Arr_Label_Text.remove(index);
                        Arr_Label_Color.remove(index);
                        Arr_Share_to.remove(index);
                        Arr_Priority.remove(index);
                    }
                    //color to go back
                    Commen_Data.Method_overDue_color_1(GET_TODAY_DATE, List_Idea.get(position).getIdea_rem(), holder.REL_IDEA_ITEM);
                    // The background has already been restored through the same overdue rule used
                    // at bind, so a deselected row looks like one that was never selected.
                    v.setSelected(false);

                } else {
                    // ADD ACTION
                    selectedItems.put(position, true);
                    // One value is appended to each of the ten lists, so the new row's values all
                    // sit at the last index.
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
                    holder.REL_IDEA_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    v.setSelected(true);

                }
                // Called after the selection has changed, so the menus reflect the new count.
                Method_Click_Data();


            }
        });

    }

    /**
     * Maps the selection count to menu state: 0 hides the bottom menu and shows the floating
     * button, 1 shows all five actions, and 2 or more hides edit, comment, reminder and share and
     * keeps delete.
     */
    public static void Method_Click_Data() {
        if (selectedItems.size() > 0) {
            // LIN_BOT_MENU is left as it is here; taps move the count one step at a time, so it
            // was made visible when the count was 1.
            if (selectedItems.size() >= 2) {
                Project_idea.LIN_MENU_IDEA_EDIT.setVisibility(View.GONE);
                Project_idea.LIN_MENU_IDEA_COMMENT.setVisibility(View.GONE);
                Project_idea.LIN_MENU_IDEA_REMINDER.setVisibility(View.GONE);
                Project_idea.LIN_MENU_IDEA_SHARE.setVisibility(View.GONE);
                Project_idea.LIN_MENU_IDEA_DELETE.setVisibility(View.VISIBLE);
            } else {
                Project_idea.LIN_BOT_MENU.setVisibility(View.VISIBLE);
                Project_idea.LIN_MENU_IDEA_EDIT.setVisibility(View.VISIBLE);
                Project_idea.LIN_MENU_IDEA_COMMENT.setVisibility(View.VISIBLE);
                Project_idea.LIN_MENU_IDEA_REMINDER.setVisibility(View.VISIBLE);
                Project_idea.LIN_MENU_IDEA_DELETE.setVisibility(View.VISIBLE);
                Project_idea.LIN_MENU_IDEA_SHARE.setVisibility(View.VISIBLE);
            }
        } else {
            Project_idea.LIN_BOT_MENU.setVisibility(View.GONE);

        }

        if (selectedItems.size() == 0) {
            Project_idea.FLOAT_BUTTON.setVisibility(View.VISIBLE);
        } else {
            if (selectedItems.size() == 1) {
                // Attached only at a count of exactly 1, so going from 0 to 1 fades the button
                // out, while going from 1 to 2 just keeps it gone.
                final Animation fadeout = AnimationUtils.loadAnimation(c, R.anim.exit_anim);
                Project_idea.FLOAT_BUTTON.setAnimation(fadeout);
            }
            Project_idea.FLOAT_BUTTON.setVisibility(View.GONE);

        }
    }

    /**
     * Clears all ten parallel lists at once so their lengths stay equal; selectedItems is
     * untouched.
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
    public Adapter_Display_Idea.ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        View v;
        // Inflates against the parent for layout params without attaching, because the
        // RecyclerView adds the row itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_idea_item, parent, false);
        Adapter_Display_Idea.ViewHolder vh = new Adapter_Display_Idea.ViewHolder(v);
        return vh;
    }
}
