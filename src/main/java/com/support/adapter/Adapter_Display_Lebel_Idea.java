/*
 * Shows idea rows, each with its label, project and priority, in a RecyclerView, and lets the user
 * select rows by tapping them. Selection lives in static state: a SparseBooleanArray keyed by
 * adapter position, plus eleven parallel string lists that get one entry per selected row, copied
 * from that row's text views. Each tap toggles the row, recolours it, then calls
 * Method_Click_Data, which shows or hides Label_idea's bottom menu entries and floating button by
 * selection count. Because the state is static, it outlives any one adapter and is reset through
 * Clear_selection and Clear_All_List.
 */
package com.support.adapter;

import QuaneTix.Label_idea;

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

public class Adapter_Display_Lebel_Idea extends RecyclerView.Adapter<Adapter_Display_Lebel_Idea.ViewHolder> {

    private ArrayList<Items_Idea_Label> List_Idea;
    /**
     * Shared by all instances and read by the static Method_Click_Data, so an adapter must be
     * constructed before that method loads its animation.
     */
    public static Context c;
    //Selelction Part
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * The eleven lists from here to Arr_Priority stay index-aligned: a selection appends to each
     * one, and a deselection removes the same index from each, so entry i of every list describes
     * the same selected row, in the order rows were selected.
     */
    public static ArrayList<String> Arr_Idea_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_Idea_name = new ArrayList<String>();
    /**
     * Filled from the row's TXT_IDEA_REM view, not from a date field.
     */
    public static ArrayList<String> Arr_Idea_date = new ArrayList<String>();
    public static ArrayList<String> Arr_Idea_time = new ArrayList<String>();
    public static ArrayList<String> Arr_shared_Idea_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_Label_Text = new ArrayList<String>();
    public static ArrayList<String> Arr_Label_Color = new ArrayList<String>();
    public static ArrayList<String> Arr_Label_Id = new ArrayList<String>();

    public static ArrayList<String> Arr_Project_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_project_Name = new ArrayList<String>();

    public static ArrayList<String> Arr_Priority = new ArrayList<String>();

    /**
     * Stores the application context rather than c itself in the static field, and keeps the list
     * by reference, so later changes to List_Idea show once the adapter is notified.
     */
    public Adapter_Display_Lebel_Idea(Context c, ArrayList<Items_Idea_Label> List_Idea) {
        this.c = c.getApplicationContext();
        this.List_Idea = List_Idea;
    }

    @Override
    public int getItemCount() {
        return List_Idea.size();
    }

    /**
     * Clears only the position flags; the parallel lists keep their entries until Clear_All_List
     * is called, so a full reset takes both calls.
     */
    public static void Clear_selection() {
        selectedItems.clear();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every field is written into a text view because the click listener later reads the
        // selected row's values back from these views, not from List_Idea.
        holder.TXT_IDEA_NAME.setText(List_Idea.get(position).getIdea_name());
        holder.TXT_IDEA_REM.setText(List_Idea.get(position).getIdea_rem());
        holder.TXT_IDEA_ID.setText(List_Idea.get(position).getIdea_id());
        holder.TXT_IDEA_TIME.setText(List_Idea.get(position).getIdea_time());
        holder.TXT_SHRED_IDEA_ID.setText(List_Idea.get(position).getShared_idea_id());
        holder.TXT_LABEL_TEXT.setText(List_Idea.get(position).getLabel_text());
        holder.TXT_LABEL_COLOR.setText(List_Idea.get(position).getLabel_color());
        holder.TXT_LABEL_ID.setText(List_Idea.get(position).getLabel_id());

        // Reads the colour back from the view filled just above, so it must run after
        // TXT_LABEL_COLOR is set.
        Commen_Data.Method_Label_Display_Left_Drawable(c, holder.TXT_LABEL_COLOR.getText().toString(), holder.TXT_LABEL_TEXT, .2, .2);

        {
            // project//
            holder.REL_PROJECT_DISPLAY.setVisibility(View.VISIBLE);
            holder.TXT_PRO_NAME.setText(List_Idea.get(position).getProject_name());
            holder.TXT_PRO_ID.setText(List_Idea.get(position).getProject_id());
            Commen_Data.Method_Display_Project_Image(List_Idea.get(position).getProject_image_dot(), holder.IMG_PROJECT_DOT);

        }
        holder.TXT_PRIORITY.setText(List_Idea.get(position).getPriority());
        // Called after the priority text is set, so it receives the view already holding this
        // row's priority.
        Commen_Data.Method_Priority_Color(holder.view_idea, holder.TXT_PRIORITY);
        // Recolours on every bind because holders are reused: a row at a selected position turns
        // grey even if its holder last showed an unselected row, and the reverse.
        holder.REL_IDEA_ITEM.setBackgroundColor(Color.parseColor(selectedItems.get(position, false) ? "#E6E6E6" : "#FFFFFF"));


        // The listener captures the bind-time position; selectedItems is keyed by that position,
        // while the lists are matched by idea id.
        holder.REL_IDEA_ITEM.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggle: a selected row is deselected and dropped from the lists; any other row
                // is selected and appended.
                if (selectedItems.get(position, false)) {

                    selectedItems.delete(position);
                    // Removal uses the index of the row's idea id, taken from the row's text view,
                    // and removes that same index from every list.
                    int index = Arr_Idea_Id.indexOf(holder.TXT_IDEA_ID.getText().toString().trim());
                    // An id not found gives -1 and skips removal, so the lists stay as they were
                    // even though the flag was deleted.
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

                    // Appends one value to each of the eleven lists in one step, keeping them
                    // aligned; selecting rows A then B puts A at index 0 and B at index 1 of every
                    // list.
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

                // Runs after both branches so the menus follow the new selection count.
                Method_Click_Data();
            }
        });
    }

    /**
     * Maps the selection count to Label_idea's views; for example, 3 selected rows hide edit,
     * comment and reminder but keep delete, while 1 row shows the bottom menu with all four
     * entries.
     */
    public static void Method_Click_Data() {
        if (selectedItems.size() > 0) {

            // This branch does not touch LIN_BOT_MENU; in this method it is shown by the
            // single-selection branch.
            if (selectedItems.size() >= 2) {
                Label_idea.LIN_MENU_IDEA_EDIT.setVisibility(View.GONE);
                Label_idea.LIN_MENU_IDEA_COMMENT.setVisibility(View.GONE);
                Label_idea.LIN_MENU_IDEA_REMINDER.setVisibility(View.GONE);
                Label_idea.LIN_MENU_IDEA_DELETE.setVisibility(View.VISIBLE);
            } else {
                Label_idea.LIN_BOT_MENU.setVisibility(View.VISIBLE);
                Label_idea.LIN_MENU_IDEA_EDIT.setVisibility(View.VISIBLE);
                Label_idea.LIN_MENU_IDEA_COMMENT.setVisibility(View.VISIBLE);
                Label_idea.LIN_MENU_IDEA_REMINDER.setVisibility(View.VISIBLE);
                Label_idea.LIN_MENU_IDEA_DELETE.setVisibility(View.VISIBLE);

            }
        } else {
            Label_idea.LIN_BOT_MENU.setVisibility(View.GONE);
        }

        if (selectedItems.size() == 0) {

            Label_idea.FLOAT_BUTTON.setVisibility(View.VISIBLE);

        } else {
            // The fade-out is attached only when the count is exactly 1, the step up from nothing
            // selected; at 2 or more the button is kept gone without a new animation.
            if (selectedItems.size() == 1) {
                // This uses the static context, which is the application context of the one given
                // to the most recently constructed adapter.
                Animation fadeout = AnimationUtils.loadAnimation(c, R.anim.exit_anim);
                Label_idea.FLOAT_BUTTON.setAnimation(fadeout);
            }
            Label_idea.FLOAT_BUTTON.setVisibility(View.GONE);
        }

    }

    /**
     * Empties all eleven lists but leaves selectedItems, which Clear_selection resets.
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
     * Holds the row's views, looked up once per inflated row so binding does not search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView TXT_IDEA_NAME;
        public TextView TXT_IDEA_REM;
        public TextView TXT_IDEA_ID;
        public TextView TXT_IDEA_TIME;

        public TextView TXT_LABEL_TEXT;
        public TextView TXT_LABEL_COLOR;
        public TextView TXT_LABEL_ID, TXT_SHRED_IDEA_ID;

        public RelativeLayout REL_IDEA_ITEM;

        //Project Display//
        public RelativeLayout REL_PROJECT_DISPLAY;
        public TextView TXT_PRO_ID;
        public TextView TXT_PRO_NAME;
        public ImageView IMG_PROJECT_DOT;

        //Priority//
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

            REL_IDEA_ITEM = (RelativeLayout) itemView.findViewById(R.id.rel_idea_item);


            //Project//

            REL_PROJECT_DISPLAY = (RelativeLayout) itemView.findViewById(R.id.rel_pro_display);
            TXT_PRO_ID = (TextView) itemView.findViewById(R.id.txt_dummy_project_id);
            TXT_PRO_NAME = (TextView) itemView.findViewById(R.id.idea_pro_ject_name);
            IMG_PROJECT_DOT = (ImageView) itemView.findViewById(R.id.img_dot);

            //Priority//
            TXT_PRIORITY = (TextView) itemView.findViewById(R.id.priority_idea);
            view_idea = (View) itemView.findViewById(R.id.view_idea);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        // Passes parent so the row layout's parameters apply, with attachToRoot false because
        // RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_idea_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }
}
