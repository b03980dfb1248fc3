package com.support.item;

import android.app.DatePickerDialog;
import android.support.v4.app.DialogFragment;

public class DatePickerFragment extends DialogFragment {
	DatePickerDialog.OnDateSetListener ondateSet;
	public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
		ondateSet = ondate;
	}
}
