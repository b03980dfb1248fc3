/*
 * Lists the completed inquiries of the current project that are shared with the signed-in user,
 * and lets a user with write permission act on a selected set of them. onCreate reads the user's
 * email from the GOOGLE_LOGIN preferences; onCreateView opens the database, fills List_inquiry
 * through Display_idea and builds the adapter over that list. Confirming the undo bar writes each
 * selected inquiry id through the database handler, and Method_Refresh then resets the adapter's
 * selection, re-queries and rebinds. The recycler, adapter, list, database and email are static,
 * so the static methods depend on onCreateView having run, and a new instance overwrites what an
 * earlier one set.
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
import com.support.adapter.Adapter_Complate_Inquiry;
import com.support.adapter.Items_Inquiry;
import com.support.item.Commen_Data;

import java.util.ArrayList;

public class Complate_inquiry extends Fragment {
    private static RecyclerView Recycler_Inquiry;
    private static RecyclerView.LayoutManager mLayoutManager;
    public static Adapter_Complate_Inquiry mAdapter;
    public static LinearLayout Bot_Lin_undo, Bot_Menu;
    /**
     * Cleared and refilled in place by Display_idea; the adapter is given this same instance.
     */
    private static ArrayList<Items_Inquiry> List_inquiry = new ArrayList<Items_Inquiry>();
    private Sqlite_Database_Handler dB_Handler;
    /**
     * Shared by the static query and refresh methods; null until onCreateView opens it.
     */
    private static SQLiteDatabase db;
    private static Cursor Cur;
    private SharedPreferences PREF_GOOGLE_LOGIN;
    /**
     * Bound as the user_id filter; if no email was saved it is null and String.valueOf binds the
     * text "null" instead.
     */
    private static String GOOGLE_USER_MAIL;
    private String GOOGLE_USER_NAME;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Preferences are read before super.onCreate, which works because the fragment is already
        // attached; mode 0 is the private mode.
        PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN", 0);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the complate_idea layout, so the recycler below is found under the idea list's
        // view id.
        View view = inflater.inflate(R.layout.complate_idea, container, false);
        // Closes a handler left by an earlier onCreateView of this instance before opening a new
        // one.
        if (dB_Handler != null) dB_Handler.close();
        dB_Handler = new Sqlite_Database_Handler(getActivity());
        db = dB_Handler.getWritableDatabase();

        Bot_Lin_undo = (LinearLayout) view.findViewById(R.id.Bot_lin_undo);
        Bot_Menu = (LinearLayout) view.findViewById(R.id.lin1_project_menu);
        Recycler_Inquiry = (RecyclerView) view.findViewById(R.id.my_recycler_view_idea);

        // Runs before the adapter is built, so its first bind shows the queried inquiries.
        Display_idea(getActivity());

        Recycler_Inquiry.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        Recycler_Inquiry.setLayoutManager(mLayoutManager);

        mAdapter = new Adapter_Complate_Inquiry(getActivity(), List_inquiry);
        Recycler_Inquiry.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

        Recycler_Inquiry.setItemAnimator(new DefaultItemAnimator());

        Bot_Lin_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any flag value other than 1 only shows the snackbar; no dialog opens and nothing
                // is written.
                if (Tab_Complate_Task.CHK_PERM_WRITE == 1) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                    builder1.setMessage("Are you sure?");
                    // Back and outside taps do not close the dialog; only Yes or No do, and both
                    // refresh.
                    builder1.setCancelable(false);
                    builder1.setPositiveButton(
                            "Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Runs once per id the adapter recorded as selected; an empty
                                    // selection skips straight to the refresh. Each id is passed
                                    // to Complate_Or_Not_inquiry with "0", and its tbl_inquiry row
                                    // gets mysql_inquiry_complate_or_not set to "1".
                                    for (int i = 0; i < Adapter_Complate_Inquiry.Arr_Inquiry_Id.size(); i++) {
                                        dB_Handler.Complate_Or_Not_inquiry(Adapter_Complate_Inquiry.Arr_Inquiry_Id.get(i).toString(), "0");
                                        dB_Handler.Update_Table_Single_Field("tbl_inquiry", "mysql_inquiry_complate_or_not", "1", "inquiry_id", Adapter_Complate_Inquiry.Arr_Inquiry_Id.get(i).toString());
                                    }
                                    Method_Refresh(getActivity());
                                }
                            });
                    builder1.setNegativeButton(
                            "No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // No database writes on this path; the refresh still clears
                                    // the selection and reloads.
                                    Method_Refresh(getActivity());
                                }
                            });
                    builder1.show();
                } else {
                    Commen_Data.Method_SnackBar_LinearLayout(getActivity(), Bot_Lin_undo, "You Have Not Permission To Complate this Inquiry");
                }
            }
        });
        return view;
    }

    public static void Display_idea(Context c) {
        List_inquiry.clear();

        // Each inquiry is paired with its share row for this user, and the label is left-joined so
        // unlabeled inquiries still appear with null label text and color. Only rows marked
        // completed ('1'), not deleted in either table, in Tab_Complate_Task.PROJECT_ID and shared
        // to GOOGLE_USER_MAIL come back.
        Cur = db.rawQuery("SELECT ti.inquiry_id, ti.inquiry_creater_id, ti.inquiry, tsi.shared_inquiry_id, " +
                "tsi.remainder_date, tsi.remainder_times, ti.label_id, tl.label_text, tl.label_color, " +
                "ti.share_to_all, ti.proirity " +
                "FROM tbl_inquiry ti,tbl_shared_inquiry tsi " +
                "LEFT JOIN tbl_label tl ON tl.label_id = ti.label_id " +
                "WHERE tsi.inquiry_id=ti.inquiry_id " +
                "AND ti.deleted='0' AND ti.inquiry_complate_or_not='1' AND ti.project_id= ? AND tsi.user_id=? AND tsi.deleted='0'",
                new String[]{String.valueOf(Tab_Complate_Task.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
        try {
            if (Cur.moveToFirst()) {
                do {
                    // Arguments follow this column order, not the SELECT order: inquiry,
                    // remainder_date, inquiry_id, remainder_times, shared_inquiry_id, label_text,
                    // label_color, label_id, share_to_all, proirity.
                    List_inquiry.add(new Items_Inquiry(Cur.getString(2),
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
            // Exceptions while reading are caught without action, so rows added before one stay in
            // the list; the cursor is closed here either way.
            if (Cur != null && !Cur.isClosed()) Cur.close();
        }
    }


    /**
     * No item is handled here; each selection is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the adapter's static selection and list state first, then rebuilds List_inquiry,
     * notifies and sets the same adapter again; it throws if onCreateView has not yet set mAdapter
     * and Recycler_Inquiry.
     */
    public static void Method_Refresh(Context c) {
        Adapter_Complate_Inquiry.Clear_All_List();
        Adapter_Complate_Inquiry.Clear_selection();
        Adapter_Complate_Inquiry.Method_Click_Data();
        Display_idea(c);
        mAdapter.notifyDataSetChanged();
        Recycler_Inquiry.setAdapter(mAdapter);
    }
}
