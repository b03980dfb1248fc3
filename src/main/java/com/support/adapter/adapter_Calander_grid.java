/*
 * Fills a calendar grid from a list of day labels, inflating a new cell on every call without
 * reusing convertView. A cell whose number equals today's day of the month gets a light blue card
 * and white text. Only the day number is compared, not the month or year.
 */
package com.support.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.support.Todo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class adapter_Calander_grid extends BaseAdapter {

    LayoutInflater inflater;
    private Context mContext;
    private final ArrayList<String> title;

   public adapter_Calander_grid(Context c,ArrayList<String> title) {
    mContext = c;
    this.title=title;
   }

   public int getCount() {
    return title.size();
   }

   /**
    * Null for every position and 0 from getItemId, so the grid offers no item data to click
    * handlers.
    */
   public Object getItem(int position) {
    return null;
   }

   public long getItemId(int position) {
    return 0;
   }

   public View getView(int position, View convertView, ViewGroup parent) {

    inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    // Because each cell is freshly inflated, its colors start from the layout. The highlight never
    // needs to be reset for cells that are not today.
    View itemView = inflater.inflate(R.layout.row_grid_calander_item, parent, false);

    Calendar cal = Calendar.getInstance();
    cal.getTime();
    SimpleDateFormat sdf = new SimpleDateFormat("dd");
    // The "dd" format gives two digits, for example "07". Parsing it yields 7, which matches a
    // label "7" or "07". Each label must be integer text after trimming, or the comparison below
    // throws NumberFormatException.
    String Date = sdf.format(cal.getTime());

    CardView card_back_color = (CardView)itemView.findViewById(R.id.card_view_calander);
    TextView txt_title = (TextView)itemView.findViewById(R.id.txt_grid_calander_item);
    txt_title.setText(title.get(position));

       // Highlight the cell for today's day of month
       if(Integer.parseInt(Date)==Integer.parseInt(txt_title.getText().toString().trim())){
           card_back_color.setCardBackgroundColor(Color.rgb(140,219,248));
           txt_title.setTextColor(Color.WHITE);
       }

    return itemView;
   }
}
