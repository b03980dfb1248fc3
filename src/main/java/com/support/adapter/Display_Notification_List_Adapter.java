/*
 * Renders notification items as cards with accept and discard buttons, showing each item's text,
 * project, requester, type and accept state. getView fills the card, then greys it out and
 * disables or hides a button when the type is 0 or the accept state is 1 or 2. That greyed state
 * is stored as a Boolean view tag, so a greyed card is inflated fresh rather than reused with
 * disabled buttons. Accept and discard write the choice through the database handler and refresh
 * MainActivity's notification drawer.
 */
package com.support.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.MainActivity;
import com.support.Todo.R;

import java.util.ArrayList;

public class Display_Notification_List_Adapter extends BaseAdapter {
    /**
     * These view fields are reassigned on every getView, so after binding they point at the last
     * row bound. The click listeners rely on final locals and DB_HANDLER, not on these fields.
     */
    RelativeLayout Rel_Notification;
    CardView Card_Notification;
    Context context;
    ArrayList<notification_list_item> contactList;
    TextView btn_accept, btn_descard;

    Sqlite_Database_Handler DB_HANDLER;
    SQLiteDatabase database;


    public Display_Notification_List_Adapter(
            Context context,
            ArrayList<notification_list_item> contactList) {
        super();
        this.context = context;
        this.contactList = contactList;
        DB_HANDLER = new Sqlite_Database_Handler(context);
        database = DB_HANDLER.getWritableDatabase();
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    /**
     * getItem and getItemId return the item itself and its position.
     */
    @Override
    public Object getItem(int position) {
        return contactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        notification_list_item items = contactList.get(position);
        // A view tagged TRUE was greyed out, so it is inflated again instead of reused. An
        // untagged or FALSE view still has default colours and visible, enabled buttons, so it can
        // be rebound as is.
        if (convertView == null || Boolean.TRUE.equals(convertView.getTag())) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(
                    R.layout.row_notification_list_item,
                    null);
        }
        Rel_Notification = (RelativeLayout) convertView
                .findViewById(R.id.rel_card_1);
        final TextView tvName = (TextView) convertView
                .findViewById(R.id.txt_title_of_notification);
        final TextView txt_project_name = (TextView) convertView.findViewById(R.id.txt_notification_project_name);
        final TextView txt_project_id = (TextView) convertView.findViewById(R.id.txt_notification_project_id);
        final TextView txt_requester_id = (TextView) convertView.findViewById(R.id.txt_notification_req_id);
        final TextView txt_chek_accept_or_not = (TextView) convertView.findViewById(R.id.txt_notification_check);
        final TextView txt_notification_type = (TextView) convertView.findViewById(R.id.txt_notification_type);
        final TextView txt_notification_id = (TextView) convertView.findViewById(R.id.txt_notification_id);
        Card_Notification = (CardView) convertView.findViewById(R.id.card_view_notification);
        LinearLayout LIN_BUTTON = (LinearLayout) convertView.findViewById(R.id.lin_card);
        // The notification text is parsed as HTML, so markup in it such as bold tags renders as
        // styling.
        tvName.setText(Html.fromHtml(items.getNotification_text()));
        txt_project_name.setText(items.getProject_name());
        txt_requester_id.setText(items.getReq_name());
        txt_chek_accept_or_not.setText(items.getCheck_accept());
        txt_project_id.setText(items.getProject_id());
        txt_notification_type.setText(items.getNotification_type());
        txt_notification_id.setText(items.getNotification_id());
        // Both codes are read back from the text views just filled. Integer.parseInt throws if
        // either is blank or not a number. Only the accept state is trimmed, so a type of " 0"
        // would throw.
        int chk = Integer.parseInt(txt_chek_accept_or_not.getText().toString().trim());
        int chk_not_type = Integer.parseInt(txt_notification_type.getText().toString());
        btn_accept = (TextView) convertView.findViewById(R.id.btn_accept);
        btn_descard = (TextView) convertView.findViewById(R.id.btn_discard);
        // Type 0 hides the whole button row and shows the card as accepted. The accept-state
        // checks below still run afterwards and can change the button texts.
        if (chk_not_type == 0) {
            LIN_BUTTON.setVisibility(View.GONE);
            Card_Notification.setEnabled(false);
            Card_Notification.setCardBackgroundColor(Color
                    .parseColor("#F6F6F6"));
            tvName.setTextColor(Color.parseColor("#757575"));
            btn_accept.setTextColor(Color.parseColor("#757575"));
            btn_descard.setTextColor(Color.parseColor("#757575"));
            btn_accept.setEnabled(false);
            btn_accept.setText("Accepted");
            btn_descard.setVisibility(View.GONE);
        }
        if (chk == 1) {
            Card_Notification.setEnabled(false);
            Card_Notification.setCardBackgroundColor(Color
                    .parseColor("#F6F6F6"));
            tvName.setTextColor(Color.parseColor("#757575"));
            btn_accept.setTextColor(Color.parseColor("#757575"));
            btn_descard.setTextColor(Color.parseColor("#757575"));
            btn_accept.setEnabled(false);
            btn_accept.setText("Accepted");
            btn_descard.setVisibility(View.GONE);

        } else if (chk == 2) {
            Card_Notification.setEnabled(false);
            Card_Notification.setCardBackgroundColor(Color
                    .parseColor("#F6F6F6"));
            tvName.setTextColor(Color.parseColor("#757575"));
            btn_accept.setTextColor(Color.parseColor("#757575"));
            btn_descard.setTextColor(Color.parseColor("#757575"));
            btn_descard.setEnabled(false);
            btn_descard.setText("Declined");
            btn_accept.setVisibility(View.GONE);
        }
        // TRUE when any greying branch ran. For example, type 1 with state 0 gives FALSE, so the
        // view can be reused unchanged.
        convertView.setTag(chk_not_type == 0 || chk == 1 || chk == 2);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accept passes "1" for both flags and discard passes "2", each keyed by this
                // row's project id text. The drawer is then rebuilt and its adapter notified; only
                // accept also calls DisplayProject.
                DB_HANDLER.Update_shared_project(txt_project_id.getText().toString(), "1", "1");
                DB_HANDLER.update_notification(txt_project_id.getText().toString().trim(), "1");
                MainActivity.method_nav_drawer_notification(context);
                MainActivity.adapter_noti.notifyDataSetChanged();
                MainActivity.DisplayProject(context);

            }
        });
        btn_descard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DB_HANDLER.Update_shared_project(txt_project_id.getText().toString(), "2", "2");
                DB_HANDLER.update_notification(txt_project_id.getText().toString().trim(), "2");
                MainActivity.method_nav_drawer_notification(context);
                MainActivity.adapter_noti.notifyDataSetChanged();
            }
        });
        DB_HANDLER.CloseDatabase(database);
        return convertView;
    }
}
