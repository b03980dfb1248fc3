/*
 * Binds each collaboration or shared-project record in a list to a RecyclerView row, showing its
 * ids, an accept-status image and three permission checkboxes. onCreateViewHolder inflates the row
 * layout, and ViewHolder looks up its views once. onBindViewHolder then fills those views from the
 * list entry at that position, parses the string permission and status fields to integers, and
 * attaches checkbox listeners. Each listener passes the toggled checkbox to
 * Commen_Data.Method_Colab_perm_edited, with a table and key column chosen by which id the row
 * holds. The database handler is built from the static context that the constructor sets, so an
 * adapter must be constructed before any row is bound.
 */
package com.support.adapter;

import android.content.Context;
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
import com.support.item.Commen_Data;

import java.util.ArrayList;

public class Adapter_Display_Colab extends RecyclerView.Adapter<Adapter_Display_Colab.ViewHolder>{

    /**
     * Static, so every instance shares it and each constructor call replaces it; it holds the
     * application context, which onBindViewHolder uses to build the database handler.
     */
    public static Context c;
    /**
     * The list reference passed to the constructor is stored as is, so the row count and row data
     * follow whatever that list holds at bind time.
     */
    private ArrayList<Items_Colab> List_Colab;
    /**
     * Shared by all adapter instances; Clear_selection empties it.
     */
    public static SparseBooleanArray selectedItems =new SparseBooleanArray();
    /**
     * Replaced with a new handler on every bind, and the listeners read this field when they fire,
     * so they use the handler created by the most recent bind.
     */
    Sqlite_Database_Handler DB_HANDLER;
    /**
     * Accept status of the most recently bound row: 1 shows the accept image, 2 the discard image,
     * 0 the pending image.
     */
    public int CHK_ACCEPT_OR_NOT;
    /**
     * Static, so they hold the parsed permissions of whichever row was bound last, for every
     * adapter instance.
     */
    public static int SEL_PERM_SHERE,SEL_PERM_WRITE,SEL_PERM_DELETE;

    public Adapter_Display_Colab(Context c, ArrayList<Items_Colab> list_colab) {
        // Storing getApplicationContext rather than the caller's context keeps the static field
        // from referencing the caller's context itself.
        Adapter_Display_Colab.c=c.getApplicationContext();
        this.List_Colab = list_colab;
    }

    @Override
    public int getItemCount() {return List_Colab.size();}

    public static void Clear_selection(){
        selectedItems.clear();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Built here, before the listeners below, because those listeners read this field when a
        // checkbox changes.
        DB_HANDLER = new Sqlite_Database_Handler(c);
        //binding item data to views************************************
        holder.TXT_PROJECT_ID.setText(List_Colab.get(position).getProject_id());
        holder.TXT_SHARED_PROJECT_ID.setText(List_Colab.get(position).getShared_project_id());
        holder.TXT_REQUESTER_ID.setText(List_Colab.get(position).getRequester_id());
        holder.TXT_ACCEPTER_ID.setText(List_Colab.get(position).getAccepter_id());
        holder.TXT_COLAB_DISPLAY_ID.setText(List_Colab.get(position).getColab_display_id());

        //get permission integer values**********************
        SEL_PERM_SHERE=Integer.parseInt(List_Colab.get(position).getPerm_share());
        // Integer.parseInt throws NumberFormatException if a field is null or not numeric, so
        // every permission and status field must hold an integer string, for example "0" or "1".
        SEL_PERM_WRITE=Integer.parseInt(List_Colab.get(position).getPerm_write());
        SEL_PERM_DELETE=Integer.parseInt(List_Colab.get(position).getPerm_delete());
        CHK_ACCEPT_OR_NOT=Integer.parseInt(List_Colab.get(position).getAccept_or_not());

        //set accept discard or pending image according to accept status*****************
        if(CHK_ACCEPT_OR_NOT==1){
            // Any status other than 0, 1 or 2 sets no background in this bind.
            holder.TXT_COLAB_DISPLAY_Label.setBackgroundResource(R.drawable.ic_action_accept_req);
        }else if(CHK_ACCEPT_OR_NOT==2){
            holder.TXT_COLAB_DISPLAY_Label.setBackgroundResource(R.drawable.ic_action_discard_req);
        }else if(CHK_ACCEPT_OR_NOT==0){
            holder.TXT_COLAB_DISPLAY_Label.setBackgroundResource(R.drawable.ic_action_pending);
        }

        //hide share-all checkboxes**************************
        holder.CHK_PERM_SHARE_PREVIOUS_TASK.setVisibility(View.GONE);
        // The share-all checkboxes are hidden on every bind, whatever the row holds.
        holder.CHK_PERM_SHARE_PREVIOUS_IDEA.setVisibility(View.GONE);
        holder.CHK_PERM_SHARE_PREVIOUS_INQUIRY.setVisibility(View.GONE);

        //check if accepter==requestor then set checkbox unclickeable
        boolean editable = !holder.TXT_ACCEPTER_ID.getText().toString().trim()
                .equals(holder.TXT_REQUESTER_ID.getText().toString()
                        .trim());
        // The comparison trims both ids first; for example, accepter " 7" and requester "7" are
        // equal, so editable is false and the card, layout and all three checkboxes are disabled.
        holder.Card_selection.setEnabled(editable);
        holder.REL_COLAB_ITEM.setEnabled(editable);
        holder.CHK_PERM_SHARE.setEnabled(editable);
        holder.CHK_PERM_WRITE.setEnabled(editable);
        holder.CHK_PERM_DELETE.setEnabled(editable);

        //detach listeners of a recycled row before restoring checked state
        holder.CHK_PERM_SHARE.setOnCheckedChangeListener(null);
        // Without this step, the setChecked calls below would fire a listener left from an earlier
        // bind of this recycled holder and write that row's permission to the database.
        holder.CHK_PERM_WRITE.setOnCheckedChangeListener(null);
        holder.CHK_PERM_DELETE.setOnCheckedChangeListener(null);

        // Only the value 1 checks the box; 0 or any other integer leaves it unchecked.
        if (SEL_PERM_SHERE==1)holder.CHK_PERM_SHARE.setChecked(true);
        else holder.CHK_PERM_SHARE.setChecked(false);

        if (SEL_PERM_WRITE==1)holder.CHK_PERM_WRITE.setChecked(true);
        else holder.CHK_PERM_WRITE.setChecked(false);

        if (SEL_PERM_DELETE==1)holder.CHK_PERM_DELETE.setChecked(true);
        else holder.CHK_PERM_DELETE.setChecked(false);

        //Click listener***************
        //CHK_SHARE ****************
        holder.CHK_PERM_SHARE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The colab display id is tested first, so a row that has both ids is updated in
            // tbl_colab_display only. If both ids are empty after trimming, toggling changes
            // nothing in the database.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //For Difference Between Item Is Colab and Shared***************
                if(!holder.TXT_COLAB_DISPLAY_ID.getText().toString().trim().isEmpty()){
                    // The row key comes from the list entry at the bound position, read when the
                    // box is toggled, not from the text view.
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab
                            ,"tbl_colab_display"
                            ,"perm_share"
                            , "colab_display_id", List_Colab.get(position).getColab_display_id(), "COLAB");

                }else if (!holder.TXT_PROJECT_ID.getText().toString().trim().isEmpty()){

                    //set permit for modification***********************
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab
                            ,"tbl_shared_project"
                            ,"perm_share",
                            "share_project_id"
                            , List_Colab.get(position).getShared_project_id(),"SHARED");

                    //flag the shared project permission as edited*****************
                    DB_HANDLER.Update_Table_Single_Field(
                            "tbl_shared_project"
                            ,"edit_permission", "1"
                            , "share_project_id", List_Colab.get(position).getShared_project_id());
                }
            }
        });

        //CHK_WRITE****************
        holder.CHK_PERM_WRITE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // This listener follows the same dispatch as the share listener and differs only in
            // writing the perm_write column.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //For Difference Between Item Is Colab and Shared***************
                if(!holder.TXT_COLAB_DISPLAY_ID.getText().toString().trim().isEmpty()){
                    // Colab rows are keyed by colab_display_id, while shared rows are keyed by
                    // share_project_id.
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab
                            ,"tbl_colab_display"
                            ,"perm_write"
                            , "colab_display_id", List_Colab.get(position).getColab_display_id(), "COLAB");

                }else if (!holder.TXT_PROJECT_ID.getText().toString().trim().isEmpty()){

                    //set permit for modification***********************
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab
                            ,"tbl_shared_project"
                            ,"perm_write",
                            "share_project_id"
                            , List_Colab.get(position).getShared_project_id(),"SHARED");

                    //flag the shared project permission as edited*****************
                    DB_HANDLER.Update_Table_Single_Field(
                            "tbl_shared_project"
                            ,"edit_permission", "1"
                            , "share_project_id", List_Colab.get(position).getShared_project_id());
                }
            }
        });

        //CHK_DELETE**************
        holder.CHK_PERM_DELETE.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // This listener follows the same dispatch as the other two and writes the perm_delete
            // column.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //For Difference Between Item Is Colab and Shared***************
                if(!holder.TXT_COLAB_DISPLAY_ID.getText().toString().trim().isEmpty()){
                    // For shared rows, edit_permission is also set to "1" right after the
                    // permission change, just as the share and write listeners do.
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab
                            ,"tbl_colab_display"
                            ,"perm_delete"
                            , "colab_display_id", List_Colab.get(position).getColab_display_id(), "COLAB");

                }else if (!holder.TXT_PROJECT_ID.getText().toString().trim().isEmpty()){

                    //set permit for modification***********************
                    Commen_Data.Method_Colab_perm_edited(buttonView,DB_HANDLER,List_Colab
                            ,"tbl_shared_project"
                            ,"perm_delete",
                            "share_project_id"
                            , List_Colab.get(position).getShared_project_id(),"SHARED");

                    //flag the shared project permission as edited*****************
                    DB_HANDLER.Update_Table_Single_Field(
                            "tbl_shared_project"
                            ,"edit_permission", "1"
                            , "share_project_id", List_Colab.get(position).getShared_project_id());
                }
            }
        });

    }

    /**
     * ViewType is ignored, so every row uses the same layout.
     */
    @Override
    public Adapter_Display_Colab.ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {

        //Inflate the custom layout************************************************************************
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_colb_item,parent,false);
        // attachToRoot is false in the inflate above because RecyclerView attaches the row to the
        // parent itself.
        ViewHolder vh=new ViewHolder(v);

        //return the view Holder*****************************
        return vh;
    }


    //custom view***************************************************************
    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        /**
         * The id text views come from the row layout and feed the equality check and the branch
         * tests in onBindViewHolder. TXT_COLAB_DISPLAY_Label shows the status image as its
         * background.
         */
        public TextView TXT_SHARED_PROJECT_ID ,TXT_PROJECT_ID,TXT_REQUESTER_ID,TXT_ACCEPTER_ID,
                TXT_COLAB_DISPLAY_ID,TXT_COLAB_DISPLAY_Label;
        /**
         * Only the last three checkboxes carry listeners; the share-all ones are hidden on every
         * bind.
         */
        public CheckBox CHK_PERM_SHARE_PREVIOUS_TASK,CHK_PERM_SHARE_PREVIOUS_IDEA,CHK_PERM_SHARE_PREVIOUS_INQUIRY,
                CHK_PERM_SHARE,CHK_PERM_WRITE,CHK_PERM_DELETE;
        public CardView Card_selection;
        public RelativeLayout REL_COLAB_ITEM;

        /**
         * Every field is looked up once here, so onBindViewHolder can reuse them without calling
         * findViewById again.
         */
        public ViewHolder(View itemView) {

            super(itemView);

            TXT_SHARED_PROJECT_ID=(TextView)itemView.findViewById(R.id.txt_dummy_shared_id_colb);
            TXT_PROJECT_ID=(TextView)itemView.findViewById(R.id.txt_dummy_project_id_colab);
            // TXT_REQUESTER_ID reads from the view with id txt_colab_email, so the requester value
            // shown there is what the editable check compares against the accepter id.
            TXT_REQUESTER_ID=(TextView)itemView.findViewById(R.id.txt_colab_email);
            TXT_ACCEPTER_ID=(TextView)itemView.findViewById(R.id.txt_dummy_accepter_id_colab);
            CHK_PERM_SHARE=(CheckBox)itemView.findViewById(R.id.chk_perm_share_colab);
            CHK_PERM_WRITE=(CheckBox)itemView.findViewById(R.id.chk_perm_write_colab);
            CHK_PERM_DELETE=(CheckBox)itemView.findViewById(R.id.chk_perm_delete_colab);
            TXT_COLAB_DISPLAY_ID=(TextView)itemView.findViewById(R.id.txt_dummy_colab_display_id);
            TXT_COLAB_DISPLAY_Label=(TextView)itemView.findViewById(R.id.txt_colab_label);
            CHK_PERM_SHARE_PREVIOUS_TASK=(CheckBox)itemView.findViewById(R.id.chk_perm_share_all_task);
            CHK_PERM_SHARE_PREVIOUS_IDEA=(CheckBox)itemView.findViewById(R.id.chk_perm_share_all_idea);
            CHK_PERM_SHARE_PREVIOUS_INQUIRY=(CheckBox)itemView.findViewById(R.id.chk_perm_share_all_inquiry);
            REL_COLAB_ITEM=(RelativeLayout)itemView.findViewById(R.id.rel_colab_item);
            Card_selection =(CardView)itemView.findViewById(R.id.card_selection);

        }
    }
}
