/*
 * Binds four parallel string lists of project data into ListView rows, reusing recycled rows
 * through a tagged holder and passing each image name to Commen_Data for the row's dot image.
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
import com.support.item.Commen_Data;

import java.util.ArrayList;

public class DisplayAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The four lists are read at the same position. getCount uses project_id, so the other three
     * must be at least as long, or get throws IndexOutOfBoundsException.
     */
    private ArrayList<String> project_id;
    private ArrayList<String> project_Name;
    private ArrayList<String> project_count;
    private ArrayList<String> Image;

    public DisplayAdapter(Context c, ArrayList<String> project_id, ArrayList<String> project_Name, ArrayList<String> project_count, ArrayList<String> project_image) {
        mContext = c;
        this.project_id = project_id;
        this.project_Name = project_Name;
        this.project_count = project_count;
        this.Image = project_image;

    }

    @Override
    public int getCount() {
        return project_id.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and 0 from getItemId, so rows are reached only by position through
        // getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View child, ViewGroup parent) {
        Holder mHolder;
        // A new row is inflated and its views are cached in a Holder stored as the tag; a recycled
        // row reuses that Holder, so each view is looked up once per row.
        if (child == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            child = mInflater.inflate(R.layout.row_project_item, null);
            mHolder = new Holder();
            mHolder.txt_project_id = (TextView) child.findViewById(R.id.txt_project_id);
            mHolder.txt_project_name = (TextView) child.findViewById(R.id.txt_project_name);
            mHolder.txt_project_count = (TextView) child.findViewById(R.id.txt_project_count);
            mHolder.img = (ImageView) child.findViewById(R.id.img_pro_dot);

            child.setTag(mHolder);

        } else {
            mHolder = (Holder) child.getTag();
        }

        mHolder.txt_project_id.setText(project_id.get(pos));
        mHolder.txt_project_name.setText(project_Name.get(pos));
        mHolder.txt_project_count.setText(project_count.get(pos));
        String img_name=Image.get(pos);

        // The image name is passed as read from Image, with no check, so its meaning is up to
        // Commen_Data.
        Commen_Data.Method_Display_Project_Image(img_name, mHolder.img);




        return child;
    }

    public class Holder {
        TextView txt_project_id;
        TextView txt_project_name;
        TextView txt_project_count;
        ImageView img;
    }


}
