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
 * List adapter rendering one row per contact that has notes: the contact's name and number.
 * It keeps the caller's list, which Contact_Note refills in place before notifyDataSetChanged.
 */
public class Contact_List_adapter extends BaseAdapter {

    Context context;
    ArrayList<contact_list_item> contactList;


    public Contact_List_adapter(Context context, ArrayList<contact_list_item> contactList) {
        this.context = context;
        this.contactList = contactList;

    }
    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        contact_list_item contactListItems = contactList.get(position);

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_contact_list_item, parent, false);
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.txt_contact_name);
        tvName.setText(contactListItems.getContact_name());

        TextView tvPhone = (TextView) convertView.findViewById(R.id.txt_contact_no);
        tvPhone.setText(contactListItems.getContact_no());

        return convertView;
    }

}
