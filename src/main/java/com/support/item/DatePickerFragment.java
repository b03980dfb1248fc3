package com.support.item;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class DatePickerFragment extends DialogFragment {
	private int year, month, day;
	DatePickerDialog.OnDateSetListener ondateSet;
	public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
		ondateSet = ondate;
	}
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// month is 0-based, as Calendar.MONTH gives it and DatePickerDialog takes it.
		year = args.getInt("year");
		month = args.getInt("month");
		day = args.getInt("day");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated by the system (say, the screen turned while it showed), the picker has no
		// caller: the caller's dialog went with the old screen. It is closed, not shown in vain.
		if (ondateSet == null) {
			setShowsDialog(false);
			dismiss();
		}
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new DatePickerDialog(getActivity(), ondateSet, year, month, day);
	}
}
