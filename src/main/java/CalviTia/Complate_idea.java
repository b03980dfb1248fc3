/*
 * Lists the completed ideas of the current project that are shared with the signed-in user, and
 * lets a user with write permission act on a selected set of them. onCreate reads the user's email
 * from the GOOGLE_LOGIN preferences, onCreateView opens the database and calls Display_idea to
 * fill List_idea, and the adapter is built over that list. The undo bar writes each selected id
 * through the database handler, then Method_Refresh resets the adapter's selection, re-queries and
 * rebinds. The view, adapter, list, database and email sit in static fields, so the static methods
 * work only after onCreateView has run, and each new instance replaces the values of the last.
 */
package CalviTia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.R;
import com.support.Todo.Tab_Complate_Task;
import com.support.adapter.Adapter_Complate_Idea;
import com.support.adapter.Items_Idea;
import com.support.item.Commen_Data;

import java.util.ArrayList;

public class Complate_idea extends Fragment {
    private static RecyclerView Recycler_Idea;
    private static RecyclerView.LayoutManager mLayoutManager;
    public static Adapter_Complate_Idea mAdapter;
    public static LinearLayout Bot_Lin_undo, Bot_Menu;
    /**
     * The one list Display_idea clears and refills; it is the same instance handed to the adapter
     * in onCreateView.
     */
    private static ArrayList<Items_Idea> List_idea = new ArrayList<Items_Idea>();
    private Sqlite_Database_Handler dB_Handler;
    /**
     * Static so the static Display_idea and Method_Refresh can query it; it stays null until
     * onCreateView opens it, and a query before that throws a NullPointerException.
     */
    private static SQLiteDatabase db;
    private static Cursor Cur;

    private SharedPreferences PREF_GOOGLE_LOGIN;
    /**
     * Bound as the user_id filter; when no email is stored it is null, and String.valueOf turns
     * that into the text "null", which the query then matches literally.
     */
    private static String GOOGLE_USER_MAIL;
    private String GOOGLE_USER_NAME;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which is possible because the fragment is already attached;
        // mode 0 is the private mode.
        PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN", 0);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.complate_idea, container, false);
        // A handler left from an earlier onCreateView of this same instance is closed before a new
        // one replaces it.
        if (dB_Handler != null) dB_Handler.close();
        dB_Handler = new Sqlite_Database_Handler(getActivity());
        db = dB_Handler.getWritableDatabase();

        Bot_Lin_undo = (LinearLayout) view.findViewById(R.id.Bot_lin_undo);
        Bot_Menu = (LinearLayout) view.findViewById(R.id.lin1_project_menu);
        Recycler_Idea = (RecyclerView) view.findViewById(R.id.my_recycler_view_idea);

        // Fills List_idea before the adapter is created, so the first bind already has the rows.
        Display_idea(getActivity());

        Recycler_Idea.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        Recycler_Idea.setLayoutManager(mLayoutManager);

        mAdapter = new Adapter_Complate_Idea(getActivity(), List_idea);
        Recycler_Idea.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

        Recycler_Idea.setItemAnimator(new DefaultItemAnimator());


        Bot_Lin_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a write flag of exactly 1 opens the dialog; any other value shows the
                // snackbar and writes nothing.
                if (Tab_Complate_Task.CHK_PERM_WRITE == 1) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                    builder1.setMessage("Are you sure?");
                    // Not cancelable, so the dialog closes only through Yes or No, and both end in
                    // Method_Refresh.
                    builder1.setCancelable(false);
                    builder1.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Walks every id the adapter has recorded as selected; with
                                    // none selected nothing is written and only the refresh runs.
                                    // Each id gets two writes: Complate_Or_Not_idea with "0", and
                                    // mysql_idea_complate_or_not set to "1" on its tbl_idea row.
                                    for (int i = 0; i < Adapter_Complate_Idea.Arr_Idea_Id.size(); i++) {
                                        dB_Handler.Complate_Or_Not_idea(Adapter_Complate_Idea.Arr_Idea_Id.get(i).toString(), "0");
                                        dB_Handler.Update_Table_Single_Field("tbl_idea", "mysql_idea_complate_or_not", "1", "idea_id", Adapter_Complate_Idea.Arr_Idea_Id.get(i).toString());
                                    }
                                    Method_Refresh(getActivity());
                                }
                            });
                    builder1.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Writes nothing, but still resets the selection and reloads
                                    // the list.
                                    Method_Refresh(getActivity());
                                }
                            });
                    builder1.show();
                } else {
                    Commen_Data.Method_SnackBar_LinearLayout(getActivity(), Bot_Lin_undo, "You Have Not Permission To Complate this Idea");
                }
            }
        });

        return view;
    }


    public static void Display_idea(Context c) {
        List_idea.clear();
        // Pairs each idea with its share row for this user and left-joins its label, so an idea
        // without a label still appears, with null label text and color. Rows must be completed
        // ('1'), not deleted on either side, in Tab_Complate_Task.PROJECT_ID and shared to
        // GOOGLE_USER_MAIL.
        Cur = db.rawQuery("SELECT ti.idea_id, ti.idea_creater_id, ti.idea, " +
                "tsi.shared_idea_id, tsi.remainder_date, tsi.remainder_times, ti.label_id, tl.label_text, " +
                "tl.label_color, ti.share_to_all, ti.proirity " +
                " FROM tbl_idea ti, tbl_shared_idea tsi " +
                "" +
                "LEFT JOIN tbl_label tl ON tl.label_id = ti.label_id " +
                "" +
                " WHERE tsi.idea_id=ti.idea_id AND ti.deleted='0' AND ti.idea_complate_or_not='1' AND ti.project_id=? AND tsi.user_id=? AND tsi.deleted='0'",
                new String[]{String.valueOf(Tab_Complate_Task.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
        try {
            if (Cur.moveToFirst()) {
                do {
                    // Columns are passed in this order, not the SELECT order: idea,
                    // remainder_date, idea_id, remainder_times, shared_idea_id, label_text,
                    // label_color, label_id, share_to_all, proirity.
                    List_idea.add(new Items_Idea(Cur.getString(2),
                            Cur.getString(4),
                            Cur.getString(0),
                            Cur.getString(5),
                            Cur.getString(3),
                            Cur.getString(7),
                            Cur.getString(8),
                            Cur.getString(6),
                            Cur.getString(9),
                            Cur.getString(10)));
                } while (Cur.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            // An exception while reading is caught with no action, leaving whatever rows were
            // added before it; the cursor is closed here on both paths.
            if (Cur != null && !Cur.isClosed()) Cur.close();
        }
    }


    /**
     * Handles no item itself; every selection goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets the adapter's static selection and list state, re-queries into List_idea, then
     * notifies and rebinds the same adapter; mAdapter and Recycler_Idea must already be set by
     * onCreateView, or this throws.
     */
    public static void Method_Refresh(Context c) {
        Adapter_Complate_Idea.Clear_All_List();
        Adapter_Complate_Idea.Clear_selection();
        Adapter_Complate_Idea.Method_Click_Data();
        Display_idea(c);
        mAdapter.notifyDataSetChanged();
        Recycler_Idea.setAdapter(mAdapter);
    }
}
