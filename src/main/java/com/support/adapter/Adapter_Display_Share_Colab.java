/*
 * Binds shared collaboration records into a RecyclerView, one row per Items_Share_Colab, and
 * writes checkbox changes straight to the local SQLite database through Sqlite_Database_Handler.
 * onCreateViewHolder inflates the row and ViewHolder looks up its views. onBindViewHolder copies
 * the item's ids into text views and sets two checkboxes from the item's deleted and assign-to-me
 * strings. It then attaches listeners that pick a table and key from the item's type string (TASK,
 * IDEA, INQUIRY or their NEW_ forms) and update by the item's creator id or accepter id. The
 * context and selection map are static, so every instance of the adapter shares them.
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
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.R;

import java.util.ArrayList;

public class Adapter_Display_Share_Colab extends RecyclerView.Adapter<Adapter_Display_Share_Colab.ViewHolder>
{
    /**
     * Static, so all instances share it. The constructor stores the application context rather
     * than the caller's, and each bind builds its database handler from it.
     */
    public static Context c;
    /**
     * Static map of selected positions, shared by every instance of this adapter.
     */
    public static SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Replaced by a new handler on every bind. Listeners read this field when they fire, so they
     * use the latest handler rather than the one made for their own row. All handlers are built
     * from the same context.
     */
    Sqlite_Database_Handler DB_HANDLER;

    /**
     * Held by reference, so the item count follows the caller's list.
     */
    private ArrayList<Items_Share_Colab> List_Colab;

    public Adapter_Display_Share_Colab(Context c, ArrayList<Items_Share_Colab> List_Colab) {
        this.c = c.getApplicationContext();
        this.List_Colab = List_Colab;
    }
    @Override
    public int getItemCount() {
        return List_Colab.size();
    }

    /**
     * Fills the row from the item at position, then wires both checkboxes. position is captured as
     * final, so each listener acts on whatever item sits at that index in List_Colab when it
     * fires.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        DB_HANDLER = new Sqlite_Database_Handler(c);

        holder.TXT_PROJECT_ID.setText(List_Colab.get(position).getProject_id());
        holder.TXT_TSAK_ID.setText(List_Colab.get(position).getTask_id());
        holder.TXT_SHARED_TASK_ID.setText(List_Colab.get(position).getTask_creater_id());
        holder.TXT_ACCEPTER_ID.setText(List_Colab.get(position).getAccepter_id());
        // The deleted string is shown as text and also drives the permission checkbox below.
        holder.TXT_DELETED.setText(List_Colab.get(position).getDeleted());
        // Listeners are detached before setChecked. Otherwise, restoring a recycled holder's state
        // would fire the previous row's listener and write that change to the database.
        holder.CHK_PERM.setOnCheckedChangeListener(null);
        holder.CHK_ASIGN_TO_ME.setOnCheckedChangeListener(null);

       // Inverse mapping: deleted 0 checks the box and 1 unchecks it. Any other number leaves the
       // checked state as it was, and a non-numeric string makes parseInt throw
       // NumberFormatException.
       if (Integer.parseInt(List_Colab.get(position).getDeleted().toString()) == 0)
       {
             holder.CHK_PERM.setChecked(true);
       }
        else if (Integer.parseInt(List_Colab.get(position).getDeleted().toString()) == 1)
       {
           holder.CHK_PERM.setChecked(false);
       }

        // Direct mapping here: assign_to_me 1 checks the box and 0 unchecks it.
        if (Integer.parseInt(List_Colab.get(position).getAssign_to_me().toString()) == 1)
        {
            holder.CHK_ASIGN_TO_ME.setChecked(true);
        }

        else if (Integer.parseInt(List_Colab.get(position).getAssign_to_me().toString()) == 0)
        {
            holder.CHK_ASIGN_TO_ME.setChecked(false);
        }

        // Checked writes "0" and unchecked writes "1", matching the inverse read of deleted above.
        // Plain types call Update_share_Colab on their own shared table, keyed by the creator id.
        // Every NEW_ type updates perm_share in tbl_colab_display, keyed by the accepter id. A
        // type that matches none of the six strings after trimming writes nothing.
        holder.CHK_PERM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                 if (List_Colab.get(position).getType().toString().trim().equals("TASK")) {
                     if (buttonView.isChecked()) {
                         // Example: a checked TASK row with creator id 7 calls Update_share_Colab
                         // with tbl_shared_task, "0", shared_task_id and 7.
                         DB_HANDLER.Update_share_Colab("tbl_shared_task", "0", "shared_task_id", List_Colab.get(position).getTask_creater_id());
                     } else {
                         DB_HANDLER.Update_share_Colab("tbl_shared_task", "1", "shared_task_id", List_Colab.get(position).getTask_creater_id());
                     }



                } else if (List_Colab.get(position).getType().toString().trim().equals("NEW_TASK")) {
                     if (buttonView.isChecked()) {
                         DB_HANDLER.Update_Table_Single_Field("tbl_colab_display", "perm_share", "0", "accepter_id", List_Colab.get(position).getAccepter_id());
                     } else {
                         DB_HANDLER.Update_Table_Single_Field("tbl_colab_display", "perm_share", "1", "accepter_id", List_Colab.get(position).getAccepter_id());
                     }
                 } else if (List_Colab.get(position).getType().toString().trim().equals("IDEA")) {
                     if (buttonView.isChecked()) {
                         DB_HANDLER.Update_share_Colab("tbl_shared_idea", "0", "shared_idea_id", List_Colab.get(position).getTask_creater_id());

                     } else {
                         DB_HANDLER.Update_share_Colab("tbl_shared_idea", "1", "shared_idea_id", List_Colab.get(position).getTask_creater_id());
                     }
                 } else if (List_Colab.get(position).getType().toString().trim().equals("NEW_IDEA")) {
                     if (buttonView.isChecked()) {
                         DB_HANDLER.Update_Table_Single_Field("tbl_colab_display", "perm_share", "0", "accepter_id", List_Colab.get(position).getAccepter_id());
                     } else {
                         DB_HANDLER.Update_Table_Single_Field("tbl_colab_display", "perm_share", "1", "accepter_id", List_Colab.get(position).getAccepter_id());
                     }
                 } else if (List_Colab.get(position).getType().toString().trim().equals("INQUIRY")) {
                     if (buttonView.isChecked()) {
                         DB_HANDLER.Update_share_Colab("tbl_shared_inquiry", "0", "shared_inquiry_id", List_Colab.get(position).getTask_creater_id());

                     } else {
                         DB_HANDLER.Update_share_Colab("tbl_shared_inquiry", "1", "shared_inquiry_id", List_Colab.get(position).getTask_creater_id());
                     }
                 } else if (List_Colab.get(position).getType().toString().trim().equals("NEW_INQUIRY")) {
                     if (buttonView.isChecked()) {
                         DB_HANDLER.Update_Table_Single_Field("tbl_colab_display", "perm_share", "0", "accepter_id", List_Colab.get(position).getAccepter_id());
                     } else {
                         DB_HANDLER.Update_Table_Single_Field("tbl_colab_display", "perm_share", "1", "accepter_id", List_Colab.get(position).getAccepter_id());
                     }
                 }

            }
        });

        // Checked writes "1" and unchecked writes "0". Plain types set assign_to_me on their
        // shared table, then set mysql_update_share to "1". NEW_ types set perm_write in
        // tbl_colab_display by accepter id, then set mysql_insert_share to "1" on the matching
        // shared table by creator id. The second write always sets its flag to "1", whichever way
        // the box moved.
        holder.CHK_ASIGN_TO_ME.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (List_Colab.get(position).getType().toString().trim().equals("TASK"))
                {
                  if(buttonView.isChecked())
                  {
                      DB_HANDLER.Update_Table_Single_Field("tbl_shared_task","assign_to_me","1","shared_task_id",List_Colab.get(position).getTask_creater_id());
                      DB_HANDLER.Update_Table_Single_Field("tbl_shared_task","mysql_update_share","1","shared_task_id",List_Colab.get(position).getTask_creater_id());
                  }
                    else {
                      DB_HANDLER.Update_Table_Single_Field("tbl_shared_task","assign_to_me","0","shared_task_id",List_Colab.get(position).getTask_creater_id());
                      DB_HANDLER.Update_Table_Single_Field("tbl_shared_task","mysql_update_share","1","shared_task_id",List_Colab.get(position).getTask_creater_id());
                  }

                }
                else if (List_Colab.get(position).getType().toString().trim().equals("NEW_TASK"))
                {
                    if(buttonView.isChecked())
                    {
                        // Example: a NEW_TASK row with accepter id 12 and creator id 5, when
                        // checked, first calls with tbl_colab_display, perm_write, "1",
                        // accepter_id and 12. It then calls with tbl_shared_task,
                        // mysql_insert_share, "1", shared_task_id and 5.
                        DB_HANDLER.Update_Table_Single_Field("tbl_colab_display","perm_write","1","accepter_id",List_Colab.get(position).getAccepter_id());
                        DB_HANDLER.Update_Table_Single_Field("tbl_shared_task","mysql_insert_share","1","shared_task_id",List_Colab.get(position).getTask_creater_id());
                    }
                    else {
                        DB_HANDLER.Update_Table_Single_Field("tbl_colab_display","perm_write","0","accepter_id",List_Colab.get(position).getAccepter_id());
                        DB_HANDLER.Update_Table_Single_Field("tbl_shared_task","mysql_insert_share","1","shared_task_id",List_Colab.get(position).getTask_creater_id());
                    }

                }
                else if (List_Colab.get(position).getType().toString().trim().equals("IDEA"))
                {
                   if (buttonView.isChecked())
                   {
                       DB_HANDLER.Update_Table_Single_Field("tbl_shared_idea","assign_to_me","1","shared_idea_id",List_Colab.get(position).getTask_creater_id());
                       DB_HANDLER.Update_Table_Single_Field("tbl_shared_idea","mysql_update_share","1","shared_idea_id",List_Colab.get(position).getTask_creater_id());
                   }
                    else {
                       DB_HANDLER.Update_Table_Single_Field("tbl_shared_idea","assign_to_me","0","shared_idea_id",List_Colab.get(position).getTask_creater_id());
                       DB_HANDLER.Update_Table_Single_Field("tbl_shared_idea","mysql_update_share","1","shared_idea_id",List_Colab.get(position).getTask_creater_id());
                   }

                }
                else if (List_Colab.get(position).getType().toString().trim().equals("NEW_IDEA"))
                {
                    if (buttonView.isChecked())
                    {
                        DB_HANDLER.Update_Table_Single_Field("tbl_colab_display","perm_write","1","accepter_id",List_Colab.get(position).getAccepter_id());
                        DB_HANDLER.Update_Table_Single_Field("tbl_shared_idea","mysql_insert_share","1","shared_idea_id",List_Colab.get(position).getTask_creater_id());
                    }
                    else {
                        DB_HANDLER.Update_Table_Single_Field("tbl_colab_display","perm_write","0","accepter_id",List_Colab.get(position).getAccepter_id());
                        DB_HANDLER.Update_Table_Single_Field("tbl_shared_idea","mysql_insert_share","1","shared_idea_id",List_Colab.get(position).getTask_creater_id());
                    }

                }
                else if (List_Colab.get(position).getType().toString().trim().equals("INQUIRY"))
                {
                    if (buttonView.isChecked())
                    {
                        DB_HANDLER.Update_Table_Single_Field("tbl_shared_inquiry","assign_to_me","1","shared_inquiry_id",List_Colab.get(position).getTask_creater_id());
                        DB_HANDLER.Update_Table_Single_Field("tbl_shared_inquiry","mysql_update_share","1","shared_inquiry_id",List_Colab.get(position).getTask_creater_id());
                    }
                    else {
                        DB_HANDLER.Update_Table_Single_Field("tbl_shared_inquiry","assign_to_me","0","shared_inquiry_id",List_Colab.get(position).getTask_creater_id());
                        DB_HANDLER.Update_Table_Single_Field("tbl_shared_inquiry","mysql_update_share","1","shared_inquiry_id",List_Colab.get(position).getTask_creater_id());
                    }
                }
                else if (List_Colab.get(position).getType().toString().trim().equals("NEW_INQUIRY"))
                {
                    if (buttonView.isChecked())
                    {
                        DB_HANDLER.Update_Table_Single_Field("tbl_colab_display","perm_write","1","accepter_id",List_Colab.get(position).getAccepter_id());
                        DB_HANDLER.Update_Table_Single_Field("tbl_shared_inquiry","mysql_insert_share","1","shared_inquiry_id",List_Colab.get(position).getTask_creater_id());
                    }
                    else {
                        DB_HANDLER.Update_Table_Single_Field("tbl_colab_display","perm_write","0","accepter_id",List_Colab.get(position).getAccepter_id());
                        DB_HANDLER.Update_Table_Single_Field("tbl_shared_inquiry","mysql_insert_share","1","shared_inquiry_id",List_Colab.get(position).getTask_creater_id());
                    }
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType)
    {
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // lets the row's layout params be resolved.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recycler_share_colb_item,parent,false);
        ViewHolder vh=new ViewHolder(v);
        return vh;
    }

    /**
     * Looks up the row's views once per holder, so binding needs no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView TXT_TSAK_ID;
        public TextView TXT_PROJECT_ID;
        public TextView TXT_SHARED_TASK_ID;
        public TextView TXT_ACCEPTER_ID;
        public TextView TXT_DELETED;
        public CardView Card_selection;
        public CheckBox CHK_PERM,CHK_ASIGN_TO_ME;

        public ViewHolder(View itemView)
        {
            super(itemView);
            TXT_TSAK_ID = (TextView)itemView.findViewById(R.id.txt_dummy_task_id_share);
            TXT_PROJECT_ID = (TextView)itemView.findViewById(R.id.txt_dummy_project_id_share);
            TXT_SHARED_TASK_ID = (TextView)itemView.findViewById(R.id.txt_dummy_task_creater_id_share);
            TXT_ACCEPTER_ID = (TextView)itemView.findViewById(R.id.txt_dummy_task_creater_id_share);
            TXT_DELETED = (TextView)itemView.findViewById(R.id.txt_dummy_deleted_share);
            Card_selection = (CardView)itemView.findViewById(R.id.card_selection);
            CHK_PERM = (CheckBox)itemView.findViewById(R.id.chk_perm_share_colab_edit);
            CHK_ASIGN_TO_ME = (CheckBox)itemView.findViewById(R.id.chk_perm_asiign_to_me);
        }
    }
}
