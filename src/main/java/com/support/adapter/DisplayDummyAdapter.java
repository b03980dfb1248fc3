/*
 * Shows a list of project names next to their counts, one row per index, reusing row views through
 * a Holder stored in each view's tag.
 */
package com.support.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.support.Todo.R;

import java.util.ArrayList;

public class DisplayDummyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Parallel lists: getCount uses the count list's size, so the name list must be at least as
     * long or getView throws IndexOutOfBoundsException.
     */
    private ArrayList<String> yoyo_project_Name;
    private ArrayList<String> yoyo_project_count;

    // Constructor
    public DisplayDummyAdapter(Context c,
                               ArrayList<String> yoyo_project_Name,
                               ArrayList<String> yoyo_project_count) {
        mContext = c;
        this.yoyo_project_Name = yoyo_project_Name;
        this.yoyo_project_count = yoyo_project_count;

    }

    @Override
    public int getCount() {
        return yoyo_project_count.size();
    }

    /**
     * getItem and getItemId return null and 0; getView reads the two lists by position instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        Holder mHolder;
        // A row is inflated and its text views looked up only when there is no recycled view to
        // reuse.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_project_item, null);
            mHolder = new Holder();
            mHolder.txt_yoyo_project_Name = (TextView) view
                    .findViewById(R.id.txt_project_name);
            mHolder.txt_yoyo_project_count = (TextView) view
                    .findViewById(R.id.txt_project_count);
            view.setTag(mHolder);
        } else {
            mHolder = (Holder) view.getTag();
        }
        mHolder.txt_yoyo_project_Name.setText(yoyo_project_Name.get(pos));
        mHolder.txt_yoyo_project_count.setText(yoyo_project_count.get(pos));
        return view;
    }

    /**
     * Keeps the two text views of a row so a recycled row skips findViewById.
     */
    public class Holder {
        TextView txt_yoyo_project_Name, txt_yoyo_project_count;
    }
}
