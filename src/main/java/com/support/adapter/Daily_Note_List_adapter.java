package com.support.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.support.Todo.R;

import java.util.ArrayList;

/**
 * List adapter rendering one row per daily note. Home_Daily_Notes fills contact_list_item with
 * the note text as contact_name, its date as contact_no and its id as rem_date; the row shows
 * the text and the date.
 */
public class Daily_Note_List_adapter extends BaseAdapter {

    Context context;
    ArrayList<contact_list_item> noteList;


    public Daily_Note_List_adapter(Context context, ArrayList<contact_list_item> noteList) {
        this.context = context;
        this.noteList = noteList;

    }
    @Override
    public int getCount() {
        return noteList.size();
    }

    @Override
    public Object getItem(int position) {
        return noteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        contact_list_item noteItem = noteList.get(position);

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_daily_note_list_item, parent, false);
        }

        TextView tvNote = (TextView) convertView.findViewById(R.id.txt_daily_note);
        tvNote.setText(noteItem.getContact_name());

        TextView tvNote_Date = (TextView) convertView.findViewById(R.id.txt_daily_note_date);
        tvNote_Date.setText(noteItem.getContact_no());

        return convertView;
    }

}
