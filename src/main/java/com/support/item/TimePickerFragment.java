package com.support.item;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class TimePickerFragment extends DialogFragment {
	private int houre,miniute,second;
	private static final String TAG="TimePickerFragment";
	TimePickerDialog.OnTimeSetListener ontimeSet;
	public void setCallBack(TimePickerDialog.OnTimeSetListener ontime) {
		ontimeSet = ontime;
	}
	@Override
	public void setArguments(Bundle extra) {
		super.setArguments(extra);
		// Missing keys read as 0, so the picker opens at 0:00; a null bundle throws here.
		houre=extra.getInt("houre");
		miniute=extra.getInt("miniute");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Recreated by the system (say, the screen turned while it showed), the picker has no
		// caller: the caller's dialog went with the old screen. It is closed, not shown in vain.
		if (ontimeSet == null) {
			setShowsDialog(false);
			dismiss();
		}
	}
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// false gives a 12-hour clock with AM/PM.
		return new TimePickerDialog(getActivity(), ontimeSet, houre, miniute, false);
	}
}
