/*
 * Binds a list of inquiry items into RecyclerView rows and lets the user toggle rows in and out of
 * a multi-selection. Selection state lives in static fields shared across the app: a
 * SparseBooleanArray keyed by adapter position, and eleven parallel string lists that hold each
 * selected row's fields in the order rows were picked. Every click updates both and then calls
 * Method_Click_Data, which shows or hides the Label_inquiry bottom menu items and floating button
 * by selection count. Clear_selection and Clear_All_List reset those two halves separately, so a
 * full reset needs both.
 */
package com.support.adapter;

import QuaneTix.Label_inquiry;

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

public class Adapter_Display_Label_Inquiry extends RecyclerView.Adapter<Adapter_Display_Label_Inquiry.ViewHolder> {

    private ArrayList<Items_Inquiry_Label> List_Inquiry;
    /**
     * Static, so Method_Click_Data can load its animation without an instance; the constructor
     * sets it, so an adapter must be built before that method runs.
     */
    public static Context c;
    /**
     * Keyed by adapter position, not by inquiry id; onBindViewHolder reads it to restore the
     * highlight on recycled rows.
     */
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * This list and the ten below are parallel: index i in each one describes the same selected
     * row, appended at selection time and removed together on deselection.
     */
    public static ArrayList<String> Arr_Inquiry_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_Inquiry_name = new ArrayList<String>();
    public static ArrayList<String> Arr_Inquiry_date = new ArrayList<String>();
    public static ArrayList<String> Arr_Inquiry_time = new ArrayList<String>();
    public static ArrayList<String> Arr_shared_Inquiry_Id = new ArrayList<String>();

    public static ArrayList<String> Arr_Label_Text = new ArrayList<String>();
    public static ArrayList<String> Arr_Label_Color = new ArrayList<String>();
    public static ArrayList<String> Arr_Label_Id = new ArrayList<String>();

    public static ArrayList<String> Arr_Project_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_project_Name = new ArrayList<String>();
    public static ArrayList<String> Arr_Priority = new ArrayList<String>();

    public Adapter_Display_Label_Inquiry(Context c, ArrayList<Items_Inquiry_Label> List_Inquiry) {

        // The application context, not the one passed in, is stored in the static field.
        this.c = c.getApplicationContext();
        this.List_Inquiry = List_Inquiry;

    }

    @Override
    public int getItemCount() {
        return List_Inquiry.size();
    }

    /**
     * Clears only the position map; the parallel lists keep their entries until Clear_All_List is
     * called.
     */
    public static void Clear_selection() {
        selectedItems.clear();

    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Values written into these views are read back by the click handler, so the row's own
        // views are the source for the selected-row lists.
        holder.TXT_INQUIRY_NAME.setText(List_Inquiry.get(position).getInquiry_name());
        holder.TXT_INQUIRY_REM.setText(List_Inquiry.get(position).getInquiry_date());
        holder.TXT_INQUIRY_ID.setText(List_Inquiry.get(position).getInquiry_id());

        holder.TXT_INQUIRY_TIME.setText(List_Inquiry.get(position).getInquiry_time());
        holder.TXT_SHRED_INQUIRY_ID.setText(List_Inquiry.get(position).getShared_inquiry_id());

        holder.TXT_LABEL_TEXT.setText(List_Inquiry.get(position).getLabel_text());
        holder.TXT_LABEL_COLOR.setText(List_Inquiry.get(position).getLabel_color());
        holder.TXT_LABEL_ID.setText(List_Inquiry.get(position).getLabel_id());

        // Reads the colour back from the TextView set just above, so this call must stay after the
        // label colour is bound.
        Commen_Data.Method_Label_Display_Left_Drawable(c, holder.TXT_LABEL_COLOR.getText().toString(), holder.TXT_LABEL_TEXT, 0.2, 0.2);

        holder.REL_PROJECT_DISPLAY.setVisibility(View.VISIBLE);
        holder.TXT_PRO_NAME.setText(List_Inquiry.get(position).getProject_name());
        holder.TXT_PRO_ID.setText(List_Inquiry.get(position).getProject_id());

        holder.TXT_PRIORITY.setText(List_Inquiry.get(position).getPriority());
        // Runs after the priority text is set, since it receives the TextView that holds it.
        Commen_Data.Method_Priority_Color(holder.view_inquiry, holder.TXT_PRIORITY);

        Commen_Data.Method_Display_Project_Image(List_Inquiry.get(position).getProject_image_dot(), holder.IMG_PROJECT_DOT);

        // Holders are recycled, so selection state and background must be reset from selectedItems
        // on every bind; background 0 is transparent for unselected rows.
        holder.REL_INQUIRY_ITEM.setSelected(selectedItems.get(position, false));
        holder.REL_INQUIRY_ITEM.setBackgroundColor(selectedItems.get(position, false) ? Color.parseColor("#E6E6E6") : 0);


        // The listener captures the position passed to this bind, which is also the key used in
        // selectedItems.
        holder.REL_INQUIRY_ITEM.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (selectedItems.get(position, false)) {
                    selectedItems.delete(position);
                    v.setSelected(false);

                    // The row's trimmed id locates its entry, and that same index is removed
                    // from every list so the lists stay aligned.
                    int index = Arr_Inquiry_Id.indexOf(holder.TXT_INQUIRY_ID.getText().toString().trim());
                    // indexOf returns -1 when the id is not in the list, so nothing is removed in
                    // that case.
                    if (index >= 0) {
                        Arr_Inquiry_Id.remove(index);
                        Arr_Inquiry_name.remove(index);
                        Arr_Inquiry_date.remove(index);
                        Arr_Inquiry_time.remove(index);
                        Arr_shared_Inquiry_Id.remove(index);
                        Arr_Label_Id.remove(index);
                        Arr_Label_Text.remove(index);
                        Arr_Label_Color.remove(index);
                        Arr_Project_Id.remove(index);
                        Arr_project_Name.remove(index);
                        Arr_Priority.remove(index);
                    }

                    holder.REL_INQUIRY_ITEM.setBackgroundColor(0);
                } else {
                    // Appends one trimmed value to each of the eleven lists; the add order differs
                    // from the remove order, but each list gains exactly one entry, so indexes
                    // stay aligned.
                    selectedItems.put(position, true);
                    v.setSelected(true);
                    Arr_Inquiry_Id.add(holder.TXT_INQUIRY_ID.getText().toString().trim());
                    Arr_Inquiry_name.add(holder.TXT_INQUIRY_NAME.getText().toString().trim());
                    Arr_Inquiry_date.add(holder.TXT_INQUIRY_REM.getText().toString().trim());
                    Arr_Inquiry_time.add(holder.TXT_INQUIRY_TIME.getText().toString().trim());
                    Arr_shared_Inquiry_Id.add(holder.TXT_SHRED_INQUIRY_ID.getText().toString().trim());
                    Arr_Label_Id.add(holder.TXT_LABEL_ID.getText().toString().trim());
                    Arr_Label_Text.add(holder.TXT_LABEL_TEXT.getText().toString().trim());
                    Arr_Label_Color.add(holder.TXT_LABEL_COLOR.getText().toString().trim());
                    Arr_Project_Id.add(holder.TXT_PRO_ID.getText().toString().trim());
                    Arr_Priority.add(holder.TXT_PRIORITY.getText().toString().trim());
                    Arr_project_Name.add(holder.TXT_PRO_NAME.getText().toString().trim());
                    holder.REL_INQUIRY_ITEM.setBackgroundColor((android.graphics.Color.parseColor("#E6E6E6")));

                }


                // Runs after either branch so the menus reflect the new selection count.
                Method_Click_Data();
            }
        });

    }

    /**
     * Example: 0 selected hides the bottom menu and shows the floating button; 1 shows the menu
     * with edit, comment, reminder and delete and hides the button; 3 leaves only delete visible
     * and hides the button. The branch for two or more does not change LIN_BOT_MENU itself, so the
     * menu keeps the visibility it had at a count of one.
     */
    public static void Method_Click_Data() {
        if (selectedItems.size() > 0) {
            if (selectedItems.size() >= 2) {
                Label_inquiry.LIN_MENU_INQUIRY_EDIT.setVisibility(View.GONE);
                Label_inquiry.LIN_MENU_INQUIRY_COMMENT.setVisibility(View.GONE);
                Label_inquiry.LIN_MENU_INQUIRY_REMINDER.setVisibility(View.GONE);
                Label_inquiry.LIN_MENU_INQUIRY_DELETE.setVisibility(View.VISIBLE);

            } else {
                Label_inquiry.LIN_BOT_MENU.setVisibility(View.VISIBLE);

                Label_inquiry.LIN_MENU_INQUIRY_EDIT.setVisibility(View.VISIBLE);
                Label_inquiry.LIN_MENU_INQUIRY_COMMENT.setVisibility(View.VISIBLE);
                Label_inquiry.LIN_MENU_INQUIRY_REMINDER.setVisibility(View.VISIBLE);
                Label_inquiry.LIN_MENU_INQUIRY_DELETE.setVisibility(View.VISIBLE);

            }
        } else {

            Label_inquiry.LIN_BOT_MENU.setVisibility(View.GONE);
        }


        if (selectedItems.size() == 0) {
            Label_inquiry.FLOAT_BUTTON.setVisibility(View.VISIBLE);
        } else {
            if (selectedItems.size() == 1) {
                // Only attached when the count is exactly 1, the step from none selected, so later
                // selections do not replay the fade-out.
                Animation fadeout = AnimationUtils.loadAnimation(c, R.anim.exit_anim);
                Label_inquiry.FLOAT_BUTTON.setAnimation(fadeout);

            }


            Label_inquiry.FLOAT_BUTTON.setVisibility(View.GONE);

        }

    }

    /**
     * Empties all eleven parallel lists but leaves selectedItems untouched; call Clear_selection
     * as well to keep the two in step.
     */
    public static void Clear_All_List() {
        Arr_Inquiry_Id.clear();
        Arr_Inquiry_name.clear();
        Arr_Inquiry_date.clear();
        Arr_Inquiry_time.clear();
        Arr_shared_Inquiry_Id.clear();
        Arr_Label_Color.clear();
        Arr_Label_Id.clear();
        Arr_Label_Text.clear();
        Arr_Project_Id.clear();
        Arr_project_Name.clear();
        Arr_Priority.clear();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_inquiry_item, parent, false);

        // Each holder looks up its child views once here, so binding only sets values.
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView TXT_DUMMY_SELECTION, TXT_INQUIRY_NAME, TXT_INQUIRY_REM, TXT_INQUIRY_ID ,TXT_INQUIRY_TIME,TXT_SHRED_INQUIRY_ID,TXT_LABEL_TEXT,TXT_LABEL_COLOR,TXT_LABEL_ID,TXT_PRO_ID,TXT_PRO_NAME,TXT_PRIORITY;
        public RelativeLayout REL_INQUIRY_ITEM,REL_PROJECT_DISPLAY;
        public ImageView IMG_PROJECT_DOT;
        public View view_inquiry;

        public ViewHolder(View itemView) {
            super(itemView);

              TXT_INQUIRY_NAME = (TextView) itemView.findViewById(R.id.txt_inquiry_name);
              TXT_INQUIRY_REM = (TextView) itemView.findViewById(R.id.txt_inquiry_rem);
              TXT_INQUIRY_ID = (TextView) itemView.findViewById(R.id.txt_dummy_id);

              TXT_INQUIRY_TIME = (TextView) itemView.findViewById(R.id.txt_dummy_time);
              TXT_SHRED_INQUIRY_ID = (TextView) itemView.findViewById(R.id.txt_dummy_shared_id);

              TXT_LABEL_TEXT = (TextView) itemView.findViewById(R.id.inquiry_label_1);
              TXT_LABEL_COLOR = (TextView) itemView.findViewById(R.id.txt_dummy_label_colr);
              TXT_LABEL_ID = (TextView) itemView.findViewById(R.id.txt_dummy_label_id);

              // The clickable row container whose background colour and selected state show
              // whether the row is picked.
              REL_INQUIRY_ITEM = (RelativeLayout) itemView.findViewById(R.id.rel_inquiry_item);

              REL_PROJECT_DISPLAY = (RelativeLayout) itemView.findViewById(R.id.rel_pro_display);
              TXT_PRO_ID = (TextView) itemView.findViewById(R.id.txt_dummy_project_id);
              TXT_PRO_NAME = (TextView) itemView.findViewById(R.id.idea_pro_ject_name);
              IMG_PROJECT_DOT = (ImageView) itemView.findViewById(R.id.img_dot);
              TXT_PRIORITY = (TextView) itemView.findViewById(R.id.priority_inquiry);
              view_inquiry = (View) itemView.findViewById(R.id.view_inquiry);

        }
    }
}
