/*
 * Binds a list of Items_Colab records to rows that show collaboration or shared-project entries,
 * each with three permission checkboxes and three "share to all" checkboxes for tasks, ideas and
 * inquiries. The constructor reads the signed-in email and name from the "GOOGLE_LOGIN"
 * preferences. onCreateViewHolder inflates a row, and onBindViewHolder fills it, sets visibility
 * and enabled state, shows the stored permissions, and then attaches listeners. Each listener
 * passes the change to Commen_Data.Method_Colab_perm_edited, writing to tbl_colab_display when the
 * row's colab display id is non-empty and otherwise to tbl_shared_project. The static fields are
 * shared by every instance and are overwritten on each construction or bind.
 */
package com.support.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.R;
import com.support.Todo.Tab_Main_Project;
import com.support.item.Commen_Data;

import java.util.ArrayList;

/**
 * Row data lives in List_Colab, and each bind reads it by position; the adapter keeps the list
 * reference it is given rather than a copy.
 */
public class Adapter_Display_Colab_Share_Tab extends RecyclerView.Adapter<Adapter_Display_Colab_Share_Tab.ViewHolder> {
    private ArrayList<Items_Colab> List_Colab;
    /**
     * Static, so every new adapter replaces the context that all instances use, including the one
     * handed to each new Sqlite_Database_Handler.
     */
    public static Context c;
    /**
     * Parsed from the row being bound, so after a pass they hold the values of the last row bound;
     * a value of 1 means checked and any other number unchecked.
     */
    public static int SEL_PERM_SHERE,SEL_PERM_WRITE,SEL_PERM_DELETE;
    /**
     * Static and shared by all instances; Clear_selection is the only code here that touches it.
     */
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();
    private SharedPreferences PREF_GOOGLE_LOGIN;
    private String GOOGLE_USER_NAME;
    /**
     * Null when the "GL_USER_EMAIL" key is absent; it is passed as the user filter to the three
     * count queries in onBindViewHolder.
     */
    public static String GOOGLE_USER_MAIL;
    Sqlite_Database_Handler DB_HANDLER;
    /**
     * CHK_ACCEPT_OR_NOT selects the status icon, and the three counts decide which share-to-all
     * boxes stay visible; all four are overwritten on each bind.
     */
    public int CHK_ACCEPT_OR_NOT, CHK_TASK,CHK_IDEA,CHK_INQUIRY;

    public Adapter_Display_Colab_Share_Tab(Context c, ArrayList<Items_Colab> list_colab) {
        this.c = c;
        this.List_Colab = list_colab;
        // Mode 0 is Context.MODE_PRIVATE; the name and the two keys must match whatever code
        // writes the login preferences.
        PREF_GOOGLE_LOGIN = c.getSharedPreferences("GOOGLE_LOGIN", 0);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
    }

    @Override
    public int getItemCount() {
        return List_Colab.size();
    }

    /**
     * Empties the static selection map for every adapter instance at once.
     */
    public static void Clear_selection() {
        selectedItems.clear();
    }

    /**
     * Caches the row's views so a bind does not call findViewById again; the "dummy" text views
     * hold ids that the listeners read back when a box is toggled.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView TXT_SHARED_PROJECT_ID;
        public TextView TXT_PROJECT_ID;
        public TextView TXT_REQUESTER_ID;
        public TextView TXT_ACCEPTER_ID;
        public CheckBox CHK_PERM_SHARE;
        public CheckBox CHK_PERM_WRITE;
        public CheckBox CHK_PERM_DELETE;
        public CheckBox CHK_PERM_SHARE_PREVIOUS_TASK;
        public CheckBox CHK_PERM_SHARE_PREVIOUS_IDEA;
        public CheckBox CHK_PERM_SHARE_PREVIOUS_INQUIRY;
        public TextView TXT_COLAB_DISPLAY_ID;
        public TextView TXT_COLAB_DISPLAY_Label;
        public RelativeLayout REL_COLAB_ITEM;
        public CardView Card_selection;

        public ViewHolder(View itemView) {
            super(itemView);
            TXT_SHARED_PROJECT_ID = (TextView) itemView.findViewById(R.id.txt_dummy_shared_id_colb);
            TXT_PROJECT_ID = (TextView) itemView.findViewById(R.id.txt_dummy_project_id_colab);
            TXT_REQUESTER_ID = (TextView) itemView.findViewById(R.id.txt_colab_email);
            TXT_ACCEPTER_ID = (TextView) itemView.findViewById(R.id.txt_dummy_accepter_id_colab);
            CHK_PERM_SHARE = (CheckBox) itemView.findViewById(R.id.chk_perm_share_colab);
            CHK_PERM_WRITE = (CheckBox) itemView.findViewById(R.id.chk_perm_write_colab);
            CHK_PERM_DELETE = (CheckBox) itemView.findViewById(R.id.chk_perm_delete_colab);
            CHK_PERM_SHARE_PREVIOUS_TASK = (CheckBox) itemView.findViewById(R.id.chk_perm_share_all_task);
            CHK_PERM_SHARE_PREVIOUS_IDEA = (CheckBox) itemView.findViewById(R.id.chk_perm_share_all_idea);
            CHK_PERM_SHARE_PREVIOUS_INQUIRY = (CheckBox) itemView.findViewById(R.id.chk_perm_share_all_inquiry);
            TXT_COLAB_DISPLAY_ID = (TextView) itemView.findViewById(R.id.txt_dummy_colab_display_id);
            TXT_COLAB_DISPLAY_Label = (TextView) itemView.findViewById(R.id.txt_colab_label);
            REL_COLAB_ITEM = (RelativeLayout) itemView.findViewById(R.id.rel_colab_item);
            Card_selection = (CardView) itemView.findViewById(R.id.card_selection);
        }
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new handler is made on every bind and stored in the field, so a listener that fires
        // later uses the handler from the most recent bind, not the one made for its own row.
        DB_HANDLER = new Sqlite_Database_Handler(c);
        holder.TXT_PROJECT_ID.setText(List_Colab.get(position).getProject_id());
        holder.TXT_SHARED_PROJECT_ID.setText(List_Colab.get(position).getShared_project_id());
        holder.TXT_REQUESTER_ID.setText(List_Colab.get(position).getRequester_id());
        holder.TXT_ACCEPTER_ID.setText(List_Colab.get(position).getAccepter_id());
        holder.TXT_COLAB_DISPLAY_ID.setText(List_Colab.get(position).getColab_display_id());
        //fetch permission details
        SEL_PERM_SHERE = Integer.parseInt(List_Colab.get(position).getPerm_share());
        // Integer.parseInt throws NumberFormatException if the record holds null or non-numeric
        // text, which would abort the bind.
        SEL_PERM_WRITE = Integer.parseInt(List_Colab.get(position).getPerm_write());
        SEL_PERM_DELETE = Integer.parseInt(List_Colab.get(position).getPerm_delete());
        // Rows are recycled, so all three boxes are made visible first; without this, a row hidden
        // for an earlier record would stay hidden.
        holder.CHK_PERM_SHARE_PREVIOUS_TASK.setVisibility(View.VISIBLE);
        holder.CHK_PERM_SHARE_PREVIOUS_IDEA.setVisibility(View.VISIBLE);
        holder.CHK_PERM_SHARE_PREVIOUS_INQUIRY.setVisibility(View.VISIBLE);
        //hide propagation options for shared items
        if(List_Colab.get(position).getCHK_COLAB_SAHER().toString().trim().equals("SHARED"))
        {
            // Records marked "SHARED" after trimming never offer the share-to-all options,
            // whatever the counts below find.
            holder.CHK_PERM_SHARE_PREVIOUS_TASK.setVisibility(View.GONE);
            holder.CHK_PERM_SHARE_PREVIOUS_IDEA.setVisibility(View.GONE);
            holder.CHK_PERM_SHARE_PREVIOUS_INQUIRY.setVisibility(View.GONE);
        }

        //to check whether this item is accepted or not
        CHK_ACCEPT_OR_NOT = Integer.parseInt(List_Colab.get(position).getAccept_or_not());
        // 1 shows the accept icon, 2 the discard icon and 0 the pending icon; any other value
        // leaves the background the recycled row already had.
        if (CHK_ACCEPT_OR_NOT == 1)
        {
            holder.TXT_COLAB_DISPLAY_Label.setBackgroundResource(R.drawable.ic_action_accept_req);
        }
        else if(CHK_ACCEPT_OR_NOT == 2)
        {
            holder.TXT_COLAB_DISPLAY_Label.setBackgroundResource(R.drawable.ic_action_discard_req);
        }
        else if(CHK_ACCEPT_OR_NOT == 0)
        {
            holder.TXT_COLAB_DISPLAY_Label.setBackgroundResource(R.drawable.ic_action_pending);
        }
        // The counts use the static Tab_Main_Project.PROJECT_ID and the signed-in email, not this
        // row's project id, so every row in the same pass gets the same result. For example, if
        // count_Task_Project returns 0, the task box is hidden on every row.
        CHK_TASK = DB_HANDLER.count_Task_Project(Tab_Main_Project.PROJECT_ID,GOOGLE_USER_MAIL);
        CHK_IDEA = DB_HANDLER.count_Idea_Project(Tab_Main_Project.PROJECT_ID,GOOGLE_USER_MAIL);
        CHK_INQUIRY = DB_HANDLER.count_Inquiry_Project(Tab_Main_Project.PROJECT_ID,GOOGLE_USER_MAIL);
        if(CHK_TASK == 0)
            holder.CHK_PERM_SHARE_PREVIOUS_TASK.setVisibility(View.GONE);
        if(CHK_IDEA == 0)
            holder.CHK_PERM_SHARE_PREVIOUS_IDEA.setVisibility(View.GONE);
        if(CHK_INQUIRY == 0)
            holder.CHK_PERM_SHARE_PREVIOUS_INQUIRY.setVisibility(View.GONE);
        //disable items whose accepter is the requester
        if (holder.TXT_ACCEPTER_ID.getText().toString().trim().equals(holder.TXT_REQUESTER_ID.getText().toString().trim()))
        {
            // When the accepter text equals the requester text after trimming, the card, layout
            // and three permission boxes are disabled; the share-to-all boxes are not touched
            // here.
            holder.Card_selection.setEnabled(false);
            holder.REL_COLAB_ITEM.setEnabled(false);
            holder.CHK_PERM_SHARE.setEnabled(false);
            holder.CHK_PERM_WRITE.setEnabled(false);
            holder.CHK_PERM_DELETE.setEnabled(false);
        }
        else
        {
            // Re-enabling is needed because a recycled row may have been disabled for an earlier
            // record.
            holder.Card_selection.setEnabled(true);
            holder.REL_COLAB_ITEM.setEnabled(true);
            holder.CHK_PERM_SHARE.setEnabled(true);
            holder.CHK_PERM_WRITE.setEnabled(true);
            holder.CHK_PERM_DELETE.setEnabled(true);
        }

        //********************************************************
        // show current permissions
        //********************************************************
        // drop listeners of a recycled row so setting the state does not write to its old record
        holder.CHK_PERM_SHARE.setOnCheckedChangeListener(null);
        holder.CHK_PERM_WRITE.setOnCheckedChangeListener(null);
        holder.CHK_PERM_DELETE.setOnCheckedChangeListener(null);
        holder.CHK_PERM_SHARE_PREVIOUS_TASK.setOnCheckedChangeListener(null);
        holder.CHK_PERM_SHARE_PREVIOUS_IDEA.setOnCheckedChangeListener(null);
        holder.CHK_PERM_SHARE_PREVIOUS_INQUIRY.setOnCheckedChangeListener(null);
        // The share-to-all boxes start unchecked on every bind; no stored share_to_all value is
        // read back here.
        holder.CHK_PERM_SHARE_PREVIOUS_TASK.setChecked(false);
        holder.CHK_PERM_SHARE_PREVIOUS_IDEA.setChecked(false);
        holder.CHK_PERM_SHARE_PREVIOUS_INQUIRY.setChecked(false);
        // Only a stored value of exactly 1 checks the box; for example, "0" or "2" leaves it
        // unchecked.
        if (SEL_PERM_SHERE == 1)
        {
            holder.CHK_PERM_SHARE.setChecked(true);
        }
        else {
            holder.CHK_PERM_SHARE.setChecked(false);
        }

        if (SEL_PERM_WRITE == 1)
        {
            holder.CHK_PERM_WRITE.setChecked(true);
        }
        else {
            holder.CHK_PERM_WRITE.setChecked(false);
        }
        if (SEL_PERM_DELETE == 1)
        {
            holder.CHK_PERM_DELETE.setChecked(true);
        }
        else {
            holder.CHK_PERM_DELETE.setChecked(false);
        }

        //********************************************************
        // edit permission
        //********************************************************
        holder.CHK_PERM_SHARE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The branch is chosen when the box changes, from the holder's current text, while
            // List_Colab.get(position) uses the position captured at bind time. A non-empty colab
            // display id writes perm_share to tbl_colab_display keyed by colab_display_id.
            // Otherwise a non-empty project id writes it to tbl_shared_project keyed by
            // share_project_id. If both are empty, nothing is written.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //********************************************************
                //colab permission
                //********************************************************
                if (!holder.TXT_COLAB_DISPLAY_ID.getText().toString().trim().isEmpty()) {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_colab_display","perm_share",
                            "colab_display_id",List_Colab.get(position).getColab_display_id(),"COLAB");
                }
                //********************************************************
                //shared permission
                //********************************************************
                else if (!holder.TXT_PROJECT_ID.getText().toString().trim().isEmpty()) {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_shared_project","perm_share",
                            "share_project_id",List_Colab.get(position).getShared_project_id(),"SHARED");
                    // After every shared-permission change, in either direction, edit_permission
                    // for the same share_project_id is set to "1".
                    DB_HANDLER.Update_Table_Single_Field("tbl_shared_project","edit_permission","1","share_project_id",List_Colab.get(position).getShared_project_id());
                }
            }
        });
        // Same routing as the share box, for the perm_write column; the shared branch also sets
        // edit_permission to "1".
        holder.CHK_PERM_WRITE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //********************************************************
                //colab permission
                //********************************************************
                if (!holder.TXT_COLAB_DISPLAY_ID.getText().toString().trim().isEmpty()) {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_colab_display","perm_write",
                            "colab_display_id",List_Colab.get(position).getColab_display_id(),"COLAB");
                }
                //********************************************************
                //shared permission
                //********************************************************
                else if (!holder.TXT_PROJECT_ID.getText().toString().trim().isEmpty())
                {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_shared_project","perm_write",
                            "share_project_id",List_Colab.get(position).getShared_project_id(),"SHARED");
                    DB_HANDLER.Update_Table_Single_Field("tbl_shared_project","edit_permission","1","share_project_id",List_Colab.get(position).getShared_project_id());
                }
            }
        });

        // Same routing as the share box, for the perm_delete column.
        holder.CHK_PERM_DELETE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //********************************************************
                //colab permission
                //********************************************************
                if (!holder.TXT_COLAB_DISPLAY_ID.getText().toString().trim().isEmpty()) {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_colab_display","perm_delete",
                            "colab_display_id",List_Colab.get(position).getColab_display_id(),"COLAB");
                }
                //********************************************************
                //shared permission
                //********************************************************
                else if (!holder.TXT_PROJECT_ID.getText().toString().trim().isEmpty()) {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_shared_project","perm_delete",
                            "share_project_id",List_Colab.get(position).getShared_project_id(),"SHARED");
                    DB_HANDLER.Update_Table_Single_Field("tbl_shared_project","edit_permission","1","share_project_id",List_Colab.get(position).getShared_project_id());
                }
            }
        });
        //********************************************************
            //Propagate effect to Task
        //********************************************************
        holder.CHK_PERM_SHARE_PREVIOUS_TASK.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Unlike the permission boxes, the else branch does not check the project id, so an
            // empty colab display id always writes share_to_all_task to tbl_shared_project. It
            // uses the record's shared project id, even if that id is empty.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //********************************************************
                //colab permission
                //********************************************************
                if (!holder.TXT_COLAB_DISPLAY_ID.getText().toString().trim().isEmpty()) {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_colab_display","share_to_all_task",
                            "colab_display_id",List_Colab.get(position).getColab_display_id(),"COLAB");
                }
                //********************************************************
                //shared permission
                //********************************************************
                else
                {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_shared_project","share_to_all_task",
                            "share_project_id",List_Colab.get(position).getShared_project_id(),"SHARED");
                }
            }
        });

        //********************************************************
        //Propagate effect to Idea
        //********************************************************
        holder.CHK_PERM_SHARE_PREVIOUS_IDEA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Same two-way routing as the task box, for the share_to_all_idea column.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //********************************************************
                //colab permission
                //********************************************************
                if (!holder.TXT_COLAB_DISPLAY_ID.getText().toString().trim().isEmpty()) {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_colab_display","share_to_all_idea",
                            "colab_display_id",List_Colab.get(position).getColab_display_id(),"COLAB");
                }
                //********************************************************
                //shared permission
                //********************************************************
                else
                {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_shared_project","share_to_all_idea",
                            "share_project_id",List_Colab.get(position).getShared_project_id(),"SHARED");
                }
            }
        });

        //********************************************************
        //Propagate effect to inquiry
        //********************************************************
        holder.CHK_PERM_SHARE_PREVIOUS_INQUIRY.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Same two-way routing as the task box, for the share_to_all_inquiry column.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //********************************************************
                //colab permission
                //********************************************************
                if (!holder.TXT_COLAB_DISPLAY_ID.getText().toString().trim().isEmpty()) {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_colab_display","share_to_all_inquiry",
                            "colab_display_id",List_Colab.get(position).getColab_display_id(),"COLAB");
                }
                //********************************************************
                //shared permission
                //********************************************************
                else
                {
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab,"tbl_shared_project","share_to_all_inquiry",
                            "share_project_id",List_Colab.get(position).getShared_project_id(),"SHARED");
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int ViewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_colb_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }
}
