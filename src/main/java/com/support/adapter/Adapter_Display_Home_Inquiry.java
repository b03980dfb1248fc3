/*
 * Shows a list of Items_Inquiry_Label rows in a RecyclerView and lets the user pick several rows
 * by tapping. Selection state lives in static members that every instance shares: selectedItems
 * records the tapped adapter positions, and the public Arr_ lists collect the trimmed text of each
 * picked row for code outside the adapter to read. Each tap toggles both, repaints the row, then
 * calls Method_Click_Data, which shows or hides the bottom menu items and floating button held as
 * static views in Home_Project_inquiry. Those views and the static context must exist before the
 * first tap, and Clear_selection and Clear_All_List reset the two halves of the state separately.
 */
package com.support.adapter;

import Home_3_Tabs.Home_Project_inquiry;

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

//Project inquiry display adapter
public class Adapter_Display_Home_Inquiry extends RecyclerView.Adapter<Adapter_Display_Home_Inquiry.ViewHolder> {
    /**
     * Static, so each constructor call overwrites it for every instance; the static
     * Method_Click_Data uses it to load the fade-out animation, so an adapter must have been built
     * before any tap.
     */
    public static Context c;
    /**
     * Keys are adapter positions at tap time and values are always true, because deselecting
     * deletes the key; size() is the selection count that Method_Click_Data branches on.
     */
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * These are parallel selection lists. Selecting a row appends one trimmed value to every list,
     * and deselecting removes the index of the row's inquiry id from every list, so one index
     * always holds one row.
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

    /**
     * Holds the caller's list reference, and rows are read from it by position on every bind, so
     * later changes show once the RecyclerView rebinds.
     */
    private ArrayList<Items_Inquiry_Label> List_Inquiry;


    public Adapter_Display_Home_Inquiry(Context c, ArrayList<Items_Inquiry_Label> list_Inquiry) {
        // The application context is used because it is stored in a static field that outlives any
        // single screen.
        this.c = c.getApplicationContext();
        this.List_Inquiry = list_Inquiry;
    }

    /**
     * Finds each child view once per inflated row; the txt_dummy_ views hold values that the click
     * handler later reads back into the Arr_ lists.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView TXT_INQUIRY_NAME, TXT_INQUIRY_REM, TXT_INQUIRY_ID, TXT_INQUIRY_TIME, TXT_SHRED_INQUIRY_ID, TXT_LABEL_TEXT, TXT_LABEL_COLOR, TXT_LABEL_ID;
        public RelativeLayout REL_INQUIRY_ITEM, REL_PROJECT_DISPLAY;
        public TextView TXT_DUMMY_SELECTION;
        public TextView TXT_PRO_ID, TXT_PRO_NAME;
        public ImageView IMG_PROJECT_DOT;
        public TextView TXT_PRIORITY;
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
            REL_INQUIRY_ITEM = (RelativeLayout) itemView.findViewById(R.id.rel_inquiry_item);
            REL_PROJECT_DISPLAY = (RelativeLayout) itemView.findViewById(R.id.rel_pro_display);
            TXT_PRO_ID = (TextView) itemView.findViewById(R.id.txt_dummy_project_id);
            TXT_PRO_NAME = (TextView) itemView.findViewById(R.id.idea_pro_ject_name);
            IMG_PROJECT_DOT = (ImageView) itemView.findViewById(R.id.img_dot);
            TXT_PRIORITY = (TextView) itemView.findViewById(R.id.priority_inquiry);
            view_inquiry = (View) itemView.findViewById(R.id.view_inquiry);

        }
    }

    @Override
    public int getItemCount() {
        return List_Inquiry.size();
    }

    /**
     * Empties only the position map and leaves the Arr_ lists and the menus unchanged, so a full
     * reset also needs Clear_All_List and a Method_Click_Data call.
     */
    public static void Clear_selection() {
        selectedItems.clear();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click handler reads these views, not List_Inquiry, so any value it stores must be
        // written into a view here.
        holder.TXT_INQUIRY_NAME.setText(List_Inquiry.get(position).getInquiry_name());
        holder.TXT_INQUIRY_REM.setText(List_Inquiry.get(position).getInquiry_date());
        holder.TXT_INQUIRY_ID.setText(List_Inquiry.get(position).getInquiry_id());
        holder.TXT_INQUIRY_TIME.setText(List_Inquiry.get(position).getInquiry_time());
        holder.TXT_SHRED_INQUIRY_ID.setText(List_Inquiry.get(position).getShared_inquiry_id());
        holder.TXT_LABEL_TEXT.setText(List_Inquiry.get(position).getLabel_text());
        holder.TXT_LABEL_COLOR.setText(List_Inquiry.get(position).getLabel_color());
        // The label color view must be filled before the label drawable call below, because that
        // call is passed this view's text.
        holder.TXT_LABEL_ID.setText(List_Inquiry.get(position).getLabel_id());
        //label display
        Commen_Data.Method_Label_Display_Left_Drawable(c, holder.TXT_LABEL_COLOR.getText().toString(), holder.TXT_LABEL_TEXT, 0.2, 0.2);

        //project
        holder.REL_PROJECT_DISPLAY.setVisibility(View.VISIBLE);
        // The project block is made visible on every bind, so a recycled view never keeps a hidden
        // state from another row.
        holder.TXT_PRO_NAME.setText(List_Inquiry.get(position).getProject_name());
        holder.TXT_PRO_ID.setText(List_Inquiry.get(position).getProject_id());
        // Set before the priority color call, so that call runs after this row's priority, not the
        // recycled row's, is in the view.
        holder.TXT_PRIORITY.setText(List_Inquiry.get(position).getPriority());
        //priority Color
        Commen_Data.Method_Priority_Color(holder.view_inquiry, holder.TXT_PRIORITY);
        //IMAGE
        Commen_Data.Method_Display_Project_Image(List_Inquiry.get(position).getProject_image_dot(), holder.IMG_PROJECT_DOT);

        // Recycled views keep their old look, so restore the selected state for this position.
        boolean isSelected = selectedItems.get(position, false);
        holder.REL_INQUIRY_ITEM.setSelected(isSelected);
        // Both branches set a color explicitly; with only one set, a recycled row could keep the
        // previous row's background.
        holder.REL_INQUIRY_ITEM.setBackgroundColor(Color.parseColor(isSelected ? "#E6E6E6" : "#FFFFFF"));

        // A new listener replaces the old one on each bind, so a view reused for another position
        // never acts on its old position.
        holder.REL_INQUIRY_ITEM.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the bind-time value held by this listener. The row's selected
                // background changes here, and is restored from selectedItems on bind.
                if (selectedItems.get(position, false)) {
                    // item is present in array - DELETE ACTION
                    selectedItems.delete(position);
                    v.setSelected(false);
                    // Looks up the same trimmed id the add branch stored; with duplicate ids the
                    // first match is taken, and an absent id (index -1) leaves every list
                    // unchanged.
                    int index = Arr_Inquiry_Id.indexOf(holder.TXT_INQUIRY_ID.getText().toString().trim());
                    if (index >= 0) {
                        // Removing the same index from every list keeps them aligned; with ids [A,
                        // B, C] selected, deselecting B removes index 1 everywhere and leaves [A,
                        // C].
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
                    holder.REL_INQUIRY_ITEM.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    v.setSelected(false);

                } else {
                    // ADD ACTION
                    selectedItems.put(position, true);
                    v.setSelected(true);
                    // Each list gets exactly one value appended, so the new row's values all share
                    // the last index even though the lists are filled in a different order from
                    // the removals.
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
                    holder.REL_INQUIRY_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    v.setSelected(true);

                }
                // Called after the selection has changed, so the menus reflect the new count.
                Method_Click_Data();
            }
        });
    }


    /**
     * Maps the selection count to menu state: 0 hides the bottom menu and shows the floating
     * button, 1 shows the bottom menu with edit, comment, reminder and delete, and 2 or more
     * leaves only delete.
     */
    public static void Method_Click_Data() {
        if (selectedItems.size() > 0) {

            if (selectedItems.size() >= 2) {
                // LIN_BOT_MENU is not set here; a tap changes the count by one, so reaching 2
                // passes through 1, which already made it visible.
                Home_Project_inquiry.LIN_MENU_INQUIRY_EDIT.setVisibility(View.GONE);
                Home_Project_inquiry.LIN_MENU_INQUIRY_COMMENT.setVisibility(View.GONE);
                Home_Project_inquiry.LIN_MENU_INQUIRY_REMINDER.setVisibility(View.GONE);
                Home_Project_inquiry.LIN_MENU_INQUIRY_DELETE.setVisibility(View.VISIBLE);

            } else {
                Home_Project_inquiry.LIN_BOT_MENU.setVisibility(View.VISIBLE);
                Home_Project_inquiry.LIN_MENU_INQUIRY_EDIT.setVisibility(View.VISIBLE);
                Home_Project_inquiry.LIN_MENU_INQUIRY_COMMENT.setVisibility(View.VISIBLE);
                Home_Project_inquiry.LIN_MENU_INQUIRY_REMINDER.setVisibility(View.VISIBLE);
                Home_Project_inquiry.LIN_MENU_INQUIRY_DELETE.setVisibility(View.VISIBLE);

            }

        } else {
            Home_Project_inquiry.LIN_BOT_MENU.setVisibility(View.GONE);

        }
        if (selectedItems.size() == 0) {
            Home_Project_inquiry.FLOAT_BUTTON.setVisibility(View.VISIBLE);
        } else {
            if (selectedItems.size() == 1) {
                // The fade-out is attached whenever the count is exactly 1: on the first tap (0 to
                // 1) and again on 2 to 1, while 1 to 2 just keeps the button gone.
                final Animation fadeout = AnimationUtils.loadAnimation(c, R.anim.exit_anim);
                Home_Project_inquiry.FLOAT_BUTTON.setAnimation(fadeout);
            }
            Home_Project_inquiry.FLOAT_BUTTON.setVisibility(View.GONE);

        }

    }

    /**
     * Clears all eleven parallel lists together so they stay equal in length; selectedItems is
     * left as it is.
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

    @Override
    public Adapter_Display_Home_Inquiry.ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        View v;
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_inquiry_item, parent, false);
        Adapter_Display_Home_Inquiry.ViewHolder vh = new Adapter_Display_Home_Inquiry.ViewHolder(v);

        return vh;
    }
}
