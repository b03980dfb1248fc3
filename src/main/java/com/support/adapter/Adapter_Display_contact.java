/*
 * Shows contact notes in a RecyclerView and lets the user tap rows to build a multi-selection.
 * Selection state is static and shared across instances. selectedItems maps positions to selected,
 * while Arr_Note_Id and Arr_Note_Text hold the chosen notes' ids and texts as parallel lists. Each
 * tap updates all three, recolours the row and calls Method_Click, which shows or hides
 * Contact_note_Detail's static menu views according to how many rows are selected. Clear_selection
 * and Clear_All_List reset the map and the lists separately, so a full reset needs both.
 */
package com.support.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.support.Todo.Contact_note_Detail;
import com.support.Todo.R;

import java.util.ArrayList;

public class Adapter_Display_contact extends RecyclerView.Adapter<Adapter_Display_contact.ViewHolder> {


        public static Context c;
        public static SparseBooleanArray selectedItems = new SparseBooleanArray();

        /**
         * Parallel to Arr_Note_Text: index i in each list belongs to the same selected note, in
         * the order the notes were tapped.
         */
        public static ArrayList<String> Arr_Note_Id=new ArrayList<String>();
        public static ArrayList<String> Arr_Note_Text=new ArrayList<String>();
        private ArrayList<Items_Contact> List_Contacts;

        public Adapter_Display_contact(Context c, ArrayList<Items_Contact> List_Contacts) {
            this.c = c;
            this.List_Contacts = List_Contacts;
        }
        @Override
        public int getItemCount() {
            return List_Contacts.size();
        }

    /**
     * Empties only the position map. The id and text lists need Clear_All_List, and Method_Click
     * is not called, so the menus keep their state until the next tap.
     */
    public static void Clear_selection()
    {
        selectedItems.clear();
    }
    @Override
        public void onBindViewHolder(final ViewHolder holder, final int position)
        {
           holder.TXT_NOTE_TEXT.setText(List_Contacts.get(position).getContact());
           holder.TXT_NOTE_DATE.setText(List_Contacts.get(position).getContact_date());
           holder.TXT_NOTE_TIME.setText(List_Contacts.get(position).getContact_time());
           holder.TXT_NOTE_ID.setText(List_Contacts.get(position).getContact_id());
           // Read from the static map by position, so a recycled holder shows the state of the row
           // it now binds: grey E6E6E6 when selected, white otherwise.
           boolean isSelected = selectedItems.get(position, false);
           holder.Rel_selection.setBackgroundColor(isSelected ? Color.parseColor("#E6E6E6") : Color.WHITE);
           holder.Rel_selection.setSelected(isSelected);


            holder.Rel_selection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    try {
                        // Toggle: a selected position loses its map entry and its note in the
                        // lists; an unselected one gains both.
                        if (selectedItems.get(position, false)) {
                            selectedItems.delete(position);
                            // Values come from the bound TextViews, trimmed. The text is removed at
                            // the index of the id, so the two lists stay paired.
                            int idx = Arr_Note_Id.indexOf(holder.TXT_NOTE_ID.getText().toString().trim());
                            // idx is -1 when the id is not in the list, for example after
                            // Clear_All_List without Clear_selection. In that case only the map
                            // entry is dropped.
                            if (idx >= 0) {
                                Arr_Note_Id.remove(idx);
                                Arr_Note_Text.remove(idx);
                            }
                            holder.Rel_selection.setBackgroundColor(Color.WHITE);
                            v.setSelected(false);
                        } else {
                            selectedItems.put(position, true);
                            Arr_Note_Id.add(holder.TXT_NOTE_ID.getText().toString().trim());
                            Arr_Note_Text.add(holder.TXT_NOTE_TEXT.getText().toString().trim());
                            holder.Rel_selection.setBackgroundColor(Color.parseColor("#E6E6E6"));
                            v.setSelected(true);
                        }
                        // Runs after the map changes, so the menus reflect the new count. Any
                        // exception in this handler is caught and ignored, and the click has no
                        // further effect.
                        Method_Click();
                    }
                    catch (Exception e)
                    {

                    }
                }
            });
        }

    /**
     * Empties both lists together, which keeps their indices paired.
     */
    public static void Clear_All_List()
    {
        Arr_Note_Id.clear();
        Arr_Note_Text.clear();
    }

    /**
     * Chooses among three menu layouts by selection count. Exactly one row shows edit, delete and
     * remind. Two or more show delete only. Zero restores the first bottom menu and the contact
     * image. Example: a first tap gives size 1 with all three actions visible; a second tap gives
     * size 2 and hides edit and remind. The views are static fields of Contact_note_Detail and
     * must be set before any click.
     */
    public static void Method_Click()
    {
        if (selectedItems.size() == 1) {
            Contact_note_Detail.LIN_BOT_MANU_1.setVisibility(View.GONE);
            Contact_note_Detail.LIN_BOT_MANU_2.setVisibility(View.VISIBLE);
            Contact_note_Detail.IMG_CONTACT.setVisibility(View.GONE);
            Contact_note_Detail.IMG_EDIT.setVisibility(View.VISIBLE);
            Contact_note_Detail.IMG_DELETE.setVisibility(View.VISIBLE);
            Contact_note_Detail.IMG_REMIND.setVisibility(View.VISIBLE);
        } else if (selectedItems.size() >= 2) {
            Contact_note_Detail.LIN_BOT_MANU_1.setVisibility(View.GONE);
            Contact_note_Detail.LIN_BOT_MANU_2.setVisibility(View.VISIBLE);
            Contact_note_Detail.IMG_CONTACT.setVisibility(View.GONE);
            Contact_note_Detail.IMG_EDIT.setVisibility(View.GONE);
            Contact_note_Detail.IMG_REMIND.setVisibility(View.GONE);
            Contact_note_Detail.IMG_DELETE.setVisibility(View.VISIBLE);
        } else if (selectedItems.size() == 0) {
            Contact_note_Detail.LIN_BOT_MANU_1.setVisibility(View.VISIBLE);
            Contact_note_Detail.LIN_BOT_MANU_2.setVisibility(View.GONE);
            Contact_note_Detail.IMG_CONTACT.setVisibility(View.VISIBLE);
            Contact_note_Detail.IMG_EDIT.setVisibility(View.GONE);
            Contact_note_Detail.IMG_DELETE.setVisibility(View.GONE);
            Contact_note_Detail.IMG_REMIND.setVisibility(View.GONE);
        }
    }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType)
        {
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact_note_detail_item,parent,false);
            ViewHolder vh=new ViewHolder(v);
            return vh;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder
        {
            public TextView TXT_NOTE_TEXT;
            public TextView TXT_NOTE_DATE;
            public TextView TXT_NOTE_TIME;
            public TextView TXT_NOTE_ID;
            public RelativeLayout Rel_selection;

            /**
             * Looks up the row's views once, so each bind only sets text and colour.
             */
            public ViewHolder(View itemView)
            {
                super(itemView);
                TXT_NOTE_TEXT=(TextView)itemView.findViewById(R.id.note);
                TXT_NOTE_DATE=(TextView)itemView.findViewById(R.id.note_date);
                TXT_NOTE_TIME=(TextView)itemView.findViewById(R.id.note_time);
                TXT_NOTE_ID=(TextView)itemView.findViewById(R.id.note_id);
                Rel_selection=(RelativeLayout)itemView.findViewById(R.id.rel_main_note);
            }
        }
    }
