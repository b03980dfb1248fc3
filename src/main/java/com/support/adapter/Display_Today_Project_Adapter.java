/*
 * Binds four parallel string lists into list rows. Each row shows a project id, name and count,
 * plus a colored dot picked by the image name at the same index. getCount takes its size from the
 * id list, so the name, count and image lists must be at least as long, or getView throws
 * IndexOutOfBoundsException at that position. A row is inflated only when no recycled view is
 * passed in. Its Holder, stored as the view tag, caches the four child views so that a reused row
 * skips findViewById.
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

public class Display_Today_Project_Adapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> project_id;

    /**
     * The four lists are kept by reference, not copied, so later changes the caller makes to them
     * are what getView reads.
     */
    public Display_Today_Project_Adapter(Context c,ArrayList<String> Projectid, ArrayList<String> Projectname, ArrayList<String> countNo, ArrayList<String> Image) {
    mContext = c;
    this.project_id=Projectid;
    this.project_Name=Projectname;
    this.project_count=countNo;
    this.Image = Image;
    }

    private ArrayList<String> project_Name;
    private ArrayList<String> project_count;
    private ArrayList<String> Image;


    public int getCount() {
    return project_id.size();
    }

    /**
     * Every position gives null here and 0 from getItemId, so code reading the clicked item or its
     * id gets nothing from this adapter.
     */
    public Object getItem(int position) {
    return null;
    }

    public long getItemId(int position) {
    return 0;
    }

    public View getView(final int pos, View child, ViewGroup parent) {
        Holder mHolder;
        LayoutInflater layoutInflater;
        // A new row is inflated with a null parent. In the else branch the tag set below is read
        // back, which relies on every row having come from this branch first.
        if (child == null) {
            layoutInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
            child = layoutInflater.inflate(R.layout.row_today_project_item, null);
            mHolder = new Holder();
            mHolder.txt_project_id = (TextView)child.findViewById(R.id.txt_project_id);
            mHolder.txt_project_name = (TextView)child.findViewById(R.id.txt_project_name);
            mHolder.txt_project_count = (TextView)child.findViewById(R.id.txt_project_count);
            mHolder.img = (ImageView)child.findViewById(R.id.img_pro_dot);
            child.setTag(mHolder);
        } else {
            mHolder = (Holder) child.getTag();
        }


        mHolder.txt_project_id.setText(project_id.get(pos));
        mHolder.txt_project_name.setText(project_Name.get(pos));
        mHolder.txt_project_count.setText(project_count.get(pos));

        // The name is trimmed and then matched case-sensitively against twelve names, for example
        // " Lime " gives dot_lime but "lime" gives none. When nothing matches, the background is
        // not set, so a reused row keeps the dot it showed before. A null name throws
        // NullPointerException on trim.
        String img_name = Image.get(pos);
        if(img_name.trim().equals("Ambler")){
            mHolder.img.setBackgroundResource(R.drawable.dot_ambler);
        }
        if(img_name.trim().equals("Aqua")){
            mHolder.img.setBackgroundResource(R.drawable.dot_aqua);
        }
        if(img_name.trim().equals("Cafe")){
            mHolder.img.setBackgroundResource(R.drawable.dot_cafe);
        }
        if(img_name.trim().equals("Canary")){
            mHolder.img.setBackgroundResource(R.drawable.dot_canary);
        }
        if(img_name.trim().equals("Coral")){
            mHolder.img.setBackgroundResource(R.drawable.dot_coral);
        }
        if(img_name.trim().equals("Lime")){
            mHolder.img.setBackgroundResource(R.drawable.dot_lime);
        }
        if(img_name.trim().equals("Orchid")){
            mHolder.img.setBackgroundResource(R.drawable.dot_orchid);
        }
        if(img_name.trim().equals("Peach")){
            mHolder.img.setBackgroundResource(R.drawable.dot_peach);
        }
        if(img_name.trim().equals("Salmon")){
            mHolder.img.setBackgroundResource(R.drawable.dot_salmon);
        }
        if(img_name.trim().equals("Silver")){
            mHolder.img.setBackgroundResource(R.drawable.dot_silver);
        }
        if(img_name.trim().equals("Slate")){
            mHolder.img.setBackgroundResource(R.drawable.dot_slate);
        }
        if(img_name.trim().equals("Turquoise")){
            mHolder.img.setBackgroundResource(R.drawable.dot_turquoise);
        }


        return child;
    }


    /**
     * Cached child views of one row, created once per inflated row and reached again through the
     * view tag.
     */
    public class Holder {
        TextView txt_project_id;
        TextView txt_project_name;
        TextView txt_project_count;
        ImageView img;
    }
}
