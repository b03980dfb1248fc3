/*
 * Lists labels in a ListView where each row has an edit area that opens a filter dialog and a
 * title that opens Tab_Label_Data. The constructor opens a writable database through
 * Sqlite_Database_Handler and keeps it for the adapter's life. Each edit tap queries that database
 * for labels not marked deleted and shows them in the dialog through Adapter_Display_Filter. The
 * dialog's add button checks the entered name and the static ARR_LABEL_ID of that adapter before
 * closing.
 */
package com.support.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.R;
import com.support.Todo.Tab_Label_Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DisplayAdapterFilter extends BaseAdapter {

    private Context c;
    /**
     * Three parallel lists read at the same position. getCount uses label_id, so label_text and
     * label_color must be at least as long.
     */
    private ArrayList<String> label_id;
    private ArrayList<String> label_text;
    private ArrayList<String> label_color;
    Sqlite_Database_Handler DB_HANDLER;
    SQLiteDatabase database;
    /**
     * Set from the tapped row's id on each edit click; together with the three strings below, it
     * holds the last row whose edit area was tapped.
     */
    int CHK_LABEL_ID_DELETE;
    private String GET_SELECTED_LABEL_ID;
    private String GET_SELECTED_LABEL_TEXT;
    private String GET_SELECTED_LABEL_COLOR;




    public DisplayAdapterFilter(Context c,ArrayList<String> label_id,ArrayList<String> label_text, ArrayList<String> label_color)
    {
        this.c=c;
        this.label_id=label_id;
        this.label_text=label_text;
        this.label_color=label_color;
        DB_HANDLER = new Sqlite_Database_Handler(c);
        // Opened once per adapter and reused by every edit click's query.
        database = DB_HANDLER.getWritableDatabase();
    }

    @Override
    public int getCount() {
        return label_id.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int pos,View child,ViewGroup parent)
    {
        Holder   mHolder;

        // A new row is inflated and its views are cached in a Holder tag; a recycled row reuses
        // that Holder.
        if (child == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
            child = mInflater.inflate(R.layout.row_item_label, null);
            mHolder = new Holder();
            mHolder.txt_label_title = (TextView) child.findViewById(R.id.txt_label_name_item);
            mHolder.img_label=(ImageView)child.findViewById(R.id.img_label_item);
            mHolder.img_label_edit=(ImageView)child.findViewById(R.id.img_edit_label_item);
            mHolder.txt_label_color=(TextView) child.findViewById(R.id.txt_label_color_item);
            mHolder.txt_label_id=(TextView) child.findViewById(R.id.txt_label_id);
            mHolder.Lin_Lay_Label_Edit=(LinearLayout)child.findViewById(R.id.lin_lay_label_edit);
            child.setTag(mHolder);
        }
        else
        {
            mHolder=(Holder)child.getTag();
        }

        mHolder.txt_label_color.setText(label_color.get(pos));
        mHolder.txt_label_title.setText(label_text.get(pos));
        mHolder.txt_label_id.setText(label_id.get(pos));
        // Every row gets the edit icon and has img_label hidden, with 30 pixels of left padding on
        // the title in its place.
        mHolder.img_label_edit.setBackgroundResource(R.drawable.ic_action_edit);
        mHolder.img_label.setVisibility(View.GONE);
        mHolder.txt_label_title.setPadding(30, 0, 0, 0);

        mHolder.Lin_Lay_Label_Edit.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        // pos is fixed when the row is bound, so the click reads whatever the
                        // lists hold at that index when tapped.
                        GET_SELECTED_LABEL_ID=label_id.get(pos);
                        GET_SELECTED_LABEL_TEXT = label_text.get(pos);
                        GET_SELECTED_LABEL_COLOR=label_color.get(pos);;
                        // Integer.parseInt turns "7" into 7 but throws NumberFormatException on an
                        // id such as "7a", which ends the click before the dialog opens.
                        CHK_LABEL_ID_DELETE=Integer.parseInt(GET_SELECTED_LABEL_ID);
                        // The color string is split on commas, so "3,5" gives [3, 5], and that
                        // list is shown in a toast.
                        List<String> Label_id = Arrays.asList(GET_SELECTED_LABEL_COLOR.split(","));

                        Toast.makeText(c,Label_id.toString() , Toast.LENGTH_SHORT).show();
                        final Dialog list_dialog = new Dialog(c);
                        list_dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        list_dialog.setContentView(R.layout.dialog_add_filter);
                        // Back presses and outside touches do not dismiss the dialog, so it closes
                        // only through the cancel button or a successful add.
                        list_dialog.setCancelable(false);
                        final EditText  EDT_FILTER_NAME=(EditText)list_dialog.findViewById(R.id.edt_add_filter_name);
                        RecyclerView RECYCLER_FILTER=(RecyclerView)list_dialog.findViewById(R.id.recycler_filter);
                        Button BTN_CANCEL=(Button)list_dialog.findViewById(R.id.btn_cancel_filter);
                        Button BTN_ADD=(Button)list_dialog.findViewById(R.id.btn_add_lable);
                        // Built fresh on each click, so the dialog shows the labels as stored at
                        // that moment.
                        ArrayList<Label_Item> arr_filter = new ArrayList<Label_Item>();
                        arr_filter.clear();
                        // Selects every label whose deleted column is '0'; the three empty strings
                        // fill the remaining Label_Item constructor arguments.
                        final String qry = "SELECT tl.label_id, tl.label_text, tl.label_color FROM tbl_label tl WHERE tl.deleted = '0'";
                        Cursor cr = database.rawQuery(qry, null);
                        if (cr.moveToFirst()) {
                            do {
                                arr_filter.add(new Label_Item(cr.getString(0), cr.getString(1), cr.getString(2), "","",""));

                            } while (cr.moveToNext());
                        }
                        // Closed once every row has been copied into arr_filter.
                        cr.close();
                        RECYCLER_FILTER.setHasFixedSize(true);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(c);
                        RECYCLER_FILTER.setLayoutManager(mLayoutManager);
                        Adapter_Display_Filter mAdapter = new Adapter_Display_Filter(c,arr_filter);
                        RECYCLER_FILTER.setAdapter(mAdapter);
                        RECYCLER_FILTER.setItemAnimator(new DefaultItemAnimator());

                        BTN_CANCEL.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               list_dialog.dismiss();
                            }
                        });

                        // The add listener is attached after show(), but both happen within this
                        // click handler, before any button in the dialog can be tapped.
                        list_dialog.show();
                        BTN_ADD.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                              // The name is checked first, then whether
                              // Adapter_Display_Filter.ARR_LABEL_ID holds any entry; the dialog
                              // closes only when both checks pass.
                              if(EDT_FILTER_NAME.getText().toString().trim().isEmpty())
                              {
                                  Toast.makeText(c,"Enter Filter Name",Toast.LENGTH_SHORT).show();
                              }
                                else
                              {
                                  if(Adapter_Display_Filter.ARR_LABEL_ID.size()==0)
                                  {
                                      Toast.makeText(c, "Select Label First", Toast.LENGTH_SHORT).show();
                                  }
                                  else
                                  {
                                      list_dialog.dismiss();
                                  }

                              }

                            }
                        });

                    }
                }
        );

        // Opens Tab_Label_Data with the row's id, text and color string as the FILTER_ID,
        // FILTER_NAME and LABEL_ID extras. FLAG_ACTIVITY_NEW_TASK lets startActivity work when c
        // is not an Activity.
        mHolder.txt_label_title.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent myIntent = new Intent(c, Tab_Label_Data.class);
                        String getFilter_id = label_id.get(pos);
                        String getFilter_name = label_text.get(pos);
                        String getLabel_id = label_color.get(pos);
                        myIntent.putExtra("FILTER_ID", getFilter_id);
                        myIntent.putExtra("FILTER_NAME", getFilter_name);
                        myIntent.putExtra("LABEL_ID", getLabel_id);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        c.startActivity(myIntent);
                    }
                }
        );
        return child;
    }
    /**
     * Caches a row's views; set as the row's tag in getView.
     */
    public class Holder
    {
        public TextView txt_label_title;
        public TextView txt_label_color;
        public TextView txt_label_id;
        public ImageView img_label;
        public ImageView img_label_edit;
        public  LinearLayout Lin_Lay_Label_Edit;


    }
}
