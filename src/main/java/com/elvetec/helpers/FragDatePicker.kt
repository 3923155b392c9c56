/*
 * Dialog fragment that shows a date picker preset to selectedDate and reports the chosen date to
 * listener. maxDate and minDate are epoch milliseconds, and 0 means that bound is not set.
 */
package com.elvetec.helpers

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.elvetec.R
import java.util.Calendar

class FragDatePicker(

    private val listener: DatePickerDialog.OnDateSetListener,
    private val selectedDate: Calendar,
    private val maxDate : Long = 0,
    private val minDate : Long = 0) : DialogFragment() {
    /**
     * Creates a date picker dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val year = selectedDate.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes.
        val month = selectedDate.get(Calendar.MONTH)
        val day = selectedDate.get(Calendar.DAY_OF_MONTH)
        // activity!! throws if the fragment is not attached when the dialog is created.
        val dialog = DatePickerDialog(activity!!, R.style.DatePickerStyle, listener, year, month, day)

        // Set max date if defined
        if (maxDate != 0L){
            dialog.datePicker.maxDate = maxDate
            // The title is cleared only when a max date is set.
            dialog.setTitle("")
        }

        // Set min date if defined
        if (minDate != 0L){
            dialog.datePicker.minDate = minDate
        }

        return dialog
    }

}
