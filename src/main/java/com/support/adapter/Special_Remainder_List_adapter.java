/*
 * Fills reminder rows from a list of special_rem_list_item objects. Each row shows contact name,
 * number, two reminder dates and type, and an alarm icon chosen from the item's numeric image
 * text. getItem returns the list element and getItemId its position. A recycled row is reused, but
 * its views are looked up again on every call instead of being cached in a holder.
 */
package com.support.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.support.Todo.R;

import java.util.ArrayList;

public class Special_Remainder_List_adapter  extends  BaseAdapter {

    Context context;
    ArrayList<special_rem_list_item> contactList;


    public Special_Remainder_List_adapter(Context context, ArrayList<special_rem_list_item> contactList) {
        this.context = context;
        this.contactList = contactList;

    }
    /**
     * Reads the list's current size, so the list the constructor received must not be null.
     */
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

        // The item is fetched before the view is prepared. A position past the list end throws
        // here before any inflation.
        special_rem_list_item contactListItems = (special_rem_list_item) contactList.get(position);

        // Only a missing row is inflated, with a null parent. Every field below is overwritten on
        // each call, so reused rows show nothing left over from their earlier item.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_special_remainder_list_item, null);
        }

        TextView tvName = (TextView) convertView.findViewById(R.id.txt_contact_name);
        tvName.setText(contactListItems.getContact_name());

        TextView tvPhone = (TextView) convertView.findViewById(R.id.txt_contact_no);
        tvPhone.setText(contactListItems.getContact_no());

        TextView tvRem_Date = (TextView)convertView.findViewById(R.id.txt_rem_date_no);
        tvRem_Date.setText(contactListItems.getRem_date());

        TextView tvRem_Date_final = (TextView)convertView.findViewById(R.id.txt_rem_date);
        tvRem_Date_final.setText(contactListItems.getRem_date_final());

        TextView tvRem_type = (TextView)convertView.findViewById(R.id.txt_rem_type);
        tvRem_type.setText(contactListItems.getRem_type());

        // This view is always cleared, whatever the item holds.
        TextView tv_for_img_display = (TextView)convertView.findViewById(R.id.txt_for_img);
        tv_for_img_display.setText("");

        TextView tv_rem_type_Display = (TextView)convertView.findViewById(R.id.txt_rem_type);
        tv_rem_type_Display.setText(contactListItems.getRem_type());

        ImageView img_alarm = (ImageView)convertView.findViewById(R.id.img_arro);

        // The image text must be an integer, or parseInt throws NumberFormatException, and null
        // throws too. 0 selects ic_action_alarms. Every other value, for example 1 or 2, selects
        // ic_action_alarm_desable.
        int chk = Integer.parseInt(contactListItems.getRem_txt_for_img());
        if ( chk == 0) {
            img_alarm.setBackgroundResource(R.drawable.ic_action_alarms);
        } else if (chk == 1) {
            img_alarm.setBackgroundResource(R.drawable.ic_action_alarm_desable);
        } else {
            img_alarm.setBackgroundResource(R.drawable.ic_action_alarm_desable);
        }

        return convertView;
    }

}
