/*
 * Displays a list of overdue inquiries in a RecyclerView and lets the user select rows by tapping
 * them. Each bind copies an Items_Inquiry's fields into visible and hidden TextViews. A tap reads
 * those TextViews back into ten static parallel lists, which other classes can read as the current
 * selection. Selection state lives in the static selectedItems map keyed by adapter position, so
 * every instance of this adapter shares it. After each tap, Method_Click_Data shows or hides the
 * menu entries and the floating button held as static views on Overdue_inquiry.
 */
package com.support.adapter;

import ValsaTix.Overdue_inquiry;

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

public class Adapter_OverDue_Inquiry extends RecyclerView.Adapter<Adapter_OverDue_Inquiry.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so getItemCount and binding follow later changes
     * to it once the RecyclerView is notified.
     */
    private ArrayList<Items_Inquiry> List_Inquiry;
    /**
     * Replaced by the application context on each construction and shared with the static
     * Method_Click_Data, which loads the fade-out animation from it.
     */
    public static Context c;
    /**
     * Maps an adapter position to true while that row is selected. A deselected position is
     * deleted rather than stored as false, so size() is the number of selected rows.
     */
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * This list and the nine below gain one entry each per selected row and lose the entry at the
     * same index on deselect, so index i in every list describes the same row.
     */
    public static ArrayList<String> Arr_Inquiry_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_Inquiry_name = new ArrayList<String>();
    public static ArrayList<String> Arr_Inquiry_date = new ArrayList<String>();
    public static ArrayList<String> Arr_Inquiry_time = new ArrayList<String>();
    public static ArrayList<String> Arr_shared_Inquiry_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_Label_Text = new ArrayList<String>();
    public static ArrayList<String> Arr_Label_Color = new ArrayList<String>();
    public static ArrayList<String> Arr_Label_Id = new ArrayList<String>();
    public static ArrayList<String> Arr_Share_to = new ArrayList<String>();
    public static ArrayList<String> Arr_Priority = new ArrayList<String>();

    public Adapter_OverDue_Inquiry(Context c1, ArrayList<Items_Inquiry> data)
    {
        c = c1.getApplicationContext();
        List_Inquiry = data;
    }

    @Override
    public int getItemCount() {
        return List_Inquiry.size();
    }
    /**
     * Empties only the position map; the ten parallel lists keep their entries until
     * Clear_All_List is called.
     */
    public static void Clear_selection()
    {
        selectedItems.clear();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView TXT_INQUIRY_NAME;
        public TextView TXT_INQUIRY_REM;
        public TextView TXT_INQUIRY_ID;
        public TextView TXT_INQUIRY_TIME;
        public TextView TXT_SHRED_INQUIRY_ID;
        public TextView TXT_LABEL_TEXT;
        public TextView TXT_LABEL_COLOR;
        public TextView TXT_LABEL_ID;
        public RelativeLayout REL_INQUIRY_ITEM;
        public TextView TXT_SHRED_TO_ALL;
        public TextView TXT_PRIORITY;
        public TextView TXT_DUMMY_SELECTION;
        public View view_inquiry;

        public ViewHolder(View itemView) {
            super(itemView);
            TXT_INQUIRY_NAME=(TextView)itemView.findViewById(R.id.txt_inquiry_name);
            TXT_INQUIRY_REM=(TextView)itemView.findViewById(R.id.txt_inquiry_rem);
            TXT_INQUIRY_ID=(TextView)itemView.findViewById(R.id.txt_dummy_id);
            TXT_INQUIRY_TIME=(TextView)itemView.findViewById(R.id.txt_dummy_time);
            TXT_SHRED_INQUIRY_ID=(TextView)itemView.findViewById(R.id.txt_dummy_shared_id);
            TXT_LABEL_TEXT=(TextView)itemView.findViewById(R.id.inquiry_label_1);
            TXT_LABEL_COLOR=(TextView)itemView.findViewById(R.id.txt_dummy_label_colr);
            TXT_LABEL_ID=(TextView)itemView.findViewById(R.id.txt_dummy_label_id);
            REL_INQUIRY_ITEM=(RelativeLayout)itemView.findViewById(R.id.rel_inquiry_item);
            TXT_SHRED_TO_ALL=(TextView)itemView.findViewById(R.id.txt_dummy_share_to_all_inq);
            TXT_PRIORITY=(TextView)itemView.findViewById(R.id.priority_inquiry);
            view_inquiry=(View)itemView.findViewById(R.id.view_inquiry);
        }
    }


    /**
     * Fills the row from the item at position and colors it by label, priority and date, then
     * applies this position's selection state, since the holder may have been used for another row
     * before.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.TXT_INQUIRY_NAME.setText(List_Inquiry.get(position).getInquiry_name());
        holder.TXT_INQUIRY_REM.setText(List_Inquiry.get(position).getInquiry_date());
        holder.TXT_INQUIRY_ID.setText(List_Inquiry.get(position).getInquiry_id());
        holder.TXT_INQUIRY_TIME.setText(List_Inquiry.get(position).getInquiry_time());
        holder.TXT_SHRED_INQUIRY_ID.setText(List_Inquiry.get(position).getShared_inquiry_id());
        holder.TXT_LABEL_TEXT.setText(List_Inquiry.get(position).getLabel_text());
        holder.TXT_LABEL_COLOR.setText(List_Inquiry.get(position).getLabel_color());
        holder.TXT_SHRED_TO_ALL.setText(List_Inquiry.get(position).getShare_to_all());
        holder.TXT_LABEL_ID.setText(List_Inquiry.get(position).getLabel_id());
        // Reads the label color back from the TextView just filled, so this call must stay after
        // setText on TXT_LABEL_COLOR.
        Commen_Data.Method_Label_Display_Left_Drawable(c, holder.TXT_LABEL_COLOR.getText().toString(), holder.TXT_LABEL_TEXT, 0.2, 0.2);

        holder.TXT_PRIORITY.setText(List_Inquiry.get(position).getPriority());
        Commen_Data.Method_Priority_Color(holder.view_inquiry, holder.TXT_PRIORITY);

        // Today's date in yyyy-MM-dd form is handed to Commen_Data together with the item's date;
        // the click listener captures GET_TODAY_DATE and reuses it on deselect.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
        Commen_Data.Method_overDue_color_1(GET_TODAY_DATE, List_Inquiry.get(position).getInquiry_date(), holder.REL_INQUIRY_ITEM);
        // Runs after the date coloring call, so a selected row ends this bind with the highlight
        // background.
        if (selectedItems.get(position, false)) {
            holder.REL_INQUIRY_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6"));
        }
        holder.REL_INQUIRY_ITEM.setSelected(selectedItems.get(position, false));


        // The listener captures position at bind time, and each tap toggles that row between
        // selected and not selected.
        holder.REL_INQUIRY_ITEM.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                {
                    // Deselect: the row's values are removed from each list at the index where
                    // its trimmed id was added on select.
                    if (selectedItems.get(position, false)) {
                        selectedItems.delete(position);
                        v.setSelected(false);
                        // Example: selecting ids 12 then 15 puts them at index 0 and 1 in every
                        // list. Deselecting 12 finds index 0 and removes it from all ten lists, so
                        // 15's values move to index 0 in each and the lists stay aligned. An id
                        // that is not found leaves the lists unchanged.
                        int idx = Arr_Inquiry_Id.indexOf(holder.TXT_INQUIRY_ID.getText().toString().trim());
                        if (idx >= 0) {
                            Arr_Inquiry_Id.remove(idx);
                            Arr_Inquiry_name.remove(idx);
                            Arr_Inquiry_date.remove(idx);
                            Arr_Inquiry_time.remove(idx);
                            Arr_shared_Inquiry_Id.remove(idx);
                            Arr_Label_Id.remove(idx);
                            Arr_Label_Text.remove(idx);
                            Arr_Label_Color.remove(idx);
                            Arr_Share_to.remove(idx);
                            Arr_Priority.remove(idx);
                        }

                        // Repeats the date coloring call with the date captured at bind time, in
                        // place of the highlight.
                        Commen_Data.Method_overDue_color_1(GET_TODAY_DATE, List_Inquiry.get(position).getInquiry_date(),holder.REL_INQUIRY_ITEM);


                        v.setSelected(false);

                    } else {
                        // Appends the row's trimmed values, one entry per list, to the same ten
                        // lists the removal above uses.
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
                        Arr_Share_to.add(holder.TXT_SHRED_TO_ALL.getText().toString().trim());
                        Arr_Priority.add(holder.TXT_PRIORITY.getText().toString().trim());
                        holder.REL_INQUIRY_ITEM.setBackgroundColor(Color.parseColor("#E6E6E6"));
                        v.setSelected(true);

                    }
                    Method_Click_Data();
                }
            }
        });
    }
    /**
     * Updates the Overdue_inquiry menus from the selection count. With no selection the bottom
     * menu is hidden, one selection shows edit, comment, reminder and delete, and two or more keep
     * only delete. The bottom menu is set visible only in the one-selection branch, so with two or
     * more it keeps the visibility it already had.
     */
    static public void Method_Click_Data() {
        if (selectedItems.size() > 0) {
            if (selectedItems.size() >= 2) {
                Overdue_inquiry.LIN_MENU_INQUIRY_EDIT .setVisibility(View.GONE);
                Overdue_inquiry.LIN_MENU_INQUIRY_COMMENT.setVisibility(View.GONE);
                Overdue_inquiry.LIN_MENU_INQUIRY_REMINDER.setVisibility(View.GONE);
                Overdue_inquiry.LIN_MENU_INQUIRY_DELETE.setVisibility(View.VISIBLE);
            } else {
                Overdue_inquiry.LIN_BOT_MENU.setVisibility(View.VISIBLE);
                Overdue_inquiry.LIN_MENU_INQUIRY_EDIT .setVisibility(View.VISIBLE);
                Overdue_inquiry.LIN_MENU_INQUIRY_COMMENT.setVisibility(View.VISIBLE);
                Overdue_inquiry.LIN_MENU_INQUIRY_REMINDER.setVisibility(View.VISIBLE);
                Overdue_inquiry.LIN_MENU_INQUIRY_DELETE.setVisibility(View.VISIBLE);
            }
        } else {
            Overdue_inquiry.LIN_BOT_MENU.setVisibility(View.GONE);
        }
        // The floating button is visible only while nothing is selected.
        if (selectedItems.size() == 0) {
            Overdue_inquiry.FLOAT_BUTTON.setVisibility(View.VISIBLE);
        } else {
            // The fade-out is attached whenever the count is exactly one, which also happens when
            // going from two selections back to one.
            if (selectedItems.size() == 1) {
                Animation fadeout = AnimationUtils.loadAnimation(c, R.anim.exit_anim);
                Overdue_inquiry.FLOAT_BUTTON.setAnimation(fadeout);


            }
            Overdue_inquiry.FLOAT_BUTTON.setVisibility(View.GONE);

        }
    }

    /**
     * Empties all ten parallel lists but not selectedItems, so resetting the selection also takes
     * a call to Clear_selection.
     */
    public static  void Clear_All_List()
    {
        Arr_Inquiry_Id.clear();
        Arr_Inquiry_name.clear();
        Arr_Inquiry_date.clear();
        Arr_Inquiry_time.clear();
        Arr_shared_Inquiry_Id.clear();
        Arr_Label_Color.clear();
        Arr_Label_Id.clear();
        Arr_Label_Text.clear();
        Arr_Share_to.clear();
        Arr_Priority.clear();
    }

    /**
     * Inflates with the parent for layout parameters but without attaching, since the RecyclerView
     * adds the view itself.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_inquiry_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }
}
