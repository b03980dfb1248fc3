/*
 * Binds three parallel lists of label ids, names and colours into list rows, and opens either an
 * edit dialog or a label screen when a row is tapped. getView reuses row views through a Holder
 * kept in each view's tag. It fills the texts and the colour icon, then attaches two listeners to
 * each row. The edit listener refuses ids 1 to 5; otherwise it shows a dialog whose save, cancel
 * and delete buttons write through the shared database handler and refresh MainActivity's label
 * list. The selected id, text and colour live in adapter fields: each dialog path fills them when
 * it opens and blanks them when it closes.
 */
package com.support.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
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
import com.support.Todo.MainActivity;
import com.support.Todo.R;
import com.support.Todo.Tab_Label_Data;
import com.support.item.Commen_Data;

import java.util.ArrayList;

public class DisplayAdapterLabel extends BaseAdapter {
    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated; a
     * recycled row gets its Holder back from the view tag.
     */
    public class Holder {
        public TextView txt_label_id, txt_label_title, txt_label_color;
        public ImageView img_label, img_label_edit;
        public LinearLayout Lin_Lay_Label_Edit;
    }

    private Context c;
    /**
     * Created in the constructor and used by the dialog buttons for Edit_Label, Delete_Label and
     * Edit_Label_Id_For_Empty_For_All; database holds the writable connection taken from it.
     */
    Sqlite_Database_Handler DB_HANDLER;
    SQLiteDatabase database;
    /**
     * The three lists are parallel: index pos in each belongs to the same label. getCount uses
     * only label_id's size, so a shorter text or colour list makes getView throw
     * IndexOutOfBoundsException.
     */
    private ArrayList<String> label_id;
    private ArrayList<String> label_text;
    private ArrayList<String> label_color;
    /**
     * Holds the row last opened for editing or viewing. It is shared by all rows, so each tap
     * overwrites what an earlier tap stored. The dialog listeners read these fields when they are
     * clicked, not when they are created.
     */
    private String GET_SELECTED_LABEL_ID, GET_SELECTED_LABEL_TEXT,
            GET_SELECTED_LABEL_COLOR;
    /**
     * Numeric form of the last id tapped for editing. Only the edit listener sets it, and it keeps
     * its value between taps; it starts at 0.
     */
    int CHK_LABEL_ID_DELETE = 0;

    public DisplayAdapterLabel(Context context, ArrayList<String> label_id,
                               ArrayList<String> label_text, ArrayList<String> text_color) {
        c = context;
        this.label_id = label_id;
        this.label_text = label_text;
        this.label_color = text_color;
        // The writable database is opened once for each adapter instance, not once for each row.
        DB_HANDLER = new Sqlite_Database_Handler(context);
        database = DB_HANDLER.getWritableDatabase();
    }

    @Override
    public int getCount() {
        // The row count comes from the id list alone.
        return label_id.size();
    }

    /**
     * getItem and getItemId return null and 0; getView reads the lists directly by pos instead.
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
    public View getView(final int pos, View convertView, ViewGroup parent) {
        Holder mHolder;
        // Inflate and look up the child views only for a new row; a recycled row skips straight to
        // rebinding.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) c
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_item_label, null);
            mHolder = new Holder();
            mHolder.txt_label_title = (TextView) convertView
                    .findViewById(R.id.txt_label_name_item);
            mHolder.img_label = (ImageView) convertView
                    .findViewById(R.id.img_label_item);
            mHolder.img_label_edit = (ImageView) convertView
                    .findViewById(R.id.img_edit_label_item);
            mHolder.txt_label_color = (TextView) convertView
                    .findViewById(R.id.txt_label_color_item);
            mHolder.txt_label_id = (TextView) convertView
                    .findViewById(R.id.txt_label_id);
            mHolder.Lin_Lay_Label_Edit = (LinearLayout) convertView
                    .findViewById(R.id.lin_lay_label_edit);
            convertView.setTag(mHolder);

        } else {
            mHolder = (Holder) convertView.getTag();
        }
        // The colour string is shown as text and is also passed to Commen_Data to paint the row's
        // label icon.
        String BG_COLOR = label_color.get(pos);
        mHolder.txt_label_color.setText(label_color.get(pos));
        mHolder.txt_label_title.setText(label_text.get(pos));
        mHolder.txt_label_id.setText(label_id.get(pos));
        mHolder.img_label_edit.setBackgroundResource(R.drawable.ic_action_edit);
        Commen_Data.Method_Label_Display(BG_COLOR, mHolder.img_label);
        // Listeners are created again on every bind, so the pos they capture matches the label
        // that a recycled view currently shows.
        mHolder.Lin_Lay_Label_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                GET_SELECTED_LABEL_ID = label_id.get(pos);
                GET_SELECTED_LABEL_TEXT = label_text.get(pos);
                GET_SELECTED_LABEL_COLOR = label_color.get(pos);
                // Integer.parseInt throws NumberFormatException if the stored id is not a whole
                // number, for example "abc".
                CHK_LABEL_ID_DELETE = Integer.parseInt(GET_SELECTED_LABEL_ID);
                // Labels 1 to 5 are built in and cannot be edited
                if (CHK_LABEL_ID_DELETE == 1 || CHK_LABEL_ID_DELETE == 2
                        || CHK_LABEL_ID_DELETE == 3 || CHK_LABEL_ID_DELETE == 4
                        || CHK_LABEL_ID_DELETE == 5) {
                    Toast.makeText(c, "You can not edit this label",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // The edit dialog reuses the add-label layout: it sets the title to Edit
                    // Label, makes the delete row visible and fills in the stored name and colour.
                    final Dialog list_dialog = new Dialog(c);
                    list_dialog.getWindow().setType(
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    list_dialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    list_dialog.setContentView(R.layout.dialog_add_label);
                    // Not cancelable, so a back press does not close it; only save, cancel or a
                    // confirmed delete dismisses it.
                    list_dialog.setCancelable(false);
                    final EditText EDT_LABEL_NAME = (EditText) list_dialog
                            .findViewById(R.id.edt_add_label_name);
                    final LinearLayout DEL_LABEL = (LinearLayout) list_dialog
                            .findViewById(R.id.lin_lay_label_delete);
                    final TextView TXT_LABEL_COLOR_IMG = (TextView) list_dialog
                            .findViewById(R.id.txt_label_color);
                    final TextView GET_TXT_LABEL_COLOR = (TextView) list_dialog
                            .findViewById(R.id.get_txt_label_color);
                    Button BTN_ADD_LABEL = (Button) list_dialog
                            .findViewById(R.id.btn_add_lable);
                    Button BTN_CANCEL_LABEL = (Button) list_dialog
                            .findViewById(R.id.btn_cancel_lable);
                    TextView txt_dialog_title = (TextView) list_dialog
                            .findViewById(R.id.txt_dialog_title);
                    txt_dialog_title.setText("Edit Label");
                    DEL_LABEL.setVisibility(View.VISIBLE);
                    EDT_LABEL_NAME.setText(GET_SELECTED_LABEL_TEXT);
                    // GET_TXT_LABEL_COLOR carries the chosen colour string. It starts as the
                    // stored colour, the colour picker receives it to update, and save reads it
                    // back.
                    GET_TXT_LABEL_COLOR.setText(GET_SELECTED_LABEL_COLOR);
                    Commen_Data.Method_Label_Display_Left_Drawable(c,
                            GET_SELECTED_LABEL_COLOR, TXT_LABEL_COLOR_IMG,
                            0.5, 0.5);
                    TXT_LABEL_COLOR_IMG.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Commen_Data.Method_Select_Label_Color(c, GET_TXT_LABEL_COLOR,
                                    TXT_LABEL_COLOR_IMG);
                        }
                    });
                    BTN_ADD_LABEL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Both inputs are trimmed, so a name of only spaces counts as empty.
                            // For example, "  " becomes "" and shows Enter Label Name.
                            String GET_LABEL_NAME = EDT_LABEL_NAME.getText()
                                    .toString().trim();
                            String GET_LABEL_COLOR = GET_TXT_LABEL_COLOR.getText()
                                    .toString().trim();
                            if (GET_LABEL_NAME.isEmpty()) {
                                Toast.makeText(c, "Enter Label Name",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            } else if (GET_LABEL_COLOR.isEmpty()) {
                                Toast.makeText(c, "Select Label Color",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // The update is keyed by GET_SELECTED_LABEL_ID, which this tap's
                                // edit listener set when the dialog opened.
                                DB_HANDLER.Edit_Label(GET_LABEL_NAME,
                                        GET_LABEL_COLOR, GET_SELECTED_LABEL_ID);

                            }
                            // This reset, the list refresh and the dismiss run only after the
                            // edit was saved. A failed check shows its toast and keeps the
                            // dialog open.
                            GET_SELECTED_LABEL_COLOR = "";
                            GET_SELECTED_LABEL_ID = "";
                            GET_SELECTED_LABEL_TEXT = "";
                            // MainActivity.DisplayLable is called and then its static
                            // mAdapterLabel is notified, both after Edit_Label, so the list
                            // redraws from the saved state.
                            MainActivity.DisplayLable(c);
                            MainActivity.mAdapterLabel.notifyDataSetChanged();
                            list_dialog.dismiss();
                        }
                    });

                    BTN_CANCEL_LABEL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Cancel only clears the shared selection and closes the dialog;
                            // nothing is written.
                            GET_SELECTED_LABEL_COLOR = "";
                            GET_SELECTED_LABEL_ID = "";
                            GET_SELECTED_LABEL_TEXT = "";
                            list_dialog.dismiss();
                        }
                    });
                    DEL_LABEL.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The confirmation uses the myDialog theme. No has a null listener, so
                            // it closes only the confirmation and leaves the edit dialog open.
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    new ContextThemeWrapper(c, R.style.myDialog));
                            builder.setMessage("Are you sure want to Delete?");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int id) {
                                            // Order in the Yes handler: delete the label, refresh
                                            // the list, close the edit dialog, then call
                                            // Edit_Label_Id_For_Empty_For_All with the same id.
                                            // The selection is blanked last because that call
                                            // still reads GET_SELECTED_LABEL_ID.
                                            DB_HANDLER
                                                    .Delete_Label(
                                                            "1",
                                                            GET_SELECTED_LABEL_ID);
                                            MainActivity.DisplayLable(c);
                                            MainActivity.mAdapterLabel
                                                    .notifyDataSetChanged();
                                            list_dialog.dismiss();
                                            DB_HANDLER
                                                    .Edit_Label_Id_For_Empty_For_All(GET_SELECTED_LABEL_ID);
                                            GET_SELECTED_LABEL_COLOR = "";
                                            GET_SELECTED_LABEL_ID = "";
                                            GET_SELECTED_LABEL_TEXT = "";
                                        }
                                    });
                            builder.setNegativeButton("No", null);
                            AlertDialog dialog = builder.create();
                            // As with the edit dialog, the window type is set before show(),
                            // because it has to be in place when the window is added.
                            dialog.getWindow().setType(
                                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            dialog.show();
                        }
                    });
                    list_dialog.show();
                }
            }
        });

        // Tapping the title opens Tab_Label_Data for this row and passes the id, text and colour
        // as extras. CHK_LABEL is 1661 for the row named "Assigned to me" and 1379 for every other
        // row.
        mHolder.txt_label_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (CHK_LABEL_ID_DELETE == 1 && CHK_LABEL_ID_DELETE == 2) {
                    Intent i = new Intent(c, MainActivity.class);
                    c.startActivity(i);
                } else {
                    // Matching uses the exact trimmed text, so "assigned to me" in lower case
                    // takes the other branch and sends 1379.
                    if (label_text.get(pos).toString().trim()
                            .equals("Assigned to me")) {
                        GET_SELECTED_LABEL_ID = label_id.get(pos);
                        GET_SELECTED_LABEL_TEXT = label_text.get(pos);
                        GET_SELECTED_LABEL_COLOR = label_color.get(pos);
                        Intent i = new Intent(c, Tab_Label_Data.class);
                        i.putExtra("LABEL_ID", GET_SELECTED_LABEL_ID);
                        i.putExtra("LABEL_TEXT", GET_SELECTED_LABEL_TEXT);
                        i.putExtra("LABEL_COLOR", GET_SELECTED_LABEL_COLOR);
                        i.putExtra("CHK_LABEL", 1661);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not
                        // an Activity, such as an application context.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        c.startActivity(i);
                    } else {
                        GET_SELECTED_LABEL_ID = label_id.get(pos);
                        GET_SELECTED_LABEL_TEXT = label_text.get(pos);
                        GET_SELECTED_LABEL_COLOR = label_color.get(pos);
                        Intent i = new Intent(c, Tab_Label_Data.class);
                        i.putExtra("LABEL_ID", GET_SELECTED_LABEL_ID);
                        i.putExtra("LABEL_TEXT", GET_SELECTED_LABEL_TEXT);
                        i.putExtra("LABEL_COLOR", GET_SELECTED_LABEL_COLOR);
                        i.putExtra("CHK_LABEL", 1379);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        c.startActivity(i);
                    }
                }
            }
        });
        return convertView;
    }
}
